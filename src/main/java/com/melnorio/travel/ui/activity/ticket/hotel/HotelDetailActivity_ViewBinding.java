/*
 * Binds the views of a hotel detail screen into a HotelDetailActivity and sends clicks on ten of
 * them to its onViewClicked. The constructor finds each id under the source view and casts it to
 * the type of the activity field. For clickable views it also keeps the untyped View in a private
 * handle and attaches a debouncing listener that passes the clicked View on. Every clickable view
 * here also gets an activity field, while many others, such as the popup ground and the location
 * icon, are bound as fields with no click handling. unbind undoes this in order: first the fields,
 * then the listeners through the handles, then the target.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MyExpandableListView;

/**
 * T may be HotelDetailActivity or a subclass of it. Every field assigned below must be accessible
 * from this class in the same package.
 */
public class HotelDetailActivity_ViewBinding<T extends HotelDetailActivity> implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; null marks an instance that is already
   * unbound.
   */
  protected T target;

  /**
   * The view* handles exist only so that unbind can remove listeners. There is one handle for each
   * of the ten views given a listener in the constructor.
   */
  private View viewIvImg;

  private View viewRlLoadingFailed;

  private View viewLlMore;

  private View viewLlBack;

  private View viewTvNavigation;

  private View viewTvMoreInfo;

  private View viewRlCheckDate;

  private View viewTvCancel;

  private View viewTvCommit;

  private View viewIvClose;

  /**
   * Meant to be called on the UI thread with the activity and the root view that holds its layout.
   * Any id below that is absent, or that resolves to a view of another class, makes the lookup
   * throw with the quoted field name in the message. The layout and the activity fields must
   * therefore change together.
   */
  @UiThread
  public HotelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; it is used where the view
    // needs no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found untyped first, so the same reference can be cast for the field,
    // kept as a handle and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    // All ten listeners call the same onViewClicked, so the activity must dispatch on the view's
    // id, and a new clickable view needs a case there too. The debouncing base class ignores a
    // click that arrives before clicks are enabled again on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHotelType = Utils.findRequiredViewAsType(source, R.id.tv_hotel_type, "field 'tvHotelType'", TextView.class);
    target.tvHotelDecorationTime = Utils.findRequiredViewAsType(source, R.id.tv_hotel_decoration_time, "field 'tvHotelDecorationTime'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // Custom widget classes such as MyExpandableListView and CircleImageView are cast like
    // framework views, so the layout must use these classes or subclasses of them.
    target.elvRoom = Utils.findRequiredViewAsType(source, R.id.elv_room, "field 'elvRoom'", MyExpandableListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The loading-failed layout is itself clickable, so a tap on it reaches onViewClicked the same
    // way a button does.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // popup_ground is stored only as a plain View, with no cast and no listener in this class.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.cvCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvCalendarView'", CommonCalendarView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvConfirmTip = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tip, "field 'tvConfirmTip'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rvFacilities = Utils.findRequiredViewAsType(source, R.id.rv_facilities, "field 'rvFacilities'", RecyclerView.class);
    target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.ll_hotel_info, "field 'llHotelInfo'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.rvRoomInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_info, "field 'rvRoomInfo'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoRoom = Utils.findRequiredViewAsType(source, R.id.tv_no_room, "field 'tvNoRoom'", TextView.class);
    target.tvRoomCancelTip = Utils.findRequiredViewAsType(source, R.id.tv_room_cancel_tip, "field 'tvRoomCancelTip'", TextView.class);
    target.tvRoomCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_cancel, "field 'tvRoomCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // iv_location is bound as a field only; this class gives it no click handling.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHotelIcon = Utils.findRequiredViewAsType(source, R.id.iv_hotel_icon, "field 'ivHotelIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_info, "field 'tvMoreInfo' and method 'onViewClicked'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
    viewTvMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.llCheckOut = Utils.findRequiredViewAsType(source, R.id.ll_check_out, "field 'llCheckOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_check_date, "field 'rlCheckDate' and method 'onViewClicked'");
    target.rlCheckDate = Utils.castView(view, R.id.rl_check_date, "field 'rlCheckDate'", RelativeLayout.class);
    viewRlCheckDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    target.tvCommentAmount = Utils.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The five level images are separate fields, not a list, so code that fills them must address
    // each one by name.
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // The field named tvCommentIsopen is declared as a CheckBox, and the cast checks for that
    // class.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    // textView2 is the last lookup. If an earlier lookup throws, the fields before it are already
    // set on the target and their listeners attached, while later fields stay unset, and no
    // binding object is returned to unbind them.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws IllegalStateException instead of quietly succeeding, so callers must
    // keep track of whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or it keeps holding its view after unbind.
    target.tvTitle = null;
    target.ivImg = null;
    target.tvHotelType = null;
    target.tvHotelDecorationTime = null;
    target.tvHotelName = null;
    target.tvImgCount = null;
    target.tvAddress = null;
    target.tvService = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvDetail = null;
    target.elvRoom = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.popupGround = null;
    target.cvCalendarView = null;
    target.rlSelectDate = null;
    target.tvRoomName = null;
    target.tvConfirmTip = null;
    target.tvConfirm = null;
    target.rvFacilities = null;
    target.llHotelInfo = null;
    target.tvDuration = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.rvRoomInfo = null;
    target.ivMore = null;
    target.llMore = null;
    target.tvNoRoom = null;
    target.tvRoomCancelTip = null;
    target.tvRoomCancel = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.ivLocation = null;
    target.tvNavigation = null;
    target.ivHotelIcon = null;
    target.tvMoreInfo = null;
    target.ivCheckInArrow = null;
    target.llCheckIn = null;
    target.ivCheckOutArrow = null;
    target.llCheckOut = null;
    target.rlCheckDate = null;
    target.tvCommentTotalGrade = null;
    target.tvCommentAmount = null;
    target.ivRight = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivLevel1 = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevel4 = null;
    target.ivLevel5 = null;
    target.tvCommentCreateDate = null;
    target.rlUserComment = null;
    target.tvCommentText = null;
    target.tvCommentIsopen = null;
    target.rvImg = null;
    target.llComment = null;
    target.svContent = null;
    target.tvCancel = null;
    target.tvSelectDate = null;
    target.tvCommit = null;
    target.ivClose = null;
    target.tvRoomType = null;
    target.loadingBar = null;
    target.textView2 = null;

    // Listeners are removed through the private handles because the activity fields are already
    // null at this point.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
    viewTvMoreInfo.setOnClickListener(null);
    viewTvMoreInfo = null;
    viewRlCheckDate.setOnClickListener(null);
    viewRlCheckDate = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // Clearing target last arms the guard at the top of unbind against a second call.
    this.target = null;
  }
}
