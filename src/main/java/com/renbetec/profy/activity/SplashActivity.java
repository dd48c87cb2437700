/*
 * Decides where the app starts after a short splash animation. One second after the layout shows,
 * the handler calls showAgreement. A first launch must pass the agreement dialog, and a launch
 * with a saved switch address goes straight to WebActivity. Otherwise initData asks the server
 * through ApiManager.checkVersion and decrypts the answer with AESUtil into a RequestDataBean,
 * whose status chooses WebActivity or MainActivity; an empty, failed or unreadable answer ends at
 * MainActivity. Each path that hands over to MainActivity or WebActivity also finishes this
 * activity.
 */
package com.renbetec.profy.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.MainActivity;
import com.renbetec.profy.MyApplication;
import com.renbetec.profy.R;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RequestDataBean;
import com.qh.scrblibrary.util.AESUtil;
import com.qh.scrblibrary.util.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.iv_info)
    ImageView ivInfo;
    /**
     * Collects the DPool entries as one comma-separated string, so entries a and b become a,b; it
     * is saved and passed on as url_list.
     */
    private StringBuffer pUrl = new StringBuffer();
    /**
     * A message with what 0, posted once from initView with a one-second delay, triggers
     * showAgreement on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showAgreement();


            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
                .autoStatusBarDarkModeEnable(true, 0.2f).fitsSystemWindows(false).init();

        ivInfo.setImageResource(R.drawable.splash_img);
        // splash_img must be an animation-list drawable, since it is cast to AnimationDrawable
        // before start runs its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivInfo.getDrawable();
        animationDrawable.start();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Sends the channel value as name with platform SD. On Android, Retrofit's enqueue delivers
     * these callbacks on the main thread, so they may open screens directly.
     */
    public void initData() {
        final Map<String, String> map = new HashMap<>();
        map.put("name", MyApplication.getChannelValue());
        map.put("platform", "SD");

        ApiManager.checkVersion(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    final ResponseBody responseBodyCopy = response.body();
                    try {
                        // The body is read as a string once. Gson then reads JsonUtil.toJson's
                        // output as a single JSON string, which parseRequestData passes to
                        // AESUtil.decrypt.
                        final String responseJson = JsonUtil.toJson(responseBodyCopy.string());
                        final String requestData = new Gson().fromJson(responseJson, new TypeToken<String>() {
                        }.getType());
                        parseRequestData(requestData);
                    } catch (IOException e) {
                        e.printStackTrace();
                        gotoActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    // No body, as on an error status, falls back to the main screen.
                    gotoActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also falls back to MainActivity.
                gotoActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void showAgreement() {
        // 第一次进来 是 true
        if (UserInfoManager.getInstance().isFirstCome()) {
            showAgreementDialogs();
        } else {
            // 有域名，直接去 webview
            if (TextUtils.isEmpty(UrlInfoManager.getInstance().getSwitchUrl())) {
                // No saved switch address, so the server is asked where to go.
                initData();
            } else {
                // A saved address skips the server request; getSwitchPdUrl's value goes along as
                // url_list and getSwitchUrl's as url.
                Bundle bundle = new Bundle();
                bundle.putString("url_list", UrlInfoManager.getInstance().getSwitchPdUrl());
                bundle.putString("url", UrlInfoManager.getInstance().getSwitchUrl());
                gotoActivity(WebActivity.class, bundle);
                finish();
            }

        }
    }

    /**
     * Shows the agreement dialog. Back and an outside touch cannot dismiss it, so the user must
     * choose confirm or cancel.
     */
    private void showAgreementDialogs() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.agreement_dialog, null);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvInfo = dialogView.findViewById(R.id.tv_info);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.DialogBackgroundNull)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("您需要同意《用户协议》和《隐私政策》才能使用本应用。");
        //设置部分文字点击事件
        ClickableSpan clickableSpanFirst = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoActivity(AgreementActivity.class);
            }
        };
        ClickableSpan clickableSpanSecond = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoActivity(PrivacyActivity.class);
            }
        };

        // The offsets count characters of the sentence above, with exclusive ends. 5 to 11 covers
        // the first bracketed title including both brackets, and 12 to 18 covers the second.
        // Editing the sentence means recounting them.
        builder.setSpan(clickableSpanFirst, 5, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpanSecond, 12, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Two span objects are needed because setting the same span again only moves it to the new
        // range.
        ForegroundColorSpan foregroundColorSpanFirst = new ForegroundColorSpan(Color.parseColor("#F82900"));
        ForegroundColorSpan foregroundColorSpanSecond = new ForegroundColorSpan(Color.parseColor("#F82900"));
        //将ForegroundColorSpan设置给文本
        builder.setSpan(foregroundColorSpanFirst, 5, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(foregroundColorSpanSecond, 12, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvInfo.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvConfirm.setOnClickListener((v -> {
            // After savaFirst, confirm takes the same two branches that showAgreement takes on a
            // later launch.
            UserInfoManager.getInstance().savaFirst("firstCome");
            dialog.dismiss();
            if (TextUtils.isEmpty(UrlInfoManager.getInstance().getSwitchUrl())) {
                initData();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url_list", UrlInfoManager.getInstance().getSwitchPdUrl());
                bundle.putString("url", UrlInfoManager.getInstance().getSwitchUrl());
                gotoActivity(WebActivity.class, bundle);
                finish();
            }
        }));

        // Cancel swaps in the hint dialog, whose button reopens this one, so the app goes no
        // further until the user confirms.
        tvCancel.setOnClickListener((v -> {
            dialog.dismiss();
            showDialogs();
        }));
    }

    private void showDialogs() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.agreement_hint_dialog, null);
        TextView tvKnow = dialogView.findViewById(R.id.tv_know);
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.DialogBackgroundNull)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        tvKnow.setOnClickListener((v -> {
            dialog.dismiss();
            showAgreementDialogs();
        }));
    }

    private void parseRequestData(String requestData) {
        // A null or empty string skips decryption and ends at MainActivity below.
        if (requestData != null && !requestData.equals("")) {
            Log.e("tag", "parseRequestData__解析前数据__" + requestData);
            try {
                String requestDecryptData = AESUtil.decrypt(requestData);
                Log.e("tag", "parseRequestData__解析前后__" + requestDecryptData);
                RequestDataBean requestDataBean = new Gson().fromJson(requestDecryptData, RequestDataBean.class);
                if (requestDataBean != null) {
                    // Returns here because startActivity already finishes this activity.
                    startActivity(requestDataBean);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag", "_onNext_______解密__失败__" + e.toString());
            }
        }
        // An empty answer, or one that can't be decrypted or read, opens the main screen
        gotoActivity(MainActivity.class);
        finish();
    }

    /**
     * Takes a RequestDataBean, so it overloads rather than overrides the framework's
     * startActivity. Status 1 saves the url and the joined DPool and opens WebActivity with both,
     * and status 0 opens MainActivity. Any other status only finishes the splash.
     */
    private void startActivity(RequestDataBean requestDataBean) {
        if (requestDataBean.getStatus() == 1) {
            UrlInfoManager.getInstance().saveUrl(requestDataBean.getUrl());
            // A null or empty DPool leaves pUrl empty, and that empty string is still saved and
            // passed on.
            if (requestDataBean.getDPool() != null && requestDataBean.getDPool().size() > 0) {
                for (String value : requestDataBean.getDPool()) {
                    if (pUrl.length() <= 0) {
                        pUrl.append(value);
                    } else {
                        pUrl.append("," + value);
                    }
                }
            }
            UrlInfoManager.getInstance().savePdUrl(pUrl.toString());
            Bundle bundle = new Bundle();
            bundle.putString("url_list", pUrl.toString());
            bundle.putString("url", requestDataBean.getUrl());
            gotoActivity(WebActivity.class, bundle);
        } else if (requestDataBean.getStatus() == 0) {
            gotoActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending message if the activity closes within the first second, so a closed
        // splash never shows the dialog.
        handler.removeCallbacksAndMessages(null);
    }

}
