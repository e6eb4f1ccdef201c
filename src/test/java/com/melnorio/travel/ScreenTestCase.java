package com.melnorio.travel;

import android.app.Activity;
import android.content.Intent;


import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive screens: screens started here are stopped after each test,
 * so no frame of a screen of one test is drawn while the next test sets up.
 */
public abstract class ScreenTestCase extends AppTestCase {
    private final List<ActivityController<?>> started = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> startController(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return startController(type, intent).get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** The picker the form started for a result, run by pick, its result handed back to the form. */
    protected void pickFor(ActivityController<? extends Activity> form, Class<? extends Activity> type, Consumer<Activity> pick) {
        Intent toPicker = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), toPicker.getComponent().getClassName());
        shadowOf(form.get()).getNextStartedActivity();
        form.pause();
        Activity picker = start(type, TicketSightsBuyTest.parcelled(toPicker));
        pick.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(form.get()).receiveResult(toPicker, Activity.RESULT_OK,
                TicketSightsBuyTest.parcelled(shadowOf(picker).getResultIntent()));
        form.resume();
    }

    @After
    public void closeScreens() {
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        for (ActivityController<?> c : started) {
            try {
                // stopped, not destroyed: Robolectric would report a service unbound in onDestroy
                // as disconnected, which no device does
                c.pause().stop();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
        }
        started.clear();
    }
}
