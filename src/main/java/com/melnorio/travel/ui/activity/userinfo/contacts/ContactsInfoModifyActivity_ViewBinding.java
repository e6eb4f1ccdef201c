/*
 * Looks up the views of the contact-editing screen in a source view tree, stores them in the
 * matching fields of the target activity, and routes clicks on ten of them to the activity's
 * single onViewClicked handler. The constructor does all lookups and listener wiring in one pass,
 * so the activity's view fields are usable only after it returns. unbind reverses that work: it
 * nulls each of the 39 view fields on the target, detaches the ten click listeners, and then drops
 * the target itself. Both steps must run in that order and unbind only once, because a second
 * unbind finds the target already null and throws.
 */
package com.melnorio.travel.ui.activity.userinfo.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * T lets a subclass of ContactsInfoModifyActivity reuse this binding, since every field it writes
 * is reached through T.
 */
public class ContactsInfoModifyActivity_ViewBinding<T extends ContactsInfoModifyActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind treats null here as meaning the
   * bindings were already released.
   */
  protected T target;

  /**
   * This and the nine View fields after it keep the clickable views so unbind can remove their
   * listeners; the activity's own fields are nulled first, so these are the only remaining
   * references.
   */
  private View llBackView;

  private View tvCollecttitleView;

  private View rlCertificateView;

  private View rlGenderView;

  private View rlBirthView;

  private View llChildTicketInstructView;

  private View rlNameRuleView;

  private View rlCardRuleView;

  private View ivNameRuleIntroView;

  private View ivCardRuleIntroView;

  /**
   * Must run on the UI thread. Any missing id or view of the wrong class throws from Utils, so a
   * layout that lacks one of these ids fails here and not at a later field access.
   */
  @UiThread
  public ContactsInfoModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the activity field, kept
    // in a listener field, and given its click listener.
    View view;
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the class
    // check in one call; the quoted text only names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Clickable views are looked up once as plain View, then castView checks the class on its own,
    // so one lookup serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a further click that arrives before its posted re-enable
    // runs, so a double tap calls onViewClicked once; the handler must tell the ten sources apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    tvCollecttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title-bar containers, the name and card-code tip rows and their input fields are bound
    // for direct access only, without click handling.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tvNameTip'", TextView.class);
    target.rlNameTip = Utils.findRequiredViewAsType(source, R.id.rl_name_tip, "field 'rlNameTip'", RelativeLayout.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.tvCertificateTip = Utils.findRequiredViewAsType(source, R.id.tv_certificate_tip, "field 'tvCertificateTip'", TextView.class);
    target.ivCertificateArrow = Utils.findRequiredViewAsType(source, R.id.iv_certificate_arrow, "field 'ivCertificateArrow'", ImageView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate, "field 'rlCertificate' and method 'onViewClicked'");
    target.rlCertificate = Utils.castView(view, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
    rlCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", TextView.class);
    target.rlCodeTip = Utils.findRequiredViewAsType(source, R.id.rl_code_tip, "field 'rlCodeTip'", RelativeLayout.class);
    target.etCardCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'etCardCode'", EditText.class);
    target.tvGenderTip = Utils.findRequiredViewAsType(source, R.id.tv_gender_tip, "field 'tvGenderTip'", TextView.class);
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'ivGenderArrow'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthTip = Utils.findRequiredViewAsType(source, R.id.tv_birth_tip, "field 'tvBirthTip'", TextView.class);
    target.ivBirthArrow = Utils.findRequiredViewAsType(source, R.id.iv_birth_arrow, "field 'ivBirthArrow'", ImageView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPostalcode = Utils.findRequiredViewAsType(source, R.id.tv_postalcode, "field 'tvPostalcode'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llPassengerInfo = Utils.findRequiredViewAsType(source, R.id.ll_passenger_info, "field 'llPassengerInfo'", LinearLayout.class);
    // This row and the two rule rows after it follow the same pattern as the back button: a typed
    // field, a saved view and a shared handler.
    view = Utils.findRequiredView(source, R.id.ll_child_ticket_instruct, "field 'llChildTicketInstruct' and method 'onViewClicked'");
    target.llChildTicketInstruct = Utils.castView(view, R.id.ll_child_ticket_instruct, "field 'llChildTicketInstruct'", LinearLayout.class);
    llChildTicketInstructView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name_rule, "field 'rlNameRule' and method 'onViewClicked'");
    target.rlNameRule = Utils.castView(view, R.id.rl_name_rule, "field 'rlNameRule'", RelativeLayout.class);
    rlNameRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_rule, "field 'rlCardRule' and method 'onViewClicked'");
    target.rlCardRule = Utils.castView(view, R.id.rl_card_rule, "field 'rlCardRule'", RelativeLayout.class);
    rlCardRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binds the screen's root layout as a RelativeLayout; if the root's class changes in the
    // layout, castView throws here.
    target.activityPassengerInfoModify = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_modify, "field 'activityPassengerInfoModify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_name_rule_intro, "field 'ivNameRuleIntro' and method 'onViewClicked'");
    target.ivNameRuleIntro = Utils.castView(view, R.id.iv_name_rule_intro, "field 'ivNameRuleIntro'", ImageView.class);
    ivNameRuleIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_rule_intro, "field 'ivCardRuleIntro' and method 'onViewClicked'");
    target.ivCardRuleIntro = Utils.castView(view, R.id.iv_card_rule_intro, "field 'ivCardRuleIntro'", ImageView.class);
    ivCardRuleIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameRule = Utils.findRequiredViewAsType(source, R.id.tv_name_rule, "field 'tvNameRule'", TextView.class);
    // The two divider lines are bound as plain View with no class check, so any view type under
    // these ids is accepted.
    target.vNameRuleLine = Utils.findRequiredView(source, R.id.v_name_rule_line, "field 'vNameRuleLine'");
    target.tvCardRule = Utils.findRequiredViewAsType(source, R.id.tv_card_rule, "field 'tvCardRule'", TextView.class);
    target.vCardRuleLine = Utils.findRequiredView(source, R.id.v_card_rule_line, "field 'vCardRuleLine'");
    target.tvNameRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_name_rule_content, "field 'tvNameRuleContent'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind has to call this version, or the activity keeps its view
   * references and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice, or after the target was cleared, fails fast here instead of hitting
    // null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled so the activity holds no views after its
    // layout is torn down; a field added to the constructor needs a matching line here.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;
    target.tvNameTip = null;
    target.rlNameTip = null;
    target.etReceiver = null;
    target.tvCertificateTip = null;
    target.ivCertificateArrow = null;
    target.tvCertificate = null;
    target.rlCertificate = null;
    target.tvCodeTip = null;
    target.rlCodeTip = null;
    target.etCardCode = null;
    target.tvGenderTip = null;
    target.ivGenderArrow = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvBirthTip = null;
    target.ivBirthArrow = null;
    target.tvBirth = null;
    target.rlBirth = null;
    target.tvPostalcode = null;
    target.etMobile = null;
    target.llPassengerInfo = null;
    target.llChildTicketInstruct = null;
    target.rlNameRule = null;
    target.rlCardRule = null;
    target.activityPassengerInfoModify = null;
    target.ivNameRuleIntro = null;
    target.ivCardRuleIntro = null;
    target.tvNameRule = null;
    target.vNameRuleLine = null;
    target.tvCardRule = null;
    target.vCardRuleLine = null;
    target.tvNameRuleContent = null;

    // Each listener is an anonymous class that captures the activity, so it is removed before the
    // saved view is dropped; otherwise a view that outlives the screen would keep the activity
    // reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCollecttitleView.setOnClickListener(null);
    tvCollecttitleView = null;
    rlCertificateView.setOnClickListener(null);
    rlCertificateView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    llChildTicketInstructView.setOnClickListener(null);
    llChildTicketInstructView = null;
    rlNameRuleView.setOnClickListener(null);
    rlNameRuleView = null;
    rlCardRuleView.setOnClickListener(null);
    rlCardRuleView = null;
    ivNameRuleIntroView.setOnClickListener(null);
    ivNameRuleIntroView = null;
    ivCardRuleIntroView.setOnClickListener(null);
    ivCardRuleIntroView = null;

    // Done last so the guard at the top reports any later unbind call as already cleared.
    this.target = null;
  }
}
