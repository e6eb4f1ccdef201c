/*
 * Walks the app on a phone-sized screen from its launcher start to the main screen, touching every
 * control of the home tab, then each later tab and the sign-in panel. Touches go through the
 * window's root view, and a hand-written hit test finds where each touch lands. Each screen or
 * dialog a touch opens is started from its recorded intent and measured against the window by
 * check. All faults go into one list that must be empty at the end, so a single run reports every
 * problem. The list is not stopped early at the first fault.
 */
package com.melnorio.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its start: the main screen's four tabs, each screen or
 * dialog that a control of the home tab opens, and the sign-in. On each, every control that the code uses (one it
 * listens to, a field, a box) must have a size, lie on the screen below the status bar, and take a touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = PhoneDisplayShadow.class)
public class PhoneWalkTest extends ScreenTestCase {
    /**
     * Shared by check and the test body; joined into the final assertion message.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinTwoTouchesOfTheStartShowsAndTakesTouches() throws Exception {
        // Without it Robolectric shows no status bar, and PhoneDisplayShadow's top offset would
        // not match a real phone.
        PhoneDisplayShadow.showStatusBar();
        // StartRun stores false under the first-run flag to skip the intro; this does the same
        // through StartActivity's key.
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context(), StartActivity.class);
        Activity start = start(StartActivity.class, launch);
        // Covers the start screen's wait so that it has asked for the next screen.
        idleFor(3000);
        Activity main = open(start);
        assertNotNull("the start opens the main screen", main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        View home = main.getWindow().getDecorView();
        check(main.getClass().getSimpleName(), home);
        for (View control : controls(home)) {
            // Hidden controls, and ones whose centre a touch does not reach, are reported by check
            // and not touched here.
            if (!control.isShown() || !reached(control)) {
                continue;
            }
            // Kept so that a dialog left by an earlier touch is not checked again as this
            // control's.
            Dialog before = ShadowDialog.getLatestDialog();
            touch(control);
            Activity next = open(main);
            if (next != null) {
                check(next.getClass().getSimpleName(), next.getWindow().getDecorView());
                // Finished once checked; touches still go to the main screen's root.
                next.finish();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is new since the touch and still showing counts.
            if (dialog != null && dialog != before && dialog.isShowing()) {
                check("dialog of " + name(control), dialog.getWindow().getDecorView());
                dialog.dismiss();
            }
            // Lets the finish or the dismissal run before the next touch.
            idleFor(100);
        }
        // Starts at 1 because tab 0 is the home tab, which was checked above.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            // The custom view's parent is the tab view that takes the touch and selects the tab.
            touch((View) tabs.getTabAt(i).getCustomView().getParent());
            assertEquals("tab " + i + " is selected by a touch", i, tabs.getSelectedTabPosition());
            check("tab " + i, home);
        }
        // After the loop the last tab is selected; with four tabs that is tab 3. No one is logged
        // in, because the sticky events were cleared, so its not-logged-in panel shows.
        touch(main.findViewById(R.id.ll_mefragment_nologin));
        Activity login = open(main);
        if (login == null) {
            faults.add("tab 3: a touch on ll_mefragment_nologin opens no sign-in");
        } else {
            check(login.getClass().getSimpleName(), login.getWindow().getDecorView());
        }
        // Compared with "" so that a failure prints every fault, one per line.
        assertEquals("", String.join("\n", faults));
    }

    /** The screen that the last touch started, started as the system would. */
    private Activity open(Activity from) {
        // Intents without a component are for the system to resolve, for example an implicit
        // action. They are skipped until a start of an app screen is found.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            // Screens started through the application context are recorded on the application, not
            // on the activity.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = start(type, next);
            // Runs at least six rounds and keeps going while the loading panel shows, up to 100
            // rounds. A fast screen gets six rounds of 50 ms looper time and 20 ms real sleep. A
            // slow one gets at most about 5 s of looper time and 2 s of real time.
            for (int i = 0; i < 6 || i < 100 && loading(screen); i++) {
                idleFor(50);
                Thread.sleep(20); // what a screen reads on a worker thread comes back
            }
            return screen;
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's loading panel still shows: a busy machine answers later. */
    private static boolean loading(Activity screen) {
        View panel = screen.findViewById(R.id.loadingLayout);
        return panel != null && panel.isShown();
    }

    private void check(String screen, View root) {
        idleFor(100);
        // A root as tall as the display is a full window that starts under the status bar: at
        // xhdpi, 24 dp gives 48 px. A shorter root, such as a dialog, gets no offset.
        int top = root.getHeight() >= root.getResources().getDisplayMetrics().heightPixels ? PhoneDisplayShadow.statusBarHeight() : 0;
        Rect window = new Rect(0, top, root.getWidth(), root.getHeight());
        for (View control : controls(root)) {
            Rect r = rect(control);
            boolean scrolled = inScrollingView(control);
            // A control in a scrolling container that lies wholly outside the window can be
            // scrolled to, so it is skipped.
            if (scrolled && !Rect.intersects(r, window)) {
                continue;
            }
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(screen + ": " + name(control) + " is 0 px " + r.toShortString());
            } else if (!scrolled && !window.contains(r)) {
                faults.add(screen + ": " + name(control) + " is off the screen " + r.toShortString());
            } else if (window.contains(r.centerX(), r.centerY()) && !reached(control)) {
                View hit = hit(root, r.centerX(), r.centerY());
                faults.add(screen + ": a touch on " + name(control) + " reaches " + (hit == null ? "nothing" : name(hit)));
            }
        }
    }

