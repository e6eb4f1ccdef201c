package com.melnorio.travel;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

import java.lang.reflect.Method;

/**
 * A phone's display for the layout walk. A phone has a status bar (24 dp), and the window's visible display frame
 * starts below it, which BaseActivity's keyboard workaround adds back; Robolectric's View reports the whole display
 * there, which makes every screen that uses the workaround one status bar taller than its window.
 */
@Implements(Display.class)
public class PhoneDisplayShadow extends ShadowDisplay {
    @RealObject
    private Display display;

    @Implementation
    protected void getRectSize(Rect outSize) {
        Point size = new Point();
        display.getSize(size);
        outSize.set(0, 0, size.x, size.y);
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getMethodName().equals("getWindowVisibleDisplayFrame")) {
                outSize.top = statusBarHeight();
                break;
            }
        }
    }

    public static int statusBarHeight() {
        return Math.round(24 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    }

    /** Robolectric's system UI shows no status bar unless asked (its SystemUi class is not public). */
    public static void showStatusBar() throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDisplay = ui.getMethod("systemUiForDefaultDisplay");
        forDisplay.setAccessible(true);
        Method behaviour = ui.getMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        behaviour.setAccessible(true);
        java.lang.reflect.Field standard = ui.getField("STANDARD_STATUS_BAR");
        standard.setAccessible(true);
        behaviour.invoke(forDisplay.invoke(null), standard.get(null));
    }
}
