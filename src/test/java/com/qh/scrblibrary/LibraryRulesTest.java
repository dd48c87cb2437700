/*
 * Checks the library's HTTP plumbing and the helpers under the screens, against SERVER and
 * Robolectric's preferences. One test shows that a request opened directly gets 401. ApiManager
 * calls, composed with RxSchedulers and observed through BaseObserver, deliver data on the main
 * looper and a server refusal as a message string. The other tests pin StringUtil's phone check
 * and number abbreviation. They also pin the round trips of UserInfoManager, UrlInfoManager and
 * PreferenceHelper, and MD5Util's digest and character mapping.
 */
package com.qh.scrblibrary;

import android.content.SharedPreferences;
import android.os.Looper;

import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.util.JsonUtil;
import com.qh.scrblibrary.util.PreferenceHelper;
import com.qh.scrblibrary.util.StringUtil;
import com.renbetec.profy.AppTestBase;
import com.renbetec.profy.http.ApiManager;
import com.renbetec.profy.util.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InvalidClassException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The HTTP layer and the rules under the screens: StringUtil, the stores, MD5Util. */
public class LibraryRulesTest extends AppTestBase {

    @Test
    public void requestsWithoutTheDailyTokenAreRefusedAndApiManagerSendsIt() throws Exception {
        // A bare HttpURLConnection carries none of what ApiManager adds to its requests, so SERVER
        // answers 401. getResponseCode is what actually sends the request.
        HttpURLConnection bare = (HttpURLConnection) new URL(SERVER.getUrl() + "api/market/getMarket").openConnection();
        assertEquals(401, bare.getResponseCode());
        bare.disconnect();

        // Through ApiManager, RxSchedulers and BaseObserver: data on the main thread, a refusal as its message
        Object[] answers = new Object[3];
        // The answers slots are: 0 for the market page, 1 for the login user or the refusal
        // message, and 2 for the looper getData ran on. An array lets the anonymous observers
        // store results that the test thread reads later.
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 3);
        // RxSchedulers.compose is applied before subscribe, and answers[2] records that getData
        // ran on the main looper.
        ApiManager.getMarket(page).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Business>() {
            @Override
            protected void getData(Business business) {
                answers[2] = Looper.myLooper();
                answers[0] = business;
            }
        });
        Map<String, Object> login = new HashMap<>();
        login.put("phone", "13800000001");
        login.put("password", "wrong-password");
        login.put("type", 1);
        // The wrong password makes SERVER refuse the login. BaseObserver hands the refusal message
        // to error, which is overridden here to store it in the same slot getData would use.
        ApiManager.login(login).compose(RxSchedulers.compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo userInfo) {
                answers[1] = userInfo;
            }

            @Override
            public void error(String msg) {
                answers[1] = msg;
            }
        });
        // The two requests run at the same time. Waiting on both slots avoids depending on which
        // one answers first.
        waitFor("both answers", () -> answers[0] != null && answers[1] != null);
        // A pageSize of 3 limits the market page to three entries.
        assertEquals(3, ((Business) answers[0]).getList().size());
        assertEquals("Bitcoin", ((Business) answers[0]).getList().get(0).getFullname());
        assertEquals("手机号或密码错误", answers[1]);
        assertSame(Looper.getMainLooper(), answers[2]);
    }

    @Test
    public void isMobileAndFormatNum() {
        // Accepted numbers have exactly 11 digits and start with 1 plus an allowed second digit: 3
        // and 9 pass, while 2 does not. Ten digits, twelve digits, or a letter all fail.
        assertTrue(StringUtil.isMobile("13912345678"));
        assertTrue(StringUtil.isMobile("19912345678"));
        assertFalse(StringUtil.isMobile("12912345678"));
        assertFalse(StringUtil.isMobile("1391234567"));
        assertFalse(StringUtil.isMobile("139123456789"));
        assertFalse(StringUtil.isMobile("1391234567a"));

        // Below 10000 the string comes back unchanged. From 10000 it is expressed in 万 (ten
        // thousand) units, and from 100000000 in 亿 (hundred million) units.
        assertEquals("9999", StringUtil.formatNum("9999"));
        assertEquals("1万", StringUtil.formatNum("10000"));
        // One decimal, cut without rounding; a zero decimal is dropped
        assertEquals("1.9万", StringUtil.formatNum("19999"));
        // 19999 / 10000 = 1.9999, which is cut to 1.9. 10999 gives 1.0999, which is cut to 1.0 and
        // shown as 1.
        assertEquals("1万", StringUtil.formatNum("10999"));
        // 99999999 is still below 亿, so it stays in 万: 9999.9999 is cut to 9999.9.
        assertEquals("9999.9万", StringUtil.formatNum("99999999"));
        assertEquals("1亿", StringUtil.formatNum("100000000"));
        // 159999999 / 100000000 = 1.59999999, which is cut to 1.5.
        assertEquals("1.5亿", StringUtil.formatNum("159999999"));
        // No unit above 亿 exists: 1320000000000 / 100000000 = 13200 亿.
        assertEquals("13200亿", StringUtil.formatNum("1320000000000"));
    }

    @Test
    public void userAndUrlStoresRoundTrip() {
        UserInfoManager users = UserInfoManager.getInstance();
        // A fresh store reports a first run, no logged-in user, and the out flag off.
        assertTrue(users.isFirstCome());
        assertFalse(users.IsLogin());
        assertFalse(users.getIsOut());

        // A non-empty value ends the first run. An empty value brings it back, as the next
        // assertion shows.
        users.savaFirst("firstCome");
        assertFalse(users.isFirstCome());
        users.savaFirst("");
        assertTrue("an empty value keeps the first run", users.isFirstCome());

        // Saving a user parsed by JsonUtil is what makes IsLogin true. The id, nickname and fans
        // count are read back from the store.
        users.savaUserInfo(JsonUtil.getTFromJson("{\"id\":7,\"nickName\":\"小明\",\"signature\":\"签名\",\"fansCount\":3}", UserInfo.class));
        assertTrue(users.IsLogin());
        assertEquals(7, users.getUserInfo().getId());
        assertEquals("小明", users.getUserInfo().getNickName());
        assertEquals(3, users.getUserInfo().getFansCount());
        users.saveIsOut(true);
        assertTrue(users.getIsOut());
        // clearUserInfo removes the user but leaves the out flag set; only saveIsOut changes that
        // flag.
        users.clearUserInfo();
        assertFalse(users.IsLogin());
        assertNull(users.getUserInfo());
        assertTrue(users.getIsOut());
        users.saveIsOut(false);
        assertFalse(users.getIsOut());

        // Three addresses under their own keys; empty reads as none
        UrlInfoManager urls = UrlInfoManager.getInstance();
        // No URL has been saved yet, so the read gives null.
        assertNull(urls.getSwitchUrl());
        // The query string and quotes come back unchanged, so the value is stored exactly as
        // given.
        urls.saveUrl("http://a.test/p?x=1&y=\"2\"");
        // A comma-separated list is kept as one string and is not split.
        urls.savePdUrl("http://b.test/,http://c.test/");
        urls.saveBaseUrl("http://d.test/");
        assertEquals("http://a.test/p?x=1&y=\"2\"", urls.getSwitchUrl());
        assertEquals("http://b.test/,http://c.test/", urls.getSwitchPdUrl());
        assertEquals("http://d.test/", urls.getBaseUrl());
    }

    @Test
    public void preferenceHelperTypes() throws Exception {
        Map<String, Object> values = new HashMap<>();
        values.put("b", true);
        values.put("i", 5);
        values.put("l", 6L);
        values.put("f", 1.5f);
        values.put("s", "text");
        values.put("set", new HashSet<>(Arrays.asList("x", "y")));
        // getPrefs returns the preferences that the static savePref writes to, so reads here see
        // the saved batch.
        SharedPreferences prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getPrefs();
        // Each value is stored with the put method matching its type: Boolean, Integer, Long,
        // Float, String and a string Set.
        PreferenceHelper.savePref(values);
        assertEquals(true, PreferenceHelper.getPref(prefs, "b", false));
        assertEquals(5, (int) PreferenceHelper.getPref(prefs, "i", 0));
        assertEquals(6L, (long) PreferenceHelper.getPref(prefs, "l", 0L));
        assertEquals(1.5f, PreferenceHelper.getPref(prefs, "f", 0f), 0);
        assertEquals("text", PreferenceHelper.getPref(prefs, "s", ""));
        // A missing key gives back the default passed in, and the default's type also selects the
        // getter.
        assertEquals("none", PreferenceHelper.getPref(prefs, "missing", "none"));
        // The Set is read directly from SharedPreferences, because getPref throws for a Set
        // default, as the end of this test shows.
        assertEquals(2, prefs.getStringSet("set", null).size());

        // An unsupported type saves nothing of the batch
        values.put("s", "other");
        // A StringBuilder is not a supported type, so this batch throws InvalidClassException.
        values.put("bad", new StringBuilder());
        try {
            PreferenceHelper.savePref(values);
            fail("saved an unsupported type");
        } catch (InvalidClassException expected) {
        }
        // s keeps its earlier value, so nothing from the rejected batch reached the preferences.
        assertEquals("text", prefs.getString("s", null));
        try {
            // A Set can be saved through savePref but not read through getPref: a HashSet default
            // throws.
            PreferenceHelper.getPref(prefs, "set", new HashSet<String>());
            fail("read an unsupported type");
        } catch (InvalidClassException expected) {
        }
    }

    @Test
    public void md5IsLowerHexOfThirtyTwoDigits() {
        // The digest of "a" begins with 0c, so a leading zero is kept in the 32-digit lowercase
        // hex text.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.string2MD5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Util.string2MD5("a"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.string2MD5("abc"));
        // convertMD5 turns two characters into two others. Applying it twice gives back the input,
        // so the same call both encodes and decodes.
        assertEquals("\u0015\u0016", MD5Util.convertMD5("ab"));
        assertEquals("com.btcdg.dag", MD5Util.convertMD5(MD5Util.convertMD5("com.btcdg.dag")));
    }
}
