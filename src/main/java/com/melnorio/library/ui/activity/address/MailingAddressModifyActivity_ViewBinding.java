/*
 * Connects MailingAddressModifyActivity's view fields and click handler to a layout. The
 * constructor looks up each required view in source by id and assigns it to the matching field of
 * target. For the back, title-bar text and region views it also installs a
 * DebouncingOnClickListener forwarding to onViewClicked, keeping those three views so unbind can
 * detach them. unbind reverses all of this by clearing every field and listener and then dropping
 * target, so a second call throws.
 */
package com.melnorio.library.ui.activity.address;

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

import com.melnorio.library.R;

/**
 * Typed on the activity or a subclass of it, so the same bindings serve subclasses.
 */
public class MailingAddressModifyActivity_ViewBinding<T extends MailingAddressModifyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Clickable views retained only so unbind can remove their listeners.
   */
  private View llBackView;
  private View collectTitleView;
  private View regionView;

  @UiThread
  public MailingAddressModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // source, so the layout must contain every view bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    View view;
    // Clickable views are looked up as a plain View first because the same instance is both cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Repeated taps are debounced before reaching onViewClicked, which then dispatches on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title-bar text acts as the confirm button; its click runs validation and submission.
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    collectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    // Region row; its click opens the region wheel through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion' and method 'onViewClicked'");
    target.rlRegion = Utils.castView(view, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvPostalcode = Utils.findRequiredViewAsType(source, R.id.tv_postalcode, "field 'tvPostalcode'", TextView.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_post_code, "field 'etPostCode'", EditText.class);
    target.cbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'cbIsDefault'", CheckBox.class);
  }

  /**
   * Clears everything the constructor set; subclasses overriding it must call through.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the released views.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;
    target.tvReceiver = null;
    target.etReceiver = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvArea = null;
    target.ivArrow = null;
    target.tvRegion = null;
    target.rlRegion = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvPostalcode = null;
    target.etPostCode = null;
    target.cbIsDefault = null;

    // Removing the listeners drops the views' references to target through the forwarding
    // handlers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    collectTitleView.setOnClickListener(null);
    collectTitleView = null;
    regionView.setOnClickListener(null);
    regionView = null;

    // Cleared last because it is the flag checked at the top of this method.
    this.target = null;
  }
}
