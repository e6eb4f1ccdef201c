/*
 * Runs walking navigation between two coordinates passed as extras and shows the next turn, road,
 * and remaining distance and time. onCreate reads both points and closes the screen if either is
 * absent; otherwise it takes the shared AMapNavi instance and registers itself as listener. From
 * then on the engine drives the flow: a successful init plans a walking route, a planned route
 * starts GPS navigation, each info update refreshes the top bar, and arrival shows the dialog.
 * aMapNavi and both points are shared by these callbacks, and onDestroy stops and releases the
 * engine.
 */
package com.melnorio.travel.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

/**
 * 步行导航：从 "startPoint" 到 "endPoint"（均为 LatLng extra）算路后开始 GPS 导航，顶部显示下一步的
 * 转向箭头（ivJt）、路名、距离和剩余里程，导航语音由讯飞朗读。到达终点或按返回时弹出 rlDialog，
 * 可返回详情页（结束导航）或继续导航。
 */
public class NaviActivity extends BaseActivity implements AMapNaviListener {

    /**
     * Both extras must be LatLng parcelables; if either is absent, onCreate closes the screen.
     */
    public static final String EXTRA_START_POINT = "startPoint";
    public static final String EXTRA_END_POINT = "endPoint";

    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.navi_view)
    AMapNaviView naviView;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_jt)
    ImageView ivJt;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_to_detail)
    Button btnToDetail;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;

    /**
     * Stays null when onCreate closes early, which is why onDestroy checks it.
     */
    private AMapNavi aMapNavi;
    /**
     * Converted from the LatLng extras because the navigation engine plans routes with NaviLatLng.
     */
    private NaviLatLng startLatLng;
    private NaviLatLng endLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        // Binding must follow setContentView, or the ids cannot be found.
        ButterKnife.bind(this);
        setNoTitleStatusBar();
        // Forwarded before the early return, so the view has been created whenever onDestroy later
        // calls naviView.onDestroy.
        naviView.onCreate(savedInstanceState);

        loadIntentExtras();
        rlDialog.setVisibility(View.GONE);

        // Either point may be missing (no location fix, or a place without coordinates): there is
        // then nothing to navigate, so the screen closes with a hint.
        if (startLatLng == null || endLatLng == null) {
            ToastHelper.showToastShort(this, "获取不到起点或终点位置，无法导航");
            finish();
            return;
        }
        // The instance comes from a shared getter, so it is given the application context rather
        // than this activity.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
    }

    private void loadIntentExtras() {
        LatLng start = getIntent().getParcelableExtra(EXTRA_START_POINT);
        LatLng end = getIntent().getParcelableExtra(EXTRA_END_POINT);
        if (start != null) {
            startLatLng = new NaviLatLng(start.latitude, start.longitude);
        }
        if (end != null) {
            endLatLng = new NaviLatLng(end.latitude, end.longitude);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        if (aMapNavi != null) {
            // Stop, unregister, then destroy, so no callback reaches this activity while the
            // engine is torn down.
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.destroy();
        }
        doStopRead();
    }

    /**
     * Back asks first, so a stray tap does not end the navigation.
     */
    @Override
    public void onBackPressed() {
        // Back only toggles the dialog and never calls super, so leaving goes through toDetail.
        if (rlDialog.getVisibility() == View.VISIBLE) {
            rlDialog.setVisibility(View.GONE);
        } else {
            rlDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束导航，回到打开导航的详情页
     */
    public void toDetail() {
        // Finishing leads to onDestroy, which stops the navigation.
        finish();
    }

    /**
     * 关闭对话框，继续导航
     */
    public void docancelDialog() {
        rlDialog.setVisibility(View.GONE);
    }

    //------------------------------------------ AMapNaviListener

    @Override
    public void onInitNaviSuccess() {
        // Route planning waits for the engine; it answers in onCalculateRouteSuccess/Failure.
        aMapNavi.calculateWalkRoute(startLatLng, endLatLng);
    }

    @Override
    public void onInitNaviFailure() {
        ToastHelper.showToastShort(this, "导航初始化失败");
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // The route ids are not used; the engine navigates the route it just calculated.
        aMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // The error code is not shown; navigation does not start and the screen stays open.
        ToastHelper.showToastShort(this, "路线规划失败，请稍后重试");
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        if (naviInfo == null) {
            return;
        }
        ivJt.setRotation(turnArrowRotation(naviInfo.getIconType()));
        tvName.setText(naviInfo.getNextRoadName());
        // Distance left on the current step; for example, 1500 gives "1.5公里后".
        tvDistance.setText(formatDistance(naviInfo.getCurStepRetainDistance()) + "后");
        // For 3200 m and 1500 s left, this shows "剩余3.2公里  约25分钟".
        tvDesc.setText("剩余" + formatDistance(naviInfo.getPathRetainDistance())
                + "  约" + formatTime(naviInfo.getPathRetainTime()));
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Every text is passed to doReadText regardless of its type.
        doReadText(text);
    }

    @Override
    public void onArriveDestination() {
        doReadText("已到达目的地附近，本次导航结束");
        tvName.setText("已到达目的地");
        tvDistance.setText("");
        tvDesc.setText("");
        ivJt.setRotation(0);
        // The dialog lets the user leave or stay; this method does not stop the engine itself.
        rlDialog.setVisibility(View.VISIBLE);
    }

    /**
     * The arrow picture points straight ahead; it is turned to the engine's turn icon type
     * (2 左转, 3 右转, 4 左前方, 5 右前方, 6 左后方, 7 右后方, 8 掉头, others straight on).
     */
    private static float turnArrowRotation(int iconType) {
        // View.setRotation turns clockwise for positive degrees, so left turns get negative
        // angles; for example, 2 gives -90.
        switch (iconType) {
            case 2:
                return -90f;
            case 3:
                return 90f;
            case 4:
                return -45f;
            case 5:
                return 45f;
            case 6:
                return -135f;
            case 7:
                return 135f;
            case 8:
                return 180f;
            default:
                return 0f;
        }
    }

    /**
     * 米 → "850米" / "1.2公里"
     */
    private static String formatDistance(int meters) {
        // Below 1000 the whole number of metres is kept; for example, 850 gives "850米".
        if (meters < 1000) {
            return meters + "米";
        }
        // 1234 m gives 1.234, which prints as "1.2公里".
        return String.format("%.1f公里", meters / 1000f);
    }

    /**
     * 秒 → "25分钟" / "1小时5分钟"
     */
    private static String formatTime(int seconds) {
        // Rounds up to whole minutes: 61 s gives 2 and 0 s gives 0.
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // 3900 s gives 65 minutes, shown as "1小时5分钟".
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
