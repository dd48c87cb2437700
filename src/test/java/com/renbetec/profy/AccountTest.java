/*
 * Runs the account screens end to end in Robolectric against SERVER. It covers password and code
 * login, each form's checks and the wrong-password reply, registration, password change, and
 * profile editing with a picture upload. Helpers type into fields, click with the toasts reset and
 * the main looper idled, and wait on toasts or isFinishing for server replies. Every screen opened
 * through open is kept in screens and destroyed after the test. register calls ApiManager directly
 * with the code SERVER issued, so tests get a fresh user without going through the registration
 * form.
 */
package com.renbetec.profy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.renbetec.profy.activity.LoginActivity;
import com.renbetec.profy.activity.ModifyPsdActivity;
import com.renbetec.profy.activity.RegisterActivity;
import com.renbetec.profy.activity.SetInfoActivity;
import com.renbetec.profy.activity.UpdateActivity;
import com.renbetec.profy.entity.UserLoginInfo;
import com.renbetec.profy.http.ApiManager;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okio.Okio;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, change password and edit profile through their
 * screens against the API server stand-in, with the harmless mistakes each form checks for.
 */
public class AccountTest extends AppTestBase {

    /**
     * Shared across tests, so each newPhone call draws a new number.
     */
    private static final Random RANDOM = new Random();

    /**
     * Controllers of every screen the test opened, each destroyed in destroyScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    static String newPhone() {
        // Always 11 digits: 139 followed by 10000000 to 99999999. For example, nextInt giving 5
        // yields 13910000005. A random number keeps a registration from reusing a phone that
        // earlier tests took.
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** Registers a user on the stand-in (fixture for the screens that need one of their own). */
    static UserInfo register(String phone, String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        // sendCode with type 1 must run first, so that SERVER has a code to return for this phone
        // and type. The register screen reads its code back with the same type.
        ApiManager.sendCode(map).execute();
        map.put("code", SERVER.getIssuedCode(phone, 1));
        map.put("password", password);
        map.put("confirmPassword", password);
        // blockingFirst waits for the reply. getData gives the new user's info, which a caller can
        // save to log in.
        return ApiManager.register(map).blockingFirst().getData();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Forgets the toasts shown so far, clicks and runs what the click posts (ButterKnife's debounce). */
    static void click(Activity screen, int id) {
        // Resetting first means assertToast sees only a toast this click showed, never an older
        // one with the same text.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // Idling runs the posted click handler, so checks right after click see its immediate
        // results. Server replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void waitForToast(String text) {
        // Polls until the latest toast matches, which is needed for messages shown after a server
        // reply.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent carries the extras a screen was started with. A null intent lets Robolectric
        // build a default one.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        // Returns as soon as the click is handled. Callers wait on isFinishing or a toast for the
        // server's answer.
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void passwordLoginSavesTheUserAndTheAccount() {
        LoginActivity login = logIn("13800000002", "123456");
        waitFor("login", login::isFinishing);
        // A successful login finishes the screen with RESULT_OK, saves the user in
        // UserInfoManager, and stores the account with its password through LitePal.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(2, user.getId());
        assertEquals("链上小李", user.getNickName());
        // Rows are ordered newest first, and uuid holds the server's user id.
        List<UserLoginInfo> saved = LitePal.order("id desc").find(UserLoginInfo.class);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getUuid());
        assertEquals("13800000002", saved.get(0).getPhone());
        assertEquals("123456", saved.get(0).getPassword());
        assertEquals("链上小李", saved.get(0).getNickName());

        // A second login of the same user replaces its row
        waitFor("second login", logIn("13800000002", "123456")::isFinishing);
        // Logging in again as the same user still leaves one row, so the row is replaced rather
        // than added.
        assertEquals(1, LitePal.order("id desc").find(UserLoginInfo.class).size());
    }

    @Test
    public void codeLoginWithTheIssuedCode() {
        // A password login first creates the saved account row, which the code login must leave as
        // it is.
        waitFor("password login", logIn("13800000003", "123456")::isFinishing);
        LoginActivity login = open(LoginActivity.class, null);
        // The toggle switches the screen to code login, after which its label offers password
        // login back.
        click(login, R.id.tv_login_type);
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // The code is read back with type 3, the type the login screen's get-code button asked
        // for.
        type(login, R.id.et_code, SERVER.getIssuedCode("13800000003", 3));
        click(login, R.id.btn_login);
        waitFor("code login", login::isFinishing);
        assertEquals(3, UserInfoManager.getInstance().getUserInfo().getId());
        // the account switcher logs in by password: the row of the password login stays
        List<UserLoginInfo> saved = LitePal.order("id desc").find(UserLoginInfo.class);
        assertEquals(1, saved.size());
        assertEquals("123456", saved.get(0).getPassword());
    }

    @Test
    public void loginMistakesAndAWrongPasswordShowTheirMessages() {
        LoginActivity login = open(LoginActivity.class, null);
        // Each click fails one check in turn: empty phone, then a phone starting 12, then an empty
        // password. The get-code button runs the same phone check.
        click(login, R.id.btn_login);
        assertToast("请输入手机号");
        type(login, R.id.et_phone, "12800000001");
        click(login, R.id.btn_login);
        assertToast("请输入正确的手机号");
        click(login, R.id.tv_get_code);
        assertToast("请输入正确的手机号");
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.btn_login);
        assertToast("请输入密码");
        // Code mode replaces the password requirement with a code requirement. Toggling back
        // restores password mode before the wrong password is tried.
        click(login, R.id.tv_login_type);
        click(login, R.id.btn_login);
        assertToast("请输入验证码");
        click(login, R.id.tv_login_type);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // The refusal arrives asynchronously. The screen stays open, and neither the user store
        // nor LitePal receives anything.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertTrue(LitePal.order("id desc").find(UserLoginInfo.class).isEmpty());

        click(login, R.id.tv_register);
        // Robolectric records the started intent instead of opening RegisterActivity, and
        // getNextStartedActivity reads it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerWithTheIssuedCode() {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.tv_get_code);
        assertToast("请输入手机号");
        // Ten digits fail the phone check.
        type(register, R.id.et_phone, "1380000000");
        click(register, R.id.tv_get_code);
        assertToast("请输入正确的手机号");
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_register);
        assertToast("请输入验证码");
        // A code SERVER never issued still passes the form checks, so the refusal that follows
        // comes from the server.
        type(register, R.id.et_code, "000000");
        click(register, R.id.btn_register);
        assertToast("请输入密码");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);
        waitForToast("验证码错误");

