/*
 * Drives the search screen through Robolectric: a keyword set in et_search and a click on
 * tv_search start the search, the matches fill rv_search, and a row click starts
 * SearchDetailActivity with the picked item serialized under INFO. The first test builds the
 * article page from that same Intent, so the passed item, the loading dialog and the single inline
 * picture are checked in one run. The second test points the profy.news.url property at a one-off
 * page and sets it back to SERVER's address in finally. Answers arrive asynchronously, so each
 * result is awaited with waitFor before it is asserted.
 */
package com.renbetec.profy;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qh.scrblibrary.dialog.LoadingDialog;
import com.qh.scrblibrary.entity.SearchInfo;
import com.qh.scrblibrary.util.TimeUtil;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.activity.SearchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SearchActivity against the stand-in's search, and SearchDetailActivity with the article page
 * the stand-in serves.
 */
public class SearchTest extends AppTestBase {

    /**
     * The text is set before the click so the click sees the new keyword. The answer arrives
     * later, so callers must wait on the adapter afterwards.
     */
    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
    }

    /**
     * A view holder exists only once the row has been laid out, so it can be null just after the
     * data arrives. Waiting for it first keeps the second lookup from returning null.
     */
    private static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the view's text as a plain String with any spans dropped. The id must name a TextView
     * inside the given view, or the cast or the call fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsTheMatchesAndOpensTheArticle() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        search(activity, "以太坊");
        // The count is first awaited above zero and then asserted as exactly two. A wrong count
        // therefore fails as a mismatch instead of a timeout.
        waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are identified only by their tv_content text, so the expected order is the order in
        // which the server lists the matches.
        assertEquals("以太坊二层网络的日交易量连续三周上涨。", text(row(list, 0), R.id.tv_content));
        assertEquals("以太坊主网顺利完成升级，交易手续费明显下降。", text(row(list, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_info).getVisibility());

        row(list, 1).performClick();
        // getNextStartedActivity removes and returns the Intent that the row click started. That
        // Intent is used both to check the passed item and to build the detail screen below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchInfo.ListBean item = (SearchInfo.ListBean) intent.getSerializableExtra(SearchDetailActivity.INFO);
        assertEquals(1002, item.getId());
        // The time cell is compared with TimeUtil.getTime applied to the item's own issuetime, not
        // with a fixed string, so the check does not depend on the clock or time zone the
        // formatter uses.
        assertEquals(TimeUtil.getTime(item.getIssuetime()), text(row(list, 1), R.id.tv_time));

        // The article page: title and text, the picture fetched by MImageGetter
        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        waitFor("article", () -> content.length() > 0);
        // The latest dialog created must be the LoadingDialog, and it must already be dismissed
        // once the article text has appeared.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        assertTrue(content.getText().toString().startsWith("以太坊完成网络升级"));
        assertTrue(content.getText().toString().contains("以太坊主网顺利完成升级，交易手续费明显下降。"));
        // The article holds one picture, so exactly one ImageSpan is expected. Waiting for a
        // positive drawable width checks that the fetched picture gave the span a size.
        ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, images.length);
        waitFor("picture", () -> images[0].getDrawable().getBounds().width() > 0);
    }

    @Test
    public void anArticlePageWithoutItsBlocksClosesTheLoadingDialog() throws Exception {
        // Only id is set, and every other field keeps Gson's default of null or zero. The id is
        // what selects the article page to request.
        SearchInfo.ListBean item = new Gson().fromJson("{\"id\": 1002}", SearchInfo.ListBean.class);
        Intent intent = new Intent().putExtra(SearchDetailActivity.INFO, item);
        try {
            // The page keeps the article_content wrapper but has none of the inner blocks, so the
            // activity has nothing to show.
            System.setProperty("profy.news.url", serve(200, "<html><body><article class=\"article_content\"><p>正文</p></article></body></html>"));
            SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The dialog is showing right after setup. It must still be dismissed when the parse
            // finds nothing, and tv_content must stay empty.
            assertTrue(loading.isShowing());
            waitFor("loading dialog closed", () -> !loading.isShowing());
            assertEquals(0, ((TextView) detail.findViewById(R.id.tv_content)).length());
        } finally {
            // This runs in finally so a failed assertion cannot leave later tests loading articles
            // from the one-off server.
            System.setProperty("profy.news.url", SERVER.getUrl());
        }
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheEmptyView() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // A keyword of spaces only counts as empty: a toast refuses it and the list stays without
        // items.
        search(activity, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        search(activity, "以太坊");
        waitFor("results", () -> list.getAdapter().getItemCount() == 2);
        // Searching again right after a search with results checks that a miss replaces the two
        // earlier rows instead of leaving them in place.
        search(activity, "没有这个词");
        // With no data, BaseQuickAdapter reports one item of type EMPTY_VIEW. That is why the
        // count is 1 and row 0 holds tv_empty.
        waitFor("empty view", () -> list.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("没有搜索到相关内容", text(row(list, 0), R.id.tv_empty));
    }
}
