/*
 * Connects DrivingLicenceActivity's annotated fields to views in the inflated layout and routes
 * clicks on four of them to its handler methods. The constructor looks up each ID under source and
 * casts it to the field's type. For ll_back, ll_date, ll_uploading and tv_next it also installs a
 * listener that calls onBack, getDate, upLoading or onClickNext. unbind reverses all of this by
 * nulling every target field, removing the four listeners and dropping the target reference.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class DrivingLicenceActivity_ViewBinding<T extends DrivingLicenceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view.
   */
  private View llBackView;

  private View llDateView;

  private View llUploadingView;

  private View tvNextView;

  /**
   * findRequiredView and findRequiredViewAsType throw, naming the quoted field, when an ID is
   * missing under source or the view has an unexpected type. A layout that lacks any of these IDs
   * therefore fails at bind time.
   */
  @UiThread
  public DrivingLicenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Each click target is fetched once as a plain View and then cast for the field. The same
    // reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvDrivingcode = Utils.findRequiredViewAsType(source, R.id.tv_drivingcode, "field 'tvDrivingcode'", TextView.class);
    target.etDrivingcode = Utils.findRequiredViewAsType(source, R.id.et_drivingcode, "field 'etDrivingcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'getDate'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uploading, "field 'llUploading' and method 'upLoading'");
    target.llUploading = Utils.castView(view, R.id.ll_uploading, "field 'llUploading'", LinearLayout.class);
    llUploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoading();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClickNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.activityDrivingLicence = Utils.findRequiredViewAsType(source, R.id.activity_driving_licence, "field 'activityDrivingLicence'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDriving = Utils.findRequiredViewAsType(source, R.id.iv_driving, "field 'ivDriving'", ImageView.class);
  }

  /**
   * target is cleared at the end, which makes the null check at the start reject a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvName = null;
    target.etName = null;
    target.tvDrivingcode = null;
    target.etDrivingcode = null;
    target.llDate = null;
    target.llUploading = null;
    target.tvNext = null;
    target.activityDrivingLicence = null;
    target.tvDate = null;
    target.ivDriving = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llUploadingView.setOnClickListener(null);
    llUploadingView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
