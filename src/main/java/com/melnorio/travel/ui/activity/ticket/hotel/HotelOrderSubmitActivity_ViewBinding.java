/*
 * Connects views in the hotel order submit layout to fields of a HotelOrderSubmitActivity and
 * sends clicks on fifteen of those views to the activity's onViewClicked. The constructor looks up
 * each view by id in the given root view and writes it into the matching target field. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this: it nulls every target field, detaches the fifteen listeners, and clears
 * the target so that a second unbind fails.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter is bounded by HotelOrderSubmitActivity, so the same binding also serves any
 * subclass of that activity, which inherits the fields being assigned.
 */
public class HotelOrderSubmitActivity_ViewBinding<T extends HotelOrderSubmitActivity> implements Unbinder {
  /**
   * Not null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clickable view only so that unbind can detach its
   * listener later, including back, rooms, room preference and the other views that have no field
   * on the target.
   */
  private View popupGroundView;

  private View priceView;

  private View priceListView;

  private View checkRulesView;

  private View detailView;

  private View invoiceView;

  private View rulesView;

  private View backView;

  private View roomsView;

  private View roomPreferenceView;

  private View closeView;

  private View gotoPayView;

  private View selectRoomNumCloseView;

  private View specialCancelView;

  private View specialConfirmView;

  /**
   * Must run on the UI thread, since it reads the view tree and sets listeners; source is the root
   * that every id is searched under, usually the activity's content view.
   */
  @UiThread
  public HotelOrderSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: the found view is put in the target field (if
    // any), the private field and the listener, before the next lookup replaces it.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView, and the quoted text names the field in that error, so a layout change shows up at
    // bind time rather than as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.rvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_person_list, "field 'rvPersonList'", RecyclerView.class);
    target.tvRoomPreference = Utils.findRequiredViewAsType(source, R.id.tv_room_preference, "field 'tvRoomPreference'", TextView.class);
    target.tvRoomInvoice = Utils.findRequiredViewAsType(source, R.id.tv_room_invoice, "field 'tvRoomInvoice'", TextView.class);
    // popupGround is declared as a plain View on the target, so it is stored without a cast,
    // unlike rlPrice and the other typed clickable fields.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    // Every listener calls the same target.onViewClicked, which must tell the views apart by v's
    // id; the debouncing base class collapses rapid repeat taps into a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rvMoneyList = Utils.findRequiredViewAsType(source, R.id.rv_money_list, "field 'rvMoneyList'", RecyclerView.class);
    target.rlHotelOrderMoneyList = Utils.findRequiredViewAsType(source, R.id.rl_hotel_order_money_list, "field 'rlHotelOrderMoneyList'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // A clickable view with a typed field takes two steps: findRequiredView gets the raw view that
    // receives the listener, then castView checks it is a RelativeLayout before it goes into
    // target.rlPrice.
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
    target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_list, "field 'rlPriceList' and method 'onViewClicked'");
    target.rlPriceList = Utils.castView(view, R.id.rl_price_list, "field 'rlPriceList'", RelativeLayout.class);
    priceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.ll_hotel_info, "field 'llHotelInfo'", LinearLayout.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check_rules, "field 'ivCheckRules' and method 'onViewClicked'");
    target.ivCheckRules = Utils.castView(view, R.id.iv_check_rules, "field 'ivCheckRules'", ImageView.class);
    checkRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSpecialRemark = Utils.findRequiredViewAsType(source, R.id.ll_special_remark, "field 'llSpecialRemark'", LinearLayout.class);
    target.rlSelectRoomNum = Utils.findRequiredViewAsType(source, R.id.rl_select_room_num, "field 'rlSelectRoomNum'", RelativeLayout.class);
    target.rvRoomNum = Utils.findRequiredViewAsType(source, R.id.rv_room_num, "field 'rvRoomNum'", RecyclerView.class);
    target.rvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'rvSpecial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.rvRoomInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_info, "field 'rvRoomInfo'", RecyclerView.class);
    target.rvFacilities = Utils.findRequiredViewAsType(source, R.id.rv_facilities, "field 'rvFacilities'", RecyclerView.class);
    target.tvConfirmTip = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tip, "field 'tvConfirmTip'", TextView.class);
    target.tvRoomNumTip = Utils.findRequiredViewAsType(source, R.id.tv_room_num_tip, "field 'tvRoomNumTip'", TextView.class);
    target.tvMostRoomNumTip = Utils.findRequiredViewAsType(source, R.id.tv_most_room_num_tip, "field 'tvMostRoomNumTip'", TextView.class);
    target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onViewClicked'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRoomCancelTip = Utils.findRequiredViewAsType(source, R.id.tv_room_cancel_tip, "field 'tvRoomCancelTip'", TextView.class);
    target.tvRoomCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_cancel, "field 'tvRoomCancel'", TextView.class);
    // ll_back and the six lookups after it have no target field, only the click handler, so the
    // private field is the only reference the binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rooms, "method 'onViewClicked'");
    roomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_preference, "method 'onViewClicked'");
    roomPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "method 'onViewClicked'");
    gotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_room_num_close, "method 'onViewClicked'");
    selectRoomNumCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_cancel, "method 'onViewClicked'");
    specialCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_confirm, "method 'onViewClicked'");
    specialConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper, so any override must call this method, or the listeners and the target
   * reference would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or unbind after a failed one, hits this check because target is cleared at
    // the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to views of a layout that is
    // being discarded; the order of these assignments does not matter.
    target.tvTitle = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvDuration = null;
    target.tvRoomNum = null;
    target.rvPersonList = null;
    target.tvRoomPreference = null;
    target.tvRoomInvoice = null;
    target.popupGround = null;
    target.tvRoomName = null;
    target.tvConfirm = null;
    target.tvTotalMoney = null;
    target.rvMoneyList = null;
    target.rlHotelOrderMoneyList = null;
    target.tvTotalPrice = null;
    target.rlPrice = null;
    target.rlPriceList = null;
    target.llHotelInfo = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.ivCheckRules = null;
    target.llSpecialRemark = null;
    target.rlSelectRoomNum = null;
    target.rvRoomNum = null;
    target.rvSpecial = null;
    target.tvDetail = null;
    target.ivPriceArrow = null;
    target.ivCheckInArrow = null;
    target.ivCheckOutArrow = null;
    target.rvRoomInfo = null;
    target.rvFacilities = null;
    target.tvConfirmTip = null;
    target.tvRoomNumTip = null;
    target.tvMostRoomNumTip = null;
    target.ivInvoiceArrow = null;
    target.rlInvoice = null;
    target.tvRules = null;
    target.tvRoomCancelTip = null;
    target.tvRoomCancel = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity; the private field is then nulled as well.
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    priceListView.setOnClickListener(null);
    priceListView = null;
    checkRulesView.setOnClickListener(null);
    checkRulesView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    backView.setOnClickListener(null);
    backView = null;
    roomsView.setOnClickListener(null);
    roomsView = null;
    roomPreferenceView.setOnClickListener(null);
    roomPreferenceView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    gotoPayView.setOnClickListener(null);
    gotoPayView = null;
    selectRoomNumCloseView.setOnClickListener(null);
    selectRoomNumCloseView = null;
    specialCancelView.setOnClickListener(null);
    specialCancelView = null;
    specialConfirmView.setOnClickListener(null);
    specialConfirmView = null;

    // Cleared last so the null check at the top marks this binding as spent.
    this.target = null;
  }
}
