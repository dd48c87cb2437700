/*
 * Runs the talk detail screens against the server. openDetail finds a talk in the first
 * recommended page and passes it the way the community tab does. open builds each screen and
 * records its controller, so the @After method destroys every screen a test opened. Actions go
 * through the screens (sendComment and clicks), and server state is then read back through
 * blocking ApiManager calls. Most tests log in a new user so that user's likes and follows start
 * empty. comments() reads the rows that have tv_content, giving the comment texts in list order
 * for indexOf checks.
 */
package com.renbetec.profy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.renbetec.profy.activity.DetailActivity;
import com.renbetec.profy.activity.OtherDetailActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.dialog.EditBottomDialog;
import com.renbetec.profy.http.ApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.renbetec.profy.CommunityTest.click;
import static com.renbetec.profy.CommunityTest.logIn;
import static com.renbetec.profy.CommunityTest.newUser;
import static com.renbetec.profy.CommunityTest.params;
import static com.renbetec.profy.CommunityTest.row;
import static com.renbetec.profy.CommunityTest.settle;
import static com.renbetec.profy.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Talk detail: DetailActivity with the talk the community tab passes and
 * OtherDetailActivity opened from a user's page; comments of this talk only, paged; follow /
 * unfollow; like; comment through EditBottomDialog.
 */
public class TalkDetailTest extends AppTestBase {

