/*
 * Shows one search result as a full article. The item arrives in the launching Intent under INFO,
 * and its id becomes a page address. loadInfo fetches and trims that page on a worker thread, then
 * posts the HTML back to tvContent. A progress dialog is shown before the fetch and dismissed on
 * both the success and the failure path, each time only if the activity still exists.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.util.MImageGetter;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.SearchInfo;

import java.io.IOException;

import org.jsoup.Jsoup;

public class SearchDetailActivity extends BaseActivity {

    /**
     * Extras key for the serializable SearchInfo.ListBean that this screen displays.
     */
    public static final String INFO = "info";
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Stays null when the Intent has no extras or nothing under INFO, and then nothing is loaded.
     */
    private SearchInfo.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("详情");
        btnBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            listBean = (SearchInfo.ListBean) extras.getSerializable(INFO);
        }
        if (listBean != null) {
            // The base address can be replaced through the profy.news.url system property; for id
            // 42 the request goes to that base followed by news/42.html.
            loadInfo(System.getProperty("profy.news.url", "https://www.feixiaohao.com/") + "news/" + listBean.getId() + ".html");

        }
    }

    /**
     * Jsoup's network call has to stay off the main thread, so it runs on a plain Thread and only
     * the view update is posted back with runOnUiThread.
     */
    private void loadInfo(final String url) {
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the inner HTML of article.article_content is kept, and the next
                    // statement turns A<div class="info">B<div class="content_text">C into A <div
                    // class="content_text">C. If nothing matches, html is empty, split returns one
                    // element, and reading index 1 throws the ArrayIndexOutOfBoundsException
                    // caught below.
                    String html = Jsoup.connect(url).get().select("article.article_content").html();
                    // Keep the part before the info block and the article body after it
                    final String all = html.split("<div class=\"info\">")[0] + " <div class=\"content_text\">" + html.split("<div class=\"info\">")[1].split("<div class=\"content_text\">")[1];
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page may have been closed while the article loaded
                            if (isDestroyed()) {
                                return;
                            }
                            dismissDialog();
                            // Html.fromHtml asks the MImageGetter for each img tag it meets; with
                            // no tag handler, tags Html does not know are skipped.
                            tvContent.setText(Html.fromHtml(all, new MImageGetter(getApplicationContext(), tvContent), null));
                        }
                    });
                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                    // A page without the info or content block fails like an unreachable one
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            dismissDialog();
                        }
                    });
                }

            }
        }).start();

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen fetches its content itself.
        return null;
    }
}
