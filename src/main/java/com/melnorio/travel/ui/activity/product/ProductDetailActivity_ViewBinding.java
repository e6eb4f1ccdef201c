/*
 * Binds the product detail screen's views and click handlers onto a ProductDetailActivity with
 * ButterKnife, then undoes every binding when asked. The constructor looks up each view in a
 * source view tree by resource id, checks its type, and writes it into a field of the activity.
 * For the 22 clickable views it also keeps its own reference and attaches a listener that calls a
 * handler method on the activity. unbind() must run at most once after construction: it nulls
 * every activity field, detaches each listener, and drops its reference to the activity.
 */
package com.melnorio.travel.ui.activity.product;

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

import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.travel.R;
import com.melnorio.travel.util.JustifyTextView;
import com.melnorio.travel.widget.CircleImageView;

/**
 * T is the activity type whose fields are assigned, so a subclass of ProductDetailActivity can
 * reuse this binder as long as it keeps the same field and handler names.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which treats null here as "already unbound"
   * and throws on a second call.
   */
  protected T target;

  /**
   * Each of these 22 fields holds the raw View that received a click listener in the constructor,
   * so unbind() can detach that listener without going through the activity's fields, which it has
   * already nulled by then.
   */
  private View viewTvPriceexplain;

  private View viewTvProductdetailDate;

  private View viewLlProductcontent01;

  private View viewLlProductcontent02;

  private View viewLlProductcontent03;

  private View viewLlProductcontent04;

  private View viewTvCommentAmount;

  /**
   * Holds the second of two views wired to onComment, alongside viewTvCommentAmount; clearing only
   * one would leave the other still calling into the activity.
   */
  private View viewIvRight;

  private View viewLlAttention;

  /**
   * viewLlBackPre and viewLlBack both route to onClickedBack, and viewLlMorePre and viewLlMore
   * both route to onClickedShare, so each handler has two entry points that must both be detached.
   */
  private View viewLlBackPre;

  private View viewLlMorePre;

  private View viewLlBack;

  private View viewLlMore;

  /**
   * Together with the four ll_productcontent0N fields above and the two below, this makes eight
   * views that all call onClickedP.
   */
  private View viewLlProductcontent;

  private View viewLlProductcontent1;

  private View viewLlProductcontent2;

  private View viewLlProductcontent3;

  private View viewLlCollect;

  private View viewLlConsult;

  private View viewTvCustom;

  private View viewProductdetailTvSee;

  private View viewRlLoadingFailed;

  /**
   * Precondition: source must contain a view for every id used below, each of the declared type.
   * The first lookup that fails throws IllegalStateException. Any field assigned before that point
   * stays set on the activity, and no binder is returned to unbind it.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary reused for each clickable view, so one lookup serves both the typed field and the
    // listener registration.
    View view;
    // findRequiredViewAsType finds the id under source and casts it. The quoted description names
    // the field in the exception message if the view is absent or has another class.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.productdetailLoop = Utils.findRequiredViewAsType(source, R.id.productdetail_loop, "field 'productdetailLoop'", RollPagerView.class);
    target.tvCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_category1, "field 'tvCategory1'", TextView.class);
    target.tvCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_category2, "field 'tvCategory2'", TextView.class);
    target.productdetailTvCode = Utils.findRequiredViewAsType(source, R.id.productdetail_tv_code, "field 'productdetailTvCode'", TextView.class);
    target.productdetailTvTitle = Utils.findRequiredViewAsType(source, R.id.productdetail_tv_title, "field 'productdetailTvTitle'", TextView.class);
    target.productdetailTvKeywords = Utils.findRequiredViewAsType(source, R.id.productdetail_tv_keywords, "field 'productdetailTvKeywords'", TextView.class);
    target.productdetailTvPrice = Utils.findRequiredViewAsType(source, R.id.productdetail_tv_price, "field 'productdetailTvPrice'", TextView.class);
    target.productdetailTvNumber = Utils.findRequiredViewAsType(source, R.id.productdetail_tv_number, "field 'productdetailTvNumber'", TextView.class);
    // Clickable views take three steps: a single untyped lookup, a checked cast into the
    // activity's field, and storing the raw view locally. The description names both the field and
    // the method, so a missing view reports which handler was left unbound.
    view = Utils.findRequiredView(source, R.id.tv_priceexplain, "field 'tvPriceexplain' and method 'onPriceExplain'");
    target.tvPriceexplain = Utils.castView(view, R.id.tv_priceexplain, "field 'tvPriceexplain'", TextView.class);
    viewTvPriceexplain = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap does not invoke onPriceExplain twice. The anonymous
    // class captures target, so the activity stays reachable through this view until unbind()
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceExplain();
      }
    });
    target.leaveCity = Utils.findRequiredViewAsType(source, R.id.leave_city, "field 'leaveCity'", TextView.class);
    target.tvProductdetailLastdate = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_lastdate, "field 'tvProductdetailLastdate'", TextView.class);
    target.rvProductdetailBanqi = Utils.findRequiredViewAsType(source, R.id.rv_productdetail_banqi, "field 'rvProductdetailBanqi'", RecyclerView.class);
    // tv_productdetail_date is one of four views, with tv_custom, productdetail_tv_see and
    // rl_loading_failed, that all call onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_productdetail_date, "field 'tvProductdetailDate' and method 'onViewClicked'");
    target.tvProductdetailDate = Utils.castView(view, R.id.tv_productdetail_date, "field 'tvProductdetailDate'", TextView.class);
    viewTvProductdetailDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so onViewClicked can tell its four sources
        // apart only by inspecting v, for example its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredView without a type returns a plain View, so no cast can fail here; only a
    // missing id throws.
    target.viewHit = Utils.findRequiredView(source, R.id.view_hit, "field 'viewHit'");
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.viewProductcontent01 = Utils.findRequiredView(source, R.id.view_productcontent01, "field 'viewProductcontent01'");
    // First of the eight views that share onClickedP; the others are ll_productcontent02 to 04 and
    // ll_productcontent, 1, 2 and 3.
    view = Utils.findRequiredView(source, R.id.ll_productcontent01, "field 'llProductcontent01' and method 'onClickedP'");
    target.llProductcontent01 = Utils.castView(view, R.id.ll_productcontent01, "field 'llProductcontent01'", LinearLayout.class);
    viewLlProductcontent01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the one shared handler work out which of its eight layouts was tapped.
        target.onClickedP(v);
      }
    });
    target.viewProductcontent02 = Utils.findRequiredView(source, R.id.view_productcontent02, "field 'viewProductcontent02'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent02, "field 'llProductcontent02' and method 'onClickedP'");
    target.llProductcontent02 = Utils.castView(view, R.id.ll_productcontent02, "field 'llProductcontent02'", LinearLayout.class);
    viewLlProductcontent02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent03 = Utils.findRequiredView(source, R.id.view_productcontent03, "field 'viewProductcontent03'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent03, "field 'llProductcontent03' and method 'onClickedP'");
    target.llProductcontent03 = Utils.castView(view, R.id.ll_productcontent03, "field 'llProductcontent03'", LinearLayout.class);
    viewLlProductcontent03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent04 = Utils.findRequiredView(source, R.id.view_productcontent04, "field 'viewProductcontent04'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent04, "field 'llProductcontent04' and method 'onClickedP'");
    target.llProductcontent04 = Utils.castView(view, R.id.ll_productcontent04, "field 'llProductcontent04'", LinearLayout.class);
    viewLlProductcontent04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    // From here to tvTitle4 the bindings are lookup-only: three title TextView, WebView and plain
    // View groups and a fourth title, with no listeners attached.
    target.llShow0 = Utils.findRequiredViewAsType(source, R.id.ll_show0, "field 'llShow0'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // Bound as WebView, so the layout element at wv_content1 must be a WebView or a subclass, or
    // castView throws.
    target.wvContent1 = Utils.findRequiredViewAsType(source, R.id.wv_content1, "field 'wvContent1'", WebView.class);
    target.viewWbe1 = Utils.findRequiredView(source, R.id.view_wbe1, "field 'viewWbe1'");
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.wvContent2 = Utils.findRequiredViewAsType(source, R.id.wv_content2, "field 'wvContent2'", WebView.class);
    target.viewWbe2 = Utils.findRequiredView(source, R.id.view_wbe2, "field 'viewWbe2'");
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.wvContent3 = Utils.findRequiredViewAsType(source, R.id.wv_content3, "field 'wvContent3'", WebView.class);
    target.viewWbe3 = Utils.findRequiredView(source, R.id.view_wbe3, "field 'viewWbe3'");
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    // tv_comment_amount and iv_right below both call onComment, which takes no argument, so the
    // activity cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    viewTvCommentAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // Different widget type from the previous view (ImageView rather than TextView), but the same
    // no-argument handler.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onComment'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // CircleImageView is a custom widget, so the layout must use that exact class or a subclass at
    // iv_user_icon for the cast to succeed.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // The field is typed CheckBox, so the layout element at tv_comment_isopen must be a CheckBox
    // or a subclass.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Only view wired to onAttention.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onAttention'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttention();
      }
    });
    // The NestedScrollView is bound for the activity's own use. No scroll listener is attached
    // here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.btnBackNor = Utils.findRequiredViewAsType(source, R.id.btn_back_nor, "field 'btnBackNor'", ImageView.class);
    // ll_back_pre here and ll_back further down both call onClickedBack.
    view = Utils.findRequiredView(source, R.id.ll_back_pre, "field 'llBackPre' and method 'onClickedBack'");
    target.llBackPre = Utils.castView(view, R.id.ll_back_pre, "field 'llBackPre'", LinearLayout.class);
    viewLlBackPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack();
      }
    });
    target.ivMoreNor = Utils.findRequiredViewAsType(source, R.id.iv_more_nor, "field 'ivMoreNor'", ImageView.class);
    // ll_more_pre here and ll_more further down both call onClickedShare.
    view = Utils.findRequiredView(source, R.id.ll_more_pre, "field 'llMorePre' and method 'onClickedShare'");
    target.llMorePre = Utils.castView(view, R.id.ll_more_pre, "field 'llMorePre'", LinearLayout.class);
    viewLlMorePre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedShare();
      }
    });
    target.rlTitleBarNor = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBackPre = Utils.findRequiredViewAsType(source, R.id.btn_back_pre, "field 'btnBackPre'", ImageView.class);
    // Second entry point to onClickedBack, paired with ll_back_pre above.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClickedBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack();
      }
    });
    target.ivMorePre = Utils.findRequiredViewAsType(source, R.id.iv_more_pre, "field 'ivMorePre'", ImageView.class);
    // Second entry point to onClickedShare, paired with ll_more_pre above.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClickedShare'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedShare();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.viewProductcontent = Utils.findRequiredView(source, R.id.view_productcontent, "field 'viewProductcontent'");
    // Starts the second group of four onClickedP layouts, after ll_productcontent01 to 04,
    // bringing the total on that handler to eight.
    view = Utils.findRequiredView(source, R.id.ll_productcontent, "field 'llProductcontent' and method 'onClickedP'");
    target.llProductcontent = Utils.castView(view, R.id.ll_productcontent, "field 'llProductcontent'", LinearLayout.class);
    viewLlProductcontent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent1 = Utils.findRequiredView(source, R.id.view_productcontent1, "field 'viewProductcontent1'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent1, "field 'llProductcontent1' and method 'onClickedP'");
    target.llProductcontent1 = Utils.castView(view, R.id.ll_productcontent1, "field 'llProductcontent1'", LinearLayout.class);
    viewLlProductcontent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent2 = Utils.findRequiredView(source, R.id.view_productcontent2, "field 'viewProductcontent2'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent2, "field 'llProductcontent2' and method 'onClickedP'");
    target.llProductcontent2 = Utils.castView(view, R.id.ll_productcontent2, "field 'llProductcontent2'", LinearLayout.class);
    viewLlProductcontent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.viewProductcontent3 = Utils.findRequiredView(source, R.id.view_productcontent3, "field 'viewProductcontent3'");
    view = Utils.findRequiredView(source, R.id.ll_productcontent3, "field 'llProductcontent3' and method 'onClickedP'");
    target.llProductcontent3 = Utils.castView(view, R.id.ll_productcontent3, "field 'llProductcontent3'", LinearLayout.class);
    viewLlProductcontent3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedP(v);
      }
    });
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectcontent = Utils.findRequiredViewAsType(source, R.id.tv_collectcontent, "field 'tvCollectcontent'", TextView.class);
    // Only view wired to onCollect. The icon and label views just above it are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onCollect'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollect();
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onService'");
    // Unlike the other ll_ views, this one is cast to RelativeLayout, so the layout element at
    // ll_consult must be a RelativeLayout or the cast throws.
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", RelativeLayout.class);
    viewLlConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    // Second of the four onViewClicked sources, after tv_productdetail_date.
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClicked'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    viewTvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third of the four onViewClicked sources.
    view = Utils.findRequiredView(source, R.id.productdetail_tv_see, "field 'productdetailTvSee' and method 'onViewClicked'");
    target.productdetailTvSee = Utils.castView(view, R.id.productdetail_tv_see, "field 'productdetailTvSee'", TextView.class);
    viewProductdetailTvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // JustifyTextView is a custom widget from the app's util package; the layout must declare it
    // at tv_pricecontent for the cast to pass.
    target.tvPricecontent = Utils.findRequiredViewAsType(source, R.id.tv_pricecontent, "field 'tvPricecontent'", JustifyTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llPriceex = Utils.findRequiredViewAsType(source, R.id.ll_priceex, "field 'llPriceex'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Fourth and last onViewClicked source. The whole rl_loading_failed layout is the click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five level ImageViews are bound last and only as lookups. If any earlier lookup throws,
    // none of these fields get assigned.
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the method can clear the activity's fields and then this.target at the
    // very end.
    T target = this.target;
    // Rejects a second call before touching any field. Without this check, the later
    // setOnClickListener calls would hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every activity field the constructor assigned. This covers both lookup-only views and
    // those with listeners, so the activity keeps no references into the view tree.
    target.llStatus = null;
    target.productdetailLoop = null;
    target.tvCategory1 = null;
    target.tvCategory2 = null;
    target.productdetailTvCode = null;
    target.productdetailTvTitle = null;
    target.productdetailTvKeywords = null;
    target.productdetailTvPrice = null;
    target.productdetailTvNumber = null;
    // tvPriceexplain and the other clickable fields are nulled here on the activity. Their
    // listeners are still attached to the views and are removed below through this binder's own
    // copies.
    target.tvPriceexplain = null;
    target.leaveCity = null;
    target.tvProductdetailLastdate = null;
    target.rvProductdetailBanqi = null;
    target.tvProductdetailDate = null;
    target.viewHit = null;
    target.llHead = null;
    target.viewProductcontent01 = null;
    target.llProductcontent01 = null;
    target.viewProductcontent02 = null;
    target.llProductcontent02 = null;
    target.viewProductcontent03 = null;
    target.llProductcontent03 = null;
    target.viewProductcontent04 = null;
    target.llProductcontent04 = null;
    target.llShow0 = null;
    target.tvTitle1 = null;
    target.wvContent1 = null;
    target.viewWbe1 = null;
    target.tvTitle2 = null;
    target.wvContent2 = null;
    target.viewWbe2 = null;
    target.tvTitle3 = null;
    target.wvContent3 = null;
    target.viewWbe3 = null;
    target.tvTitle4 = null;
    target.tvCommentTotalGrade = null;
    target.tvCommentAmount = null;
    target.ivRight = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvCommentCreateDate = null;
    target.rlUserComment = null;
    target.tvCommentText = null;
    target.tvCommentIsopen = null;
    target.rvImg = null;
    target.llComment = null;
    target.llAttention = null;
    target.scrollView = null;
    target.btnBackNor = null;
    target.llBackPre = null;
    target.ivMoreNor = null;
    target.llMorePre = null;
    target.rlTitleBarNor = null;
    target.tvTitle = null;
    target.btnBackPre = null;
    target.llBack = null;
    target.ivMorePre = null;
    target.llMore = null;
    target.rlTitleBar = null;
    target.viewProductcontent = null;
    target.llProductcontent = null;
    target.viewProductcontent1 = null;
    target.llProductcontent1 = null;
    target.viewProductcontent2 = null;
    target.llProductcontent2 = null;
    target.viewProductcontent3 = null;
    target.llProductcontent3 = null;
    target.llShow = null;
    target.ivCollect = null;
    target.tvCollectcontent = null;
    target.llCollect = null;
    target.ivMessage = null;
    target.llConsult = null;
    target.tvCustom = null;
    target.productdetailTvSee = null;
    target.tvPricecontent = null;
    target.ivClose = null;
    target.llPriceex = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivLevel1 = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevel4 = null;
    target.ivLevel5 = null;

    // Detaching each listener removes the anonymous class that captured target. The field is then
    // nulled so this binder no longer holds the view. Each view gets the same pair of steps.
    viewTvPriceexplain.setOnClickListener(null);
    viewTvPriceexplain = null;
    viewTvProductdetailDate.setOnClickListener(null);
    viewTvProductdetailDate = null;
    viewLlProductcontent01.setOnClickListener(null);
    viewLlProductcontent01 = null;
    viewLlProductcontent02.setOnClickListener(null);
    viewLlProductcontent02 = null;
    viewLlProductcontent03.setOnClickListener(null);
    viewLlProductcontent03 = null;
    viewLlProductcontent04.setOnClickListener(null);
    viewLlProductcontent04 = null;
    viewTvCommentAmount.setOnClickListener(null);
    viewTvCommentAmount = null;
    // iv_right's listener is removed separately from tv_comment_amount's, even though both call
    // onComment.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewLlBackPre.setOnClickListener(null);
    viewLlBackPre = null;
    viewLlMorePre.setOnClickListener(null);
    viewLlMorePre = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    // The four onClickedP layouts that follow are detached after ll_productcontent01 to 04 above,
    // so all eight onClickedP listeners are gone by the end of this block.
    viewLlProductcontent.setOnClickListener(null);
    viewLlProductcontent = null;
    viewLlProductcontent1.setOnClickListener(null);
    viewLlProductcontent1 = null;
    viewLlProductcontent2.setOnClickListener(null);
    viewLlProductcontent2 = null;
    viewLlProductcontent3.setOnClickListener(null);
    viewLlProductcontent3 = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    // ll_consult is detached through its raw View, so its RelativeLayout type plays no part here.
    viewLlConsult.setOnClickListener(null);
    viewLlConsult = null;
    viewTvCustom.setOnClickListener(null);
    viewTvCustom = null;
    viewProductdetailTvSee.setOnClickListener(null);
    viewProductdetailTvSee = null;
    // Last listener to detach; after this no view bound here can call back into the activity.
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;

    // Done last, so a call interrupted partway, for example by an exception above, does not leave
    // the binder marked as unbound while work remains.
    this.target = null;
  }
}
