/*
 * Hosts an AgentWeb page inside the web_view_box layout and loads the URL passed in the "url"
 * extra. A comma-separated "url_list" extra gives fallback URLs; each main-frame error loads the
 * next one, in order, via the shared listIndex. Key events go to AgentWeb first, and pause, resume
 * and destroy are forwarded to its lifecycle.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends AppCompatActivity {
    /**
     * Intent extra keys; URL_LIST holds comma-separated URLs, for example "a,b" gives the
     * fallbacks a then b.
     */
    public static final String URL = "url";
    public static final String URL_LIST = "url_list";

    private LinearLayout mWebViewBox;//Web父控件
    private AgentWeb mAgentWeb;//AgentWeb引擎
    private String url;
    private String pUrl;

    /**
     * Fallback URLs in try order; listIndex is the next one to load.
     */
    private List<String> list = new ArrayList<>();
    private int listIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .fitsSystemWindows(true)
                .init();

        mWebViewBox = findViewById(R.id.web_view_box);

        Bundle extras = getIntent().getExtras();
        // Without extras url and pUrl stay null, so the list stays empty and errors load nothing.
        if (extras != null) {
            url = extras.getString(URL);
            pUrl = extras.getString(URL_LIST);
        }

        if (!TextUtils.isEmpty(pUrl)) {
            // String.split drops trailing empty parts but keeps inner ones: "a,,b" gives a, "", b,
            // while "a,b," gives a, b.
            String[] urls = pUrl.split(",");
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
        }

        // The -1 sizes are MATCH_PARENT for width and height. mWebViewClient is a field
        // initializer, so it is already set when this runs.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebViewBox, new LinearLayout.LayoutParams(-1, -1))//父控件
                .useDefaultIndicator()//加载进度条
                .setWebViewClient(mWebViewClient)//错误监听
                .setMainFrameErrorView(R.layout.error_test, -1)//设置页面错误页面UI
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports it handled the key, the activity's default handling, which for
        // back would close it, is skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The web engine is torn down only after the activity's own onDestroy has run.
        super.onDestroy();
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onDestroy();//销毁AgentWeb
        }
    }

    // 加载出错时依次尝试备用地址
    protected WebViewClient mWebViewClient = new WebViewClient() {

        // Each main-frame error advances to the next fallback URL; errors of a page's other
        // resources are ignored. listIndex keeps growing after the list runs out, so later errors
        // load nothing.
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (!webResourceRequest.isForMainFrame()) {
                return;
            }
            // Example with list a, b: the first error loads a and sets listIndex to 1, the second
            // loads b, and the third finds 2 > 2 false and loads nothing.
            if (list.size() > listIndex) {
                mAgentWeb.getUrlLoader().loadUrl(list.get(listIndex));
            }
            listIndex++;
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // HTTP errors of the main frame share the same index.
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            if (!webResourceRequest.isForMainFrame()) {
                return;
            }
            if (list.size() > listIndex) {
                mAgentWeb.getUrlLoader().loadUrl(list.get(listIndex));
            }
            listIndex++;
        }
    };
}
