package com.melnorio.travel.ui.activity.rent.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car-order list written in Kotlin, on its Kotlin base screen. */
@RunWith(RobolectricTestRunner.class)
public class VehicleOrderListActivityTest extends ScreenTestCase {

    @Test
    public void showsItsTitleBelowTheStatusBarAndGoesBack() {
        VehicleOrderListActivity screen = start(VehicleOrderListActivity.class);
        assertEquals("租车订单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // the 48dp title bar grows by the status bar's height, as the status bar is translucent
        View title = screen.findViewById(R.id.rl_title);
        int statusBar = screen.getStatusBarHeight();
        assertTrue(statusBar > 0);
        assertEquals(Math.round(48 * screen.getResources().getDisplayMetrics().density) + statusBar,
                title.getLayoutParams().height);

        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