    /**
     * Holds every controller built by open, so destroyScreens can end them after each test,
     * including a failed one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    /** DetailActivity with the talk as the community tab passes it. */
    private DetailActivity openDetail(long talkId) {
        // Only page 1 with ten talks is searched, so talkId must be among those ten. Otherwise
        // talk stays null and a null goes in under TALK_INFO.
        MineTalk.ListBean talk = null;
        for (MineTalk.ListBean bean : ApiManager.getRecommandTalk(params("pageNumber", 1, "pageSize", 10))
                .blockingFirst().getData().getList()) {
            if (bean.getId() == talkId) {
                talk = bean;
            }
        }
        Bundle extras = new Bundle();
        extras.putSerializable(DetailActivity.TALK_INFO, talk);
        return open(DetailActivity.class, new Intent().putExtras(extras));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static List<String> comments(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Each position up to getItemCount is looked up through row(). Rows without tv_content are
        // left out, so list indexes refer to comments only.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (item.findViewById(R.id.tv_content) != null) {
                texts.add(text(item, R.id.tv_content));
            }
        }
        return texts;
    }

    private static void sendComment(Activity screen, String text) {
        // The comment field opens EditBottomDialog instead of taking text itself. The text goes
        // into the dialog's own et_comment, and send must close the dialog.
        click(screen.findViewById(R.id.et_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditBottomDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        click(dialog.findViewById(R.id.btn_send));
        assertFalse(dialog.isShowing());
    }

    private static int likeIcon(TextView like) {
        // The like state is read from the resource id that the left compound drawable was created
        // from. Robolectric's shadow records that id.
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void detailShowsCommentsOfThisTalkOnlyAndPostsOne() throws Exception {
        logIn(newUser());
        DetailActivity detail = openDetail(4);
        assertEquals("币圈老王", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("定投第十二周，成本线慢慢下来了，继续。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        // the author's comments come on talks 1 and 4: only talk 4's are shown
        waitFor("comments", () -> comments(list).contains("定投最省心。"));
        // This is checked only after talk 4's comment has appeared, so the absence cannot be a
        // list still loading.
        assertFalse(comments(list).contains("同意，等回踩确认。"));

        // nanoTime makes the text unique, so indexOf finds this comment and not an older one with
        // the same words.
        String mine = "说得对 " + System.nanoTime();
        sendComment(detail, mine);
        // Position 0 means the list was reloaded with the new comment listed first.
        waitFor("the new comment first", () -> comments(list).indexOf(mine) == 0);
        assertTrue(comments(list).contains("定投最省心。"));
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        UserInfo me = logIn(newUser());
        DetailActivity detail = openDetail(5);
        View add = detail.findViewById(R.id.btn_add);
        View added = detail.findViewById(R.id.btn_added);
        // The follow state is loaded after the screen opens, so the add button is awaited before
        // its partner is checked.
        waitFor("follow button", () -> add.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, added.getVisibility());

        click(add);
        waitFor("followed", () -> added.getVisibility() == View.VISIBLE && add.getVisibility() == View.GONE);
        // The server itself must record the viewer following user 4, the author of talk 5, and not
        // only the buttons.
        assertTrue(CommunityTest.follows(me.getId(), 4));
        click(added);
        waitFor("unfollowed", () -> add.getVisibility() == View.VISIBLE && added.getVisibility() == View.GONE);
        assertFalse(CommunityTest.follows(me.getId(), 4));

        // on the viewer's own talk neither button shows
        logIn(ApiManager.login(params("phone", "13800000004", "password", "123456", "type", 1))
                .blockingFirst().getData());
        DetailActivity own = openDetail(5);
        assertEquals(View.GONE, own.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_added).getVisibility());
    }

    @Test
    public void likeShowsTogglesAndChangesTheServerState() throws Exception {
        UserInfo me = logIn(newUser());
        TextView like = openDetail(2).findViewById(R.id.tv_like_num);
        // A new user starts with the plain icon, so the first click must add a like.
        assertEquals(R.mipmap.ic_like, likeIcon(like));
        click(like);
        waitFor("liked", () -> likeIcon(like) == R.mipmap.ic_like_sel);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // getUserTalkListCount with type 2 asks whether this user likes talk 2. It gives 1 after
        // the like and 0 after the like is taken back.
        assertEquals(1L, (long) ApiManager.getUserTalkListCount(params("userId", me.getId(), "talkId", 2, "type", 2))
                .blockingFirst().getData());

        // a new screen shows the server's state, and a second click takes the like back
        TextView again = openDetail(2).findViewById(R.id.tv_like_num);
        // The second screen's icon is awaited, not read at once, because the liked state is
        // fetched after the screen opens.
        waitFor("liked state", () -> likeIcon(again) == R.mipmap.ic_like_sel);
        click(again);
        waitFor("unliked", () -> likeIcon(again) == R.mipmap.ic_like);
        assertEquals(0L, (long) ApiManager.getUserTalkListCount(params("userId", me.getId(), "talkId", 2, "type", 2))
                .blockingFirst().getData());
    }

    @Test
    public void commentsArePagedAndLoadMoreStopsAtTheEnd() throws Exception {
        // Eleven comments on talk 3 make its list longer than one page of ten. The first one
        // posted must then land on page 2 and the last one posted at the top of page 1.
        UserInfo writer = newUser();
        for (int i = 0; i < 11; i++) {
            // execute() sends each call synchronously, so all eleven comments exist before the
            // screen opens.
            ApiManager.commentTalk(params("userId", writer.getId(), "talkId", 3, "content", "第" + i + "条")).execute();
        }
        DetailActivity detail = openDetail(3);
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        RefreshLayout refresh = detail.findViewById(R.id.refresh);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("第10条", comments(list).get(0));
        // settle is called before every autoLoadMore. True means a load of page 2 started; false
        // after page 2 shows that loading more was turned off at the end.
        settle(refresh);
        assertTrue(refresh.autoLoadMore());
        waitFor("second page", () -> comments(list).contains("第0条"));
        settle(refresh);
        assertFalse(refresh.autoLoadMore());
        // a comment reloads page 1, and load more comes back
        logIn(writer);
        sendComment(detail, "第11条");
        // Ten rows with the new comment first mean the post reloaded page 1 instead of adding to
        // the pages already loaded, and load more must work again afterwards.
        waitFor("page 1 again", () -> comments(list).indexOf("第11条") == 0 && list.getAdapter().getItemCount() == 10);
        settle(refresh);
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
    }

    @Test
    public void avatarIsLoginGatedAndLikeNeedsALogin() {
        // There is no logIn here: the checks rely on no user being logged in.
        DetailActivity detail = openDetail(1);
        TextView like = detail.findViewById(R.id.tv_like_num);
        click(detail.findViewById(R.id.iv_avatar));
        CommunityTest.assertLoginPrompt();
        click(like);
        // Waiting for the refusal toast and then checking the plain icon shows that nothing was
        // toggled.
        waitFor("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_like, likeIcon(like));
    }

    @Test
    public void otherDetailFromAUsersPageShowsItsCommentsAndPostsOne() throws Exception {
        UserInfo me = logIn(newUser());
        Bundle extras = new Bundle();
        // User 2's page is opened with the id as a long extra, as a user's page receives it.
        extras.putLong(OtherMainActivity.USER_ID, 2);
        OtherMainActivity page = open(OtherMainActivity.class, new Intent().putExtras(extras));
        RecyclerView talks = page.findViewById(R.id.rv_info);
        // User 2 has two talks. The first row opens OtherDetailActivity.
        waitFor("talks", () -> talks.getAdapter().getItemCount() == 2);
        click(row(talks, 0));
        // The detail screen is built from the Intent the row click started, so it gets the same
        // extras.
        OtherDetailActivity detail = open(OtherDetailActivity.class, CommunityTest.nextStarted());
        assertEquals("跨链桥的安全问题大家怎么看？资产还是放在主链上更安心。",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        waitFor("comments", () -> comments(list).contains("主链最稳。"));
        // This is checked after the wanted comment is shown, so the missing comment from another
        // talk cannot be a list still loading.
        assertFalse(comments(list).contains("二层网络功不可没。"));

        String mine = "同问 " + System.nanoTime();
        sendComment(detail, mine);
        waitFor("the new comment first", () -> comments(list).indexOf(mine) == 0);

        click(detail.findViewById(R.id.iv_avatar));
        Intent author = CommunityTest.nextStarted();
        assertEquals(OtherMainActivity.class.getName(), author.getComponent().getClassName());
        // The avatar must open user 2's page again. The default of 0 would reveal a missing extra.
        assertEquals(2, author.getLongExtra(OtherMainActivity.USER_ID, 0));
    }
}
