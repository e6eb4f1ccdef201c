/*
 * Wires the views of a ShoppingSpecialtyListActivity layout into the target's fields and routes
 * clicks on five of them to its methods, then undoes this in unbind. The constructor looks up each
 * view in the source view by resource id and fails with the quoted field description if a required
 * view is missing or has the wrong type. The five clickable views are also kept in private fields
 * so that unbind can detach their listeners. unbind clears every bound field, listener and the
 * target itself, so a second call throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class ShoppingSpecialtyListActivity_ViewBinding<T extends ShoppingSpecialtyListActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener. The same holds for the other
   * four View fields below.
   */
  private View backView;

  private View searchIconView;

  private View searchEditView;

  private View closeView;

  private View searchLayoutView;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call searches source by id and casts
   * the result, so the layout's view classes must match the field types or binding fails with a
   * message naming the field.
   */
  @UiThread
  public ShoppingSpecialtyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is cast into the public field and also saved in a
    // private field for unbind.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.lineBusiness = Utils.findRequiredView(source, R.id.line_business, "field 'lineBusiness'");
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    target.lineCommodity = Utils.findRequiredView(source, R.id.line_commodity, "field 'lineCommodity'");
    target.llCommodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity, "field 'llCommodity'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.rvSortA = Utils.findRequiredViewAsType(source, R.id.rv_sort_a, "field 'rvSortA'", RecyclerView.class);
    target.rvSortM = Utils.findRequiredViewAsType(source, R.id.rv_sort_m, "field 'rvSortM'", RecyclerView.class);
    target.cbArea = Utils.findRequiredViewAsType(source, R.id.cb_area, "field 'cbArea'", CheckBox.class);
    target.cbMountain = Utils.findRequiredViewAsType(source, R.id.cb_mountain, "field 'cbMountain'", CheckBox.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the click handler, so a lookup failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks and forwards the
    // rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    // The search icon, the search text field and the search row all forward to toSearch, so a tap
    // anywhere in the search bar has the same effect.
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
    target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The close icon calls clearText instead of toSearch.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references means the activity no longer holds its views after unbinding.
    target.rlTitle = null;
    target.tvBusiness = null;
    target.lineBusiness = null;
    target.llBusiness = null;
    target.tvCommodity = null;
    target.lineCommodity = null;
    target.llCommodity = null;
    target.rv = null;
    target.rvCommodity = null;
    target.trl = null;
    target.rlList = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.svContent = null;
    target.rvSortA = null;
    target.rvSortM = null;
    target.cbArea = null;
    target.cbMountain = null;
    target.llSort = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivSeach = null;
    target.etSeach = null;
    target.tvSearch = null;
    target.ivClose = null;
    target.rlSeach = null;

    // The listeners are anonymous classes that capture target, so leaving them on the views would
    // keep the activity reachable. Each listener is removed before its view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;

    this.target = null;
  }
}
