/*
 * Binds a HelpActivity layout into its @BindView fields and routes taps on three rows to doCall,
 * doCall110 and doCall120 through debounced listeners. The constructor looks up and casts each
 * view, storing the clickable ones separately. unbind later nulls the fields, detaches those
 * listeners and drops the target.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which is what makes a second unbind
   * throw.
   */
  protected T target;

  /**
   * Private copies of the three clickable rows, kept so unbind can remove their listeners after
   * the target fields are cleared.
   */
  private View llServiceView;

  private View llHelpView;

  private View llMedicineView;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, naming the field
    // from the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // llBack gets no listener here; HelpActivity.initView attaches one itself after binding.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The view is found once, cast into the target field, stored for unbind, and given a debounced
    // listener that calls doCall.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'doCall'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'doCall110'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall110();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medicine, "field 'llMedicine' and method 'doCall120'");
    target.llMedicine = Utils.castView(view, R.id.ll_medicine, "field 'llMedicine'", LinearLayout.class);
    llMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall120();
      }
    });
    target.activityHelp = Utils.findRequiredViewAsType(source, R.id.activity_help, "field 'activityHelp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.llService = null;
    target.llHelp = null;
    target.llMedicine = null;
    target.activityHelp = null;

    // Listeners go through the stored views because the target fields are already null. Each
    // listener captures target, so detaching them stops the rows from keeping the activity
    // reachable.
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llMedicineView.setOnClickListener(null);
    llMedicineView = null;

    // Cleared last, so any later unbind fails the null check at the top.
    this.target = null;
  }
}
