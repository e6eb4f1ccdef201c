/*
 * Connects MailingAddressSelectActivity's view fields to the views found by id in a source view,
 * and routes clicks on the back, done, add and retry views to onViewClicked. The constructor fills
 * the fields and attaches the listeners; unbind reverses both. Each required lookup throws when
 * the id is missing or the view has the wrong type. unbind may run only once: it clears target, so
 * a second call throws.
 */
package com.melnorio.library.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MailingAddressSelectActivity_ViewBinding<T extends MailingAddressSelectActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners, including back
   * and add, which have no field on the activity.
   */
  private View viewLlBack;

  private View viewTvCollecttitle;

  private View viewRlAddMailingAddress;

  private View viewRlLoadingFailed;

  @UiThread
  public MailingAddressSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    viewTvCollecttitle = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and add are only looked up for their clicks and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_mailing_address, "method 'onViewClicked'");
    viewRlAddMailingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCollecttitle = null;
    target.rlNoAddress = null;
    target.rvAddressList = null;
    target.rlLoadingFailed = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewTvCollecttitle.setOnClickListener(null);
    viewTvCollecttitle = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlAddMailingAddress.setOnClickListener(null);
    viewRlAddMailingAddress = null;

    this.target = null;
  }
}
