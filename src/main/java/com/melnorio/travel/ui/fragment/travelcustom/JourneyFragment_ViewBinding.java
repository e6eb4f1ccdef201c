package com.melnorio.travel.ui.fragment.travelcustom;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * The ButterKnife 8 binding ButterKnife.bind looks up by name; the binding itself is
 * JourneyFragment$$ViewBinder.
 */
public class JourneyFragment_ViewBinding extends JourneyFragment$$ViewBinder<JourneyFragment> {
    @UiThread
    public JourneyFragment_ViewBinding(JourneyFragment target, View source) {
        super(target, source);
    }
}