        click(register, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // The type 1 code is read only after the sent toast confirms that SERVER issued it.
        type(register, R.id.et_code, SERVER.getIssuedCode(phone, 1));
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        // The phone is taken now; the new password logs in
        RegisterActivity again = open(RegisterActivity.class, null);
        type(again, R.id.et_phone, phone);
        click(again, R.id.tv_get_code);
        // Once the phone is registered, a code request for it is refused by SERVER.
        waitForToast("该手机号已注册");
        waitFor("login", logIn(phone, "abc123")::isFinishing);
        // A new account's default nickname is 用户 plus the last four digits. For 13912345678,
        // phone.substring(7) is 5678.
        assertEquals("用户" + phone.substring(7), UserInfoManager.getInstance().getUserInfo().getNickName());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        // The account is created directly, so only the change screen is exercised here.
        register(phone, "old123");
        ModifyPsdActivity modify = open(ModifyPsdActivity.class, null);
        click(modify, R.id.tv_get_code);
        assertToast("请输入手机号");
        click(modify, R.id.btn_submit);
        assertToast("请输入手机号");
        type(modify, R.id.et_phone, phone);
        click(modify, R.id.btn_submit);
        assertToast("请输入验证码");
        click(modify, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // Type 2 is the code type the change-password screen asks for.
        type(modify, R.id.et_code, SERVER.getIssuedCode(phone, 2));
        click(modify, R.id.btn_submit);
        assertToast("请输入新密码");
        type(modify, R.id.et_password, "new456");
        click(modify, R.id.btn_submit);
        assertToast("请再次输入新密码");
        type(modify, R.id.et_confirm_password, "new457");
        click(modify, R.id.btn_submit);
        waitForToast("两次输入的密码不一致");
        // A confirmation differing by one character is refused, and the screen stays open.
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_confirm_password, "new456");
        click(modify, R.id.btn_submit);
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());

