/*
 * Binds ContactsSelectActivity's annotated fields to views found in the source layout and routes
 * clicks on four of them to its onViewClicked. The constructor looks up each view by id, failing
 * with a message that names the field if the view is missing or of the wrong type. For ll_back,
 * tv_collecttitle, rl_add_passenger and rl_loading_failed it also installs a debouncing click
 * listener and keeps the view in a field. unbind reverses this: it nulls every bound field,
 * detaches those four listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.melnorio.travel.ui.activity.userinfo.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ContactsSelectActivity_ViewBinding<T extends ContactsSelectActivity> implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The ll_back view, kept so unbind can remove its click listener; the next three fields do the
   * same for tv_collecttitle, rl_add_passenger and rl_loading_failed.
   */
  private View view2131231520;

  private View view2131232658;

  private View view2131232037;

  private View view2131232114;

  @UiThread
  public ContactsSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Views that also carry a click handler are found as plain views, cast separately and given a
    // listener; the string names both the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231520 = view;
    // Forwards the click to onViewClicked, which switches on the view id; the debouncing wrapper
    // filters repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    view2131232658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_passenger, "field 'rlAddPassenger' and method 'onViewClicked'");
    target.rlAddPassenger = Utils.castView(view, R.id.rl_add_passenger, "field 'rlAddPassenger'", RelativeLayout.class);
    view2131232037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoPassenger = Utils.findRequiredViewAsType(source, R.id.iv_no_passenger, "field 'ivNoPassenger'", ImageView.class);
    target.rlNoPassenger = Utils.findRequiredViewAsType(source, R.id.rl_no_passenger, "field 'rlNoPassenger'", RelativeLayout.class);
    target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'rvPassengerList'", SwipeMenuRecyclerView.class);
    target.activityMailingAddressSelect = Utils.findRequiredViewAsType(source, R.id.activity_mailing_address_select, "field 'activityMailingAddressSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    view2131232114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddNewContact = Utils.findRequiredViewAsType(source, R.id.tv_add_new_contact, "field 'tvAddNewContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;
    target.ivAddIcon = null;
    target.rlAddPassenger = null;
    target.ivNoPassenger = null;
    target.rlNoPassenger = null;
    target.rvPassengerList = null;
    target.activityMailingAddressSelect = null;
    target.rlLoadingFailed = null;
    target.tvAddNewContact = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131232658.setOnClickListener(null);
    view2131232658 = null;
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
    view2131232114.setOnClickListener(null);
    view2131232114 = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
