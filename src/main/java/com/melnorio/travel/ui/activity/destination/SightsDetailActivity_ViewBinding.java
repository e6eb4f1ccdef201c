/*
 * Wires a SightsDetailActivity's layout to its fields and click handlers using ButterKnife's
 * helper calls. The constructor looks up each required view in the source view, casts it to the
 * field's declared type and stores it straight into the target. For clickable views it also
 * installs a debouncing listener that forwards to toBack, toMap or onViewClicked. Views that carry
 * a listener are kept in this binding's own fields, because unbind needs them to detach those
 * listeners after the target's fields have been cleared. The binding is meant to be built once and
 * unbound once, after which the target holds none of these view references.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;
import com.melnorio.travel.widget.MyCardView;

/**
 * The type parameter lets the parent binding and this one share the concrete activity type. Every
 * target field assigned below must be visible from this package, because the assignments are
 * direct field writes.
 */
public class SightsDetailActivity_ViewBinding<T extends SightsDetailActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Holds the raw view behind each click-bound field. These nineteen references outlive the
     * target's fields during unbind, so their listeners can still be removed.
     */
    private View llBackView;
    private View llMapView;
    private View ivAnnouncerView;
    private View ivSpeedView;
    private View popupGroundView;
    private View llXiaoyan1View;
    private View llXiaoyan2View;
    private View llXiaoqiView;
    private View llXiaoyuView;
    private View llXiaofengView;
    private View llXiaoxinView;
    private View llXiaokunView;
    private View tvAnnouncerConfirmView;
    private View rlSpeed06View;
    private View rlSpeed08View;
    private View rlSpeed10View;
    private View rlSpeed12View;
    private View rlSpeed14View;
    private View tvSpeedConfirmView;

    /**
     * Must run on the main thread, since it touches views and installs listeners. A missing id or
     * a wrong view type aborts binding with an exception whose message names the field, and the
     * method where there is one, from the description string.
     */
    @UiThread
    public SightsDetailActivity_ViewBinding(final T target, View source) {
        // The parent binding runs first, so any views it owns are bound before the ones below.
        super(target, source);

        // findRequiredViewAsType does the lookup and the cast in one step. It suits views that
        // need no listener, because the raw View is not kept.
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        // Scratch variable, reused for each view that needs both a field and a listener.
        View view;
        // Looked up as a plain View first, so the same reference can be cast for the field,
        // remembered for unbind and given a listener. The description names both the field and the
        // method, so an error points at either.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'toBack'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept here because target.llBack is set to null before the listeners are removed in
        // unbind.
        llBackView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before it
        // re-enables itself on the main thread, so a quick double tap does not call toBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous class captures the final target parameter. The listener therefore
                // keeps calling this activity instance until unbind detaches it.
                target.toBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShopselectMap = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_map, "field 'tvShopselectMap'", TextView.class);
        // Same pattern as the back button, but forwarding to toMap with no argument.
        view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'toMap'");
        target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
        llMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMap();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvSight = Utils.findRequiredViewAsType(source, R.id.tv_sight, "field 'tvSight'", TextView.class);
        // From here on, clickable views forward to the single onViewClicked method. It receives
        // the clicked view, so the activity can tell the views apart, for example by id.
        view = Utils.findRequiredView(source, R.id.iv_announcer, "field 'ivAnnouncer' and method 'onViewClicked'");
        // The field is typed Button, so castView fails at bind time if the layout declares an
        // incompatible type for iv_announcer.
        target.ivAnnouncer = Utils.castView(view, R.id.iv_announcer, "field 'ivAnnouncer'", Button.class);
        ivAnnouncerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, here the same object as ivAnnouncerView.
                target.onViewClicked(p0);
            }
        });
        // The play checkbox, seek bar and play bar get no listener here; any listener they need
        // must be set by the activity itself.
        target.cbPlay = Utils.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_speed, "field 'ivSpeed' and method 'onViewClicked'");
        // Also typed Button, so the same bind-time type check applies to iv_speed.
        target.ivSpeed = Utils.castView(view, R.id.iv_speed, "field 'ivSpeed'", Button.class);
        ivSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sbPlay'", SeekBar.class);
        target.rlPlayBar = Utils.findRequiredViewAsType(source, R.id.rl_play_bar, "field 'rlPlayBar'", RelativeLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.myCard = Utils.findRequiredViewAsType(source, R.id.my_card, "field 'myCard'", MyCardView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // popup_ground is bound without a cast, so its field is a plain View and the layout may
        // use any view type there.
        view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
        target.popupGround = view;
        popupGroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the seven rows from ll_xiaoyan1 to ll_xiaokun has one shape: an image and a text
        // are bound as plain fields, and only the enclosing LinearLayout receives a click
        // listener.
        target.ivXiaoyan1 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoyan1, "field 'ivXiaoyan1'", ImageView.class);
        target.tvXiaoyan1 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyan1, "field 'tvXiaoyan1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaoyan1, "field 'llXiaoyan1' and method 'onViewClicked'");
        target.llXiaoyan1 = Utils.castView(view, R.id.ll_xiaoyan1, "field 'llXiaoyan1'", LinearLayout.class);
        llXiaoyan1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaoyan2 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoyan2, "field 'ivXiaoyan2'", ImageView.class);
        target.tvXiaoyan2 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyan2, "field 'tvXiaoyan2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaoyan2, "field 'llXiaoyan2' and method 'onViewClicked'");
        target.llXiaoyan2 = Utils.castView(view, R.id.ll_xiaoyan2, "field 'llXiaoyan2'", LinearLayout.class);
        llXiaoyan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaoqi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoqi, "field 'ivXiaoqi'", ImageView.class);
        target.tvXiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqi, "field 'tvXiaoqi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaoqi, "field 'llXiaoqi' and method 'onViewClicked'");
        target.llXiaoqi = Utils.castView(view, R.id.ll_xiaoqi, "field 'llXiaoqi'", LinearLayout.class);
        llXiaoqiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaoyu = Utils.findRequiredViewAsType(source, R.id.iv_xiaoyu, "field 'ivXiaoyu'", ImageView.class);
        target.tvXiaoyu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyu, "field 'tvXiaoyu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaoyu, "field 'llXiaoyu' and method 'onViewClicked'");
        target.llXiaoyu = Utils.castView(view, R.id.ll_xiaoyu, "field 'llXiaoyu'", LinearLayout.class);
        llXiaoyuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaofeng = Utils.findRequiredViewAsType(source, R.id.iv_xiaofeng, "field 'ivXiaofeng'", ImageView.class);
        target.tvXiaofeng = Utils.findRequiredViewAsType(source, R.id.tv_xiaofeng, "field 'tvXiaofeng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaofeng, "field 'llXiaofeng' and method 'onViewClicked'");
        target.llXiaofeng = Utils.castView(view, R.id.ll_xiaofeng, "field 'llXiaofeng'", LinearLayout.class);
        llXiaofengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaoxin = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxin, "field 'ivXiaoxin'", ImageView.class);
        target.tvXiaoxin = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxin, "field 'tvXiaoxin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaoxin, "field 'llXiaoxin' and method 'onViewClicked'");
        target.llXiaoxin = Utils.castView(view, R.id.ll_xiaoxin, "field 'llXiaoxin'", LinearLayout.class);
        llXiaoxinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivXiaokun = Utils.findRequiredViewAsType(source, R.id.iv_xiaokun, "field 'ivXiaokun'", ImageView.class);
        target.tvXiaokun = Utils.findRequiredViewAsType(source, R.id.tv_xiaokun, "field 'tvXiaokun'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiaokun, "field 'llXiaokun' and method 'onViewClicked'");
        target.llXiaokun = Utils.castView(view, R.id.ll_xiaokun, "field 'llXiaokun'", LinearLayout.class);
        llXiaokunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_announcer_confirm also routes to onViewClicked, so the activity's handler tells it
        // apart from the seven rows above by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_announcer_confirm, "field 'tvAnnouncerConfirm' and method 'onViewClicked'");
        target.tvAnnouncerConfirm = Utils.castView(view, R.id.tv_announcer_confirm, "field 'tvAnnouncerConfirm'", TextView.class);
        tvAnnouncerConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAnnouncer = Utils.findRequiredViewAsType(source, R.id.ll_announcer, "field 'llAnnouncer'", LinearLayout.class);
        // vLine, v6x and v08x to v14x are bound with findRequiredView and no cast, so they stay
        // plain View fields.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.v6x = Utils.findRequiredView(source, R.id.v_6x, "field 'v6x'");
        // The five speed rows, rl_speed06 to rl_speed14, repeat one shape: a plain View and an
        // ImageView are bound as fields, and only the RelativeLayout gets a listener.
        target.ivSpeed06 = Utils.findRequiredViewAsType(source, R.id.iv_speed06, "field 'ivSpeed06'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_speed06, "field 'rlSpeed06' and method 'onViewClicked'");
        target.rlSpeed06 = Utils.castView(view, R.id.rl_speed06, "field 'rlSpeed06'", RelativeLayout.class);
        rlSpeed06View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.v08x = Utils.findRequiredView(source, R.id.v_08x, "field 'v08x'");
        target.ivSpeed08 = Utils.findRequiredViewAsType(source, R.id.iv_speed08, "field 'ivSpeed08'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_speed08, "field 'rlSpeed08' and method 'onViewClicked'");
        target.rlSpeed08 = Utils.castView(view, R.id.rl_speed08, "field 'rlSpeed08'", RelativeLayout.class);
        rlSpeed08View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.v10x = Utils.findRequiredView(source, R.id.v_10x, "field 'v10x'");
        target.ivSpeed10 = Utils.findRequiredViewAsType(source, R.id.iv_speed10, "field 'ivSpeed10'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_speed10, "field 'rlSpeed10' and method 'onViewClicked'");
        target.rlSpeed10 = Utils.castView(view, R.id.rl_speed10, "field 'rlSpeed10'", RelativeLayout.class);
        rlSpeed10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.v12x = Utils.findRequiredView(source, R.id.v_12x, "field 'v12x'");
        target.ivSpeed12 = Utils.findRequiredViewAsType(source, R.id.iv_speed12, "field 'ivSpeed12'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_speed12, "field 'rlSpeed12' and method 'onViewClicked'");
        target.rlSpeed12 = Utils.castView(view, R.id.rl_speed12, "field 'rlSpeed12'", RelativeLayout.class);
        rlSpeed12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.v14x = Utils.findRequiredView(source, R.id.v_14x, "field 'v14x'");
        target.ivSpeed14 = Utils.findRequiredViewAsType(source, R.id.iv_speed14, "field 'ivSpeed14'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_speed14, "field 'rlSpeed14' and method 'onViewClicked'");
        target.rlSpeed14 = Utils.castView(view, R.id.rl_speed14, "field 'rlSpeed14'", RelativeLayout.class);
        rlSpeed14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_speed_confirm is the last of the seventeen views that route to onViewClicked; only
        // llBack and llMap go to their own methods.
        view = Utils.findRequiredView(source, R.id.tv_speed_confirm, "field 'tvSpeedConfirm' and method 'onViewClicked'");
        target.tvSpeedConfirm = Utils.castView(view, R.id.tv_speed_confirm, "field 'tvSpeedConfirm'", TextView.class);
        tvSpeedConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining containers are bound last and get no listener. Each lookup reads source
        // independently, so the order of these lookups does not change the result.
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        target.rlSight = Utils.findRequiredViewAsType(source, R.id.rl_sight, "field 'rlSight'", RelativeLayout.class);
        target.activitySightsDetailActivity = Utils.findRequiredViewAsType(source, R.id.activity_sights_detail_activity, "field 'activitySightsDetailActivity'", RelativeLayout.class);
    }

    /**
     * Clears every reference this binding gave the target, then detaches the listeners. Afterwards
     * the activity no longer holds these views, and the views no longer call back into the
     * activity.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, so the nulling below acts on
        // the instance this binding was created for, whatever the parent does to its own state.
        T target = this.target;
        super.unbind();

        // Field order here mirrors the constructor. Adding a bound field means adding a matching
        // null assignment here; otherwise the activity keeps that view.
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.btnMenu = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvShopselectMap = null;
        target.llMap = null;
        target.rlTitle = null;
        target.ivBanner = null;
        target.tvSight = null;
        target.ivAnnouncer = null;
        target.cbPlay = null;
        target.ivSpeed = null;
        target.sbPlay = null;
        target.rlPlayBar = null;
        target.tvIntro = null;
        target.myCard = null;
        target.rv = null;
        target.popupGround = null;
        target.ivXiaoyan1 = null;
        target.tvXiaoyan1 = null;
        target.llXiaoyan1 = null;
        target.ivXiaoyan2 = null;
        target.tvXiaoyan2 = null;
        target.llXiaoyan2 = null;
        target.ivXiaoqi = null;
        target.tvXiaoqi = null;
        target.llXiaoqi = null;
        target.ivXiaoyu = null;
        target.tvXiaoyu = null;
        target.llXiaoyu = null;
        target.ivXiaofeng = null;
        target.tvXiaofeng = null;
        target.llXiaofeng = null;
        target.ivXiaoxin = null;
        target.tvXiaoxin = null;
        target.llXiaoxin = null;
        target.ivXiaokun = null;
        target.tvXiaokun = null;
        target.llXiaokun = null;
        target.tvAnnouncerConfirm = null;
        target.llAnnouncer = null;
        target.vLine = null;
        target.v6x = null;
        target.ivSpeed06 = null;
        target.rlSpeed06 = null;
        target.v08x = null;
        target.ivSpeed08 = null;
        target.rlSpeed08 = null;
        target.v10x = null;
        target.ivSpeed10 = null;
        target.rlSpeed10 = null;
        target.v12x = null;
        target.ivSpeed12 = null;
        target.rlSpeed12 = null;
        target.v14x = null;
        target.ivSpeed14 = null;
        target.rlSpeed14 = null;
        target.tvSpeedConfirm = null;
        target.llSpeed = null;
        target.rlSight = null;
        target.activitySightsDetailActivity = null;

        // Each stored view is dereferenced without a null check, so this part relies on the
        // constructor having finished and on unbind running only once per binding. Setting the
        // listener to null drops the anonymous listener, and with it the captured target.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llMapView.setOnClickListener(null);
        llMapView = null;
        ivAnnouncerView.setOnClickListener(null);
        ivAnnouncerView = null;
        ivSpeedView.setOnClickListener(null);
        ivSpeedView = null;
        popupGroundView.setOnClickListener(null);
        popupGroundView = null;
        llXiaoyan1View.setOnClickListener(null);
        llXiaoyan1View = null;
        llXiaoyan2View.setOnClickListener(null);
        llXiaoyan2View = null;
        llXiaoqiView.setOnClickListener(null);
        llXiaoqiView = null;
        llXiaoyuView.setOnClickListener(null);
        llXiaoyuView = null;
        llXiaofengView.setOnClickListener(null);
        llXiaofengView = null;
        llXiaoxinView.setOnClickListener(null);
        llXiaoxinView = null;
        llXiaokunView.setOnClickListener(null);
        llXiaokunView = null;
        tvAnnouncerConfirmView.setOnClickListener(null);
        tvAnnouncerConfirmView = null;
        rlSpeed06View.setOnClickListener(null);
        rlSpeed06View = null;
        rlSpeed08View.setOnClickListener(null);
        rlSpeed08View = null;
        rlSpeed10View.setOnClickListener(null);
        rlSpeed10View = null;
        rlSpeed12View.setOnClickListener(null);
        rlSpeed12View = null;
        rlSpeed14View.setOnClickListener(null);
        rlSpeed14View = null;
        // Nulling the binding's own references as well lets the views be collected even if this
        // binding object is still reachable.
        tvSpeedConfirmView.setOnClickListener(null);
        tvSpeedConfirmView = null;
    }
}
