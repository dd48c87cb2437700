/*
 * Tests the Mine tab, the feedback screen and the login prompt under Robolectric. Screens are
 * opened through open and destroyed after each test. Logins go through LoginActivity so its saved
 * accounts feed the Mine tab's account switcher. openMine starts a MainActivity and returns the
 * MineFragment's view. The helpers tap, row, next and assertStarted then drive that view and
 * inspect the intents it starts. The tests cover profile counts, account switching, log out, cache
 * size and clearing, link targets, prompts for logged-out users, and feedback validation.
 */
package com.renbetec.profy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.renbetec.profy.activity.AboutWeActivity;
import com.renbetec.profy.activity.DetailActivity;
import com.renbetec.profy.activity.FeedBackActivity;
import com.renbetec.profy.activity.LoginActivity;
import com.renbetec.profy.activity.ModifyPsdActivity;
import com.renbetec.profy.activity.MyAttentionActivity;
import com.renbetec.profy.activity.MyFansActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.activity.UpdateActivity;
import com.renbetec.profy.fragment.MineFragment;
import com.renbetec.profy.http.ApiManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.renbetec.profy.AccountTest.assertToast;
import static com.renbetec.profy.AccountTest.click;
import static com.renbetec.profy.AccountTest.type;
import static com.renbetec.profy.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab and feedback; the login prompt of the base classes.
 */
public class MineTest extends AppTestBase {

    /**
     * Holds every controller that open started, so each is destroyed after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before anything else, so destroyScreens also covers screens a
        // test leaves open.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Logs in through the login screen, which saves the account for the switcher. */
    private void logIn(String phone) {
        // The password is fixed for every phone. The wait ends only once the login screen
        // finishes, which is when a login has succeeded.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor("login " + phone, login::isFinishing);
    }

    /** The Mine tab's view in a new MainActivity. */
    private View openMine() {
        // Each call opens a fresh MainActivity. The Mine fragment is found by type because the
        // manager also holds the other tab fragments.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_mine);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        // Reached only if clicking rb_mine added no MineFragment.
        throw new AssertionError("no Mine tab");
    }

    private static void tap(View root, int id) {
        // Toasts are cleared first so only this tap's toast can be seen. Idling afterwards runs
        // work the click posted.
        ShadowToast.reset();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once the row is laid out, so the test waits for it before
        // reading its itemView.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity activity(View view) {
        // The fragment view's context is the hosting activity, which is needed to read intents
        // started for a result.
        return (Activity) view.getContext();
    }

