/*
 * Drives the library's dialogs, ImageItemAdapter, ViewUtil and activity result forwarding inside
 * real Robolectric activities. Each dialog is subclassed anonymously, so its button callbacks
 * append to the shared calls list. clicks clears that list after showing and returns it after
 * clicking in order. The adapter test attaches a RecyclerView to an activity's content and waits
 * for images loaded from SERVER. The last test nests fragments in MainActivity and encodes a
 * fragment index in the upper bits of the request code. The controller kept in screen is destroyed
 * after each test.
 */
package com.qh.scrblibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qh.scrblibrary.adapter.ImageItemAdapter;
import com.qh.scrblibrary.dialog.AgreementDialog;
import com.qh.scrblibrary.dialog.AgreementHintDialog;
import com.qh.scrblibrary.dialog.CancellationDialog;
import com.qh.scrblibrary.dialog.CodeDialog;
import com.qh.scrblibrary.dialog.LoadingDialog;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.util.ViewUtil;
import com.renbetec.profy.AppTestBase;
import com.renbetec.profy.MainActivity;
import com.renbetec.profy.activity.AboutWeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library surface other callers use: the seven dialogs, ImageItemAdapter, ViewUtil,
 * and BaseActivity's forwarding of activity results to nested fragments.
 */
public class LibrarySurfaceTest extends AppTestBase {

    /**
     * Shared by the anonymous dialogs and listeners. Entries name the callback, mostly followed by
     * the id name of the view it was given.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the activity built by the current test, so destroyScreen can tear it down. It is null
     * when a test built none.
     */
    private ActivityController<?> screen;

    @After
    public void destroyScreen() {
        if (screen != null) {
            screen.destroy();
        }
    }

    private Activity host() {
        // setup runs create, start and resume, so the activity has a window the dialogs can be
        // shown over.
        screen = Robolectric.buildActivity(AboutWeActivity.class).setup();
        return (Activity) screen.get();
    }

    private String name(View view) {
        // Gives the id's entry name, such as tv_confirm, so a callback can report which view it
        // was handed.
        return view.getResources().getResourceEntryName(view.getId());
    }

    /** Shows the dialog and clicks the views, in order, recording what the callbacks saw. */
    private List<String> clicks(Dialog dialog, int... ids) {
        // The list is cleared after show, so it holds only what the clicks record. The list
        // returned is the shared field itself, so callers compare it at once.
        dialog.show();
        assertTrue(dialog.isShowing());
        calls.clear();
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        return calls;
    }

    @Test
    public void dialogsShowAndRouteTheirButtonsToTheirCallbacks() {
        Activity host = host();
        AgreementDialog agreement = new AgreementDialog(host) {
            // Each override tags the call with the clicked view's name. This proves each button
            // reaches its own callback and passes itself along.
            public void onClickConfirm(View view) { calls.add("confirm " + name(view)); }
            public void onClickCancel(View view) { calls.add("cancel " + name(view)); }
            public void onClickAgreement(View view) { calls.add("agreement"); }
            public void onClickPrivacy(View view) { calls.add("privacy"); }
        };
        assertEquals(Arrays.asList("confirm tv_confirm", "cancel tv_cancel"), clicks(agreement, R.id.tv_confirm, R.id.tv_cancel));
        // The links sit on the two titles of the message
        TextView info = agreement.findViewById(R.id.tv_info);
        Spanned text = (Spanned) info.getText();
        calls.clear();
        // Each ClickableSpan is recorded by the text it covers and then fired. The expected list
        // relies on getSpans returning the two links in text order.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            calls.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            link.onClick(info);
        }
        assertEquals(Arrays.asList("《用户协议》", "agreement", "《隐私政策》", "privacy"), calls);
        // Not cancelable unless the caller says so before showing
        assertFalse(shadowOf(agreement).isCancelable());
        assertFalse(shadowOf(agreement).isCancelableOnTouchOutside());

        AgreementHintDialog hint = new AgreementHintDialog(host) {
            public void onClickConfirm(View view) { calls.add("know " + name(view)); }
        };
        assertEquals(Arrays.asList("know tv_know"), clicks(hint, R.id.tv_know));

        CancellationDialog cancellation = new CancellationDialog(host) {
            public void onClickConfirm(View view) { calls.add("confirm " + name(view)); }
            public void onClickCancel(View view) { calls.add("cancel " + name(view)); }
        };
        assertEquals(Arrays.asList("confirm btn_confirm", "cancel btn_cancel"),
                clicks(cancellation, R.id.btn_confirm, R.id.btn_cancel));

