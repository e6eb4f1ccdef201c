/*
 * Wires TicketPlaneOrderListAcitivity's fields to a layout with a header holding back and more
 * controls, four tab headers (all, paied, unpaied, refund) and four matching list pages. Each tab
 * header has a label, an underline and a clickable container. Each page has a RecyclerView, a
 * TwinklingRefreshLayout, a loading layout and clickable no-data and loading-failed panels. All
 * fourteen clickable views forward to the activity's single onViewClicked(View) through debouncing
 * listeners. The constructor binds everything in one pass, and unbind() nulls the fields, detaches
 * the fourteen listeners and may run only once.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Generic over T so that a subclass of the activity can be bound too. Each target field assigned
 * below needs at least package visibility.
 */
public class TicketPlaneOrderListAcitivity_ViewBinding<T extends TicketPlaneOrderListAcitivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes. unbind() treats null here as its
   * already-cleared signal.
   */
  protected T target;

  /**
   * The fourteen private view references that follow duplicate the activity's clickable fields.
   * unbind() nulls the activity's fields first and still needs these copies to detach each
   * listener.
   */
  private View viewLlBack;

  private View viewLlMore;

  private View viewLlAll;

  private View viewLlPaied;

  private View viewLlUnpaied;

  private View viewLlRefund;

  private View viewRlNoDataAll;

  private View viewRlLoadingFailedAll;

  private View viewRlNoDataPaied;

  private View viewRlLoadingFailedPaied;

  private View viewRlNoDataUnpaied;

  private View viewRlLoadingFailedUnpaied;

  private View viewRlNoDataRefund;

  private View viewRlLoadingFailedRefund;

  /**
   * Annotated for the main thread, since it reads views and installs listeners. source must
   * already contain the inflated layout, or the first lookup throws.
   */
  @UiThread
  public TicketPlaneOrderListAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message quotes the field name given here.
    // The typed variant also throws when the class differs, for example if tv_title were an
    // ImageView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Each clickable view is fetched once as a plain View, then cast for the field, stored for
    // unbind() and given a listener. So the field, the private copy and the listener all refer to
    // the same view object.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method with the clicked view. The view's id
        // is the only thing that identifies which of the fourteen was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dot image and the label next to it are bound for display only and get no listener.
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    // Underlines are bound as plain View without a type check, so any view class in the layout is
    // accepted for them.
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    // Each tab repeats the same three bindings in this order: label text, underline, then
    // clickable container. For the all tab the label is tvNow.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPaied = Utils.findRequiredViewAsType(source, R.id.tv_paied, "field 'tvPaied'", TextView.class);
    target.linePaied = Utils.findRequiredView(source, R.id.line_paied, "field 'linePaied'");
    view = Utils.findRequiredView(source, R.id.ll_paied, "field 'llPaied' and method 'onViewClicked'");
    target.llPaied = Utils.castView(view, R.id.ll_paied, "field 'llPaied'", LinearLayout.class);
    viewLlPaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnpaied = Utils.findRequiredViewAsType(source, R.id.tv_unpaied, "field 'tvUnpaied'", TextView.class);
    target.lineUnpaied = Utils.findRequiredView(source, R.id.line_unpaied, "field 'lineUnpaied'");
    view = Utils.findRequiredView(source, R.id.ll_unpaied, "field 'llUnpaied' and method 'onViewClicked'");
    target.llUnpaied = Utils.castView(view, R.id.ll_unpaied, "field 'llUnpaied'", LinearLayout.class);
    viewLlUnpaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.lineRefund = Utils.findRequiredView(source, R.id.line_refund, "field 'lineRefund'");
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    viewLlRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the four pages repeats the same sequence: list, no-data panel, loading-failed panel,
    // then refresh layout. Its loading layout is bound separately at the end of the constructor.
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    // Tapping a no-data or loading-failed panel reaches onViewClicked the same way as the tab and
    // header controls.
    view = Utils.findRequiredView(source, R.id.rl_no_data_all, "field 'rlNoDataAll' and method 'onViewClicked'");
    target.rlNoDataAll = Utils.castView(view, R.id.rl_no_data_all, "field 'rlNoDataAll'", RelativeLayout.class);
    viewRlNoDataAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_all, "field 'rlLoadingFailedAll' and method 'onViewClicked'");
    target.rlLoadingFailedAll = Utils.castView(view, R.id.rl_loading_failed_all, "field 'rlLoadingFailedAll'", RelativeLayout.class);
    viewRlLoadingFailedAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trlAll = Utils.findRequiredViewAsType(source, R.id.trl_all, "field 'trlAll'", TwinklingRefreshLayout.class);
    target.rvPaied = Utils.findRequiredViewAsType(source, R.id.rv_paied, "field 'rvPaied'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_data_paied, "field 'rlNoDataPaied' and method 'onViewClicked'");
    target.rlNoDataPaied = Utils.castView(view, R.id.rl_no_data_paied, "field 'rlNoDataPaied'", RelativeLayout.class);
    viewRlNoDataPaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_paied, "field 'rlLoadingFailedPaied' and method 'onViewClicked'");
    target.rlLoadingFailedPaied = Utils.castView(view, R.id.rl_loading_failed_paied, "field 'rlLoadingFailedPaied'", RelativeLayout.class);
    viewRlLoadingFailedPaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trlPaied = Utils.findRequiredViewAsType(source, R.id.trl_paied, "field 'trlPaied'", TwinklingRefreshLayout.class);
    target.rvUnpaied = Utils.findRequiredViewAsType(source, R.id.rv_unpaied, "field 'rvUnpaied'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_data_unpaied, "field 'rlNoDataUnpaied' and method 'onViewClicked'");
    target.rlNoDataUnpaied = Utils.castView(view, R.id.rl_no_data_unpaied, "field 'rlNoDataUnpaied'", RelativeLayout.class);
    viewRlNoDataUnpaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_unpaied, "field 'rlLoadingFailedUnpaied' and method 'onViewClicked'");
    target.rlLoadingFailedUnpaied = Utils.castView(view, R.id.rl_loading_failed_unpaied, "field 'rlLoadingFailedUnpaied'", RelativeLayout.class);
    viewRlLoadingFailedUnpaied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trlUnpaied = Utils.findRequiredViewAsType(source, R.id.trl_unpaied, "field 'trlUnpaied'", TwinklingRefreshLayout.class);
    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_data_refund, "field 'rlNoDataRefund' and method 'onViewClicked'");
    target.rlNoDataRefund = Utils.castView(view, R.id.rl_no_data_refund, "field 'rlNoDataRefund'", RelativeLayout.class);
    viewRlNoDataRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_refund, "field 'rlLoadingFailedRefund' and method 'onViewClicked'");
    target.rlLoadingFailedRefund = Utils.castView(view, R.id.rl_loading_failed_refund, "field 'rlLoadingFailedRefund'", RelativeLayout.class);
    viewRlLoadingFailedRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trlRefund = Utils.findRequiredViewAsType(source, R.id.trl_refund, "field 'trlRefund'", TwinklingRefreshLayout.class);
    // The remaining bindings carry no listeners. They are a background view, the activity root and
    // the four loading layouts, one per page, whose ids use the loadingLayout_ prefix.
    target.viewGround = Utils.findRequiredView(source, R.id.view_ground, "field 'viewGround'");
    target.activityTicketOrderList = Utils.findRequiredViewAsType(source, R.id.activity_ticket_order_list, "field 'activityTicketOrderList'", RelativeLayout.class);
    target.loadingLayoutAll = Utils.findRequiredViewAsType(source, R.id.loadingLayout_all, "field 'loadingLayoutAll'", RelativeLayout.class);
    target.loadingLayoutPaied = Utils.findRequiredViewAsType(source, R.id.loadingLayout_paied, "field 'loadingLayoutPaied'", RelativeLayout.class);
    target.loadingLayoutUnpaied = Utils.findRequiredViewAsType(source, R.id.loadingLayout_unpaied, "field 'loadingLayoutUnpaied'", RelativeLayout.class);
    target.loadingLayoutRefund = Utils.findRequiredViewAsType(source, R.id.loadingLayout_refund, "field 'loadingLayoutRefund'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here before any field changes. Otherwise the private view fields below
    // would already be null and setOnClickListener on them would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected even while the activity object itself
    // lives on.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.tvNow = null;
    target.lineAll = null;
    target.llAll = null;
    target.tvPaied = null;
    target.linePaied = null;
    target.llPaied = null;
    target.tvUnpaied = null;
    target.lineUnpaied = null;
    target.llUnpaied = null;
    target.tvRefund = null;
    target.lineRefund = null;
    target.llRefund = null;
    target.rvAll = null;
    target.rlNoDataAll = null;
    target.rlLoadingFailedAll = null;
    target.trlAll = null;
    target.rvPaied = null;
    target.rlNoDataPaied = null;
    target.rlLoadingFailedPaied = null;
    target.trlPaied = null;
    target.rvUnpaied = null;
    target.rlNoDataUnpaied = null;
    target.rlLoadingFailedUnpaied = null;
    target.trlUnpaied = null;
    target.rvRefund = null;
    target.rlNoDataRefund = null;
    target.rlLoadingFailedRefund = null;
    target.trlRefund = null;
    target.viewGround = null;
    target.activityTicketOrderList = null;
    target.loadingLayoutAll = null;
    target.loadingLayoutPaied = null;
    target.loadingLayoutUnpaied = null;
    target.loadingLayoutRefund = null;

    // Listeners are removed through the private copies because the anonymous listeners capture
    // target. Left in place, each of the fourteen views would keep the activity reachable.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlPaied.setOnClickListener(null);
    viewLlPaied = null;
    viewLlUnpaied.setOnClickListener(null);
    viewLlUnpaied = null;
    viewLlRefund.setOnClickListener(null);
    viewLlRefund = null;
    viewRlNoDataAll.setOnClickListener(null);
    viewRlNoDataAll = null;
    viewRlLoadingFailedAll.setOnClickListener(null);
    viewRlLoadingFailedAll = null;
    viewRlNoDataPaied.setOnClickListener(null);
    viewRlNoDataPaied = null;
    viewRlLoadingFailedPaied.setOnClickListener(null);
    viewRlLoadingFailedPaied = null;
    viewRlNoDataUnpaied.setOnClickListener(null);
    viewRlNoDataUnpaied = null;
    viewRlLoadingFailedUnpaied.setOnClickListener(null);
    viewRlLoadingFailedUnpaied = null;
    viewRlNoDataRefund.setOnClickListener(null);
    viewRlNoDataRefund = null;
    viewRlLoadingFailedRefund.setOnClickListener(null);
    viewRlLoadingFailedRefund = null;

    // Cleared last, so the guard at the top only trips after a complete unbind.
    this.target = null;
  }
}
