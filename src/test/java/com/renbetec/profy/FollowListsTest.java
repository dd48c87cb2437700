/*
 * Tests the logged-in user's following and fans screens under Robolectric. Each test creates users
 * and follow links with the CommunityTest helpers, logs one user in and opens a screen with a
 * plain intent. It then waits on the RecyclerView adapter's count and reads rows by view id. Every
 * screen opened through open is kept in screens and destroyed after the test. The paging test
 * drives load more and refresh on the screen's RefreshLayout and checks the row total after each
 * step.
 */
package com.renbetec.profy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qh.scrblibrary.entity.UserInfo;
import com.renbetec.profy.activity.MyAttentionActivity;
import com.renbetec.profy.activity.MyFansActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.renbetec.profy.CommunityTest.click;
import static com.renbetec.profy.CommunityTest.follow;
import static com.renbetec.profy.CommunityTest.follows;
import static com.renbetec.profy.CommunityTest.logIn;
import static com.renbetec.profy.CommunityTest.newUser;
import static com.renbetec.profy.CommunityTest.row;
import static com.renbetec.profy.CommunityTest.settle;
import static com.renbetec.profy.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Following list and fans list of the logged-in user, opened as the Mine tab
 * opens them (no extras): rows latest first, unfollow / follow back, paging with its cut-off.
 */
public class FollowListsTest extends AppTestBase {

    /**
     * Holds every controller that open started, so destroyScreens can tear them all down after
     * each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        // This runs in the After hook, so screens are destroyed whether the test passed or failed.
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through creation to a resumed, visible state, and the default
        // intent carries no extras.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screens.add(controller);
        return controller.get();
    }

    @Test
    public void followingListShowsLatestFirstAndUnfollows() throws Exception {
        // Both of my follows go in in this order, so second is the latest and is expected at row
        // 0. The extra link from second to first gives second's row one follow and one fan, which
        // is me.
        UserInfo me = newUser(), first = newUser(), second = newUser();
        follow(me, first.getId());
        follow(me, second.getId());
        follow(second, first.getId());
        logIn(me);
        MyAttentionActivity screen = open(MyAttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_attention);
        // Rows arrive after the screen's load, so the test reads nothing until both rows are
        // bound.
        waitFor("two rows", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(second.getNickName(), text(row(list, 0), R.id.tv_name));
        assertEquals("关注1     粉丝1", text(row(list, 0), R.id.tv_num));
        assertEquals(first.getNickName(), text(row(list, 1), R.id.tv_name));

        // Tapping the followed marker on second's row removes that row and the follow link, which
        // leaves first alone at position 0.
        click(row(list, 0).findViewById(R.id.tv_yi_attention));
        waitFor("one row left", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(follows(me.getId(), second.getId()));
        assertEquals(first.getNickName(), text(row(list, 0), R.id.tv_name));

        click(row(list, 0).findViewById(R.id.iv_avatar));
        // The avatar starts the other user's page, and the user id extra must be first's id.
        Intent page = CommunityTest.nextStarted();
        assertEquals(OtherMainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getId(), page.getLongExtra(OtherMainActivity.USER_ID, 0));
    }

    @Test
    public void fansListShowsFollowStateAndFollowsBack() throws Exception {
        // Both fans follow me, with fresh last, so fresh is expected first. Only old is followed
        // back by me, so old's row should show the followed marker and fresh's row the follow
        // button.
        UserInfo me = newUser(), old = newUser(), fresh = newUser();
        follow(old, me.getId());
        follow(fresh, me.getId());
        follow(me, old.getId());
        logIn(me);
        MyFansActivity screen = open(MyFansActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_fans);
        waitFor("two rows", () -> list.getAdapter().getItemCount() == 2);
        View freshRow = row(list, 0);
        View oldRow = row(list, 1);
        assertEquals(fresh.getNickName(), text(freshRow, R.id.tv_name));
        assertEquals(old.getNickName(), text(oldRow, R.id.tv_name));
        // each row asks whether I follow this fan back
        waitFor("follow state", () -> freshRow.findViewById(R.id.tv_attention).getVisibility() == View.VISIBLE
                && oldRow.findViewById(R.id.tv_yi_attention).getVisibility() == View.VISIBLE);
        // The follow state settles after the rows appear, hence the wait above. Each row shows
        // exactly one of the two markers.
        assertEquals(View.GONE, freshRow.findViewById(R.id.tv_yi_attention).getVisibility());
        assertEquals(View.GONE, oldRow.findViewById(R.id.tv_attention).getVisibility());

        click(freshRow.findViewById(R.id.tv_attention));
        // Following back swaps the markers on fresh's row in place.
        waitFor("followed back", () -> row(list, 0).findViewById(R.id.tv_yi_attention).getVisibility() == View.VISIBLE
                && row(list, 0).findViewById(R.id.tv_attention).getVisibility() == View.GONE);
        assertTrue(follows(me.getId(), fresh.getId()));
        // The row count is unchanged because following back does not remove a fan.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void bothListsArePagedAndStopLoadingAtTheEnd() throws Exception {
        UserInfo me = newUser();
        // Each of the 21 users both follows me and is followed by me, so both lists hold 21
        // entries.
        for (int i = 0; i < 21; i++) {
            UserInfo other = newUser();
            follow(me, other.getId());
            follow(other, me.getId());
        }
        logIn(me);
        // following: pages of 20
        Activity following = open(MyAttentionActivity.class);
        // Following: the first page shows 20 rows, and one load more adds the last 1 to reach 21.
        assertPages(following.findViewById(R.id.rv_attention), following.findViewById(R.id.refresh), 20, 21);
        // fans: pages of 10
        Activity fans = open(MyFansActivity.class);
        // Fans: 10 rows, then 20, then 21, and the third page brings only 1 of 10 rows.
        assertPages(fans.findViewById(R.id.rv_fans), fans.findViewById(R.id.refresh), 10, 20, 21);
    }

    /**
     * counts[i] is the expected row total after page i+1. Page 1 is loaded by opening the screen.
     * Every later page must be started by autoLoadMore, which returns true only when a load
     * actually begins.
     */
    private static void assertPages(RecyclerView list, RefreshLayout refresh, int... counts) {
        for (int i = 0; i < counts.length; i++) {
            int count = counts[i];
            if (i > 0) {
                assertTrue("load more after page " + i, refresh.autoLoadMore());
            }
            waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
            // settle is called after every load so the next autoLoadMore or autoRefresh starts
            // from a settled layout.
            settle(refresh);
        }
        // After the short last page, load more refuses to start, and the count below shows no rows
        // were added.
        assertFalse(refresh.autoLoadMore());
        settle(refresh);
        assertEquals(counts[counts.length - 1], list.getAdapter().getItemCount());
        // a refresh from the last page turns load more back on
        assertTrue(refresh.autoRefresh());
        // A refresh reloads only the first page, so the total drops back to counts[0], which is 20
        // for following and 10 for fans.
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == counts[0]);
        settle(refresh);
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
    }
}