    private static Intent next() {
        // Returns the next intent started through the application, or null when none was started.
        // The null case is what the assertNull checks rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void profileCountsAndTheAccountSwitcher() {
        // Two logins are made, the second one last, so it becomes both the account in use and the
        // first row of the switcher.
        logIn("13800000003");
        logIn("13800000001");
        View mine = openMine();
        waitFor("profile", () -> text(mine, R.id.tv_name).equals("币圈老王"));
        // The profile of user 1 is fetched directly, and the counts shown must match the server's
        // numbers.
        UserInfo server = ApiManager.getUserInfoById(1).blockingFirst().getData();
        assertEquals("长期持有，少看盘", text(mine, R.id.tv_signature));
        assertEquals(String.valueOf(server.getFansCount()), text(mine, R.id.tv_fan_num));
        assertEquals(String.valueOf(server.getFollowCount()), text(mine, R.id.tv_attention_num));
        assertEquals(String.valueOf(server.getTalkCount()), text(mine, R.id.tv_talk_num));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_account).getVisibility());

        // Newest account first, the one in use marked, then the add cell
        RecyclerView accounts = mine.findViewById(R.id.rv_user);
        // There are 3 items: the two saved accounts plus the add cell at the end.
        assertEquals(3, accounts.getAdapter().getItemCount());
        assertEquals("币圈老王", text(row(accounts, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(accounts, 0).findViewById(R.id.btn_state).getVisibility());
        assertEquals("矿工阿强", text(row(accounts, 1), R.id.tv_name));
        assertEquals(View.GONE, row(accounts, 1).findViewById(R.id.btn_state).getVisibility());
        assertEquals(View.VISIBLE, row(accounts, 2).findViewById(R.id.iv_add).getVisibility());

        // Tapping the other account switches the current user. The mark must then move to row 1
        // and clear from row 0.
        row(accounts, 1).performClick();
        waitForToast("切换成功");
        waitFor("switched profile", () -> text(mine, R.id.tv_name).equals("矿工阿强"));
        assertEquals(3, UserInfoManager.getInstance().getUserInfo().getId());
        assertEquals("这个人很懒，什么也没留下哟~ ", text(mine, R.id.tv_signature));
        waitFor("mark moved", () -> row(accounts, 1).findViewById(R.id.btn_state).getVisibility() == View.VISIBLE
                && row(accounts, 0).findViewById(R.id.btn_state).getVisibility() == View.GONE);
        // Tapping the account already in use only shows a toast.
        row(accounts, 1).performClick();
        assertToast("当前正在使用此账号");

        row(accounts, 2).performClick();
        // The add cell starts the login screen for a result, with request code 102.
        ShadowActivity.IntentForResult add = shadowOf(activity(mine)).getNextStartedActivityForResult();
        assertStarted(LoginActivity.class, add.intent);
        assertEquals(102, add.requestCode);
    }

    @Test
    public void logOutClearsTheUserAndTheLoginScreenLeadsBackToMain() {
        logIn("13800000002");
        View mine = openMine();
        waitFor("profile", () -> text(mine, R.id.tv_name).equals("链上小李"));
        // Log out first asks for confirmation, and cancel closes the dialog while the user stays
        // logged in.
        tap(mine, R.id.btn_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OutLoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserInfoManager.getInstance().IsLogin());

        tap(mine, R.id.btn_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out).performClick();
        // Confirming starts login on a cleared new task, drops the user and sets the logged-out
        // flag that getIsOut reads.
        Intent login = next();
        assertStarted(LoginActivity.class, login);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(UserInfoManager.getInstance().IsLogin());
        assertTrue(UserInfoManager.getInstance().getIsOut());
        tap(mine, R.id.btn_out);
        // With nobody logged in, a further log out tap only shows a toast.
        assertToast("当前未登录");

        // Alone after the log out, the login screen goes to MainActivity instead of back
        LoginActivity alone = open(LoginActivity.class, login);
        // Opened with the intent the log out started, the back button starts MainActivity,
        // finishes the login screen and clears the logged-out flag.
        click(alone, R.id.btn_back);
        assertStarted(MainActivity.class, next());
        assertTrue(alone.isFinishing());
        assertFalse(UserInfoManager.getInstance().getIsOut());
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCache() throws Exception {
        // The files are 2 MiB at the top of the cache dir and 1 MiB in a subfolder. The expected
        // "3.00MB" shows that nested files are summed and the total is divided by 1024 × 1024 with
        // two decimals.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File sub = new File(cache, "sub");
        assertTrue(sub.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.bin"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(sub, "b.bin"))) {
            out.write(new byte[1024 * 1024]);
        }
        View mine = openMine();
        // 3 MB written; Glide's own cache files stay below the rounding
        assertEquals("3.00MB", text(mine, R.id.tv_num));
        // Clearing removes the files and the subfolder but keeps the cache dir itself, and the
        // label then reads "0MB".
        tap(mine, R.id.tv_clear);
        assertToast("清理完成");
        assertEquals("0MB", text(mine, R.id.tv_num));
        assertTrue(cache.isDirectory());
        assertFalse(new File(cache, "a.bin").exists());
        assertFalse(sub.exists());
    }

    @Test
    public void linksOpenTheirScreens() {
        // User 4 is saved straight into the manager, which skips the login screen and the account
        // switcher.
        UserInfoManager.getInstance().savaUserInfo(ApiManager.getUserInfoById(4).blockingFirst().getData());
        View mine = openMine();
        // ids and screens are parallel arrays, one link per index.
        int[] ids = {R.id.btn_edit, R.id.ll_attention, R.id.ll_fan, R.id.tv_modify, R.id.tv_feed, R.id.tv_about};
        Class<?>[] screens = {UpdateActivity.class, MyAttentionActivity.class, MyFansActivity.class,
                ModifyPsdActivity.class, FeedBackActivity.class, AboutWeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine, ids[i]);
            assertStarted(screens[i], next());
        }
        tap(mine, R.id.ll_talk);
        Intent talks = next();
        assertStarted(OtherMainActivity.class, talks);
        // The talk count opens the user's own page with id 4 as its extra.
        assertEquals(4, talks.getExtras().getLong(OtherMainActivity.USER_ID));
        tap(mine, R.id.tv_name);
        // Tapping the name while logged in starts nothing.
        assertNull(next());
    }

    @Test
    public void loggedOutGatedClicksShowTheLoginPromptWhoseLoginOpensLoginActivity() {
        // No user is saved here, so the tab shows its logged-out texts and hides the account row.
        View mine = openMine();
        assertEquals("立即登录", text(mine, R.id.tv_name));
        assertEquals("登录查看更多精彩内容", text(mine, R.id.tv_signature));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_account).getVisibility());
        // Each gated link shows the login prompt instead of starting a screen, and cancel closes
        // it.
        for (int id : new int[]{R.id.btn_edit, R.id.ll_attention, R.id.ll_fan, R.id.tv_modify, R.id.ll_talk}) {
            tap(mine, id);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
            assertNull(next());
            prompt.findViewById(R.id.tv_cancel).performClick();
            assertFalse(prompt.isShowing());
        }
        // The logged-out flag is set so the test can check that the prompt's login button clears
        // it. That button also starts LoginActivity for result 102 and closes the prompt.
        UserInfoManager.getInstance().saveIsOut(true);
        tap(mine, R.id.btn_edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity(mine)).getNextStartedActivityForResult();
        assertStarted(LoginActivity.class, login.intent);
        assertEquals(102, login.requestCode);
        assertFalse(UserInfoManager.getInstance().getIsOut());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(mine, R.id.tv_name);
        // While logged out, tapping the name goes straight to login with request code 102, without
        // a prompt.
        assertEquals(102, shadowOf(activity(mine)).getNextStartedActivityForResult().requestCode);

        // The activity base's prompt: a talk author's avatar on the talk page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.TALK_INFO, new Gson().fromJson(
                "{\"id\": 1, \"userId\": 1, \"user\": {\"id\": 1, \"nickName\": \"币圈老王\"}}", MineTalk.ListBean.class));
        // The talk is built from JSON so its author has an id and nickname. Tapping the avatar
        // while logged out raises the activity base's prompt, which also uses request code 102.
        DetailActivity detail = open(DetailActivity.class, intent);
        click(detail, R.id.iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        login = shadowOf(detail).getNextStartedActivityForResult();
        assertStarted(LoginActivity.class, login.intent);
        assertEquals(102, login.requestCode);

        // logging in from the Mine tab shows its account switcher
        logIn("13800000002");
        // The Mine view opened earlier shows the account row once this login has gone through.
        waitFor("account row", () -> mine.findViewById(R.id.ll_account).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackNeedsBothFieldsThenThanksAndCloses() {
        FeedBackActivity feedback = open(FeedBackActivity.class, null);
        // The message is checked before the phone, so each empty field gives its own toast in that
        // order.
        click(feedback, R.id.btn_send);
        assertToast("请输入反馈内容");
        type(feedback, R.id.et_msg, "行情刷新慢");
        click(feedback, R.id.btn_send);
        assertToast("请输入电话号码");
        type(feedback, R.id.et_phone, "13800000009");
        click(feedback, R.id.btn_send);
        // A complete form does not close the screen at once. It closes only after the success
        // toast.
        assertFalse(feedback.isFinishing());
        waitForToast("提交成功，感谢你的宝贵意见！");
        assertTrue(feedback.isFinishing());
    }
}
