/*
 * Wires a SpecialtyFragment to its layout with Butter Knife, and later undoes that wiring. The
 * constructor finds each view by id in source, casts it, stores it on the fragment's fields and
 * attaches click listeners. Three views send taps to toSearch and one sends them to clearText. The
 * binding keeps its own reference to each clickable view, so unbind can detach the listeners after
 * it has nulled the fragment's fields. unbind may run at most once per binding.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class SpecialtyFragment_ViewBinding<T extends SpecialtyFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, which treats null here as a
   * sign of a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the matching fragment field is already
   * null by the time listeners are detached.
   */
  private View ivSeachView;

  private View rlSeachView;

  private View ivCloseView;

  private View etSeachView;

  @UiThread
  public SpecialtyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    ivSeachView = view;
    // Debounced, so quick repeated taps do not call toSearch again and again. The search icon, its
    // row and the text field all lead to this same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    rlSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSearch();
      }
    });
    // Bound as fields with no listener, so the typed lookup is enough and no copy is kept for
    // unbind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
    target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
    etSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSearch();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearText();
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSeach = null;
    target.rlSeach = null;
    target.rv = null;
    target.trl = null;
    target.etSeach = null;
    target.tvSearch = null;
    target.ivClose = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.rvCommodity = null;
    target.rlList = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise a
    // view that outlives the fragment would keep the fragment reachable.
    ivSeachView.setOnClickListener(null);
    ivSeachView = null;
    rlSeachView.setOnClickListener(null);
    rlSeachView = null;
    etSeachView.setOnClickListener(null);
    etSeachView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Cleared last, so any later call trips the guard at the top.
    this.target = null;
  }
}
