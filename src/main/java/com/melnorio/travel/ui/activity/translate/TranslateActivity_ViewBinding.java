/*
 * Binds the views of a TranslateActivity layout into the activity's fields and sends clicks and
 * long clicks on nine of them to the activity's handler methods. The constructor looks up each id
 * under the given source view and casts it to the field's declared type. For interactive views it
 * also keeps a private reference and attaches a listener that calls back into the target. unbind
 * reverses all of this and then drops the target, so a second call fails. Construct it on the UI
 * thread once the layout exists under source.
 */
package com.melnorio.travel.ui.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.util.voice.VoiceLineView;
import com.melnorio.travel.widget.ScrollRecycleView;

public class TranslateActivity_ViewBinding<T extends TranslateActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. It is null afterwards, which is how unbind detects
   * a repeated call.
   */
  protected T target;

  /**
   * Each private view field copies a target field that has a listener. This lets unbind still
   * reach the view to remove the listener after the target fields are nulled.
   */
  private View ivTransformView;

  private View ivInputLeftView;

  private View ivSwitchView;

  private View ivInputRightView;

  private View viewBackgroundView;

  private View ivInputDismissView;

  private View tvTranslateView;

  private View activityTranslateView;

  private View rlLoadingFailedView;

  @UiThread
  public TranslateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent under source, naming the
    // field from the description string. The AsType variant also throws when the view found is not
    // of the given class.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.svFull = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'svFull'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Views with a handler are first found as plain Views. The same reference can then be cast
    // into the target field and stored for unbind, and the description names both field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_transform, "field 'ivTransform' and method 'setIvTransform'");
    target.ivTransform = Utils.castView(view, R.id.iv_transform, "field 'ivTransform'", ImageView.class);
    ivTransformView = view;
    // The debouncing listener ignores clicks that arrive before the main loop has run again, so a
    // fast double tap reaches setIvTransform once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvTransform();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // llRoot is bound to the id ll, and llMain further down to ll1, so the field names do not
    // follow the ids; check the layout, not the name.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llRoot'", LinearLayout.class);
    target.tvVoiceHint = Utils.findRequiredViewAsType(source, R.id.tv_voice_hint, "field 'tvVoiceHint'", TextView.class);
    target.rvTranslateContent = Utils.findRequiredViewAsType(source, R.id.rv_translate_content, "field 'rvTranslateContent'", ScrollRecycleView.class);
    // No cast here: viewLine is kept as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_input_left, "field 'ivInputLeft', method 'setIvInputLeft', and method 'setLongIvInputLeft'");
    target.ivInputLeft = Utils.castView(view, R.id.iv_input_left, "field 'ivInputLeft'", ImageView.class);
    ivInputLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvInputLeft();
      }
    });
    // The handler's boolean becomes the long-click result. True marks the press as consumed so no
    // click follows on release; false lets the framework also deliver the click, which would then
    // call setIvInputLeft.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.setLongIvInputLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'setIvSwitch'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSwitch();
      }
    });
    target.ivSwitchPlay = Utils.findRequiredViewAsType(source, R.id.iv_switch_play, "field 'ivSwitchPlay'", ImageView.class);
    target.ivSwitchWord = Utils.findRequiredViewAsType(source, R.id.iv_switch_word, "field 'ivSwitchWord'", ImageView.class);
    // Same click and long-click pair as the left input button, routed to setIvInputRight and
    // setLongIvInputRight.
    view = Utils.findRequiredView(source, R.id.iv_input_right, "field 'ivInputRight', method 'setIvInputRight', and method 'setLongIvInputRight'");
    target.ivInputRight = Utils.castView(view, R.id.iv_input_right, "field 'ivInputRight'", ImageView.class);
    ivInputRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvInputRight();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.setLongIvInputRight();
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'llMain'", LinearLayout.class);
    // viewBackground, ivInputDismiss and activityTranslate all call setViewBack, so a change to
    // that method affects three tap targets. viewBackground is stored uncast, as a View.
    view = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground' and method 'setViewBack'");
    target.viewBackground = view;
    viewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_dismiss, "field 'ivInputDismiss' and method 'setViewBack'");
    target.ivInputDismiss = Utils.castView(view, R.id.iv_input_dismiss, "field 'ivInputDismiss'", ImageView.class);
    ivInputDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewBack();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'setBtnTranslate'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    tvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnTranslate();
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The root layout is itself clickable, so a tap that no child consumes bubbles up to it and
    // also calls setViewBack.
    view = Utils.findRequiredView(source, R.id.activity_translate, "field 'activityTranslate' and method 'setViewBack'");
    target.activityTranslate = Utils.castView(view, R.id.activity_translate, "field 'activityTranslate'", LinearLayout.class);
    activityTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewBack();
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'setRlLoadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRlLoadingFailed();
      }
    });
    target.tvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    target.tvSpeakHint = Utils.findRequiredViewAsType(source, R.id.tv_speak_hint, "field 'tvSpeakHint'", TextView.class);
    target.vlvVoiceLine = Utils.findRequiredViewAsType(source, R.id.vlv_voice_line, "field 'vlvVoiceLine'", VoiceLineView.class);
    target.llVoiceLine = Utils.findRequiredViewAsType(source, R.id.ll_voice_line, "field 'llVoiceLine'", LinearLayout.class);
    target.viewVoiceLine = Utils.findRequiredView(source, R.id.view_voice_line, "field 'viewVoiceLine'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind a second time fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields means the activity no longer holds its views after unbind.
    target.tvTop = null;
    target.tvBottom = null;
    target.svFull = null;
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivTransform = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRoot = null;
    target.tvVoiceHint = null;
    target.rvTranslateContent = null;
    target.viewLine = null;
    target.ivInputLeft = null;
    target.ivSwitch = null;
    target.ivSwitchPlay = null;
    target.ivSwitchWord = null;
    target.ivInputRight = null;
    target.llMain = null;
    target.viewBackground = null;
    target.ivInputDismiss = null;
    target.etInput = null;
    target.tvTranslate = null;
    target.llInput = null;
    target.activityTranslate = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvSpeak = null;
    target.tvSpeakHint = null;
    target.vlvVoiceLine = null;
    target.llVoiceLine = null;
    target.viewVoiceLine = null;
    target.scrollView = null;

    // Listeners are removed through the stored references, because the matching target fields are
    // already null. Each anonymous listener captures target, so leaving it attached would keep the
    // activity reachable from the view.
    ivTransformView.setOnClickListener(null);
    ivTransformView = null;
    ivInputLeftView.setOnClickListener(null);
    // Only the two input buttons got a long-click listener, so only they need this second removal.
    ivInputLeftView.setOnLongClickListener(null);
    ivInputLeftView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivInputRightView.setOnClickListener(null);
    ivInputRightView.setOnLongClickListener(null);
    ivInputRightView = null;
    viewBackgroundView.setOnClickListener(null);
    viewBackgroundView = null;
    ivInputDismissView.setOnClickListener(null);
    ivInputDismissView = null;
    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
    activityTranslateView.setOnClickListener(null);
    activityTranslateView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