        CodeDialog code = new CodeDialog(host) {
            // Confirm receives the code typed into et_code along with the view.
            public void onClickConfirm(View view, String typed) { calls.add("confirm " + typed); }
            public void onClickCancel(View view) { calls.add("cancel " + name(view)); }
            public void onClickChange(View view) { calls.add("change " + name(view)); }
        };
        Bitmap picture = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        // The bitmap is set before show. The final assertSame checks that the image view displays
        // this very Bitmap.
        code.setIvCode(picture);
        // show builds the dialog's views, so et_code exists to type into. clicks shows the dialog
        // again, and the typed text survives that.
        code.show();
        ((EditText) code.findViewById(R.id.et_code)).setText("4071");
        assertEquals(Arrays.asList("confirm 4071", "change tv_change_code", "cancel btn_cancel"),
                clicks(code, R.id.btn_confirm, R.id.tv_change_code, R.id.btn_cancel));
        assertSame(picture, ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_code)).getDrawable()).getBitmap());

        LoginDialog login = new LoginDialog(host) {
            public void onClickConfirm(View view) { calls.add("login " + name(view)); }
            public void onClickCancel(View view) { calls.add("cancel " + name(view)); }
        };
        // These two setters, called before showing, turn on both cancel on back and cancel on
        // outside touch, unlike AgreementDialog.
        login.setcancelable(true);
        login.setBackCancelable(true);
        assertEquals(Arrays.asList("login tv_login", "cancel tv_cancel"), clicks(login, R.id.tv_login, R.id.tv_cancel));
        assertTrue(shadowOf(login).isCancelable());
        assertTrue(shadowOf(login).isCancelableOnTouchOutside());

        OutLoginDialog out = new OutLoginDialog(host) {
            public void onClickConfirm(View view) { calls.add("out " + name(view)); }
            public void onClickCancel(View view) { calls.add("cancel " + name(view)); }
        };
        assertEquals(Arrays.asList("out tv_out", "cancel tv_cancel"), clicks(out, R.id.tv_out, R.id.tv_cancel));

        // The loading message set before the first show, then changed while showing
        LoadingDialog loading = new LoadingDialog(host);
        loading.setMessage("提交中");
        loading.show();
        TextView message = loading.findViewById(R.id.tv_msg);
        assertEquals("提交中", message.getText().toString());
        // message is the TextView found after show. Reading it again after setMessage proves the
        // text changes in that same view.
        loading.setMessage("上传中");
        assertEquals("上传中", message.getText().toString());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void imageItemAdapterLoadsPicturesAndTheUploadSlotAndRoutesChildClicks() {
        Activity host = host();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The null entry becomes the upload slot: it gets its own picture and a hidden delete
        // button, while a URL entry shows delete.
        ImageItemAdapter adapter = new ImageItemAdapter(Arrays.asList(SERVER.getUrl() + "files/talk1.png", null));
        // The listener reports the adapter position and the child view's name, so each expected
        // entry pairs a row with the view clicked.
        adapter.setOnItemChildClickListener((a, view, position) -> calls.add(position + " " + name(view)));
        list.setAdapter(adapter);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        waitFor("two rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        View picture = list.findViewHolderForAdapterPosition(0).itemView;
        View slot = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, picture.findViewById(R.id.img_delete).getVisibility());
        // INVISIBLE rather than GONE, so the slot's row still keeps the space of the delete
        // button.
        assertEquals(View.INVISIBLE, slot.findViewById(R.id.img_delete).getVisibility());
        // Both pictures load asynchronously, one from SERVER and one as the slot's own image, so
        // the test polls until both image views have a drawable.
        waitFor("both pictures", () -> ((ImageView) picture.findViewById(R.id.img)).getDrawable() != null
                && ((ImageView) slot.findViewById(R.id.img)).getDrawable() != null);

        picture.findViewById(R.id.img).performClick();
        picture.findViewById(R.id.img_delete).performClick();
        // Clicking the slot's img reports position 1 through the same listener a picture click
        // uses.
        slot.findViewById(R.id.img).performClick();
        assertEquals(Arrays.asList("0 img", "0 img_delete", "1 img"), calls);
    }

    @Test
    public void viewUtilReplacesTheContainersViewsWithAFullSizeOne() {
        Activity host = host();
        RelativeLayout container = new RelativeLayout(host);
        container.addView(new TextView(host));
        // The container's TextView is dropped: afterwards the inflated empty layout is its only
        // child.
        ViewUtil.addViewToLayout(LayoutInflater.from(host), R.layout.empty_layout, container);
        assertEquals(1, container.getChildCount());
        View added = container.getChildAt(0);
        assertTrue(added.findViewById(R.id.tv_empty) != null);
        // The added view gets MATCH_PARENT in both directions, whatever the layout file declares.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, added.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, added.getLayoutParams().height);
        // A null container is accepted, and the call returns without throwing.
        ViewUtil.addViewToLayout(LayoutInflater.from(host), R.layout.empty_layout, null);
    }

    /** A fragment that keeps the last activity result it was given. */
    public static class Recorder extends Fragment {
        /**
         * Package-private so the test can read and reset them directly. They stay 0 and null until
         * a result arrives.
         */
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Test
    public void activityResultsReachTheFragmentNamedInTheUpperBitsAndItsChildren() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // screen takes this controller, so destroyScreen also tears down MainActivity.
        screen = main;
        Recorder outer = new Recorder();
        Recorder inner = new Recorder();
        main.get().getSupportFragmentManager().beginTransaction().add(outer, "outer").commitNow();
        outer.getChildFragmentManager().beginTransaction().add(inner, "inner").commitNow();
        List<Fragment> fragments = main.get().getSupportFragmentManager().getFragments();
        // The upper bits carry the fragment's position in the activity's fragment list plus one,
        // which leaves zero to mean no fragment.
        int index = fragments.indexOf(outer) + 1;
        Intent data = new Intent().putExtra("data", "x");

        // For example, if outer is at list index 0, then index is 1 and the request code is (1 <<
        // 16) | 101 = 65637. outer receives the low 16 bits, 101, and inner, its child, gets the
        // same code and intent.
        shadowOf(main.get()).callOnActivityResult((index << 16) | 101, Activity.RESULT_OK, data);
        assertEquals(101, outer.requestCode);
        assertEquals(101, inner.requestCode);
        assertSame(data, inner.data);

        // No index, or one past the list, reaches no fragment
        outer.requestCode = inner.requestCode = 0;
        // A plain 101 has 0 in the upper bits, so no fragment is selected.
        shadowOf(main.get()).callOnActivityResult(101, Activity.RESULT_OK, data);
        // size + 1 points one past the last fragment, and this result is dropped as well.
        shadowOf(main.get()).callOnActivityResult(((fragments.size() + 1) << 16) | 101, Activity.RESULT_OK, data);
        // Idling the main looper runs anything these calls posted before the fragments are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, outer.requestCode);
        assertEquals(0, inner.requestCode);
    }
}
