/*
 * Connects the car-type screen's layout to its activity. The constructor looks up each required
 * view in source and stores it in the activity's fields. Clicks on six views all go to one
 * onViewClicked(View) handler, which has to tell them apart by the view it is given. Those six
 * views are also kept in private fields so unbind can detach their listeners. Build the binding
 * once on the UI thread after the layout exists, then call unbind once; a second unbind throws.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class CarTypeActivity_ViewBinding<T extends CarTypeActivity> implements Unbinder {
  /**
   * Reference to the bound activity. It is set in the constructor and nulled at the end of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry a click listener, kept here only so unbind can clear those listeners. The
   * activity's own fields, where it has them, are separate references.
   */
  private View cartypeAgainView;

  private View loadingFailedView;

  private View cartypeRankView;

  private View carnullView;

  private View backView;

  private View cartypeFiltrateView;

  @UiThread
  public CarTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCartypeCartype = Utils.findRequiredViewAsType(source, R.id.rv_cartype_cartype, "field 'rvCartypeCartype'", RecyclerView.class);
    target.ivCartypeRank = Utils.findRequiredViewAsType(source, R.id.iv_cartype_rank, "field 'ivCartypeRank'", ImageView.class);
    target.tvCartypeContent = Utils.findRequiredViewAsType(source, R.id.tv_cartype_content, "field 'tvCartypeContent'", TextView.class);
    View view;
    // The view is fetched untyped first because it is used twice: cast for the activity field, and
    // kept as a plain View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cartype_again, "field 'tvCartypeAgain' and method 'onViewClicked'");
    target.tvCartypeAgain = Utils.castView(view, R.id.tv_cartype_again, "field 'tvCartypeAgain'", TextView.class);
    cartypeAgainView = view;
    // DebouncingOnClickListener forwards to doClick, and it drops repeated taps that arrive before
    // the library re-enables clicks, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trlCartypeRefresh = Utils.findRequiredViewAsType(source, R.id.trl_cartype_Refresh, "field 'trlCartypeRefresh'", TwinklingRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The loading-failed panel is clickable too, so a tap on it reaches the same onViewClicked
    // handler as the other views.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIsnull = Utils.findRequiredViewAsType(source, R.id.ll_isnull, "field 'llIsnull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cartype_rank, "field 'llCartypeRank' and method 'onViewClicked'");
    target.llCartypeRank = Utils.castView(view, R.id.ll_cartype_rank, "field 'llCartypeRank'", LinearLayout.class);
    cartypeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carnull, "field 'ivCarnull' and method 'onViewClicked'");
    target.ivCarnull = Utils.castView(view, R.id.iv_carnull, "field 'ivCarnull'", ImageView.class);
    carnullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and filter rows have no activity field; only the click handler is bound, so
    // backView and cartypeFiltrateView are the only references to them held here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cartype_filtrate, "method 'onViewClicked'");
    cartypeFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvCartypeCartype = null;
    target.ivCartypeRank = null;
    target.tvCartypeContent = null;
    target.tvCartypeAgain = null;
    target.trlCartypeRefresh = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.llIsnull = null;
    target.llCartypeRank = null;
    target.ivCarnull = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target; a view that outlived the activity would otherwise keep it reachable.
    cartypeAgainView.setOnClickListener(null);
    cartypeAgainView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    cartypeRankView.setOnClickListener(null);
    cartypeRankView = null;
    carnullView.setOnClickListener(null);
    carnullView = null;
    backView.setOnClickListener(null);
    backView = null;
    cartypeFiltrateView.setOnClickListener(null);
    cartypeFiltrateView = null;

    // Cleared last so the check at the top only reports a finished unbind.
    this.target = null;
  }
}
