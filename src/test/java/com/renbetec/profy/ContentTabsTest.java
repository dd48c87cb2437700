/*
 * Exercises MainActivity's home, market and news tabs and the detail pages they start, using a
 * tall screen qualifier so more home rows get laid out. Each test builds MainActivity through
 * main(), which keeps the controller for teardown, and reaches a tab's fragment view through
 * tab(). List contents are read through row and text after waitFor has run the main looper until
 * the answers arrive. Login is faked by saving a parsed user into UserInfoManager. The failure
 * cases repoint the API client at a closed port or at a server with a fixed answer, and restore
 * SERVER's address in a finally block so later tests use it again.
 */
package com.renbetec.profy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;
import com.qh.scrblibrary.entity.Quicks;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.TimeUtil;
import com.renbetec.profy.activity.LoginActivity;
import com.renbetec.profy.activity.MyFansActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.activity.QuickDetailActivity;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.activity.StoreDetailActivity;
import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.fragment.InfoFragment;
import com.renbetec.profy.fragment.MarketFragment;
import com.renbetec.profy.model.ChartModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, market and news tabs of MainActivity, and the news and quick-news detail pages they
 * open, against the API server stand-in. A tall screen lays out the home tab's news rows.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class ContentTabsTest extends AppTestBase {

    /**
     * Set by main(); stays null in a test that never builds MainActivity, such as the ChartModel
     * error test.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Clicks a tab's button and returns the view of the fragment it shows. */
    private static View tab(MainActivity main, int button, Class<? extends Fragment> type) {
        // executePendingTransactions applies the fragment change the click queued, so getFragments
        // already includes the tab's fragment.
        main.findViewById(button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // The message names the fragment type that was not found.
        throw new AssertionError(type.getSimpleName());
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void logIn() {
        // Only an id of 1 and a nickname are set; the avatar click later opens the page of this
        // id.
        UserInfoManager.getInstance().savaUserInfo(new Gson().fromJson("{\"id\":1,\"nickName\":\"币圈老王\"}", UserInfo.class));
    }

    private static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The click shows a new login prompt and starts nothing; the prompt is closed again. */
    private static void assertLoginPrompt(View clicked) {
        Dialog before = ShadowDialog.getLatestDialog();
        clicked.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Comparing with the dialog from before the click shows that this click created a new
        // prompt, not that an old one is still open.
        assertNotSame(before, prompt);
        assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
        // next() consumes the queue, so null means the click started no activity.
        assertNull(next());
        // Closing through the cancel button is checked too, and it leaves no dialog showing for
        // the next call.
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void homeTabShowsMarketNewsAndNoticeAndOpensSearch() {
        MainActivity main = main();
        RecyclerView market = main.findViewById(R.id.rv_market);
        RecyclerView news = main.findViewById(R.id.rv_info);
        TextView notice = main.findViewById(R.id.tv_notice);
        waitFor("home data", () -> market.getAdapter().getItemCount() > 0
                && news.getAdapter().getItemCount() > 0 && notice.length() > 0);
        // The home tab shows three market rows and five news rows from the server's data.
        assertEquals(3, market.getAdapter().getItemCount());
        assertEquals("Bitcoin", text(row(market, 0), R.id.tv_name));
        assertEquals(5, news.getAdapter().getItemCount());
        assertEquals("数字资产监管新规公开征求意见，交易所合规要求提高。", text(row(news, 0), R.id.tv_content));
        // The time text is the source name, a middle dot and TimeUtil's format of the publish
        // time, so the test formats the same millisecond value for comparison.
        assertEquals("财经快报· " + TimeUtil.getTime(1717675200000L), text(row(news, 0), R.id.tv_time));
        assertEquals("【快讯】比特币全网算力再创新高。", notice.getText().toString());

        main.findViewById(R.id.tv_search).performClick();
        // The search box starts SearchActivity while logged out, so it has no login check.
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homeClicksNeedLoginAndOpenTheDetailPages() {
        MainActivity main = main();
        RecyclerView news = main.findViewById(R.id.rv_info);
        TextView notice = main.findViewById(R.id.tv_notice);
        waitFor("home data", () -> news.getAdapter().getItemCount() > 0 && notice.length() > 0);

        // Logged out, a news row, the notice and the avatar each show the login prompt.
        assertLoginPrompt(row(news, 0));
        assertLoginPrompt(notice);
        assertLoginPrompt(main.findViewById(R.id.iv_avatar));
        // The prompt's login button opens the login page
        main.findViewById(R.id.iv_avatar).performClick();
        // The avatar click above left a new prompt as the latest dialog, and its login button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        logIn();
        // After logIn, the same row starts StoreDetailActivity with the news item as a
        // serializable extra.
        row(news, 0).performClick();
        Intent intent = next();
        NewInfo.ListBean item = (NewInfo.ListBean) intent.getSerializableExtra(StoreDetailActivity.INFO);
        assertEquals("监管新规征求意见", item.getTitle());
        // The detail page is built from the captured intent, so its title, content, source name
        // and formatted time must all come from that item.
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        assertEquals("监管新规征求意见", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_title).getVisibility());
        assertEquals(item.getContent(), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("财经快报", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(TimeUtil.getTime(item.getPublishTime()), ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());

        // The notice starts QuickDetailActivity with a quick item that has no title, so that page
        // hides its title view.
        notice.performClick();
        intent = next();
        QuickInfo.ListBean quick = (QuickInfo.ListBean) intent.getSerializableExtra(QuickDetailActivity.INFO);
        QuickDetailActivity quickDetail = Robolectric.buildActivity(QuickDetailActivity.class, intent).setup().get();
        // The quick detail's content equals the notice text the home tab shows.
        assertEquals(notice.getText().toString(), ((TextView) quickDetail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(TimeUtil.getTime(quick.getPublishTime()), ((TextView) quickDetail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, quickDetail.findViewById(R.id.tv_title).getVisibility());

        main.findViewById(R.id.iv_avatar).performClick();
        intent = next();
        assertEquals(OtherMainActivity.class.getName(), intent.getComponent().getClassName());
        // The avatar now opens the saved user's own page: id 1 under the key "user_id", with -1
        // returned if the extra were missing.
        assertEquals(1L, intent.getLongExtra("user_id", -1));
    }

    @Test
    public void marketTabLoadsPagesAndRefreshesToTheFirst() {
        MainActivity main = main();
        View tab = tab(main, R.id.rb_market, MarketFragment.class);
        ViewGroup box = tab.findViewById(R.id.k_chart_recycler_view_box);
        SmartRefreshLayout refresh = tab.findViewById(R.id.ik_chart_smart_refresh_layout);
        // The loading view stands in the list's place until the first page arrives
        assertEquals(1, box.getChildCount());
        assertTrue(((ViewGroup) box.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        // The first page is in once the box holds the list in place of the loading view and the
        // refresh has ended.
        waitFor("first page", () -> box.getChildAt(0) instanceof RecyclerView && refresh.getState() == RefreshState.None);
        assertEquals(1, box.getChildCount());
        RecyclerView list = (RecyclerView) box.getChildAt(0);
        // A page holds 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());

        View bitcoin = row(list, 0);
        assertEquals("1", text(bitcoin, R.id.tv_rank));
        assertEquals("13200亿", text(bitcoin, R.id.tv_price));
        assertEquals("67012.35", text(bitcoin, R.id.tv_all));
        assertEquals("1970万", text(bitcoin, R.id.tv_num));
        assertEquals("1.23%", text(bitcoin, R.id.tv_rose));
        // A positive change is drawn in rose_up and a negative one in rose_down; for the second
        // row the down colour also shows on tv_all, not only on tv_rose.
        int up = main.getResources().getColor(R.color.rose_up);
        int down = main.getResources().getColor(R.color.rose_down);
        assertEquals(up, ((TextView) bitcoin.findViewById(R.id.tv_rose)).getCurrentTextColor());
        View ethereum = row(list, 1);
        assertEquals("-0.85%", text(ethereum, R.id.tv_rose));
        assertEquals(down, ((TextView) ethereum.findViewById(R.id.tv_all)).getCurrentTextColor());

        // Load more appends page 2 (the last 4 rows), refresh goes back to page 1 alone
        refresh.autoLoadMore();
        // 24 rows are 20 from page 1 plus 4 from page 2.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 24 && refresh.getState() == RefreshState.None);
        // Rows are appended to the same RecyclerView; the box does not swap in a new list.
        assertSame(list, box.getChildAt(0));
        refresh.autoRefresh();
        // The refresh replaces the rows with page 1 alone, bringing the count back to 20.
        waitFor("refresh", () -> refresh.getState() == RefreshState.None && list.getAdapter().getItemCount() == 20);
        assertEquals("Bitcoin", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void marketAndNewsTabsOutliveAFailingServerAndRecoverOnRefresh() throws Exception {
        MainActivity main = main();
        View market;
        View news;
        try {
            // Nothing listens on port 1: the requests fail
            pointApiAt("http://127.0.0.1:1/");
            // The market tab is opened only after the switch, so its first load fails and the box
            // holds the error text and the retry button in place of the list.
            market = tab(main, R.id.rb_market, MarketFragment.class);
            ViewGroup box = market.findViewById(R.id.k_chart_recycler_view_box);
            waitFor("empty view", () -> box.findViewById(R.id.k_line_chart_empty_text) != null);
            assertEquals(1, box.getChildCount());
            assertEquals("网络异常，请检查网络后重试", ((TextView) box.findViewById(R.id.k_line_chart_empty_text)).getText().toString());
            assertEquals(View.VISIBLE, box.findViewById(R.id.k_line_chart_empty_refresh_btn).getVisibility());

            // Opening the news tab starts its refresh at once; the failed request ends it and
            // leaves the list empty.
            news = tab(main, R.id.rb_info, InfoFragment.class);
            SmartRefreshLayout refresh = news.findViewById(R.id.refresh);
            // The tab's refresh has begun; the failure finishes it
            assertNotEquals(RefreshState.None, refresh.getState());
            waitFor("refresh finished", () -> refresh.getState() == RefreshState.None);
            assertEquals(0, ((RecyclerView) news.findViewById(R.id.rv_info)).getAdapter().getItemCount());
        } finally {
            // Restored in finally, so a failed assertion cannot leave later tests on the dead
            // address.
            pointApiAt(SERVER.getUrl());
        }
        SmartRefreshLayout newsRefresh = news.findViewById(R.id.refresh);
        // With the server back, a manual refresh fills the news list with seven rows, as on a
        // first load.
        assertTrue(newsRefresh.autoRefresh());
        waitFor("news", () -> ((RecyclerView) news.findViewById(R.id.rv_info)).getAdapter().getItemCount() == 7
                && newsRefresh.getState() == RefreshState.None);

        tab(main, R.id.rb_market, MarketFragment.class);
        SmartRefreshLayout refresh = market.findViewById(R.id.ik_chart_smart_refresh_layout);
        ViewGroup box = market.findViewById(R.id.k_chart_recycler_view_box);
        // After a successful refresh the list takes back the empty view's place, and the box still
        // has exactly one child.
        refresh.autoRefresh();
        waitFor("market", () -> box.getChildAt(0) instanceof RecyclerView && refresh.getState() == RefreshState.None);
        assertEquals(1, box.getChildCount());
        assertEquals(20, ((RecyclerView) box.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void aQuickPageAnsweredWithAnErrorStatusReportsAnError() throws Exception {
        String[] error = new String[1];
        try {
            // serve answers every request with 404, so the quick load reaches a server and fails
            // on the status rather than on the connection.
            pointApiAt(serve(404, "not found"));
            // ChartModel is called without any screen, and the test passes as soon as onError
            // runs, whatever its message.
            new ChartModel().loadQuick(1, new OnLoadListener<Quicks>() {
                public void onComplete(Quicks data) {
                }

                public void onError(String errorMsg) {
                    error[0] = errorMsg;
                }
            });
            waitFor("error", () -> error[0] != null);
        } finally {
            pointApiAt(SERVER.getUrl());
        }
    }

    @Test
    public void newsTabFillsTheBannerAndStopsLoadingMoreAtTheLastPage() {
        MainActivity main = main();
        View tab = tab(main, R.id.rb_info, InfoFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_info);
        Banner banner = tab.findViewById(R.id.banner);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh);
        waitFor("first page", () -> list.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);
        // 12 news, 10 a page: the newest three in the banner, seven rows
        assertEquals(3, banner.getRealCount());
        assertEquals("监管新规征求意见", ((NewInfo.ListBean) banner.getAdapter().getData(0)).getTitle());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("比特币现货产品本周资金净流入，市场情绪回暖。", text(row(list, 0), R.id.tv_content));

        // Page 2 holds the remaining two items (12 minus 10), so the list grows from 7 to 9 rows.
        assertTrue(refresh.autoLoadMore());
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 9 && refresh.getState() == RefreshState.None);
        // Later pages only add rows; the banner keeps its three items.
        assertEquals(3, banner.getRealCount());
        // The last page turned load more off
        assertFalse(refresh.autoLoadMore());

        // A refresh goes back to page 1 alone and turns load more on again, which the true from
        // autoLoadMore confirms.
        refresh.autoRefresh();
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 7 && refresh.getState() == RefreshState.None);
        assertEquals(3, banner.getRealCount());
        assertTrue(refresh.autoLoadMore());
        waitFor("page 2 again", () -> list.getAdapter().getItemCount() == 9 && refresh.getState() == RefreshState.None);
    }

    /** Fails one load-more (nothing listens on port 1), then pulls up again. */
    private static void failOnceThenLoadMore(RefreshLayout refresh) throws Exception {
        // The pull-up made against port 1 fails, and settle waits for the layout to return to
        // None. The final autoLoadMore, made after the address is restored, returns true only if
        // the failure left load more enabled, and it asks for the same page again.
        try {
            pointApiAt("http://127.0.0.1:1/");
            assertTrue(refresh.autoLoadMore());
            CommunityTest.settle(refresh);
        } finally {
            pointApiAt(SERVER.getUrl());
        }
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNextPullUp() throws Exception {
        View tab = tab(main(), R.id.rb_info, InfoFragment.class);
        RecyclerView news = tab.findViewById(R.id.rv_info);
        RefreshLayout newsRefresh = tab.findViewById(R.id.refresh);
        waitFor("first page", () -> news.getAdapter().getItemCount() == 7 && newsRefresh.getState() == RefreshState.None);
        failOnceThenLoadMore(newsRefresh);
        // Nine rows show that page 2 arrived after the failure, so the failed page was not
        // skipped.
        waitFor("page 2", () -> news.getAdapter().getItemCount() == 9);

        UserInfo me = CommunityTest.logIn(CommunityTest.newUser());
        // Eleven new users follow the logged-in one; the fans page shows 10 a page, leaving 1 row
        // for page 2.
        for (int i = 0; i < 11; i++) {
            CommunityTest.follow(CommunityTest.newUser(), me.getId());
        }
        ActivityController<MyFansActivity> fans = Robolectric.buildActivity(MyFansActivity.class).setup();
        try {
            RecyclerView list = fans.get().findViewById(R.id.rv_fans);
            RefreshLayout refresh = fans.get().findViewById(R.id.refresh);
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
            failOnceThenLoadMore(refresh);
            // Eleven rows confirm that the fans page retried its failed second page in the same
            // way.
            waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        } finally {
            fans.destroy();
        }
    }

    @Test
    public void newsTabClicksNeedLoginAndOpenTheNews() {
        MainActivity main = main();
        View tab = tab(main, R.id.rb_info, InfoFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_info);
        Banner banner = tab.findViewById(R.id.banner);
        // The banner's ViewPager2 holds a RecyclerView as its first child, and that list's
        // children are the banner pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor("first page", () -> list.getAdapter().getItemCount() > 0 && pages.getChildCount() > 0);

        assertLoginPrompt(row(list, 0));
        // Banner pages are login-gated in the same way as list rows.
        assertLoginPrompt(pages.getChildAt(0));

        logIn();
        // Row 1 is clicked to check that a row other than the first opens its own item.
        row(list, 1).performClick();
        NewInfo.ListBean item = (NewInfo.ListBean) next().getSerializableExtra(StoreDetailActivity.INFO);
        assertEquals(text(row(list, 1), R.id.tv_content), item.getContent());
        // A banner page opens the news it shows
        View page = pages.getChildAt(0);
        page.performClick();
        item = (NewInfo.ListBean) next().getSerializableExtra(StoreDetailActivity.INFO);
        // The banner page's content text matches the item that its click opened.
        assertEquals(text(page, R.id.tv_content), item.getContent());
    }
}
