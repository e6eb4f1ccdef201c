/*
 * Binds the views of a verification layout to fields of a ValidActivity, routes clicks on six of
 * those views to the activity's handler methods, and undoes both in unbind. The constructor runs
 * first, after the base class binds its own views. Each lookup fails at once if the layout lacks
 * the id or the view has the wrong type. Views that carry listeners are kept in this class's
 * fields so unbind can detach the listeners after the target's fields are cleared. unbind depends
 * on a completed constructor, since it dereferences every kept view.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class ValidActivity_ViewBinding<T extends ValidActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * These views get click listeners and are held here only so unbind can clear those listeners,
   * because the target's matching fields are nulled first.
   */
  private View btnLoginView;
  private View btnBookView;
  private View ivTickView;
  private View tvTickView;
  private View btnRefreshView;
  private View tvIdView;

  @UiThread
  public ValidActivity_ViewBinding(final T target, View source) {
    // The base binding runs before any lookup here, so the views it handles are bound first.
    super(target, source);

    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not a TextView, so a mismatched layout fails at bind time rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnValid'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls btnValid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnValid();
      }
    });
    target.activityValid = Utils.findRequiredViewAsType(source, R.id.activity_valid, "field 'activityValid'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tvValid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'bookCar'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookCar();
      }
    });
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.llRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'llRenzheng'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The tick image and the tick text get separate handlers, onClickTick and onTick, rather than
    // one shared method.
    view = Utils.findRequiredView(source, R.id.iv_tick, "field 'ivTick' and method 'onClickTick'");
    target.ivTick = Utils.castView(view, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    ivTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'onTick'");
    target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
    tvTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTick();
      }
    });
    target.tvZmpoint = Utils.findRequiredViewAsType(source, R.id.tv_zmpoint, "field 'tvZmpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ivID = Utils.findRequiredViewAsType(source, R.id.iv_ID, "field 'ivID'", ImageView.class);
    // The tvID text view follows the same pattern as the buttons: it is both a field and the
    // trigger for upLoading.
    view = Utils.findRequiredView(source, R.id.tv_ID, "field 'tvID' and method 'upLoading'");
    target.tvID = Utils.castView(view, R.id.tv_ID, "field 'tvID'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoading();
      }
    });
    target.rlUpdateimg = Utils.findRequiredViewAsType(source, R.id.rl_updateimg, "field 'rlUpdateimg'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.llZmpoint = Utils.findRequiredViewAsType(source, R.id.ll_zmpoint, "field 'llZmpoint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so this method can still null the
    // fields after the base class has finished.
    ValidActivity target = this.target;
    super.unbind();

    // Nulling every field releases the view tree from the activity, and any code that reads these
    // fields after unbind sees null.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.btnLogin = null;
    target.activityValid = null;
    target.etName = null;
    target.etCode = null;
    target.tvValid = null;
    target.btnBook = null;
    target.rlSuccess = null;
    target.llRenzheng = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivTick = null;
    target.tvTick = null;
    target.tvZmpoint = null;
    target.btnRefresh = null;
    target.tv = null;
    target.tv1 = null;
    target.ivID = null;
    target.tvID = null;
    target.rlUpdateimg = null;
    target.rlLoadingFailed = null;
    target.tvCollecttitle = null;
    target.llZmpoint = null;

    // Listeners are removed through the kept views because the target's fields are already null at
    // this point, and each kept reference is then dropped.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
    ivTickView.setOnClickListener(null);
    ivTickView = null;
    tvTickView.setOnClickListener(null);
    tvTickView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
  }
}
