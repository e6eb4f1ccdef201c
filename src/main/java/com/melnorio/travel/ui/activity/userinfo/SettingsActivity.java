/*
 * Drives the settings screen: it shows the fingerprint-lock state, cache size and version, and
 * sends row clicks to other screens, an update check, cache clearing or logout. onCreate binds the
 * views, subscribes to FingerprintEvent on RxBus, reads the device and user ids, fills the labels,
 * then asks the server for the fingerprint state. Both the bus events and the server reply write
 * fingerprintOpen and refresh the same label through updateFingerprintStatus. The stored
 * EXPIRES_IN_USER preference serves as the login flag: it decides whether the exit row shows and
 * whether the fingerprint and third-account rows may open, and logout empties it. The cache
 * label's text doubles as the state the clean row checks.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.FingerprintEvent;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.FingerprintInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.DataCleanManager;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.VersionUtil;
import com.melnorio.travel.util.update.UpdateManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gesture_status)
    TextView tvSettingGestureStatus;
    @BindView(R.id.tv_settings_detection)
    TextView tvSettingsDetection;
    @BindView(R.id.tv_settings_clean)
    TextView tvSettingsClean;
    @BindView(R.id.tv_settings_aboutus)
    TextView tvSettingsAboutus;
    @BindView(R.id.tv_settings_exit)
    TextView tvSettingsExit;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.ll_settings_clean)
    LinearLayout llSettingsClean;
    @BindView(R.id.activity_settings)
    LinearLayout activitySettings;
    @BindView(R.id.ll_new_version)
    LinearLayout llNewVersion;

    /**
     * Held in a field so the positive button's listener, which is created before the dialog
     * exists, can still dismiss it.
     */
    private Dialog exitDialog;
    /**
     * Last known fingerprint-lock state, written both by the server reply and by each
     * FingerprintEvent, and passed to the gesture screen as SettingsGestureOpen.
     */
    private boolean fingerprintOpen;
    private TravelService fingerprintService;
    /**
     * Key from the fingerprint info reply; it stays null until that reply succeeds and is handed
     * to the gesture screen as it stands.
     */
    private String publicKey;
    private String deviceId;
    private String userId;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Subscription fingerprintSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Views must be bound before initViews and updateFingerprintStatus touch the fields, so
        // binding comes right after setContentView.
        ButterKnife.bind(this);

        subscribeFingerprintEvents();
        loadIdentifiers();
        initViews();
        // loadIdentifiers must run before this request, which sends userId and deviceId; initViews
        // also runs first so its closed label is in place before a reply or event replaces it.
        fetchFingerprintInfo();
    }

    /**
     * 订阅指纹事件
     */
    private void subscribeFingerprintEvents() {
        // Each FingerprintEvent overwrites fingerprintOpen and redraws the status label; the
        // subscription stays live until onDestroy.
        fingerprintSubscription = RxBus.getDefault().toObservable(FingerprintEvent.class).subscribe(new Action1<FingerprintEvent>() {
            @Override
            public void call(FingerprintEvent fingerprintEvent) {
                handleFingerprintEvent(fingerprintEvent);
            }

            public void handleFingerprintEvent(FingerprintEvent fingerprintEvent) {
                fingerprintOpen = fingerprintEvent.getOpen();
                updateFingerprintStatus();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The check skips unsubscribe when the subscription is missing or already ended; without
        // unsubscribing, later events would still reach the views of this destroyed activity.
        if (fingerprintSubscription != null && !fingerprintSubscription.isUnsubscribed()) {
            fingerprintSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 载入设备标识和用户ID
     */
    private void loadIdentifiers() {
        deviceId = DeviceUtils.getUniquePsuedoID();
        // An empty string is stored when no user id was saved, and it is sent as is in the
        // fingerprint request.
        userId = PrefsUtil.getString(this, "userid", "");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.setting_title));
        tvSettingGestureStatus.setText(getString(R.string.setting_fingerprint_closed));

        // A non-empty EXPIRES_IN_USER value is taken as logged in; only then is the exit row
        // shown.
        String expires_in = PrefsUtil.getString(this, "EXPIRES_IN_USER", "");
        //判断是否已经登录
        if (!TextUtils.isEmpty(expires_in)) {
            tvSettingsExit.setVisibility(View.VISIBLE);
        } else {
            tvSettingsExit.setVisibility(View.GONE);
        }

        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
            if (!TextUtils.isEmpty(totalCacheSize)) {
                // Sizes reported in Byte or KB are shown as the zero-MB string, so 512KB reads as
                // zero MB while 3.2MB is shown unchanged; the clean row later compares against
                // that same string.
                if (totalCacheSize.contains("Byte") || totalCacheSize.contains("KB")) {
                    tvSettingsClean.setText(getString(R.string.setting_zeromb));
                } else {
                    tvSettingsClean.setText(totalCacheSize);
                }
            }
        } catch (Exception e) {
            // If reading the cache size throws, the stack trace is printed and the label keeps its
            // layout text.
            e.printStackTrace();
        }
        tvVersionCode.setText(String.format(getString(R.string.setting_version_number), VersionUtil.getVersionName(this)));
    }

    /**
     * 判断用户是否开启了指纹锁
     */
    private void fetchFingerprintInfo() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess may touch views.
        fingerprintService = HttpHelper.getInstance().getTourApi();
        fingerprintService
                .getFingerprintInfo(userId, deviceId, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<FingerprintInfoVO>(new ResultCallback<FingerprintInfoVO>() {
                    @Override
                    public void onSuccess(FingerprintInfoVO model) {
                        fingerprintOpen = model.isOpen();
                        publicKey = model.getPublicKey();
                        updateFingerprintStatus();
                    }

                    // On failure nothing changes: the label keeps the closed text or the last
                    // event's state, and publicKey keeps its prior value.
                    @Override
                    public void onFailure(String message) {

                    }
                }));

    }

    /**
     * Shared by the server reply and the bus handler so both sources render the same two strings.
     */
    private void updateFingerprintStatus() {
        if (fingerprintOpen) {
            tvSettingGestureStatus.setText(getString(R.string.setting_fingerprint_opened));
        } else {
            tvSettingGestureStatus.setText(getString(R.string.setting_fingerprint_closed));
        }
    }

    /**
     * Passed to each UpdateManager built on the version-row click; only noUpdate and updateError
     * act, and the other callbacks return at once.
     */
    UpdateManager.IUpdate updateCallback = new UpdateManager.IUpdate() {
        @Override
        public void beforeDownload() {
            return;
        }

        @Override
        public void noUpdate() {
            ToastHelper.showToastShort(SettingsActivity.this,
                    getString(R.string.setting_latest_version));
            // A stored versionName preference, when non-empty, wins over the installed version
            // name from VersionUtil.
            if (TextUtils.isEmpty(PrefsUtil.getString(SettingsActivity.this, "versionName", ""))) {
                tvVersionCode.setText(String.format(getString(R.string.setting_version_number), VersionUtil.getVersionName(SettingsActivity.this)));
            } else {
                tvVersionCode.setText(String.format(getString(R.string.setting_version_number), PrefsUtil.getString(SettingsActivity.this, "versionName", "")));
            }
        }

        @Override
        public void updateCancel(boolean ifSkipCurrentVersion) {
            return;
        }

        @Override
        public void updateError(final String message) {
            // Posted through runOnUiThread so the toast works even if UpdateManager reports errors
            // from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToastShort(SettingsActivity.this, message);
                }
            });
        }

        @Override
        public void updateFinish() {
            return;
        }
    };

    @OnClick({R.id.ll_new_gesture, R.id.ll_new_version, R.id.ll_settings_clean,
            R.id.tv_settings_aboutus, R.id.tv_settings_exit, R.id.ll_back, R.id.ll_new_count})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Read on every click rather than cached, so a login or logout made elsewhere is seen at
        // once.
        String expires_in = PrefsUtil.getString(this, "EXPIRES_IN_USER", "");
        switch (view.getId()) {
            //指纹锁
            case R.id.ll_new_gesture:
                // Needs login; passes the current lock state and public key, and the key may still
                // be null if the fingerprint info request has not succeeded.
                if (!TextUtils.isEmpty(expires_in)) {
                    intent.setClass(SettingsActivity.this, SettingsGestureActivity.class);
                    intent.putExtra("SettingsGestureOpen", fingerprintOpen);
                    intent.putExtra("SettingsGesturePublicKey", publicKey);
                    startActivity(intent);
                } else {
                    ToastHelper.showToastShort(SettingsActivity.this, getString(R.string.setting_login));
                }
                break;
            //检查更新
            case R.id.ll_new_version:
                // A new UpdateManager is made per click, each using the shared callback.
                new UpdateManager(this, updateCallback).checkUpdate();
                break;
            //一键清除
            case R.id.ll_settings_clean:
                // The label text is the only record of cache state: if it equals the zero-MB
                // string nothing is cleared; otherwise the cache is wiped and the label reset to
                // that string, so a second click reports no cache.
                if (getString(R.string.setting_zeromb).equals(tvSettingsClean.getText())) {
                    ToastHelper.showToastShort(this, getString(R.string.setting_no_cache));
                } else {
                    DataCleanManager.clearAllCache(this);
                    ToastHelper.showToastShort(this, getString(R.string.setting_cancel_up));
                    tvSettingsClean.setText(getString(R.string.setting_zeromb));
                }
                break;
            //关于我们
            case R.id.tv_settings_aboutus:
                intent.setClass(SettingsActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            //退出
            case R.id.tv_settings_exit:
                showExitDialog();
                break;
            case R.id.ll_new_count:
                // Same login check as the fingerprint row.
                if (!TextUtils.isEmpty(expires_in)) {
                    intent.setClass(SettingsActivity.this, SettingsThirdCount.class);
                    startActivity(intent);
                } else {
                    ToastHelper.showToastShort(SettingsActivity.this, getString(R.string.setting_login));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录对话框
     */
    private void showExitDialog() {
        exitDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.setting_exit_user))
                .setMessage(getString(R.string.setting_want_to_quit))
                .setPositiveButton(getString(R.string.setting_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        exitDialog.dismiss();
                        // Emptying EXPIRES_IN_USER is what makes this screen treat the user as
                        // logged out; userSig and identifier are cleared alongside it, then the
                        // cache, then LogoutEvent is posted for other subscribers before this
                        // screen closes.
                        PrefsUtil.putString(SettingsActivity.this, "EXPIRES_IN_USER", "");
                        PrefsUtil.putString(SettingsActivity.this, "userSig", "");
                        PrefsUtil.putString(SettingsActivity.this, "identifier", "");
                        DataCleanManager.clearAllCache(SettingsActivity.this);
                        RxBus.getDefault().post(new LogoutEvent());
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.setting_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        exitDialog.show();
    }
}
