package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * The ButterKnife 8 binding ButterKnife.bind looks up by name; the binding itself is
 * DestinationDetalActivity$$ViewBinder.
 */
public class DestinationDetalActivity_ViewBinding extends DestinationDetalActivity$$ViewBinder<DestinationDetalActivity> {
    @UiThread
    public DestinationDetalActivity_ViewBinding(DestinationDetalActivity target, View source) {
        super(target, source);
    }
}
