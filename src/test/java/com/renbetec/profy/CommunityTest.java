/*
 * Drives MainActivity's community tab and OtherMainActivity against SERVER, using real users
 * created through ApiManager. newUser registers a user by reading the issued code back from the
 * server, logIn only stores that user, and follow and follows call the follow API directly. row,
 * text, click and settle wait on or advance the main looper, so list rows and refresh states can
 * be read once answers have arrived. Each test keeps the activity it opens in screen so the @After
 * method can destroy it; the shared stores are cleared by the base class before every test.
 */
package com.renbetec.profy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.renbetec.profy.activity.DetailActivity;
import com.renbetec.profy.activity.OtherDetailActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.http.ApiManager;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community tab and a user's page: talks with the recommended-user card at
 * position 1, follow from the card, login-gated talk and user clicks, paging; profile and talks.
 */
public class CommunityTest extends AppTestBase {

    /**
     * RANDOM varies the middle four digits of each phone number, and users only grows during a
     * run, so the last four digits stay distinct for up to 9999 users per run.
     */
    private static final Random RANDOM = new Random();
    private static int users;

    /**
     * Stays null until a test opens an activity, which is why teardown checks it before calling
     * destroy.
     */
    private ActivityController<?> screen;

    @After
    public void destroyScreen() {
        if (screen != null) {
            screen.destroy();
        }
    }

