/*
 * Connects CarReserveActivity's annotated view fields and click handlers to the views found under
 * a given root view. The constructor finds each required view by id, casts it to the field's type
 * and assigns it on the target; for the seven clickable views it also keeps the view in a field
 * and attaches a debouncing listener that calls the matching activity method. unbind reverses
 * this: it nulls every view field on the target, detaches and drops the seven listeners, and
 * clears target, so a second call throws.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CarReserveActivity_ViewBinding<T extends CarReserveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View view2131231520;

  private View view2131231242;

  private View view2131232593;

  private View view2131231448;

  private View view2131231282;

  private View view2131231303;

  private View view2131231232;

  @UiThread
  public CarReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    View view;
    // This view serves both a field and a method, so it is looked up once, cast for the field,
    // saved, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231520 = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view, which
    // onViewClicked uses to tell back from submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgCarreserveImg = Utils.findRequiredViewAsType(source, R.id.img_carreserve_img, "field 'imgCarreserveImg'", ImageView.class);
    target.tvCarreserveName = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_name, "field 'tvCarreserveName'", TextView.class);
    target.tvCarreserveTypes = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_types, "field 'tvCarreserveTypes'", TextView.class);
    target.tvCarrentalDate1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date1, "field 'tvCarrentalDate1'", TextView.class);
    target.tvCarrentalTime1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time1, "field 'tvCarrentalTime1'", TextView.class);
    target.llCarrentalDate1 = Utils.findRequiredViewAsType(source, R.id.ll_carrental_date1, "field 'llCarrentalDate1'", LinearLayout.class);
    target.tvCarrentalDays = Utils.findRequiredViewAsType(source, R.id.tv_carrental_days, "field 'tvCarrentalDays'", TextView.class);
    target.tvCarrentalDate2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date2, "field 'tvCarrentalDate2'", TextView.class);
    target.tvCarrentalTime2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time2, "field 'tvCarrentalTime2'", TextView.class);
    target.llCarrentalDate2 = Utils.findRequiredViewAsType(source, R.id.ll_carrental_date2, "field 'llCarrentalDate2'", LinearLayout.class);
    target.tvCarreserveShopname1 = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_shopname1, "field 'tvCarreserveShopname1'", TextView.class);
    target.tvCarreserveShopname2 = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_shopname2, "field 'tvCarreserveShopname2'", TextView.class);
    target.rvExpense = Utils.findRequiredViewAsType(source, R.id.rv_expense, "field 'rvExpense'", RecyclerView.class);
    target.tvCarreserveContent = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_content, "field 'tvCarreserveContent'", TextView.class);
    // The check icon calls onCheck with no arguments, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onCheck'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck();
      }
    });
    target.tvCarreserveTotalfee = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_totalfee, "field 'tvCarreserveTotalfee'", TextView.class);
    // The tick icon toggles agreed through onIvTick.
    view = Utils.findRequiredView(source, R.id.iv_tick, "field 'ivTick' and method 'onIvTick'");
    target.ivTick = Utils.castView(view, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTick();
      }
    });
    // The hint icon opens the contract page through toTick.
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'toTick'");
    target.ivHint = Utils.castView(view, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTick();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Submit shares onViewClicked with the back button; the handler switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_carreserve_submit, "field 'tvCarreserveSubmit' and method 'onViewClicked'");
    target.tvCarreserveSubmit = Utils.castView(view, R.id.tv_carreserve_submit, "field 'tvCarreserveSubmit'", TextView.class);
    view2131232593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendcar = Utils.findRequiredViewAsType(source, R.id.tv_sendcar, "field 'tvSendcar'", TextView.class);
    target.tvTakecar = Utils.findRequiredViewAsType(source, R.id.tv_takecar, "field 'tvTakecar'", TextView.class);
    // Only this screen-level explain icon is bound here; the icons with the same id inside cost
    // rows are separate views that the adapter handles.
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'ivExplain' and method 'onIvEx'");
    target.ivExplain = Utils.castView(view, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEx();
      }
    });
    target.tvBujimianpei = Utils.findRequiredViewAsType(source, R.id.tv_bujimianpei, "field 'tvBujimianpei'", TextView.class);
    // The deposit explain icon calls onIvCarEx.
    view = Utils.findRequiredView(source, R.id.iv_car_explain, "field 'ivCarExplain' and method 'onIvCarEx'");
    target.ivCarExplain = Utils.castView(view, R.id.iv_car_explain, "field 'ivCarExplain'", ImageView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCarEx();
      }
    });
    target.tvPriceContent = Utils.findRequiredViewAsType(source, R.id.tv_price_content, "field 'tvPriceContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.imgCarreserveImg = null;
    target.tvCarreserveName = null;
    target.tvCarreserveTypes = null;
    target.tvCarrentalDate1 = null;
    target.tvCarrentalTime1 = null;
    target.llCarrentalDate1 = null;
    target.tvCarrentalDays = null;
    target.tvCarrentalDate2 = null;
    target.tvCarrentalTime2 = null;
    target.llCarrentalDate2 = null;
    target.tvCarreserveShopname1 = null;
    target.tvCarreserveShopname2 = null;
    target.rvExpense = null;
    target.tvCarreserveContent = null;
    target.ivCheck = null;
    target.tvCarreserveTotalfee = null;
    target.ivTick = null;
    target.ivHint = null;
    target.tv = null;
    target.tvTotal = null;
    target.tv1 = null;
    target.tvCarreserveSubmit = null;
    target.tvSendcar = null;
    target.tvTakecar = null;
    target.ivExplain = null;
    target.tvBujimianpei = null;
    target.ivCarExplain = null;
    target.tvPriceContent = null;

    // Listeners are removed after the fields are nulled; each saved view is then dropped so this
    // object holds no views.
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131232593.setOnClickListener(null);
    view2131232593 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;

    // Clearing target last marks the bindings as released for the check at the top.
    this.target = null;
  }
}
