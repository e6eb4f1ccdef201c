/*
 * Binds views from the TicketUserInfoActivity layout into the activity's fields and routes clicks
 * on four of them (back, collect title, loading-failed panel, add-passenger row) to the single
 * target.onViewClicked handler. The constructor looks up every view by id and fails on any missing
 * or mistyped view. It keeps its own references to the four clickable views so that unbind can
 * detach their listeners later. unbind must run at most once: it nulls every bound field and
 * listener, then drops the target, and a second call throws.
 */
package com.melnorio.travel.ui.activity.ticket.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TicketUserInfoActivity_ViewBinding<T extends TicketUserInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners even after
   * the target's own fields have been nulled.
   */
  private View viewLlBack;

  private View viewTvCollecttitle;

  private View viewRlLoadingFailed;

  private View viewRlAddPassenger;

  @UiThread
  public TicketUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    viewTvCollecttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_passenger, "field 'rlAddPassenger' and method 'onViewClicked'");
    // Despite its name, this field is cast as a LinearLayout, so the layout's view with this id
    // must be one.
    target.rlAddPassenger = Utils.castView(view, R.id.rl_add_passenger, "field 'rlAddPassenger'", LinearLayout.class);
    viewRlAddPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This field is bound as a TextView, not a layout.
    target.rlNoPassenger = Utils.findRequiredViewAsType(source, R.id.rl_no_passenger, "field 'rlNoPassenger'", TextView.class);
    target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'rvPassengerList'", SwipeMenuRecyclerView.class);
    target.activityMailingAddressSelect = Utils.findRequiredViewAsType(source, R.id.activity_mailing_address_select, "field 'activityMailingAddressSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed construction that never set the target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivAddIcon = null;
    target.rlAddPassenger = null;
    target.rlNoPassenger = null;
    target.rvPassengerList = null;
    target.activityMailingAddressSelect = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so views that
    // outlive the activity don't keep it alive.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvCollecttitle.setOnClickListener(null);
    viewTvCollecttitle = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewRlAddPassenger.setOnClickListener(null);
    viewRlAddPassenger = null;

    // Nulled last so that a repeated call fails at the check above instead of half-running.
    this.target = null;
  }
}
