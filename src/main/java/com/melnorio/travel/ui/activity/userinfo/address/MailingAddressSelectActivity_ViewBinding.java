/*
 * Looks up the address-select screen's views in a root view and stores five of them in the
 * activity's fields. Clicks on the done text, the retry panel, the back row and the add-address
 * row go to onViewClicked. unbind nulls those fields, detaches all four listeners and drops the
 * target. A second call to unbind throws.
 */
package com.melnorio.travel.ui.activity.userinfo.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MailingAddressSelectActivity_ViewBinding<T extends MailingAddressSelectActivity> implements Unbinder {
  protected T target;

  private View collectTitleView;

  private View loadingFailedView;

  /**
   * The back and add-address rows have no activity field. These holders are the only references
   * that let unbind remove their listeners.
   */
  private View backView;

  private View addAddressView;

  @UiThread
  public MailingAddressSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, with the field or method
    // named in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    collectTitleView = view;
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
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fetched only for its listener, so the description names just the method and nothing is
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_mailing_address, "method 'onViewClicked'");
    addAddressView = view;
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

    // Listeners are removed through the holders kept above, after the fields are nulled, so no
    // view keeps a path to the activity through them.
    collectTitleView.setOnClickListener(null);
    collectTitleView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    backView.setOnClickListener(null);
    backView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    this.target = null;
  }
}
