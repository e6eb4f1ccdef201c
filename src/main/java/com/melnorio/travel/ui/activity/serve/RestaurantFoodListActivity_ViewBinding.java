/*
 * Wires the views of RestaurantFoodListActivity's layout into the activity's fields and routes
 * their clicks to its handler methods, using ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id under the given source view, stores it on the target, and
 * attaches debounced click listeners that forward to onViewClicked, toSearch or clearText. The
 * eight clickable views are also kept in private fields so that unbind can detach their listeners
 * later. The constructor must run once after the layout is inflated, and unbind at most once
 * afterwards, since a second unbind throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * Generic over T so that a subclass of the activity can reuse the same bindings, because every
 * field written here is reached through target.
 */
public class RestaurantFoodListActivity_ViewBinding<T extends RestaurantFoodListActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; unbind uses a null value to detect that the bindings were
     * already cleared.
     */
    protected T target;
    /**
     * Each of these keeps a clickable view only so that unbind can remove its listener, since the
     * matching target field is nulled first.
     */
    private View viewLlBack;
    private View viewLlMore;
    private View viewLlBusiness;
    private View viewLlCommodity;
    private View viewIvSeach;
    private View viewEtSeach;
    private View viewIvClose;
    private View viewRlSeach;

    /**
     * Any required id that is absent from source makes the Utils lookup throw, with the quoted
     * description naming the field, so the layout must contain every id used below.
     */
    @UiThread
    public RestaurantFoodListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView and castView are split, rather than using findRequiredViewAsType, so
        // the untyped view stays in view for the listener and the private field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back, more, business and commodity containers all share onViewClicked, so
                // that method must tell them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        viewLlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
        // The two line views are bound as plain View, so no type check is made on them.
        target.lineBusiness = Utils.findRequiredView(source, R.id.line_business, "field 'lineBusiness'");
        target.lineCommodity = Utils.findRequiredView(source, R.id.line_commodity, "field 'lineCommodity'");
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
        target.llBusiness = Utils.castView(view, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
        viewLlBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_commodity, "field 'llCommodity' and method 'onViewClicked'");
        target.llCommodity = Utils.castView(view, R.id.ll_commodity, "field 'llCommodity'", LinearLayout.class);
        viewLlCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search icon, the edit text and its surrounding layout all call toSearch, so tapping
        // anywhere in the search row triggers the same action.
        view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
        target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
        viewIvSeach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
        // A click listener on the EditText fires on a tap, not on typed text, so input changes do
        // not reach toSearch through this listener.
        view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
        target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
        viewEtSeach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // The close icon is the only view bound to clearText.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearText();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
        target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
        viewRlSeach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so that this.target can be nulled at the very end while the fields
        // are still being cleared.
        T target = this.target;
        // A second call, or a call after the target was released, fails here instead of hitting
        // null view fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.rv = null;
        target.rvCommodity = null;
        target.trl = null;
        target.rlList = null;
        target.iv = null;
        target.tv = null;
        target.rlNoData = null;
        target.svContent = null;
        target.scrollView = null;
        target.lineBusiness = null;
        target.lineCommodity = null;
        target.tvBusiness = null;
        target.llBusiness = null;
        target.tvCommodity = null;
        target.llCommodity = null;
        target.ivSeach = null;
        target.etSeach = null;
        target.tvSearch = null;
        target.ivClose = null;
        target.rlSeach = null;

        // Listeners are removed through the saved views, because the target fields holding the
        // same views were already set to null above.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlMore.setOnClickListener(null);
        viewLlMore = null;
        viewLlBusiness.setOnClickListener(null);
        viewLlBusiness = null;
        viewLlCommodity.setOnClickListener(null);
        viewLlCommodity = null;
        viewIvSeach.setOnClickListener(null);
        viewIvSeach = null;
        viewEtSeach.setOnClickListener(null);
        viewEtSeach = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewRlSeach.setOnClickListener(null);
        viewRlSeach = null;

        // Nulled last, so the check at the top rejects any later unbind call.
        this.target = null;
    }
}