        LoginActivity old = logIn(phone, "old123");
        waitForToast("手机号或密码错误");
        // After the change, the old password is refused and its login screen stays open.
        assertFalse(old.isFinishing());
        waitFor("login with the new password", logIn(phone, "new456")::isFinishing);
        // The first two characters are the default 用户 prefix, so comparing from index 2 checks the
        // last four phone digits.
        assertEquals(phone.substring(7), UserInfoManager.getInstance().getUserInfo().getNickName().substring(2));
    }

    /** Opens SetInfoActivity as UpdateActivity asked, types the text, and hands its result back. */
    private void setInfo(UpdateActivity update, int field, String title, String text) {
        click(update, field);
        // Robolectric records the request instead of starting SetInfoActivity, so the test opens
        // that screen with the recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(update).getNextStartedActivityForResult();
        SetInfoActivity set = open(SetInfoActivity.class, asked.intent);
        assertEquals(title, ((TextView) set.findViewById(R.id.tv_header_title)).getText().toString());
        // The edit field starts with the text the profile field shows now.
        assertEquals(((TextView) update.findViewById(field)).getText().toString(),
                ((EditText) set.findViewById(R.id.et_info)).getText().toString());
        type(set, R.id.et_info, text);
        click(set, R.id.btn_header_right);
        assertTrue(set.isFinishing());
        // The result is handed back under the original request, and UpdateActivity writes the text
        // into the field.
        shadowOf(update).receiveResult(asked.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(text, ((TextView) update.findViewById(field)).getText().toString());
    }

    @Test
    public void editProfileSetsNameSignatureAndTheUploadedPicture() throws Exception {
        String phone = newPhone();
        // Saving the registered user logs it in, and UpdateActivity reads that user when it
        // starts.
        UserInfoManager.getInstance().savaUserInfo(register(phone, "123456"));
        UpdateActivity update = open(UpdateActivity.class, null);
        assertEquals("用户" + phone.substring(7), ((TextView) update.findViewById(R.id.tv_name)).getText().toString());
        setInfo(update, R.id.tv_name, "设置昵称", "新名字" + phone.substring(7));
        setInfo(update, R.id.tv_signature, "设置签名", "只做长线");

        // The picker stand-in, answered by the system picker with one of the server's pictures
        click(update, R.id.rl_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(update).getNextStartedActivityForResult();
        // 21 is the request code the avatar picker is started with.
        assertEquals(21, pick.requestCode);
        PictureSelectActivity picker = open(PictureSelectActivity.class, pick.intent);
        // The picker in turn starts the system picker. Its content URI is answered through the
        // shadow content resolver with a picture fetched from SERVER.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker.getContentResolver()).registerInputStream(uri,
                new URL(SERVER.getUrl() + "files/head1.png").openStream());
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent picked = shadowOf(picker).getResultIntent();
        // The PictureBean in this intent keeps the picked file's path, which is compared with the
        // upload at the end.
        shadowOf(update).receiveResult(pick.intent, shadowOf(picker).getResultCode(), picked);

        // with the server out of reach the upload fails: the saving dialog closes with the message
        Dialog saving;
        try {
            // Nothing listens on port 1 of the loopback address, so the upload fails. finally
            // restores SERVER's URL even if an assertion throws.
            pointApiAt("http://127.0.0.1:1/");
            ShadowToast.reset();
            update.findViewById(R.id.btn_header_right).performClick();
            // The click shows the saving dialog at once, so it is already the latest dialog.
            saving = ShadowDialog.getLatestDialog();
            assertTrue(saving.isShowing());
            waitForToast("图片上传失败");
        } finally {
            pointApiAt(SERVER.getUrl());
        }
        // The failed upload has also dismissed the saving dialog.
        assertFalse(saving.isShowing());

        click(update, R.id.btn_header_right);
        waitForToast("修改成功！");
        // The head URL is filled only once the profile has been reloaded after saving, so the test
        // polls for it.
        waitFor("profile reloaded", () -> !UserInfoManager.getInstance().getUserInfo().getHead().isEmpty());
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals("新名字" + phone.substring(7), user.getNickName());
        assertEquals("只做长线", user.getSignature());
        // The head points to a file under files/upload on SERVER.
        assertTrue(user.getHead(), user.getHead().startsWith(SERVER.getUrl() + "files/upload"));
        PictureBean bean = picked.getParcelableExtra(PictureSelector.PICTURE_RESULT);
        // The bytes served at the head URL must equal the bytes of the file the picker returned.
        assertArrayEquals(Files.readAllBytes(new File(bean.getPath()).toPath()),
                Okio.buffer(Okio.source(new URL(user.getHead()).openStream())).readByteArray());
    }
}
