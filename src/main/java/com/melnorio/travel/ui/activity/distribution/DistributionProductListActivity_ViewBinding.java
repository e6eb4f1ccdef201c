/*
 * Connects the activity's six view fields to their layout views by id and routes eleven clickable
 * views to onViewClicked. The constructor does the lookups and attaches the listeners, and unbind
 * undoes both so the activity and its views no longer reference each other. unbind works once; a
 * second call throws.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class DistributionProductListActivity_ViewBinding<T extends DistributionProductListActivity> implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind and checked there to reject a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including views with no
   * matching field on the activity.
   */
  private View loadingFailedView;

  private View closeView;

  private View backView;

  private View popupGroundView;

  private View wechatView;

  private View qqView;

  private View pyqView;

  private View qzoneView;

  private View weiboView;

  private View smsView;

  private View qrcodeView;

  @UiThread
  public DistributionProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llProductList = Utils.findRequiredViewAsType(source, R.id.ll_product_list, "field 'llProductList'", ListView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // rl_loading_failed is both a field and a click target, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not start two loads or two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back, and the views after it, are bound only for clicks and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_popup_ground, "method 'onViewClicked'");
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pyq, "method 'onViewClicked'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone, "method 'onViewClicked'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "method 'onViewClicked'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onViewClicked'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
    qrcodeView = view;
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
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so they no longer hold views from this layout.
    target.llProductList = null;
    target.trl = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.rlShare = null;
    target.ivClose = null;

    // Detaching each listener drops its reference to target before the stored view is released.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;

    // Marks this binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
