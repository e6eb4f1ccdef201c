/*
 * Binds the travel line list activity's views with ButterKnife. Each field is looked up in source
 * and cast, failing with IllegalStateException if an id is missing or has the wrong type.
 * tv_search also gets a debounced listener that calls toSearch. unbind nulls the activity's fields
 * and removes that listener, so it should run once, and afterwards the fields read as null.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class TravelLineListActivity_ViewBinding<T extends TravelLineListActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can still remove the search listener after the activity's tvSearch field has
     * been nulled.
     */
    private View tvSearchView;

    @UiThread
    public TravelLineListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        View viewTvSearch = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'toSearch'");
        target.tvSearch = Utils.castView(viewTvSearch, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = viewTvSearch;
        viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch();
            }
        });
        target.rvTravelList = Utils.findRequiredViewAsType(source, R.id.rv_travel_list, "field 'rvTravelList'", RecyclerView.class);
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        target.activityTravelLineList = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_list, "field 'activityTravelLineList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind(), so the fields below can still be cleared through it.
        T target = this.target;

        super.unbind();

        target.btnMenu = null;
        target.llBack = null;
        target.tvSearch = null;
        target.rvTravelList = null;
        target.trl = null;
        target.activityTravelLineList = null;

        // Dropping both the listener and the reference releases the anonymous listener and the
        // activity it captured.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
