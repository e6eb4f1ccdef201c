/*
 * Wires the sights detail screen's views to an activity and takes them apart again. The
 * constructor looks up each view by resource id inside a root view, checks its type, and stores it
 * in a field of the activity. For fourteen of those views it also installs a debouncing click
 * listener that calls a method on the activity. unbind() reverses this: it nulls every activity
 * field, removes each listener, and drops the activity. The binding must be constructed once,
 * after the layout containing all these ids exists, and unbound at most once.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MarqueeView;

/**
 * T is bounded by the activity type rather than fixed to it, so a subclass of the activity can be
 * passed in and still have its inherited fields bound.
 */
public class TicketSightsDetailActivity_ViewBinding<T extends TicketSightsDetailActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind(). unbind() checks it for null to detect a
   * second call, and sets it to null as its last step.
   */
  protected T target;

  /**
   * Each private View field keeps a view that got a click listener, so unbind() can detach that
   * listener after the activity field pointing to the same view has been nulled.
   */
  private View rlLoadingFailedView;

  private View llBackView;

  private View ivImgView;

  private View tvGuideView;

  private View llProductcontent01View;

  private View llProductcontent02View;

  private View llProductcontent03View;

  private View llProductcontentView;

  private View llProductcontent1View;

  private View llProductcontent2View;

  private View tvCommentAmountView;

  private View ivRightView;

  private View llProductcontent3View;

  private View llProductcontent04View;

  @UiThread
  public TicketSightsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source. The quoted
    // description names both the field and the method, so the error message says which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'rlLoadingFailed'");
    // castView checks the view found above against RelativeLayout and throws if the type does not
    // match. The same object is then stored twice: in the activity field, and in the private field
    // below it for unbind().
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // DebouncingOnClickListener drops a click that arrives before the library re-enables clicking
    // on the main thread. Its enabled flag is shared by all instances, so a tap on one bound view
    // also briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's no-argument handler. The clicked view is not passed along, because
        // only this one view routes to it.
        target.rlLoadingFailed();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. These views have no
    // listener, so they need no private field.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same pattern as the failed-loading view: the lookup is required, the cast is to
    // LinearLayout, and a debounced click calls the activity's llBack().
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'llBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llBack();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The image view is bound the same way, and its click calls the activity's ivImg().
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'ivImg'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivImg();
      }
    });
    target.tvSightsName = Utils.findRequiredViewAsType(source, R.id.tv_sights_name, "field 'tvSightsName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The address field is a MarqueeView from the app's widget package. If the layout uses a plain
    // TextView for this id, the type check throws.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", MarqueeView.class);
    // The guide text is clickable too, and its click calls the activity's tvGuide().
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'tvGuide'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvGuide();
      }
    });
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", MarqueeView.class);
    // Uses plain findRequiredView with no type check, because the field is declared as View.
    target.viewProductcontent01 = Utils.findRequiredView(source, R.id.view_productcontent01, "field 'viewProductcontent01'");
    // This is the first of eight containers whose click goes to onClickedP. The others are the 02,
    // 03, 04, 1, 2, 3 and unnumbered variants.
    view = Utils.findRequiredView(source, R.id.ll_productcontent01, "field 'llProductcontent01' and method 'onClickedP'");
    target.llProductcontent01 = Utils.castView(view, R.id.ll_productcontent01, "field 'llProductcontent01'", LinearLayout.class);
    llProductcontent01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v to onClickedP so it can tell from the clicked view which of the eight
        // containers was tapped.
        target.onClickedP(v);
      }
    });
    target.viewProductcontent02 = Utils.findRequiredView(source, R.id.view_productcontent02, "field 'viewProductcontent02'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent02, "field 'llProductcontent02' and method 'onClickedP'");
    target.llProductcontent02 = Utils.castView(view, R.id.ll_productcontent02, "field 'llProductcontent02'", LinearLayout.class);
    llProductcontent02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent03 = Utils.findRequiredView(source, R.id.view_productcontent03, "field 'viewProductcontent03'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent03, "field 'llProductcontent03' and method 'onClickedP'");
    target.llProductcontent03 = Utils.castView(view, R.id.ll_productcontent03, "field 'llProductcontent03'", LinearLayout.class);
    llProductcontent03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    // The section views that follow have no click handlers: titles, the ticket RecyclerView, the
    // WebView and the spacer views.
    target.llShow0 = Utils.findRequiredViewAsType(source, R.id.ll_show0, "field 'llShow0'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.rvBuyTicket = Utils.findRequiredViewAsType(source, R.id.rv_buy_ticket, "field 'rvBuyTicket'", RecyclerView.class);
    target.viewWbe1 = Utils.findRequiredView(source, R.id.view_wbe1, "field 'viewWbe1'");
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // The WebView is only found and stored here. Nothing in this class loads content into it or
    // configures it.
    target.wvContent2 = Utils.findRequiredViewAsType(source, R.id.wv_content2, "field 'wvContent2'", WebView.class);
    target.viewWbe2 = Utils.findRequiredView(source, R.id.view_wbe2, "field 'viewWbe2'");
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.viewProductcontent = Utils.findRequiredView(source, R.id.view_productcontent, "field 'viewProductcontent'");
    // The unnumbered product container joins the onClickedP group. Its listener is tracked in its
    // own field like the others.
    view = Utils.findRequiredView(source, R.id.ll_productcontent, "field 'llProductcontent' and method 'onClickedP'");
    target.llProductcontent = Utils.castView(view, R.id.ll_productcontent, "field 'llProductcontent'", LinearLayout.class);
    llProductcontentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent1 = Utils.findRequiredView(source, R.id.view_productcontent1, "field 'viewProductcontent1'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent1, "field 'llProductcontent1' and method 'onClickedP'");
    target.llProductcontent1 = Utils.castView(view, R.id.ll_productcontent1, "field 'llProductcontent1'", LinearLayout.class);
    llProductcontent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent2 = Utils.findRequiredView(source, R.id.view_productcontent2, "field 'viewProductcontent2'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent2, "field 'llProductcontent2' and method 'onClickedP'");
    target.llProductcontent2 = Utils.castView(view, R.id.ll_productcontent2, "field 'llProductcontent2'", LinearLayout.class);
    llProductcontent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    // sv is bound as a NestedScrollView. The check fails if the layout element with this id is a
    // different scroll container.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.viewWbe3 = Utils.findRequiredView(source, R.id.view_wbe3, "field 'viewWbe3'");
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    // The comment count label and the arrow image below both call onComment(). A tap on either one
    // does the same thing.
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    tvCommentAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // A second view wired to onComment. Its private field is separate, so unbind() removes this
    // listener on its own.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onComment'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // The reviewer's avatar uses the app's CircleImageView. The five level images after it are
    // bound one by one, each as an ImageView.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // The tvCommentIsopen id is bound as a CheckBox, whatever its name suggests, and the type
    // check requires that. No listener is attached here, so any checked-state handling is up to
    // the activity.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.viewProductcontent3 = Utils.findRequiredView(source, R.id.view_productcontent3, "field 'viewProductcontent3'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent3, "field 'llProductcontent3' and method 'onClickedP'");
    target.llProductcontent3 = Utils.castView(view, R.id.ll_productcontent3, "field 'llProductcontent3'", LinearLayout.class);
    llProductcontent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent04 = Utils.findRequiredView(source, R.id.view_productcontent04, "field 'viewProductcontent04'");
    // This is the last binding. After this line, every field listed in unbind() has been assigned,
    // provided no earlier lookup threw.
    view = Utils.findRequiredView(source, R.id.ll_productcontent04, "field 'llProductcontent04' and method 'onClickedP'");
    target.llProductcontent04 = Utils.castView(view, R.id.ll_productcontent04, "field 'llProductcontent04'", LinearLayout.class);
    llProductcontent04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of quietly doing nothing again. A binding
    // that is unbound twice is treated as a misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each activity field assigned in the constructor, including those that also have a
    // listener. After this, the activity must not use these fields until it binds again.
    target.rlLoadingFailed = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.ivImg = null;
    target.tvSightsName = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvGuide = null;
    target.tvOpenTime = null;
    target.viewProductcontent01 = null;
    target.llProductcontent01 = null;
    target.viewProductcontent02 = null;
    target.llProductcontent02 = null;
    target.viewProductcontent03 = null;
    target.llProductcontent03 = null;
    target.llShow0 = null;
    target.tvTitle1 = null;
    target.rvBuyTicket = null;
    target.viewWbe1 = null;
    target.tvTitle2 = null;
    target.wvContent2 = null;
    target.viewWbe2 = null;
    target.tvTitle3 = null;
    target.viewProductcontent = null;
    target.llProductcontent = null;
    target.viewProductcontent1 = null;
    target.llProductcontent1 = null;
    target.viewProductcontent2 = null;
    target.llProductcontent2 = null;
    target.llShow = null;
    target.rvNotice = null;
    target.sv = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.viewWbe3 = null;
    target.tvTitle4 = null;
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
    target.viewProductcontent3 = null;
    target.llProductcontent3 = null;
    target.viewProductcontent04 = null;
    target.llProductcontent04 = null;

    // Removes each of the fourteen listeners and then drops the saved view. The listeners capture
    // target, so a view outliving the activity would otherwise keep it reachable. These calls
    // assume the constructor finished, because any of these fields can be null if it stopped
    // early.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    llProductcontent01View.setOnClickListener(null);
    llProductcontent01View = null;
    llProductcontent02View.setOnClickListener(null);
    llProductcontent02View = null;
    llProductcontent03View.setOnClickListener(null);
    llProductcontent03View = null;
    llProductcontentView.setOnClickListener(null);
    llProductcontentView = null;
    llProductcontent1View.setOnClickListener(null);
    llProductcontent1View = null;
    llProductcontent2View.setOnClickListener(null);
    llProductcontent2View = null;
    tvCommentAmountView.setOnClickListener(null);
    tvCommentAmountView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llProductcontent3View.setOnClickListener(null);
    llProductcontent3View = null;
    llProductcontent04View.setOnClickListener(null);
    llProductcontent04View = null;

    // Clearing target last ends the binding: a later unbind() call hits the null check and throws.
    this.target = null;
  }
}