    /** A tap: the click, then the main looper runs what it posted (as between two real taps). */
    static void click(View view) {
        // performClick returns false when the view has no click listener, so the assert fails on a
        // view that is not wired up.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new user on the stand-in, as the register screen does. */
    static UserInfo newUser() throws Exception {
        // the last four digits (the default nickname) differ between the users of a run
        String phone = String.format("137%04d%04d", RANDOM.nextInt(10000), ++users);
        // Type 1 must match the type later passed to getIssuedCode; the answer to this request is
        // not checked.
        ApiManager.sendCode(params("phone", phone, "type", 1)).execute();
        // blockingFirst waits on this thread for the register answer, and getData is the new user
        // with its server id and default nickname.
        return ApiManager.register(params("phone", phone, "code", SERVER.getIssuedCode(phone, 1),
                "password", "123456", "confirmPassword", "123456")).blockingFirst().getData();
    }

    /** Saves the user the way LoginActivity does after a login. */
    static UserInfo logIn(UserInfo user) {
        // No login request is made: saving the user into the store is all that the login-gated
        // clicks check.
        UserInfoManager.getInstance().savaUserInfo(user);
        return user;
    }

    static void follow(UserInfo from, long to) {
        // true asks the server to follow; blockingFirst makes the request finish before the test
        // goes on.
        assertTrue(ApiManager.attention(from.getId(), to, true).blockingFirst().isSuccess());
    }

    static boolean follows(long from, long to) {
        // Reads the follow state from the server, not from any screen.
        return ApiManager.isAttention(from, to).blockingFirst().getData();
    }

    /**
     * Arguments alternate key and value, and a repeated key keeps its last value. An odd count
     * throws at the final key, because i + 1 runs past the array. For example, params("phone", p,
     * "type", 1) gives {phone=p, type=1}.
     */
    static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition stays null until the row is bound and laid out, so the
        // looper is run until it appears.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets a started refresh or load-more (delayed 400 ms while detached) answer and finish. */
    static void settle(RefreshLayout refresh) {
        // Advancing 500 ms of looper time moves past the 400 ms delay, so the request has been
        // made before the state is polled back to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("refresh layout idle", () -> refresh.getState() == RefreshState.None);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The login prompt of the base classes is showing and nothing was started. */
    static void assertLoginPrompt() {
        // The prompt is dismissed after each check, so a prompt left over from an earlier click
        // would fail isShowing on the next call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.dismiss();
        // nextStarted consumes the queue; null means the gated click started no activity.
        assertNull(nextStarted());
    }

    private RecyclerView openCommunity() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screen = main;
        // The tab's list exists only once the click has been handled, hence the wait before
        // findViewById.
        main.get().findViewById(R.id.rb_community).performClick();
        waitFor("community tab", () -> main.get().findViewById(R.id.rv_talk) != null);
        RecyclerView list = main.get().findViewById(R.id.rv_talk);
        // The feed counts as loaded only when it holds more than two items and item 1 has view
        // type 1, the recommended-user card.
        waitFor("talks and the user card", () -> list.getAdapter().getItemCount() > 2
                && list.getAdapter().getItemViewType(1) == 1);
        return list;
    }

    @Test
    public void feedShowsTalksWithUserCardAndFollowsFromIt() throws Exception {
        UserInfo me = logIn(newUser());
        RecyclerView list = openCommunity();
        // 6 talks, newest first, and the card of the first user not yet followed
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 0 is the newest talk.
        assertEquals("跨链桥的安全问题大家怎么看？资产还是放在主链上更安心。", text(row(list, 0), R.id.tv_content));
        View card = row(list, 1);
        assertEquals("币圈老王", text(card, R.id.tv_name));
        assertEquals("长期持有，少看盘", text(card, R.id.tv_signature));

        // click idles the looper, so the follow request is sent; the card then switches to the
        // next user not yet followed.
        click(card.findViewById(R.id.btn_gz));
        waitFor("next recommended user", () -> text(row(list, 1), R.id.tv_name).equals("链上小李"));
        // The follow reached the server as well: user 1 is the first user the card showed.
        assertTrue(follows(me.getId(), 1));
        // The card is replaced rather than removed, so the item count stays at 7.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void talkAndUserClicksAreLoginGated() throws Exception {
        RecyclerView list = openCommunity();
        // Logged out, the talk row, the card's user area and the card's follow button each show
        // the login prompt instead of acting.
        click(row(list, 0).findViewById(R.id.item_info));
        assertLoginPrompt();
        click(row(list, 1).findViewById(R.id.user_item));
        assertLoginPrompt();
        click(row(list, 1).findViewById(R.id.btn_gz));
        assertLoginPrompt();

        // Logging in changes only the stored user, so the same bound rows now open screens on
        // click.
        logIn(newUser());
        click(row(list, 0).findViewById(R.id.item_info));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The talk travels as a serializable extra; the newest talk carries id 6.
        assertEquals(6, ((MineTalk.ListBean) detail.getSerializableExtra(DetailActivity.TALK_INFO)).getId());
        click(row(list, 1).findViewById(R.id.user_item));
        Intent user = nextStarted();
        assertEquals(OtherMainActivity.class.getName(), user.getComponent().getClassName());
        // The card's user id goes as a long extra; 0 would be the default if the extra were
        // missing.
        assertEquals(1, user.getLongExtra(OtherMainActivity.USER_ID, 0));
    }

    @Test
    public void pagingAddsNothingPastTheEndAndRefreshKeepsTheCard() {
        RecyclerView list = openCommunity();
        RefreshLayout refresh = screen.get().findViewById(R.id.refresh);
        // The first-page refresh has to finish before a load more can start.
        settle(refresh);
        // autoLoadMore returns true when it starts a load; the server has no second page, so the
        // count stays at 7.
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
        assertEquals(7, list.getAdapter().getItemCount());
        // The refresh reloads page 1 and the card is still at position 1.
        assertTrue(refresh.autoRefresh());
        settle(refresh);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("币圈老王", text(row(list, 1), R.id.tv_name));
    }

    private OtherMainActivity openUserPage(long userId) {
        Bundle extras = new Bundle();
        extras.putLong(OtherMainActivity.USER_ID, userId);
        // OtherMainActivity reads the user id from USER_ID in the intent's extras.
        screen = Robolectric.buildActivity(OtherMainActivity.class, new Intent().putExtras(extras)).setup();
        return (OtherMainActivity) screen.get();
    }

    @Test
    public void userPageShowsProfileAndTalks() {
        // The counts are fetched from the server at test time, because follows made by other tests
        // in the run can change user 1's fan count.
        UserInfo author = ApiManager.getUserInfoById(1).blockingFirst().getData();
        OtherMainActivity page = openUserPage(1);
        RecyclerView talks = page.findViewById(R.id.rv_info);
        // User 1 has exactly two talks.
        waitFor("talks", () -> talks.getAdapter().getItemCount() == 2);
        View header = page.getWindow().getDecorView();
        assertEquals("币圈老王", text(header, R.id.tv_name));
        assertEquals("长期持有，少看盘", text(header, R.id.tv_signature));
        assertEquals(String.valueOf(author.getFansCount()), text(header, R.id.tv_fan_num));
        assertEquals(String.valueOf(author.getFollowCount()), text(header, R.id.tv_attention_num));
        assertEquals("定投第十二周，成本线慢慢下来了，继续。", text(row(talks, 0), R.id.tv_content));
        // one page only: load more is off
        RefreshLayout refresh = page.findViewById(R.id.refresh);
        settle(refresh);
        // false means load more was turned off, because the answer reported only one page.
        assertFalse(refresh.autoLoadMore());

        // Clicking a talk row starts OtherDetailActivity with the talk as an extra; row 0 carries
        // id 4.
        click(row(talks, 0));
        Intent detail = nextStarted();
        assertEquals(OtherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, ((OtherTalk.DataBean.ListBean) detail.getSerializableExtra(OtherDetailActivity.TALK_INFO)).getId());

        // an answer to page 1 (a refresh) with more pages turns load more back on
        page.showTalk(new Gson().fromJson("{\"data\": {\"total_page\": 2, \"list\": []}}", OtherTalk.class));
        // The answer is parsed from JSON and handed straight to showTalk without a request, so
        // only the total_page value of 2 drives load more here.
        assertTrue(refresh.autoLoadMore());
        // Lets the load more started above finish before the screen is destroyed.
        settle(refresh);
    }

    @Test
    public void ownPageWithoutTalksShowsPlaceholders() throws Exception {
        UserInfo me = logIn(newUser());
        // Opening the logged-in user's own id shows the own-page header title.
        OtherMainActivity page = openUserPage(me.getId());
        RefreshLayout refresh = page.findViewById(R.id.refresh);
        // The profile counts as loaded once the shown name equals the nickname the register
        // returned.
        waitFor("profile", () -> text(page.getWindow().getDecorView(), R.id.tv_name).equals(me.getNickName()));
        settle(refresh);
        assertEquals("我的动态", text(page.getWindow().getDecorView(), R.id.tv_header_title));
        assertEquals("这个人很懒，什么也没留下哟~", text(page.getWindow().getDecorView(), R.id.tv_signature));
        RecyclerView talks = page.findViewById(R.id.rv_info);
        // With no talks, the list holds a single empty-state row at position 0.
        assertEquals("暂无动态！", text(row(talks, 0), R.id.tv_empty));
        assertFalse(refresh.autoLoadMore());
    }
}
