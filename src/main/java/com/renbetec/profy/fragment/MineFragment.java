/*
 * Runs the profile tab: the signed-in user's name, signature, counts and avatar, a row of saved
 * accounts to switch between, the cache size, and menu entries that open other screens or sign
 * out. User data arrives from MinePresenter through showResult, and a RefreshEvent on the EventBus
 * makes it load the user again. Switching account posts that event itself after a successful
 * login. The fragment registers with the EventBus in onCreateView and unregisters in onDestroy.
 */
package com.renbetec.profy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.activity.AboutWeActivity;
import com.renbetec.profy.activity.FeedBackActivity;
import com.renbetec.profy.activity.LoginActivity;
import com.renbetec.profy.activity.ModifyPsdActivity;
import com.renbetec.profy.activity.MyAttentionActivity;
import com.renbetec.profy.activity.MyFansActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.activity.UpdateActivity;
import com.renbetec.profy.adapter.AccountAdapter;
import com.renbetec.profy.entity.UserLoginInfo;
import com.renbetec.profy.http.ApiManager;
import com.renbetec.profy.presenter.MinePresenter;
import com.renbetec.profy.util.DataCleanManager;
import com.renbetec.profy.view.IMineView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MineFragment extends BaseFragment<MinePresenter, IMineView> implements IMineView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_talk_num)
    TextView tvTalkNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;

    /**
     * Saved accounts from the local database, followed by one null entry; a click on that null
     * entry opens login.
     */
    private List<UserLoginInfo> list = new ArrayList<>();
    private AccountAdapter adapter;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private OutLoginDialog outLoginDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view made again for the same instance is not registered twice
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity,toolbar);
        btnBack.setVisibility(View.GONE);
        // Signed-out state: the name line shows a login prompt, which opens LoginActivity when
        // tapped, and the account row is hidden.
        if (!isLogin()) {
            tvName.setText("立即登录");
            tvSignature.setText("登录查看更多精彩内容");
            llAccount.setVisibility(View.GONE);
        } else {
            llAccount.setVisibility(View.VISIBLE);
        }
        showCacheSize();
        adapter = new AccountAdapter(list);
        rvUser.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvUser.setAdapter(adapter);
        // Three cases per click: the trailing null entry clears the logged-out flag and starts
        // login for a result; an account whose uuid differs from the current user id logs in with
        // its stored credentials; the current account only shows a toast.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            if (list.get(position) == null) {
                UserInfoManager.getInstance().saveIsOut(false);
                gotoActivityForResult(LoginActivity.class, LOGIN);
            }else if ( list.get(position).getUuid()!= getUserId()){
                login(list.get(position));
            }else {
                showToast("当前正在使用此账号");
            }

        });
    }

    /**
     * Failures while measuring the cache are printed and ignored, so the view still opens.
     */
    private void showCacheSize() {
        try {
            initCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the account row from the database with the highest id first, then appends the null
     * slot that the click handler treats as adding an account.
     */
    private void changeAccount() {
        list.clear();
        List<UserLoginInfo> all = LitePal.order("id desc").find(UserLoginInfo.class);
        list.addAll(all);
        list.add(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoadShow() {
        // Reloads the user only when logged in; the result comes back through showResult.
        if (isLogin()) {
            presenter.loadUser();
            llAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }


    @OnClick({R.id.btn_edit, R.id.tv_modify, R.id.tv_feed, R.id.tv_clear, R.id.tv_about, R.id.btn_out, R.id.ll_attention, R.id.ll_fan, R.id.ll_talk, R.id.tv_name})
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                gotoActivity(UpdateActivity.class, true);
                break;
            case R.id.btn_out://退出登录
                if (isLogin()) {
                    showOutDialog();
                } else {
                    showToast("当前未登录");
                }

                break;
            case R.id.ll_attention:
                gotoActivity(MyAttentionActivity.class, true);
                break;
            case R.id.ll_fan:
                gotoActivity(MyFansActivity.class, true);
                break;
            case R.id.ll_talk:
                // The talk entry needs a login: it passes the current user id as user_id to
                // OtherMainActivity, otherwise it asks the user to log in.
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_id", getUserId());
                    gotoActivity(OtherMainActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_modify:
                gotoActivity(ModifyPsdActivity.class, true);
                break;
            case R.id.tv_feed:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.tv_about:
                gotoActivity(AboutWeActivity.class);
                break;
            case R.id.tv_name:
                // Tapping the name only acts when signed out, clearing the logged-out flag before
                // opening login for a result.
                if (!isLogin()) {
                    UserInfoManager.getInstance().saveIsOut(false);
                    gotoActivityForResult(LoginActivity.class, LOGIN);
                }
                break;
            case R.id.tv_clear:
                // After cleaning, the label is set straight to 0MB rather than measuring the
                // folders again.
                DataCleanManager.cleanApplicationData(getContext());
                showToast("清理完成");
                tvNum.setText("0MB");
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN runs this on the main thread; an event whose refresh flag is true, as posted
     * after an account switch, reloads the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.isRefresh()) {
            presenter.loadUser();
        }
    }


    /**
     * A null result is ignored; otherwise the user is stored through UserInfoManager, the text and
     * counts are filled in, with a default signature when it is empty, the avatar loads
     * circle-cropped with ic_user as placeholder and on error, and the account row is shown and
     * rebuilt.
     */
    private void setUI(UserInfo info) {
        if (info == null) {
            return;
        }
        UserInfoManager.getInstance().savaUserInfo(info);
        tvName.setText(info.getNickName());
        if (TextUtils.isEmpty(info.getSignature())) {
            tvSignature.setText("这个人很懒，什么也没留下哟~ ");
        } else {
            tvSignature.setText(info.getSignature());
        }
        tvFanNum.setText(info.getFansCount() + "");
        tvAttentionNum.setText(info.getFollowCount() + "");
        tvTalkNum.setText(info.getTalkCount() + "");
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_user)
                .error(R.mipmap.ic_user);
        Glide.with(getContext()).load(info.getHead()).apply(options).into(ivAvatar);
        llAccount.setVisibility(View.VISIBLE);
        changeAccount();
    }

    private void showOutDialog() {
        // Confirming signs out and goes to login; cancelling only closes the dialog.
        outLoginDialog = new OutLoginDialog(mActivity) {
            @Override
            public void onClickConfirm(View view) {
                outLoginDialog.dismiss();
                toLogin();
            }

            @Override
            public void onClickCancel(View view) {
                outLoginDialog.dismiss();
            }
        };
        outLoginDialog.setcancelable(true);
        outLoginDialog.setBackCancelable(true);
        outLoginDialog.show();

    }

    /**
     * Sets the logged-out flag and clears stored user info before starting LoginActivity; NEW_TASK
     * with CLEAR_TASK removes the existing activities, so back does not return here.
     */
    private void toLogin() {
        UserInfoManager.getInstance().saveIsOut(true);
        UserInfoManager.getInstance().clearUserInfo();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public long getUser() {
        return getUserId();
    }

    @Override
    public void showResult(UserInfo userInfo) {
        setUI(userInfo);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs in again with the saved phone and password plus fixed type, code and project values; on
     * success it stores the new user and posts RefreshEvent(true), which reaches onMessageEvent
     * here and reloads the profile.
     */
    private void login(UserLoginInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", info.getPhone());
        map.put("password", info.getPassword());
        map.put("type", 1);
        map.put("code", "000000");
        map.put("project", "bcoin");
        ApiManager.login(map).compose(RxSchedulers.compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo result) {
                UserInfoManager.getInstance().savaUserInfo(result);
                EventBus.getDefault().post(new RefreshEvent(true));
                showToast("切换成功");
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                showToast(msg);
            }
        });
    }

    /**
     * 初始化展示文件缓存大小
     */
    private void initCacheSize() throws Exception {
        // Adds the internal cache folder and, only when external storage is mounted, the external
        // one; e.g. 3 MB internal plus 1 MB external gives 4194304 bytes, shown as 4.00MB.
        long size = 0;
        long cacheSize = getFolderSize(getContext().getCacheDir());
        size += cacheSize;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = getFolderSize(getContext().getExternalCacheDir());
            size += cacheSize;
        }
        tvNum.setText(getFormatSize(size).toString());
    }


    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为B
     */

    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths, descending into subfolders. Any exception, such as listFiles
        // returning null for an unreadable folder, is printed and the total reached so far is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 字节数转换为文件大小
     *
     * @param size 字节数
     * @return 带单位（Byte、KB、MB、GB、TB）的字符串
     */

    public static String getFormatSize(double size) throws Exception {
        // Divides by 1024 per step and stops at the first unit where the next step would fall
        // below 1, rounding half up to two decimals; e.g. 1536 gives 1.50KB, while below 1024 the
        // raw double is printed, so 500 gives 500.0Byte.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Values of 1024 GB or more end up here in terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
