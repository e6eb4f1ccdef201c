/*
 * Connects the shopping cart fragment's layout to its fields and sends clicks on twelve views to
 * the fragment's onViewClicked handler. The constructor looks up each view by resource id under
 * the source view, casts it to the field's declared type and stores it on the target. It also
 * keeps each clickable view in a private field of this class, so unbind can detach that view's
 * listener later. unbind undoes all of this exactly once: it nulls every bound field, clears every
 * stored listener and drops the target, and any further call throws.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;

/**
 * Typed on T so the same binding works for ShoppingCartFragment or any subclass of it; the fields
 * the constructor fills must exist on that type.
 */
public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null here is the sign unbind checks to
   * detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the twelve private View fields here keeps one clickable view found in the constructor.
   * unbind uses them to remove listeners without going through the target's fields, which it has
   * already nulled by then.
   */
  private View llBackView;

  private View tvSelectAllView;

  private View btnSubmitView;

  private View popupGroundView;

  private View ivCloseInfoView;

  private View ivReduceView;

  private View ivPlusView;

  private View btnConfirmView;

  private View btnToSeeView;

  private View tvCommodityManagerView;

  /**
   * Like ivCloseCouponListView below, this view has no field on the target; this reference is the
   * only one kept, so its listener can still be removed.
   */
  private View vGroundView;

  private View ivCloseCouponListView;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Each lookup is
   * required: a missing id or a view of the wrong class fails here with an exception, and the
   * quoted field description appears in its message.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view, because such a view has to be cast for the target's field
    // and also kept raw for listener removal.
    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once and then cast, so the field, the stored reference and the listener
    // all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener calls doClick only when no earlier click is still pending
    // its reset on the main thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler. The fragment must tell the
        // sources apart by the id of v, so a new clickable id needs a branch there.
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rlSettlement = Utils.findRequiredViewAsType(source, R.id.rl_settlement, "field 'rlSettlement'", RelativeLayout.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_count, "field 'tvCommodityCount'", TextView.class);
    target.elvCommodity = Utils.findRequiredViewAsType(source, R.id.elv_commodity, "field 'elvCommodity'", MyExpandableListView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    // Assigned to the field without castView, so the target's popupGround field takes a plain
    // View; it is still stored and given a listener like the others.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircularImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_info, "field 'ivCloseInfo' and method 'onViewClicked'");
    target.ivCloseInfo = Utils.castView(view, R.id.iv_close_info, "field 'ivCloseInfo'", ImageView.class);
    ivCloseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvCommodityFixation = Utils.findRequiredViewAsType(source, R.id.tv_commodity_fixation, "field 'tvCommodityFixation'", TextView.class);
    target.tflCommodityType = Utils.findRequiredViewAsType(source, R.id.tfl_commodity_type, "field 'tflCommodityType'", TagFlowLayout.class);
    target.tvMealNum = Utils.findRequiredViewAsType(source, R.id.tv_meal_num, "field 'tvMealNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The number field sits between the reduce and plus buttons. It gets no listener here, so
    // edits typed into it never reach onViewClicked.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'llSelectContent'", LinearLayout.class);
    target.rlSelectContent = Utils.findRequiredViewAsType(source, R.id.rl_select_content, "field 'rlSelectContent'", RelativeLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_see, "field 'btnToSee' and method 'onViewClicked'");
    target.btnToSee = Utils.castView(view, R.id.btn_to_see, "field 'btnToSee'", Button.class);
    btnToSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    // The resource id name and the field name differ. The error text quotes the field name, so a
    // missing view is reported as svShoppingCartEmpty.
    target.svShoppingCartEmpty = Utils.findRequiredViewAsType(source, R.id.sv_shopping_trolley_empty, "field 'svShoppingCartEmpty'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_commodity_manager, "field 'tvCommodityManager' and method 'onViewClicked'");
    target.tvCommodityManager = Utils.castView(view, R.id.tv_commodity_manager, "field 'tvCommodityManager'", TextView.class);
    tvCommodityManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_total_money_tip, "field 'tvTotalMoneyTip'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvTotalMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_money_unit, "field 'tvTotalMoneyUnit'", TextView.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.tvBusinessNameCoupon = Utils.findRequiredViewAsType(source, R.id.tv_business_name_coupon, "field 'tvBusinessNameCoupon'", TextView.class);
    target.llCouponInfoList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info_list, "field 'llCouponInfoList'", LinearLayout.class);
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.tvNoPostFee = Utils.findRequiredViewAsType(source, R.id.tv_no_post_fee, "field 'tvNoPostFee'", TextView.class);
    target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rl_total_money, "field 'rlTotalMoney'", RelativeLayout.class);
    // Bound only for clicks: the description names just the method, and the found view goes into
    // vGroundView instead of a target field.
    view = Utils.findRequiredView(source, R.id.v_ground, "method 'onViewClicked'");
    vGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only like v_ground. Its only reference is ivCloseCouponListView, which unbind uses to
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_close_coupon_list, "method 'onViewClicked'");
    ivCloseCouponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners stay set and the
   * target is never released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the field writes below act on one instance.
    T target = this.target;
    // After the first unbind, target is null, so a repeated call fails fast here instead of
    // hitting null references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the views be collected once the fragment's view is gone, even
    // while the fragment object itself lives on.
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.tvSelectAll = null;
    target.btnSubmit = null;
    target.tvTotalMoney = null;
    target.rlSettlement = null;
    target.tvCommodityCount = null;
    target.elvCommodity = null;
    target.svContent = null;
    target.trl = null;
    target.popupGround = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.tvCommodity = null;
    target.ivCloseInfo = null;
    target.tvCommodityType = null;
    target.tvCommodityFixation = null;
    target.tflCommodityType = null;
    target.tvMealNum = null;
    target.ivReduce = null;
    target.etNum = null;
    target.ivPlus = null;
    target.btnConfirm = null;
    target.llSelectContent = null;
    target.rlSelectContent = null;
    target.ivBanner = null;
    target.btnToSee = null;
    target.rvCommodity = null;
    target.svShoppingCartEmpty = null;
    target.tvCommodityManager = null;
    target.tvTotalMoneyTip = null;
    target.ivCommodity = null;
    target.tvTotalMoneyUnit = null;
    target.llCouponList = null;
    target.tvBusinessNameCoupon = null;
    target.llCouponInfoList = null;
    target.rvCouponList = null;
    target.tvNoPostFee = null;
    target.rlTotalMoney = null;

    // Each anonymous listener captures target. Clearing it on the view removes the path from the
    // view back to the fragment, and the reference is then dropped. The order of the pairs does
    // not matter, but every stored view must be non-null here, which the constructor guarantees.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    ivCloseInfoView.setOnClickListener(null);
    ivCloseInfoView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnToSeeView.setOnClickListener(null);
    btnToSeeView = null;
    tvCommodityManagerView.setOnClickListener(null);
    tvCommodityManagerView = null;
    vGroundView.setOnClickListener(null);
    vGroundView = null;
    ivCloseCouponListView.setOnClickListener(null);
    ivCloseCouponListView = null;

    // Clearing target both releases the fragment and makes any later unbind call throw at the
    // check above.
    this.target = null;
  }
}
