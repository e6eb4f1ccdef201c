/*
 * Wires the sights-map screen's layout to its activity with ButterKnife. The constructor looks up
 * each required view in source and stores it in the activity's fields. For clickable views it also
 * attaches a debounced listener that forwards the click to an activity method. Views that carry a
 * listener are also kept in private fields of this binding, because unbind nulls the activity's
 * fields first and must still reach those views to clear their listeners. The constructor needs a
 * view tree that already holds every id used here, and unbind should be called once.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.widget.MyCardView;

/**
 * Generic in T so a subclass of SightsMapActivity can be bound with it. Every field written below
 * is assigned from this class, so none of them can be private on the activity.
 */
public class SightsMapActivity_ViewBinding<T extends SightsMapActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * One reference per view that got a click listener. The activity's own field for the same view
     * is nulled first in unbind, so these references are what let the listener be removed
     * afterwards.
     */
    private View rlCloseView;
    private View cbSwitchView;
    private View rlLinesView;
    private View rlClose1View;
    private View rlSightKindsView;
    private View guideLocationView;
    private View cbPlayView;
    private View rlToSightDetailView;
    private View btnSightsView;
    private View btnLinesView;
    private View btnKindsView;
    private View btnMenuView;
    private View llBackView;
    private View cbView;
    private View ivMainCloseView;
    private View ivCameraView;

    /**
     * The constructor reads views and sets listeners, which Android allows only on the main
     * thread.
     */
    @UiThread
    public SightsMapActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and the quoted text names the field in that message. A layout change
        // therefore fails at binding time rather than later as a null field.
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.mainImgHotcity = Utils.findRequiredViewAsType(source, R.id.main_img_hotcity, "field 'mainImgHotcity'", CircularImageView.class);
        // For views that also get a listener, lookup and cast are split. findRequiredView fails if
        // the id is absent, then castView checks the type, and both errors name the field and the
        // method.
        View viewRlClose = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'closeDialog'");
        target.rlClose = Utils.castView(viewRlClose, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        rlCloseView = viewRlClose;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A second click on this view, or on any
        // other bound view, is dropped until that post runs.
        viewRlClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        // A CheckBox toggles its checked state before its click listener fires, so cbAutoPlay
        // already sees the new value from isChecked.
        View viewCbSwitch = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'cbAutoPlay'");
        target.cbSwitch = Utils.castView(viewCbSwitch, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
        cbSwitchView = viewCbSwitch;
        viewCbSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cbAutoPlay();
            }
        });
        target.llLines = Utils.findRequiredViewAsType(source, R.id.ll_lines, "field 'llLines'", LinearLayout.class);
        target.svLines = Utils.findRequiredViewAsType(source, R.id.sv_lines, "field 'svLines'", ScrollView.class);
        target.rlNoLines = Utils.findRequiredViewAsType(source, R.id.rl_no_lines, "field 'rlNoLines'", RelativeLayout.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", MyCardView.class);
        // rl_lines forwards to the same closeDialog as rl_close, so changing that method changes
        // what both views do.
        View viewRlLines = Utils.findRequiredView(source, R.id.rl_lines, "field 'rlLines' and method 'closeDialog'");
        target.rlLines = Utils.castView(viewRlLines, R.id.rl_lines, "field 'rlLines'", RelativeLayout.class);
        rlLinesView = viewRlLines;
        viewRlLines.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        // rl_close1 and rl_sight_kinds below both call closeDialog1, mirroring the closeDialog
        // pair above.
        View viewRlClose1 = Utils.findRequiredView(source, R.id.rl_close1, "field 'rlClose1' and method 'closeDialog1'");
        target.rlClose1 = Utils.castView(viewRlClose1, R.id.rl_close1, "field 'rlClose1'", RelativeLayout.class);
        rlClose1View = viewRlClose1;
        viewRlClose1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog1();
            }
        });
        // Plain field bindings with no listener. cbx1 to cbx9 are nine separate CheckBoxes, and
        // the activity must read their state itself because no handler is attached to them here.
        target.rvSightFacility = Utils.findRequiredViewAsType(source, R.id.rv_sight_facility, "field 'rvSightFacility'", RecyclerView.class);
        target.cbx1 = Utils.findRequiredViewAsType(source, R.id.cbx1, "field 'cbx1'", CheckBox.class);
        target.cbx2 = Utils.findRequiredViewAsType(source, R.id.cbx2, "field 'cbx2'", CheckBox.class);
        target.cbx3 = Utils.findRequiredViewAsType(source, R.id.cbx3, "field 'cbx3'", CheckBox.class);
        target.cbx4 = Utils.findRequiredViewAsType(source, R.id.cbx4, "field 'cbx4'", CheckBox.class);
        target.cbx5 = Utils.findRequiredViewAsType(source, R.id.cbx5, "field 'cbx5'", CheckBox.class);
        target.cbx6 = Utils.findRequiredViewAsType(source, R.id.cbx6, "field 'cbx6'", CheckBox.class);
        target.cbx7 = Utils.findRequiredViewAsType(source, R.id.cbx7, "field 'cbx7'", CheckBox.class);
        target.cbx8 = Utils.findRequiredViewAsType(source, R.id.cbx8, "field 'cbx8'", CheckBox.class);
        target.cbx9 = Utils.findRequiredViewAsType(source, R.id.cbx9, "field 'cbx9'", CheckBox.class);
        target.sightKinds = Utils.findRequiredViewAsType(source, R.id.sight_kinds, "field 'sightKinds'", MyCardView.class);
        View viewRlSightKinds = Utils.findRequiredView(source, R.id.rl_sight_kinds, "field 'rlSightKinds' and method 'closeDialog1'");
        target.rlSightKinds = Utils.castView(viewRlSightKinds, R.id.rl_sight_kinds, "field 'rlSightKinds'", RelativeLayout.class);
        rlSightKindsView = viewRlSightKinds;
        viewRlSightKinds.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog1();
            }
        });
        // The field is cast to Button, so the view at iv_guide_location must be a Button or a
        // subclass, whatever its id prefix suggests.
        View viewGuideLocation = Utils.findRequiredView(source, R.id.iv_guide_location, "field 'ivGuideLocation' and method 'doSetCamaraLocation'");
        target.ivGuideLocation = Utils.castView(viewGuideLocation, R.id.iv_guide_location, "field 'ivGuideLocation'", Button.class);
        guideLocationView = viewGuideLocation;
        viewGuideLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSetCamaraLocation();
            }
        });
        target.ivPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_play_bg, "field 'ivPlayBg'", ImageView.class);
        // The field, id and method all share the name cbPlay. target.cbPlay() is the method and
        // target.cbPlay the field, which Java keeps in separate namespaces.
        View viewCbPlay = Utils.findRequiredView(source, R.id.cb_play, "field 'cbPlay' and method 'cbPlay'");
        target.cbPlay = Utils.castView(viewCbPlay, R.id.cb_play, "field 'cbPlay'", CheckBox.class);
        cbPlayView = viewCbPlay;
        viewCbPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cbPlay();
            }
        });
        target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View viewRlToSightDetail = Utils.findRequiredView(source, R.id.rl_to_sight_detail, "field 'rlToSightDetail' and method 'rlToSightDetail'");
        target.rlToSightDetail = Utils.castView(viewRlToSightDetail, R.id.rl_to_sight_detail, "field 'rlToSightDetail'", RelativeLayout.class);
        rlToSightDetailView = viewRlToSightDetail;
        viewRlToSightDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlToSightDetail();
            }
        });
        // btn_sights, btn_lines, btn_kinds and btn_menu are all cast to CheckBox, so each one
        // toggles its checked state before its handler runs.
        View viewBtnSights = Utils.findRequiredView(source, R.id.btn_sights, "field 'btnSights' and method 'clickSightsListBtn'");
        target.btnSights = Utils.castView(viewBtnSights, R.id.btn_sights, "field 'btnSights'", CheckBox.class);
        btnSightsView = viewBtnSights;
        viewBtnSights.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSightsListBtn();
            }
        });
        View viewBtnLines = Utils.findRequiredView(source, R.id.btn_lines, "field 'btnLines' and method 'clickSightLines'");
        target.btnLines = Utils.castView(viewBtnLines, R.id.btn_lines, "field 'btnLines'", CheckBox.class);
        btnLinesView = viewBtnLines;
        viewBtnLines.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSightLines();
            }
        });
        View viewBtnKinds = Utils.findRequiredView(source, R.id.btn_kinds, "field 'btnKinds' and method 'openKinds'");
        target.btnKinds = Utils.castView(viewBtnKinds, R.id.btn_kinds, "field 'btnKinds'", CheckBox.class);
        btnKindsView = viewBtnKinds;
        viewBtnKinds.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openKinds();
            }
        });
        target.llMenus = Utils.findRequiredViewAsType(source, R.id.ll_menus, "field 'llMenus'", LinearLayout.class);
        View viewBtnMenu = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'setMenu'");
        target.btnMenu = Utils.castView(viewBtnMenu, R.id.btn_menu, "field 'btnMenu'", CheckBox.class);
        btnMenuView = viewBtnMenu;
        viewBtnMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMenu();
            }
        });
        View viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'toBack'");
        target.llBack = Utils.castView(viewLlBack, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = viewLlBack;
        viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cbBackgroundSound = Utils.findRequiredViewAsType(source, R.id.cb_background_sound, "field 'cbBackgroundSound'", CheckBox.class);
        target.llBackgroundSound = Utils.findRequiredViewAsType(source, R.id.ll_background_sound, "field 'llBackgroundSound'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        // Same naming as cbPlay: the field cb and the method cb() coexist on the activity.
        View viewCb = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'cb'");
        target.cb = Utils.castView(viewCb, R.id.cb, "field 'cb'", CheckBox.class);
        cbView = viewCb;
        viewCb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cb();
            }
        });
        target.tvPlayText = Utils.findRequiredViewAsType(source, R.id.tv_play_text, "field 'tvPlayText'", TextView.class);
        // iv_main_close calls close, a handler separate from both closeDialog and closeDialog1.
        View viewIvMainClose = Utils.findRequiredView(source, R.id.iv_main_close, "field 'ivMainClose' and method 'close'");
        target.ivMainClose = Utils.castView(viewIvMainClose, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
        ivMainCloseView = viewIvMainClose;
        viewIvMainClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
        View viewIvCamera = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'clickCamera'");
        target.ivCamera = Utils.castView(viewIvCamera, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        ivCameraView = viewIvCamera;
        viewIvCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCamera();
            }
        });
        // Lookups are independent of each other, but a missing or mistyped view anywhere above
        // throws before this line. That leaves the activity only partly bound.
        target.activitySightsMap = Utils.findRequiredViewAsType(source, R.id.activity_sights_map, "field 'activitySightsMap'", LinearLayout.class);
    }

    /**
     * Clears every activity field bound above and detaches the click listeners, so the activity
     * stops holding the view tree and a late click cannot call into it. Call it once only: a
     * second run would dereference the listener views, which are null after the first.
     */
    @Override
    public void unbind() {
        // Copied before super.unbind(), so the nulling below still reaches the activity even if
        // the superclass drops its own reference.
        T target = this.target;

        super.unbind();

        // From here on, any use of these fields in the activity, for example in an asynchronous
        // callback, has to check for null.
        target.llStatus = null;
        target.map = null;
        target.mainImgHotcity = null;
        target.rlClose = null;
        target.cbSwitch = null;
        target.llLines = null;
        target.svLines = null;
        target.rlNoLines = null;
        target.cardview = null;
        target.rlLines = null;
        target.rlClose1 = null;
        target.rvSightFacility = null;
        target.cbx1 = null;
        target.cbx2 = null;
        target.cbx3 = null;
        target.cbx4 = null;
        target.cbx5 = null;
        target.cbx6 = null;
        target.cbx7 = null;
        target.cbx8 = null;
        target.cbx9 = null;
        target.sightKinds = null;
        target.rlSightKinds = null;
        target.ivGuideLocation = null;
        target.ivPlayBg = null;
        target.cbPlay = null;
        target.ivArrowLeft = null;
        target.tvIntro = null;
        target.tvName = null;
        target.rlToSightDetail = null;
        target.btnSights = null;
        target.btnLines = null;
        target.btnKinds = null;
        target.llMenus = null;
        target.btnMenu = null;
        target.llBack = null;
        target.tvTitle = null;
        target.cbBackgroundSound = null;
        target.llBackgroundSound = null;
        target.rlTitle = null;
        target.cb = null;
        target.tvPlayText = null;
        target.ivMainClose = null;
        target.rlPlayer = null;
        target.ivCamera = null;
        target.activitySightsMap = null;

        // Each listener is removed through the view kept in this binding, and that reference is
        // then dropped. This releases the anonymous listener together with the target it captured.
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        cbSwitchView.setOnClickListener(null);
        cbSwitchView = null;
        rlLinesView.setOnClickListener(null);
        rlLinesView = null;
        rlClose1View.setOnClickListener(null);
        rlClose1View = null;
        rlSightKindsView.setOnClickListener(null);
        rlSightKindsView = null;
        guideLocationView.setOnClickListener(null);
        guideLocationView = null;
        cbPlayView.setOnClickListener(null);
        cbPlayView = null;
        rlToSightDetailView.setOnClickListener(null);
        rlToSightDetailView = null;
        btnSightsView.setOnClickListener(null);
        btnSightsView = null;
        btnLinesView.setOnClickListener(null);
        btnLinesView = null;
        btnKindsView.setOnClickListener(null);
        btnKindsView = null;
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        cbView.setOnClickListener(null);
        cbView = null;
        ivMainCloseView.setOnClickListener(null);
        ivMainCloseView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
    }
}
