/*
 * Binds the views of a ticket order list layout to fields on the target activity, and routes
 * clicks on ten of those views to the target's single onViewClicked handler. The constructor,
 * marked @UiThread, takes the inflated root as source. It looks up each view by id, casts it to
 * the field's type and stores it on the target. For clickable views it also keeps a private
 * reference so the listener can be detached later. unbind reverses all of this: it nulls every
 * target field, detaches the ten listeners and clears target, so a second call fails.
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
 * T is bounded by TicketOrderListAcitivity so the binding can write that class's view fields and
 * call its onViewClicked directly; those fields therefore cannot be private.
 */
public class TicketOrderListAcitivity_ViewBinding<T extends TicketOrderListAcitivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind reads a null here as "already
   * cleared".
   */
  protected T target;

  /**
   * Each private view field exists only so unbind can remove the click listener later; the
   * matching field on target is nulled separately.
   */
  private View viewLlBack;

  private View viewLlMore;

  private View viewLlRefund;

  private View viewLlAll;

  private View viewLlUnpaied;

  private View viewLlPaied;

  private View viewRlLoadingFailedAll;

  private View viewRlLoadingFailedPaied;

  private View viewRlLoadingFailedUnpaied;

  private View viewRlLoadingFailedRefund;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws during
   * construction, and the quoted "field ..." text names the failing binding in that error. A
   * partly built binding is then never returned.
   */
  @UiThread
  public TicketOrderListAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Clickable views are fetched untyped into this reused local. The same instance can then be
    // cast into the target field, saved privately and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // it. The debouncing base class ignores rapid repeat clicks, and doClick passes the clicked
    // view on so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as ll_back, and it recurs for each clickable view below. For example, a tap on
    // ll_more reaches the same onViewClicked as a tap on ll_back, with v being the ll_more view.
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
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    // The line_* indicators are bound as plain View with no cast, so any view class at these ids
    // is accepted.
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab widgets come in matching sets of text, underline and container for the paied,
    // unpaied and refund tabs, mirroring tv_now, line_all and ll_all above. Only the containers
    // get listeners.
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
    // Each list section has a RecyclerView, a no-data panel, a clickable loading-failed panel and
    // a refresh layout. The all, paied, unpaied and refund sections repeat this in order.
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.rlNoDataAll = Utils.findRequiredViewAsType(source, R.id.rl_no_data_all, "field 'rlNoDataAll'", RelativeLayout.class);
    // The loading-failed panels share onViewClicked with the tab and toolbar views. That handler
    // therefore has to branch on ten different ids.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_all, "field 'rlLoadingFailedAll' and method 'onViewClicked'");
    target.rlLoadingFailedAll = Utils.castView(view, R.id.rl_loading_failed_all, "field 'rlLoadingFailedAll'", RelativeLayout.class);
    viewRlLoadingFailedAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // TwinklingRefreshLayout comes from the common module; only the field is set here, and any
    // refresh callbacks are left to the activity.
    target.trlAll = Utils.findRequiredViewAsType(source, R.id.trl_all, "field 'trlAll'", TwinklingRefreshLayout.class);
    target.rvPaied = Utils.findRequiredViewAsType(source, R.id.rv_paied, "field 'rvPaied'", RecyclerView.class);
    target.rlNoDataPaied = Utils.findRequiredViewAsType(source, R.id.rl_no_data_paied, "field 'rlNoDataPaied'", RelativeLayout.class);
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
    target.rlNoDataUnpaied = Utils.findRequiredViewAsType(source, R.id.rl_no_data_unpaied, "field 'rlNoDataUnpaied'", RelativeLayout.class);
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
    target.rlNoDataRefund = Utils.findRequiredViewAsType(source, R.id.rl_no_data_refund, "field 'rlNoDataRefund'", RelativeLayout.class);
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
    // viewGround, the root layout and the four loading layouts are bound without listeners, so
    // they are for display state only.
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
    // Reading target into a local and testing it first makes a repeated unbind throw a clear error
    // instead of a NullPointerException on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be released while the activity object itself lives
    // on. Code that touches these fields after unbind will then see null.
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

    // Listeners are removed before the private references are dropped. Because each listener
    // captures target, a view that outlives the activity would otherwise keep it reachable.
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
    viewRlLoadingFailedAll.setOnClickListener(null);
    viewRlLoadingFailedAll = null;
    viewRlLoadingFailedPaied.setOnClickListener(null);
    viewRlLoadingFailedPaied = null;
    viewRlLoadingFailedUnpaied.setOnClickListener(null);
    viewRlLoadingFailedUnpaied = null;
    viewRlLoadingFailedRefund.setOnClickListener(null);
    viewRlLoadingFailedRefund = null;

    // Clearing target last is what arms the guard above, so every later unbind call throws
    // IllegalStateException.
    this.target = null;
  }
}
