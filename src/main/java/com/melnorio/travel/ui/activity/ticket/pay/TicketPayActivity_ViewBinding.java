/*
 * Connects a TicketPayActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it to its declared type and stores it in the activity's field. Seven of these views
 * also get a debounced click listener, and every one of those listeners forwards to the activity's
 * single onViewClicked(View). The seven clickable views are kept in this object's own fields so
 * that unbind, after calling the base unbind, can null every activity field set here and remove
 * each listener.
 */
package com.melnorio.travel.ui.activity.ticket.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class TicketPayActivity_ViewBinding<T extends TicketPayActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * These views are held only so unbind can call setOnClickListener(null) on them. Each one is
   * assigned in the constructor at the point its listener is attached, so none of the seven is
   * null once construction completes.
   */
  private View cbZfbView;
  private View rlZfbView;
  private View cbWxView;
  private View rlWxView;
  private View btnPayView;
  private View llBackView;
  private View llMoreView;

  /**
   * Runs on the main thread, with source as the inflated layout root. A missing id or a view of
   * the wrong class makes the lookup throw, naming the field in the message, so a layout that
   * drops one of these ids fails at bind time rather than leaving a null field.
   */
  @UiThread
  public TicketPayActivity_ViewBinding(final T target, View source) {
    // The base binding receives the same target and root before any field of this subclass is set.
    super(target, source);

    // Scratch reference reused for each clickable view. The view is looked up once as a plain
    // View, then cast for the field, saved for unbind and given its listener.
    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.llTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_timer_layout, "field 'llTimerLayout'", LinearLayout.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.llPayTotal = Utils.findRequiredViewAsType(source, R.id.ll_pay_total, "field 'llPayTotal'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvZfbDesc = Utils.findRequiredViewAsType(source, R.id.tv_zfb_desc, "field 'tvZfbDesc'", TextView.class);
    // The description names both the field and the handler, so a missing cb_zfb is reported as
    // needed for the click wiring as well.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onViewClicked'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    cbZfbView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still being handled on the main thread. A quick double tap on pay or back
    // therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same handler and passes itself as v, so
        // onViewClicked has to branch on v.getId(). A checkbox and its enclosing row arrive with
        // different ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxDesc = Utils.findRequiredViewAsType(source, R.id.tv_wx_desc, "field 'tvWxDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    cbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // view_ground is stored as a plain View with no cast, so any view class in the layout is
    // accepted.
    target.viewGround = Utils.findRequiredView(source, R.id.view_ground, "field 'viewGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.activityOrderPay = Utils.findRequiredViewAsType(source, R.id.activity_order_pay, "field 'activityOrderPay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() runs, so the clearing below works on the
    // activity bound at entry, whatever the base unbind does with the shared reference.
    T target = this.target;
    super.unbind();

    // Nulling each field drops the activity's references into the view tree. Activity code that
    // reads these fields after unbinding sees null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTimer = null;
    target.llTimerLayout = null;
    target.tvPayText = null;
    target.tvPayMoney = null;
    target.tvPayTotal = null;
    target.llPayTotal = null;
    target.tvOrderSn = null;
    target.tvTips = null;
    target.tvZfbDesc = null;
    target.cbZfb = null;
    target.rlZfb = null;
    target.tvWxDesc = null;
    target.cbWx = null;
    target.rlWx = null;
    target.btnPay = null;
    target.llContent = null;
    target.viewGround = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.llUserInfo = null;
    target.activityOrderPay = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // target captured by the anonymous listener. After this the saved views are null, so unbind
    // runs once per binding.
    cbZfbView.setOnClickListener(null);
    cbZfbView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
