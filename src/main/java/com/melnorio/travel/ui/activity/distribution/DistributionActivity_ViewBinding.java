/*
 * Connects DistributionActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up the two TextViews by id and writes them into the target, then for
 * each of the eleven clickable ids stores the view in its own field and installs a debouncing
 * listener that forwards to onViewClicked. unbind undoes this: it nulls the target's fields,
 * detaches every listener and drops the target, so it can succeed only once.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class DistributionActivity_ViewBinding<T extends DistributionActivity> implements Unbinder {
  /**
   * Held until unbind; its null value marks that bindings were cleared.
   */
  protected T target;

  /**
   * Each view field keeps a reference only so unbind can remove the listener set on it.
   */
  private View viewBack;

  private View viewRecommendDetail;

  private View viewCommissionDetail;

  private View viewWechat;

  private View viewQq;

  private View viewQrcode;

  private View viewPyq;

  private View viewSms;

  private View viewQzone;

  private View viewWeibo;

  private View viewProducts;

  @UiThread
  public DistributionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView, so a layout change shows up at bind time rather than as a later null.
    target.tvTotalPerson = Utils.findRequiredViewAsType(source, R.id.tv_total_person, "field 'tvTotalPerson'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    // view is reused for each clickable id; the string names the handler in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_recommend_detail, "method 'onViewClicked'");
    viewRecommendDetail = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens one screen or starts one share request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method, which branches on v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_commission_detail, "method 'onViewClicked'");
    viewCommissionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pyq, "method 'onViewClicked'");
    viewPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone, "method 'onViewClicked'");
    viewQzone = view;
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
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onViewClicked'");
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_products, "method 'onViewClicked'");
    viewProducts = view;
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
    // Copying to a local gives the guard and the field clearing one read of the target.
    T target = this.target;
    // A second call throws, because the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that touches these fields gets null.
    target.tvTotalPerson = null;
    target.tvTotalCommission = null;

    // Each listener is removed before its view field is dropped, because the listeners capture
    // target and would keep the activity reachable from the views.
    viewRecommendDetail.setOnClickListener(null);
    viewRecommendDetail = null;
    viewCommissionDetail.setOnClickListener(null);
    viewCommissionDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewPyq.setOnClickListener(null);
    viewPyq = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewProducts.setOnClickListener(null);
    viewProducts = null;

    // Nulling target last arms the guard above for any repeat call.
    this.target = null;
  }
}
