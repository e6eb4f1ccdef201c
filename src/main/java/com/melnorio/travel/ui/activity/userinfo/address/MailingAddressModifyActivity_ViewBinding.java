/*
 * Looks up each view the mailing-address edit screen uses inside a given root view and stores it
 * into the target activity's fields. Clicks on the title action text, the region row and the back
 * row are routed to the activity's onViewClicked. Every lookup is required, so the constructor can
 * only run once the layout holding all these ids is in place. unbind reverses all of this: it
 * nulls each target field, detaches the three listeners and drops the target, so it may run only
 * once.
 */
package com.melnorio.travel.ui.activity.userinfo.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class MailingAddressModifyActivity_ViewBinding<T extends MailingAddressModifyActivity> implements Unbinder {
  protected T target;

  /**
   * These three keep the clickable views apart from the target's fields. unbind nulls those fields
   * first and still needs these references to remove the listeners.
   */
  private View collectTitleView;

  private View regionView;

  private View backView;

  @UiThread
  public MailingAddressModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that also carries a click handler is fetched untyped first. The same object can then
    // be cast into the field and kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    collectTitleView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps into one onViewClicked call. v
    // is passed on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_post_code, "field 'etPostCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion' and method 'onViewClicked'");
    target.rlRegion = Utils.castView(view, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPostalcode = Utils.findRequiredViewAsType(source, R.id.tv_postalcode, "field 'tvPostalcode'", TextView.class);
    target.cbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'cbIsDefault'", CheckBox.class);
    target.activityMailingAddressSelect = Utils.findRequiredViewAsType(source, R.id.activity_mailing_address_select, "field 'activityMailingAddressSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this point with target already null and fails at once instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCollecttitle = null;
    target.etReceiver = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.etPostCode = null;
    target.rlRegion = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.ivArrow = null;
    target.tvAddress = null;
    target.tvPostalcode = null;
    target.cbIsDefault = null;
    target.activityMailingAddressSelect = null;

    // Removing the listeners breaks the path from each view to the anonymous listener, which holds
    // the target activity.
    collectTitleView.setOnClickListener(null);
    collectTitleView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
