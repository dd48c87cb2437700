/*
 * Runs the launch path under Robolectric and reports what it finds rather than asserting it.
 * SplashActivity is set up, its first-run agreement dialog is confirmed, and the activity the
 * splash then starts is read from the application's started-activity queue. That intent is fed
 * into a new MainActivity, whose home tab is polled through waitFor until the market list, the
 * news list and the notice all hold content. The decor view is then laid out at 720 by 1280, the
 * text of each laid-out row is printed, and the view is drawn into target/start.png.
 */
package com.renbetec.profy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.profy.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity as Android does, against the API server stand-in,
 * confirms the first-run agreement, lets the switch check answer, then prints what the home tab
 * shows and saves a screenshot to target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + SERVER.getUrl());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // waitFor keeps advancing the main looper until a dialog exists; getLatestDialog is null
        // before that.
        waitFor("agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("First run: " + ((TextView) agreement.findViewById(R.id.tv_info)).getText());
        agreement.findViewById(R.id.tv_confirm).performClick();
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent from the queue, so the lambda
        // stores it in the one-element array as it polls; a second call would return null.
        waitFor("switch answer", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        System.out.println("Switch answer opens " + next[0].getComponent().getShortClassName());

        // MainActivity is built from the captured intent, so it gets whatever extras the splash
        // put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView market = main.findViewById(R.id.rv_market);
        RecyclerView news = main.findViewById(R.id.rv_info);
        TextView notice = main.findViewById(R.id.tv_notice);
        waitFor("home tab data", () -> market.getAdapter().getItemCount() > 0
                && news.getAdapter().getItemCount() > 0 && notice.getText().length() > 0);
        View decor = main.getWindow().getDecorView();
        // Exact specs make the decor exactly the size of the 720 by 1280 bitmap drawn below, so
        // the whole screen lands in the image.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        System.out.println("Home tab, market rows:");
        print(market);
        System.out.println("Home tab, news:");
        print(news);
        System.out.println("Home tab, notice: " + notice.getText());

        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        splash.destroy();
    }

    /**
     * Reads only the child views the list currently has laid out, so adapter items scrolled off
     * the measured screen are not printed.
     */
    private static void print(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder("  ");
            texts(list.getChildAt(i), row);
            System.out.println(row);
        }
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by " | ", while
     * other leaf views add nothing. For a row whose views hold "A" and then "B", the line reads "
     * A | B | ".
     */
    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), row);
            }
        }
    }
}
