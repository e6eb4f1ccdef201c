/*
 * Binds a poster-sharing activity's views to its fields and routes taps on four views to its
 * onViewClicked(View) method. The constructor looks up each view in the given source view. It
 * stores ten of them on the target and keeps the four clickable ones in private fields so their
 * listeners can be detached later. unbind reverses this: it nulls the target's view fields, clears
 * the listeners and drops the target, so it can run only once per binding.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class DistributionPosterActivity_ViewBinding<T extends DistributionPosterActivity> implements Unbinder {
  /**
   * Held until unbind and also serves as the bound flag, since unbind throws once it is null.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the target has no field for this view.
   */
  private View viewWx;

  private View viewCircle;

  private View viewWeibo;

  private View viewCancel;

  @UiThread
  public DistributionPosterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the source or the
    // view has another type, so a layout mismatch shows up here at construction.
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
    target.tvTitleShare = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tvTitleShare'", TextView.class);
    // All four clickable views call the same handler with the tapped view, so the target must tell
    // them apart by id; the debouncing listener drops a tap that follows another too closely.
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    viewCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "method 'onViewClicked'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    // A second unbind reaches this throw because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareImg = null;
    target.tvContent = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.tvUser = null;
    target.tvQrcode = null;
    target.tvCommission = null;
    target.ivQrcode = null;
    target.llPoster = null;
    target.tvTitleShare = null;

    // Removing the listener drops the anonymous class's reference to the target before the view
    // field is cleared.
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
