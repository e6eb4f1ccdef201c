/*
 * Lets the user turn fingerprint login on or off, with the server's reply deciding where the
 * switch ends up. Turning it on starts a scan through FingerprintHelper, whose callbacks drive a
 * scan dialog; a good scan leads to a server check, a dialog asking for a verification code, and a
 * registration request carrying an RSA-encrypted user and device record. Turning it off asks for
 * confirmation and sends a removal request. fingerprintOpen holds the confirmed state: cancels,
 * errors and rejected requests snap the checkbox back to it, and each confirmed change is posted
 * on RxBus.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.FingerprintEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.FingerprintVerifyVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.FingerprintHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.RSACoder;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <br> ClassName:   SettingsGestureActivity
 * <br> Description: 指纹设置页
 */
public class SettingsGestureActivity extends BaseActivity implements FingerprintHelper.OnCallBackListener {

    /**
     * Intent extra telling whether fingerprint login is already on; read once in initData and
     * false when absent.
     */
    public static final String EXTRA_GESTURE_OPEN = "SettingsGestureOpen";
    /**
     * Intent extra holding the public key text that sendOpenRequest uses to RSA-encrypt the user
     * and device record.
     */
    public static final String EXTRA_PUBLIC_KEY   = "SettingsGesturePublicKey";