    /** The controls that the code uses: the views it listens to, its fields and boxes. */
    private static List<View> controls(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View v, List<View> found) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // && binds tighter than ||: any view with a click listener counts, and so does an EditText
        // or CompoundButton that has an id. getId() > 0 leaves out NO_ID.
        if (v.hasOnClickListeners() || v.getId() > 0 && (v instanceof EditText || v instanceof CompoundButton)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    private static boolean reached(View control) {
        Rect r = rect(control);
        Rect shown = new Rect();
        // Also true when nothing of the control shows: getGlobalVisibleRect then returns false.
        if (!control.getGlobalVisibleRect(shown) || !shown.contains(r.centerX(), r.centerY())) {
            return true; // scrolled partly away: a touch goes where it shows
        }
        View hit = hit(control.getRootView(), r.centerX(), r.centerY());
        // A clickable view inside the control, such as a row's child, also counts as reaching it.
        return hit == control || hit != null && isAncestor(control, hit);
    }

    /** A tap at the control's centre, as the screen's window hands it on. */
    private static void touch(View control) {
        Rect r = rect(control);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the exact centre. Dispatching them from the root lets
        // overlapping views and parents intercept the touch as on a device.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        View root = control.getRootView();
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // frames, as a phone draws them: a pager scrolls to the page it was asked for while it is drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Six frames of 60 ms each.
        for (int i = 0; i < 6; i++) {
            idleFor(60);
            root.draw(frame);
        }
    }

    /** The view that a touch at (x, y) goes to: children from the top of the drawing order down, as ViewGroup hands it on. */
    private static View hit(View v, int x, int y) {
        // rect and (x, y) are both window coordinates, so the bounds test needs no conversion.
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // The last child is drawn on top, so it is asked first.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View child = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view that is not clickable returns null, so the parent tries its next child and then
        // itself.
        return v.isClickable() ? v : null;
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScrollingView(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // These containers can move their children, so a child's position on screen is not
            // fixed.
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v4.widget.NestedScrollView || p instanceof android.support.v7.widget.RecyclerView
                    || p instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        // Window coordinates match those of the touches that touch dispatches from the root view.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        // Views without an id are named by class alone.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        return v.getClass().getSimpleName() + (id == null ? "" : " " + id);
    }
}
