/*
 * Connects one refund screen's layout to its activity: the constructor finds each view by id in
 * the given root, casts it and stores it in a field of the target, then wires click handling. For
 * eleven of those views, the constructor also keeps a private reference and attaches a debouncing
 * click listener that forwards to a method on the target. `unbind()` undoes all of this: it clears
 * the target's fields, removes those listeners, and drops the target. Build the binding once after
 * the layout is inflated and call `unbind()` at most once, because a second call throws.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.library.widget.CircularImageView;

/**
 * The type parameter lets the same binding fill a subclass of the activity, because every
 * assignment goes through `T`'s inherited fields.
 */
public class ShoppingRefundActivity_ViewBinding<T extends ShoppingRefundActivity> implements Unbinder {
  /**
   * Stays set from construction until `unbind()`; a null here is the only signal `unbind()` uses
   * to reject a repeated call.
   */
  protected T target;

  /**
   * These private fields hold only the clickable views, so `unbind()` can still reach them to
   * remove listeners after the target's own fields have been nulled.
   */
  private View photo1View;

  private View photoClose1View;

  private View photo2View;

  private View photoClose2View;

  private View photo3View;

  private View photoClose3View;

  private View loadingFailedView;

  private View takePhotoView;

  private View getPictureView;

  private View cancelView;

  private View takePhotoLayoutView;

  /**
   * Must run on the UI thread with a `source` that contains every id below; the first id that is
   * absent or of the wrong class aborts construction with an error, leaving the target partly
   * filled.
   */
  @UiThread
  public ShoppingRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or not of the stated class, and the quoted
    // description is what that error message names.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    target.tvRefundText = Utils.findRequiredViewAsType(source, R.id.tv_refund_text, "field 'tvRefundText'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.tvRefundDesText = Utils.findRequiredViewAsType(source, R.id.tv_refund_des_text, "field 'tvRefundDesText'", TextView.class);
    target.etRefundDes = Utils.findRequiredViewAsType(source, R.id.et_refund_des, "field 'etRefundDes'", EditText.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    // Reused for every clickable view: each one needs both a typed field and a listener, so lookup
    // and cast are split into two steps here.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onImage'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", CircularImageView.class);
    photo1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enable posted
    // by the previous click has run, so a quick double tap reaches `onImage` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    // The close icon shares `onImage` with its photo, so the target has to tell the two apart by
    // the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_photo_close1, "field 'ivPhotoClose1' and method 'onImage'");
    target.ivPhotoClose1 = Utils.castView(view, R.id.iv_photo_close1, "field 'ivPhotoClose1'", ImageView.class);
    photoClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    // The layout that holds photo 1 and its close icon is only stored, with no listener, so
    // `unbind()` has nothing to detach for it.
    target.tlPhoto1 = Utils.findRequiredViewAsType(source, R.id.tl_photo1, "field 'tlPhoto1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onImage'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", CircularImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_close2, "field 'ivPhotoClose2' and method 'onImage'");
    target.ivPhotoClose2 = Utils.castView(view, R.id.iv_photo_close2, "field 'ivPhotoClose2'", ImageView.class);
    photoClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    target.tlPhoto2 = Utils.findRequiredViewAsType(source, R.id.tl_photo2, "field 'tlPhoto2'", RelativeLayout.class);
    // The third photo slot repeats the first slot's wiring exactly: a photo and a close icon, both
    // routed to `onImage`.
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onImage'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", CircularImageView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_close3, "field 'ivPhotoClose3' and method 'onImage'");
    target.ivPhotoClose3 = Utils.castView(view, R.id.iv_photo_close3, "field 'ivPhotoClose3'", ImageView.class);
    photoClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage(p0);
      }
    });
    target.tlPhoto3 = Utils.findRequiredViewAsType(source, R.id.tl_photo3, "field 'tlPhoto3'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Unlike the other handlers, `onLoadingFailed` is called without the clicked view, since only
    // this one view routes to it.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onLoadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingFailed();
      }
    });
    // Three buttons and their container all feed `setLlTakePhoto(View)`; the target works out
    // which one was tapped from the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'setLlTakePhoto'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTakePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_picture, "field 'btnGetPicture' and method 'setLlTakePhoto'");
    target.btnGetPicture = Utils.castView(view, R.id.btn_get_picture, "field 'btnGetPicture'", Button.class);
    getPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTakePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'setLlTakePhoto'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTakePhoto(p0);
      }
    });
    // The container itself is clickable too, so a tap outside the three buttons but inside this
    // layout also reaches `setLlTakePhoto`.
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "field 'llTakePhoto' and method 'setLlTakePhoto'");
    target.llTakePhoto = Utils.castView(view, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
    takePhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTakePhoto(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind()` already ran, so a second call fails fast instead of hitting
    // the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the view hierarchy be collected even while the activity
    // object is still referenced.
    target.tvNotice = null;
    target.llSales = null;
    target.tvRefundText = null;
    target.btnCheck = null;
    target.tvRefundDesText = null;
    target.etRefundDes = null;
    target.tvRefundPrice = null;
    target.ivPhoto1 = null;
    target.ivPhotoClose1 = null;
    target.tlPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhotoClose2 = null;
    target.tlPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhotoClose3 = null;
    target.tlPhoto3 = null;
    target.btnSubmit = null;
    target.ll = null;
    target.tvRefundTitle = null;
    target.rvRefund = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.btnTakePhoto = null;
    target.btnGetPicture = null;
    target.btnCancel = null;
    target.llTakePhoto = null;

    // Each listener holds the target, so clearing it here breaks the view-to-activity reference
    // before the private handle is dropped.
    photo1View.setOnClickListener(null);
    photo1View = null;
    photoClose1View.setOnClickListener(null);
    photoClose1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photoClose2View.setOnClickListener(null);
    photoClose2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    photoClose3View.setOnClickListener(null);
    photoClose3View = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    getPictureView.setOnClickListener(null);
    getPictureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takePhotoLayoutView.setOnClickListener(null);
    takePhotoLayoutView = null;

    // Cleared last, so the guard above only trips once every field and listener has been reset.
    this.target = null;
  }
}