    @BindView(R.id.btn_menu)
    ImageView     btnMenu;
    @BindView(R.id.cb_fingerprint)
    CheckBox      cbFingerprint;
    @BindView(R.id.gesture_hint)
    LinearLayout  gestureHint;
    @BindView(R.id.iv_fingerprint_left)
    ImageView     ivFingerprintLeft;
    @BindView(R.id.iv_fingerprint_right)
    ImageView     ivFingerprintRight;
    @BindView(R.id.ll_back)
    LinearLayout  llBack;
    @BindView(R.id.ll_gesture_set)
    LinearLayout  llGestureSet;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_collecttitle)
    TextView       tvCollecttitle;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    /**
     * Confirmed on/off state; the checkbox is reset to it after cancels and failures, and after
     * initData only the success callbacks of the two requests change it.
     */
    private boolean fingerprintOpen;
    private String  publicKey;
    private String  deviceId;
    private String  userId;
    private String  userPhone;
    /**
     * Code typed into the verify dialog, trimmed; sent as the first argument of
     * registerFingerprint.
     */
    private String  verifyText;
    /**
     * Scan prompt; gestureDesc is its message line, which the failed and help callbacks rewrite.
     */
    private AlertDialog gestureDialog;
    private TextView    gestureDesc;
    /**
     * Holds whichever of the verify or close dialogs was created last; dismissListener and both OK
     * buttons dismiss through it.
     */
    private Dialog      dialog;
    /**
     * Set when the user taps cancel on the scan dialog so onAuthenticationError skips its error
     * toast; cleared at each onAuthenticationStart.
     */
    private boolean cancelled;
    private EditText    verifyEditText;
    private TravelService gestureApi;

    // 取消 & 消失 Dialog
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resetting first undoes the toggle the user made, since closing either dialog here
            // means no request is sent.
            refreshFingerprintState();
            dialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_gesture);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Binding must come before initViews, which sets listeners on the bound views; initService
        // can run last because gestureApi is first used only after a click.
        ButterKnife.bind(this);
        this.initData();
        this.initViews();
        this.initService();
    }

    /**
     * 初始化参数以及数据
     */
    private void initData() {
        fingerprintOpen = getIntent().getBooleanExtra(EXTRA_GESTURE_OPEN, false);
        publicKey = getIntent().getStringExtra(EXTRA_PUBLIC_KEY);
        // Device id goes into the encrypted record as meiid; userId and userPhone fall back to
        // empty strings when not stored.
        deviceId = DeviceUtils.getUniquePsuedoID();
        userId = PrefsUtil.getString(this, "userid", "");
        userPhone = PrefsUtil.getString(this, "userphone", "");
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        setStatusBar();
        tvTitle.setText(getString(R.string.setting_fingerprint));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        this.refreshFingerprintState();

        cbFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its checked state before the click listener runs, so isChecked
                // is the state the user asked for; the icons follow at once, and the request flow
                // decides whether it sticks.
                if (cbFingerprint.isChecked()){
                    ivFingerprintLeft.setVisibility(View.INVISIBLE);
                    ivFingerprintRight.setVisibility(View.VISIBLE);
                    startFingerprint();
                }else{
                    ivFingerprintLeft.setVisibility(View.VISIBLE);
                    ivFingerprintRight.setVisibility(View.INVISIBLE);
                    showCloseDialog();
                }
            }
        });
    }

    private void startFingerprint() {
        // This activity is the listener, so the scan result arrives through the OnCallBackListener
        // methods below.
        FingerprintHelper.callFingerPrint(this, this);
    }


    /**
     * 刷新指纹设置的状态
     */
    private void refreshFingerprintState() {

        cbFingerprint.setChecked(fingerprintOpen);

        if (cbFingerprint.isChecked()){
            ivFingerprintLeft.setVisibility(View.INVISIBLE);
            ivFingerprintRight.setVisibility(View.VISIBLE);
        }else{
            ivFingerprintLeft.setVisibility(View.VISIBLE);
            ivFingerprintRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化网络请求服务
     */
    private void initService() {
        gestureApi = HttpHelper.getInstance().getTourApi();
    }

    /**
     * 显示指纹校验的弹出框
     */
    private void showVerifyDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_editview, null);
        verifyEditText = (EditText) view.findViewById(R.id.ev_text);
        // Keeps the first two characters and everything from index 7 on, with four asterisks
        // between; e.g. 12345678901 becomes 12****8901. A phone shorter than 7 characters makes
        // substring throw.
        String phoneStr = userPhone.subSequence(0, 2) + "****" + userPhone.substring(7, userPhone.length());
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.setting_fingerprint_hint, phoneStr));
        // Closing or refusing resets the switch through dismissListener, so no code means no
        // change.
        view.findViewById(R.id.iv_close).setOnClickListener(dismissListener);
        view.findViewById(R.id.btn_no).setOnClickListener(dismissListener);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyText = verifyEditText.getText().toString().trim();
                // An empty code keeps the dialog open and only shows a hint.
                if (TextUtils.isEmpty(verifyText)) {
                    ToastHelper.showToastShort(getContext(), getString(R.string.setting_verify_hint));
                } else {
                    dialog.dismiss();
                    sendOpenRequest();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示指纹取消的弹出框
     */
    private void showCloseDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_editview, null);
        // Reuses the verify layout, hiding the close icon, code field and title so only the
        // message and the two buttons remain.
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        view.findViewById(R.id.ev_text).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title).setVisibility(View.INVISIBLE);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.setting_fingerprint_close));
        view.findViewById(R.id.btn_no).setOnClickListener(dismissListener);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request's own callbacks update fingerprintOpen and the switch; the dialog
                // closes without waiting for the reply.
                sendCloseRequest();
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 发送开启指纹请求
     */
    private void sendOpenRequest() {
        FingerprintVerifyVO verifyVO = new FingerprintVerifyVO();
        verifyVO.setUserId(userId);
        verifyVO.setMeiid(deviceId);
        verifyVO.setSource("android");
        String highContent = null;
        // If the key cannot be parsed or encryption throws, highContent stays null and the request
        // below is still sent with null in its place.
        try {
            highContent = RSACoder.publicEncrypt(verifyVO.toString(), RSACoder.getPublicKey(publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the code, the encrypted record and the phone; the call runs on the io scheduler
        // and the callbacks on the main thread so they may touch views.
        gestureApi.registerFingerprint(verifyText, highContent, userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CommonVO>(new ResultCallback<CommonVO>() {
                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        // A null body leaves fingerprintOpen and the switch as they are.
                        if (commonVO != null) {
                            ToastHelper.showToastShort(getContext(), commonVO.getMsg());
                            fingerprintOpen = true;
                            // Other screens learn the new state through this bus event.
                            RxBus.getDefault().post(new FingerprintEvent(fingerprintOpen));
                            refreshFingerprintState();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                        refreshFingerprintState();
                    }
                }));
    }

    /**
     * 发送取消指纹的请求
     */
    private void sendCloseRequest() {
        // subscribeOn moves the call to io wherever it sits in the chain, while observeOn puts the
        // callbacks on the main thread.
        gestureApi.removeFingerprint()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onNext(CommonVO commonVO) {
                        if (commonVO != null) {
                            ToastHelper.showToastShort(getContext(), commonVO.getMsg());
                            fingerprintOpen = false;
                            RxBus.getDefault().post(new FingerprintEvent(fingerprintOpen));
                            refreshFingerprintState();
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart shows the progress dialog and onFinish hides it, bracketing the
                        // request.
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String error) {
                        // Restores the switch to fingerprintOpen, which this failed request left
                        // unchanged.
                        refreshFingerprintState();
                        ToastHelper.showToastShort(getContext(), error);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    public void showGestureDialog(String desMsg) {
        // Shows the scan prompt with desMsg and keeps gestureDesc so later callbacks can rewrite
        // the message.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gesture_dialog, null);
        Button button = (Button) view.findViewById(R.id.btn_gesture_cancle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked before FingerprintHelper.cancel so an onAuthenticationError that follows
                // skips its error toast.
                cancelled = true;
                gestureDialog.dismiss();
                FingerprintHelper.cancel();
                //将手势close按钮取消
                refreshFingerprintState();
            }
        });
        gestureDesc = (TextView) view.findViewById(R.id.gesture_delog_des);
        gestureDesc.setText(desMsg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        gestureDialog = builder.create();
        // The back key cannot close it, so leaving by hand goes through the cancel handler that
        // stops the scan and resets the switch.
        gestureDialog.setCancelable(false);
        gestureDialog.show();
    }

    @Override
    public void onSupportFailed() {
        // Each of the three setup-failure callbacks shows its reason and puts the switch back to
        // fingerprintOpen.
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_nonsupport));
        refreshFingerprintState();
    }

    @Override
    public void onInsecurity() {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_defending));
        refreshFingerprintState();
    }

    @Override
    public void onEnrollFailed() {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_unregister));
        refreshFingerprintState();
    }

    @Override
    public void onAuthenticationStart() {
        // Reset per attempt so a cancel in an earlier scan does not hide this scan's errors.
        cancelled = false;
        showGestureDialog(getString(R.string.login_dialog_fingerprint_verify));
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        //将手势close按钮取消
        refreshFingerprintState();
        //不是因为用户取消引起的调用异常
        if (!cancelled) {
            ToastHelper.showToastShort(getContext(), getString(R.string.login_dialog_fingerprint_errors));
        }
        //调用错误之后，dialog消失
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Only the message changes; the scan and dialog stay up. gestureDesc is set in
        // showGestureDialog, so this relies on onAuthenticationStart having run first.
        gestureDesc.setText(getString(R.string.login_dialog_fingerprint_error));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        gestureDesc.setText(getString(R.string.login_dialog_fingerprint_error));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Closes the scan prompt before asking the server whether this phone may go on to code
        // verification.
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
        gestureApi.checkFingerprintVerify(userPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ResultCallback<CommonVO>() {
                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        // A non-null reply moves on to the code dialog; the switch stays checked
                        // meanwhile.
                        if (commonVO != null) {
                            showVerifyDialog();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                        refreshFingerprintState();
                    }
                }));
    }
}
