/*
 * Opens the charter screen, steps its pager from the second page to the last, and on each page
 * taps submit on whichever transfer or travel-car form is the visible one. The toast raised for
 * the first empty field is then checked, and the loop must have hit exactly two forms.
 */
package com.melnorio.travel.ui.activity.bus;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.fragment.bus.TransferFragment;
import com.melnorio.travel.ui.fragment.bus.TravelCarFragment;

import org.junit.Test;
import android.content.Intent;
import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The transfer and travel-car forms refuse to go on without their first fields. */
public class BusCharterRulesTest extends ScreenTestCase {




    @Test
    public void transferAndTravelCarNeedTheirFields() {
        BusRentActivity rent = start(BusRentActivity.class, new Intent(context(), BusRentActivity.class));
        ViewPager pager = rent.findViewById(R.id.view_pager);
        // The pager gets its adapter some time after start; the idle inside the poll lets the
        // looper run until it is set.
        waitFor("charter kinds", () -> {
            idleFor(20);
            return pager.getAdapter() != null;
        });
        int checked = 0;
        // Starts at page 1, so the first page is never visited.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idleFor(50);
            for (Fragment f : rent.getSupportFragmentManager().getFragments()) {
                // The manager can hold fragments of pages other than the current one; the
                // user-visible hint limits the tap to the form on the page just selected.
                if (f instanceof TransferFragment && f.getUserVisibleHint()) {
                    f.getView().findViewById(R.id.ll_submit).performClick();
                    idleFor(10);
                    assertEquals("请填写上车时间", ShadowToast.getTextOfLatestToast());
                    checked++;
                } else if (f instanceof TravelCarFragment && f.getUserVisibleHint()) {
                    f.getView().findViewById(R.id.ll_submit).performClick();
                    idleFor(10);
                    assertEquals("请选择行程类型", ShadowToast.getTextOfLatestToast());
                    checked++;
                }
            }
        }
        // Two means each form was hit once; a form missed, or a kind found on two pages, changes
        // the count.
        assertEquals(2, checked);
    }
}
