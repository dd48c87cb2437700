/*
 * Runs the launch path. On a first run SplashActivity shows the agreement dialog; otherwise it
 * asks the server's switch setting, starts MainActivity or WebActivity, and finishes itself. Tests
 * change shared state before a launch: the switch status, address and address pool on SERVER, the
 * API address through pointApiAt, and the first-run flag through savaFirst. The switch and the API
 * address are put back in finally blocks so later tests start alike. WebActivity is then driven
 * directly through its WebViewClient with hand-built requests and errors. The about page is
 * checked to lead to the privacy and agreement screens, and assertPage checks each of them.
 */
package com.renbetec.profy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qh.scrblibrary.common.UserInfoManager;
import com.renbetec.profy.activity.AboutWeActivity;
import com.renbetec.profy.activity.AgreementActivity;
import com.renbetec.profy.activity.PrivacyActivity;
import com.renbetec.profy.activity.SplashActivity;
import com.renbetec.profy.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher with its first-run agreement and switch check, the web page, the text pages. */
public class StartTest extends AppTestBase {

    /**
     * Waits until the activity has started something and returns that Intent. The one-element
     * array carries the value out of the lambda, which can only capture effectively final locals.
     * getNextStartedActivity removes what it returns, so each call sees a new start.
     */
    private static Intent next(Activity activity, String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Class names are compared because a started Intent holds a ComponentName, not a Class. An
     * Intent without a component fails here with a NullPointerException.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunAgreementLinksCancelAndConfirm() {
        // Status 0 with no address means that, once the first run is confirmed, the launch must
        // end on MainActivity.
        SERVER.setSwitch(0, "", new ArrayList<>());
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The agreement dialog is awaited, not read at once, before the latest dialog is taken as
        // the agreement.
        waitFor("agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();

        // The two links name the pages they open
        Spanned info = (Spanned) ((TextView) agreement.findViewById(R.id.tv_info)).getText();
        // Exactly two links are expected: the agreement link at index 0 and the privacy link at
        // index 1. The span text of each names its page.
        ClickableSpan[] links = info.getSpans(0, info.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", info.subSequence(info.getSpanStart(links[0]), info.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", info.subSequence(info.getSpanStart(links[1]), info.getSpanEnd(links[1])).toString());
        // onClick is called on the span directly, as a tap on that part of tv_info would. Each
        // call must start its own page.
        links[0].onClick(agreement.findViewById(R.id.tv_info));
        assertOpens(AgreementActivity.class, shadowOf(splash).getNextStartedActivity());
        links[1].onClick(agreement.findViewById(R.id.tv_info));
        assertOpens(PrivacyActivity.class, shadowOf(splash).getNextStartedActivity());

        // Cancel: the hint, then the agreement again; still a first run
        agreement.findViewById(R.id.tv_cancel).performClick();
        // After the cancel, the latest dialog is the hint. The agreement must be closed by then,
        // not merely covered by the hint.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertFalse(agreement.isShowing());
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_know).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(hint.isShowing());
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tv_confirm));
        // Cancelling keeps isFirstCome true and starts nothing, so the switch check runs only
        // after a confirm.
        assertTrue(UserInfoManager.getInstance().isFirstCome());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Confirm: first run over; switch status 0 opens the main screen
        again.findViewById(R.id.tv_confirm).performClick();
        assertFalse(again.isShowing());
        assertFalse(UserInfoManager.getInstance().isFirstCome());
        // The switch answer comes over the network after the confirm, so the start is polled with
        // next instead of being read at once.
        assertOpens(MainActivity.class, next(splash, "switch answer"));
        assertTrue(splash.isFinishing());
        controller.destroy();
    }

    @Test
    public void aFailedOrUnreadableSwitchAnswerOpensTheMainScreen() throws Exception {
        // Marks the first run as done, so SplashActivity skips the agreement and goes straight to
        // the switch check.
        UserInfoManager.getInstance().savaFirst("firstCome");
        try {
            // Nothing listens on port 1, then an answer that is not encrypted
            for (String url : new String[]{"http://127.0.0.1:1/", serve(200, "not encrypted")}) {
                // pointApiAt is set back to SERVER in finally, so a failing round cannot leave
                // later tests pointed at a dead port.
                pointApiAt(url);
                ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
                assertOpens(MainActivity.class, next(controller.get(), "switch answer from " + url));
                assertTrue(controller.get().isFinishing());
                controller.destroy();
            }
        } finally {
            pointApiAt(SERVER.getUrl());
        }
    }

    @Test
    public void switchStatusOneOpensWebPageAndLaterStartsGoThereAtOnce() {
        String url = "http://127.0.0.1:9/main";
        UserInfoManager.getInstance().savaFirst("firstCome");
        // Status 1 sends the launch to WebActivity with the main address and the two pool
        // addresses.
        SERVER.setSwitch(1, url, Arrays.asList("http://127.0.0.1:9/a", "http://127.0.0.1:9/b"));
        try {
            ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent web = next(first.get(), "switch answer");
            // No dialog was created during this launch, which shows that the first-run flag set by
            // savaFirst skipped the agreement.
            assertNull("a later start shows no agreement", ShadowDialog.getLatestDialog());
            assertOpens(WebActivity.class, web);
            assertEquals(url, web.getStringExtra("url"));
            // The pool reaches WebActivity as one comma-joined string under url_list, in the order
            // it was given.
            assertEquals("http://127.0.0.1:9/a,http://127.0.0.1:9/b", web.getStringExtra("url_list"));
            assertTrue(first.get().isFinishing());
            first.destroy();

            // The saved address wins over the server's current answer
            SERVER.setSwitch(0, "", new ArrayList<>());
            // The server now answers status 0. A second launch that still opens WebActivity with
            // the same extras proves the address was kept from the first launch and not taken from
            // a new answer.
            ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
            web = next(second.get(), "saved switch address");
            assertOpens(WebActivity.class, web);
            assertEquals(url, web.getStringExtra("url"));
            assertEquals("http://127.0.0.1:9/a,http://127.0.0.1:9/b", web.getStringExtra("url_list"));
            assertTrue(second.get().isFinishing());
            second.destroy();
        } finally {
            // Put back to status 0 so later tests see the same switch state as the others.
            SERVER.setSwitch(0, "", new ArrayList<>());
        }
    }

    @Test
    public void webPageMovesToTheNextFallbackOnEachError() {
        // A main address and three fallbacks let four loads be traced: main, then a, b and c.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:9/main")
                .putExtra("url_list", "http://127.0.0.1:9/a,http://127.0.0.1:9/b,http://127.0.0.1:9/c");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        ViewGroup box = controller.get().findViewById(R.id.web_view_box);
        // The WebView sits one level down: web_view_box holds a container whose first child is the
        // WebView. Both casts break if that layout changes.
        WebView web = (WebView) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1:9/main", shadowOf(web).getLastLoadedUrl());

        // The client is called directly with made-up requests and errors. The shadow WebView only
        // records the last loaded address, which is what the assertions read.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A failing picture or script of the page leaves the page where it is
        client.onReceivedError(web, request(web, false), error());
        assertEquals("http://127.0.0.1:9/main", shadowOf(web).getLastLoadedUrl());
        // The same error on the main frame moves on to the first fallback, a.
        client.onReceivedError(web, request(web, true), error());
        assertEquals("http://127.0.0.1:9/a", shadowOf(web).getLastLoadedUrl());
        // An HTTP error answer for the main frame moves on just as a connection error does, here
        // to b. The empty body stream is only there to satisfy the constructor.
        client.onReceivedHttpError(web, request(web, true), new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway",
                null, new ByteArrayInputStream(new byte[0])));
        assertEquals("http://127.0.0.1:9/b", shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, request(web, true), error());
        assertEquals("http://127.0.0.1:9/c", shadowOf(web).getLastLoadedUrl());
        // The list is used up: a further error stays on the last one
        client.onReceivedError(web, request(web, true), error());
        // There is no wrap-around back to main: once c is reached, further errors leave it loaded.
        assertEquals("http://127.0.0.1:9/c", shadowOf(web).getLastLoadedUrl());
        controller.destroy();
    }

    /**
     * Builds a request for whatever the WebView loaded last, so each error looks as if it belongs
     * to the current page. mainFrame chooses between the page itself and one of its resources.
     */
    private static WebResourceRequest request(WebView web, boolean mainFrame) {
        String url = shadowOf(web).getLastLoadedUrl();
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Gives a fixed connection-refused error, the same for every call.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
    }

    @Test
    public void aboutPageOpensPrivacyAndAgreementTexts() {
        ActivityController<AboutWeActivity> about = Robolectric.buildActivity(AboutWeActivity.class).setup();
        // The header title confirms that the about layout, with its two links, is on screen.
        assertEquals("关于我们", ((TextView) about.get().findViewById(R.id.tv_header_title)).getText().toString());
        about.get().findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(about.get()).getNextStartedActivity();
        assertOpens(PrivacyActivity.class, privacy);
        shadowOf(Looper.getMainLooper()).idle(); // the links drop repeat clicks until the looper runs
        about.get().findViewById(R.id.tv_agreement).performClick();
        Intent agreement = shadowOf(about.get()).getNextStartedActivity();
        assertOpens(AgreementActivity.class, agreement);

        // The Intents taken above build the two text pages, so each page gets exactly the extras
        // the about page put in.
        assertPage(Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get(), "隐私政策", "这里是隐私政策页面。");
        assertPage(Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get(), "用户协议", "这里是用户协议页面。");
        about.get().findViewById(R.id.btn_back).performClick();
        assertTrue(about.get().isFinishing());
        about.destroy();
    }

    // The header names the page, the text is the resource rendered from HTML, back closes it
    private static void assertPage(Activity page, String title, String firstParagraph) {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        String text = ((TextView) page.findViewById(R.id.tv_info)).getText().toString();
        // Rejecting a literal <p> shows the HTML resource was rendered, not shown as raw markup.
        // The text is passed as the failure message, so a mismatch prints it.
        assertTrue(text, text.startsWith(firstParagraph) && !text.contains("<p>"));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
