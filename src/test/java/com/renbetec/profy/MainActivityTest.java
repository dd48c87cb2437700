/*
 * Tests MainActivity's five-tab switcher and its double-back exit under Robolectric. Tab buttons
 * are clicked by id, and the support fragment manager is inspected through shown and tabCount to
 * find which fragments sit in fl_info. A tab is expected to keep its fragment instance when
 * revisited and after the activity is recreated. It must also stay registered with EventBus when
 * its view is rebuilt.
 */
package com.renbetec.profy;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.renbetec.profy.fragment.CommunityFragment;
import com.renbetec.profy.fragment.HomeFragment;
import com.renbetec.profy.fragment.InfoFragment;
import com.renbetec.profy.fragment.MarketFragment;
import com.renbetec.profy.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs and the double-back exit. */
public class MainActivityTest extends AppTestBase {

    // The tab fragments in fl_info that are not hidden
    private static List<Fragment> shown(MainActivity main) {
        // Idling the main looper runs pending fragment transactions first, so the list reflects
        // the last click.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The manager can hold fragments outside the tab container, so only those in fl_info
            // are collected.
            if (f.getId() == R.id.fl_info && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    // The tab fragments in fl_info, hidden or not
    private static int tabCount(MainActivity main) {
        // Unlike shown, this does not idle the looper. It relies on being called right after
        // shown, which has already run the pending transactions.
        int tabFragments = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_info) tabFragments++;
        }
        return tabFragments;
    }

    @Test
    public void eachTabShowsItsFragmentAndKeepsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        List<Fragment> home = shown(main);
        assertEquals(1, home.size());
        assertTrue(home.get(0) instanceof HomeFragment);

        // tabs and types are parallel arrays: clicking tabs[i] must show exactly one fragment, of
        // class types[i].
        int[] tabs = {R.id.rb_market, R.id.rb_info, R.id.rb_community, R.id.rb_mine};
        Class<?>[] types = {MarketFragment.class, InfoFragment.class, CommunityFragment.class, MineFragment.class};
        List<Fragment> first = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            List<Fragment> now = shown(main);
            assertEquals(1, now.size());
            assertEquals(types[i], now.get(0).getClass());
            // Each tab's first instance is kept so later visits can be compared by identity rather
            // than by class.
            first.add(now.get(0));
        }

        // Back to earlier tabs: the same instances, none added
        main.findViewById(R.id.rb_home).performClick();
        // assertSame proves the instance is reused and not rebuilt.
        assertSame(home.get(0), shown(main).get(0));
        main.findViewById(R.id.rb_info).performClick();
        assertSame(first.get(1), shown(main).get(0));
        // Five means one fragment per tab. A switch that added a fragment instead of reusing one
        // would push this above 5.
        assertEquals(5, tabCount(main));

        // A recreated screen takes its restored tabs up again instead of adding new ones
        controller.recreate();
        // recreate replaces the activity object, so the new one must be fetched before any further
        // checks.
        main = controller.get();
        List<Fragment> restored = shown(main);
        assertEquals(1, restored.size());
        assertTrue(restored.get(0) instanceof InfoFragment);
        assertEquals(5, tabCount(main));

        // A tab whose view is made again for the same fragment registers for events once
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof MineFragment) {
                // Detach then attach tears down and rebuilds the fragment's view on the same
                // instance, and commitNow applies each step at once. EventBus throws when an
                // already registered subscriber registers again, so a repeated registration would
                // fail here.
                main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
                assertTrue(EventBus.getDefault().isRegistered(f));
            }
        }
        controller.destroy();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first back press only shows the exit hint toast, and the activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press within 2 s (wall clock) exits without another hint
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // The toast count stays 1, which proves the second press finished the activity without
        // showing another hint.
        assertEquals(1, ShadowToast.shownToastCount());
        controller.destroy();
    }
}
