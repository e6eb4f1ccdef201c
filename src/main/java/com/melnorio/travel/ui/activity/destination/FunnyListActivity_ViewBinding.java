/*
 * Connects FunnyListActivity's view fields to the layout by id and routes clicks on rlCommodity
 * and rlBusiness to onViewClicked, while unbind undoes both the field assignments and the
 * listeners.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

/**
 * Binds against the source view passed in and reuses the base binding for the inherited views
 * before assigning this activity's own fields.
 */
public class FunnyListActivity_ViewBinding<T extends FunnyListActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listeners installed on these two views.
   */
  private View commodityView;

  private View businessView;

  @UiThread
  public FunnyListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Every lookup is required: Butter Knife throws an IllegalStateException naming the field when
    // the id is missing from the layout, and castView does the same when the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.activityFunnyList = Utils.findRequiredViewAsType(source, R.id.activity_funny_list, "field 'activityFunnyList'", LinearLayout.class);
    // rlCommodity is looked up once and used for both the field and the click handler. The handler
    // passes on the clicked view, so onViewClicked can tell the two toggles apart by id.
    view = Utils.findRequiredView(source, R.id.rl_commodity, "field 'rlCommodity' and method 'onViewClicked'");
    target.rlCommodity = Utils.castView(view, R.id.rl_commodity, "field 'rlCommodity'", RelativeLayout.class);
    commodityView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "field 'rlBusiness' and method 'onViewClicked'");
    target.rlBusiness = Utils.castView(view, R.id.rl_business, "field 'rlBusiness'", RelativeLayout.class);
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FunnyListActivity target = this.target;
    super.unbind();

    // Nulling the fields and removing the listeners drops the references between the activity and
    // its views after unbinding.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.activityFunnyList = null;
    target.rlCommodity = null;
    target.rlBusiness = null;

    commodityView.setOnClickListener(null);
    commodityView = null;
    businessView.setOnClickListener(null);
    businessView = null;
  }
}
