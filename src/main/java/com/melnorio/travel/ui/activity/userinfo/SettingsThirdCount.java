/*
 * Lets the signed-in user link or unlink qq, weixin and sina accounts from one settings screen. A
 * checkbox click either starts a profile fetch through socialAuth, or opens an unbind confirmation
 * that ends in unbindPlatform. A profile fetch reports to authListener, which posts the result in
 * bindPlatform. Each successful server change reloads the bound list through loadAuthList, and
 * updateAuthUi then redraws all three rows from authList. confirmUnbind also reads authList, to
 * find the server ID. Failed or cancelled authorization calls updateAuthUi so a box toggled by the
 * click falls back to what authList says.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AuthLoginInfoVO;
import com.melnorio.travel.http.vo.AuthUserListVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.LoginVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.umeng.auth.UmengAuthManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsThirdCount extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_qq_icon)
    ImageView tvQqIcon;
    @BindView(R.id.tv_qq_name)
    TextView tvQqName;
    @BindView(R.id.cb_qq_status)
    CheckBox cbQqStatus;
    @BindView(R.id.third_qq)
    LinearLayout thirdQq;
    @BindView(R.id.tv_weixin_icon)
    ImageView tvWeixinIcon;
    @BindView(R.id.tv_weixin_name)
    TextView tvWeixinName;
    @BindView(R.id.cb_weixin_status)
    CheckBox cbWeixinStatus;
    @BindView(R.id.third_wxchat)
    LinearLayout thirdWxchat;
    @BindView(R.id.tv_sina_icon)
    ImageView tvSinaIcon;
    @BindView(R.id.tv_sina_name)
    TextView tvSinaName;
    @BindView(R.id.cb_sina_status)
    CheckBox cbSinaStatus;
    @BindView(R.id.third_sina)
    LinearLayout thirdSina;
    @BindView(R.id.gesture_hint)
    LinearLayout gestureHint;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    private List<AuthUserListVO.ContentBean> authList = new ArrayList<>(); //绑定信息列表
    /**
     * Holds whichever confirmation dialog showRebindDialog or showUnbindDialog created last, so
     * that dialog's buttons can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Read once in loadPhone and attached to every bind request; it is the empty string when
     * nothing is stored under "userphone".
     */
    private String phone;
    /**
     * Assigned in initView, and every server call goes through it, so no request may be sent
     * before initView has run.
     */
    private TravelService authApi;
    /**
     * Created in initView with authListener, which receives the outcome of every profile fetch it
     * starts.
     */
    private UmengAuthManager socialAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_third_count);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Order matters here: views must be bound before initView touches them, and loadAuthList
        // needs authApi, which initView assigns.
        ButterKnife.bind(this);
        loadPhone();
        initView();
        loadAuthList();
    }

    private void loadPhone() {
        phone = PrefsUtil.getString(this,"userphone","");
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.setting_thirdcountdes));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The three checkboxes share this activity's onClick, while the back row gets its own
        // listener that just closes the screen.
        cbQqStatus.setOnClickListener(this);
        cbWeixinStatus.setOnClickListener(this);
        cbSinaStatus.setOnClickListener(this);

        authApi = HttpHelper.getInstance().getTourApi();
        // authListener is a field initializer, so it already exists when onCreate runs and can be
        // handed to the manager here.
        socialAuth = new UmengAuthManager(this, authListener);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the
        // state the user asked for: checked starts a profile fetch for binding, unchecked asks to
        // confirm unbinding.
        switch (v.getId()) {
            case R.id.cb_qq_status:
                if (cbQqStatus.isChecked()) {
                    socialAuth.getQQInfo();
                } else {
                    confirmUnbind("qq");
                }
                break;
            case R.id.cb_weixin_status:
                if (cbWeixinStatus.isChecked()) {
                    socialAuth.getWeixinInfo();
                } else {
                    confirmUnbind("weixin");
                }
                break;
            case R.id.cb_sina_status:
                if (cbSinaStatus.isChecked()) {
                    socialAuth.getSinaInfo();
                } else {
                    confirmUnbind("sina");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取第三方验证信息的回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            // Maps the SDK media to the source string used by the server and by authList; any
            // media other than QQ and SINA is treated as weixin.
            String source;
            if (share_media == SHARE_MEDIA.QQ) {
                source = "qq";
            } else if (share_media == SHARE_MEDIA.SINA) {
                source = "sina";
            } else {
                source = "weixin";
            }
            // Only ACTION_GET_PROFILE (2) sends a bind request; other actions are ignored.
            if (action == UMAuthListener.ACTION_GET_PROFILE) {
                // The request is built from the returned profile map, then the stored phone and
                // the mapped source are added before posting.
                AuthLoginInfoVO authInfo = new AuthLoginInfoVO(data);
                authInfo.setMobile(phone);
                authInfo.setSource(source);
                bindPlatform(authInfo, source);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A message containing this code text gets a per-platform not-installed toast, any
            // other error gets a generic failure toast, and a media outside the three cases gets
            // no toast at all.
            if (throwable.getMessage().contains("错误码：2008")) {
                switch (share_media){
                    case WEIXIN:
                        ToastHelper.showToastShort(getContext(), "尚未安装微信");
                        break;
                    case QQ:
                        ToastHelper.showToastShort(getContext(), "尚未安装QQ");
                        break;
                    case SINA:
                        ToastHelper.showToastShort(getContext(), "尚未安装微博");
                        break;
                }
            } else {
                ToastHelper.showToastShort(getContext(), "授权失败");
            }
            // Redrawing from authList unticks the box the user just ticked, unless the server
            // already lists that platform as bound.
            updateAuthUi();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            // The cancel toast appears only for a profile fetch, but the rows are redrawn for any
            // cancelled action.
            if (action == UMAuthListener.ACTION_GET_PROFILE) {
                ToastHelper.showToastShort(getContext(), getString(R.string.login_auth_cancel));
            }
            updateAuthUi();
        }
    };

    /**
     * 接口绑定登录信息
     */
    private void bindPlatform(final AuthLoginInfoVO info, final String source){
        // Sends the profile to the login endpoint on an IO thread and handles the answer on the
        // main thread. A non-null result reloads the list, which redraws the rows. A failure whose
        // message carries the server's rebind question opens showRebindDialog with that message.
        // Any other failure shows the message and reverts the rows.
        authApi.login(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<LoginVO>(new ResultCallback<LoginVO>() {
                    @Override
                    public void onSuccess(LoginVO data) {
                        // A null body leaves the rows as they are, so the ticked box stays ticked
                        // without a reload.
                        if (data != null) {
                            loadAuthList();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (msg.contains("是否解绑旧账号，绑定当前账号？")) {
                            showRebindDialog(info, source, msg);
                        } else {
                            ToastHelper.showToastShort(getContext(), msg);
                            updateAuthUi();
                        }
                    }
                }));
    }

    /**
     * 提示再次绑定
     */
    private void showRebindDialog(final AuthLoginInfoVO info, final String source, String message) {
        // Reuses the edit-text dialog layout with its input and close icon hidden, showing the
        // server's message and a confirm button.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_editview, null);
        dialogView.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialogView.findViewById(R.id.ev_text).setVisibility(View.GONE);
        ((TextView)dialogView.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(message);
        (((Button) dialogView.findViewById(R.id.btn_ok))).setText("确认绑定");

        dialogView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining unticks the box for this source and clears the locally held
                // authorization for that platform.
                switch (source){
                    case "qq":
                        cbQqStatus.setChecked(false);
                        socialAuth.deleteQQOauth();
                        break;
                    case "weixin":
                        cbWeixinStatus.setChecked(false);
                        socialAuth.deleteWeixinOauth();
                        break;
                    case "sina":
                        cbSinaStatus.setChecked(false);
                        socialAuth.deleteSinaOauth();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the same request object to refreshAuth rather than login.
                bindAccount(info);
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        dialog = builder.create();
        // The dialog cannot be cancelled, so the box state is settled only by one of its two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 第三方账号刷新绑定
     */
    private void bindAccount(AuthLoginInfoVO info){
        // A progress dialog is shown from onStart until onFinish. A non-null result reloads the
        // list. An error only shows its message and leaves the rows unchanged.
        authApi.refreshAuth(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<LoginVO>(new StreamCallback<LoginVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(LoginVO data) {
                        if(data != null){
                            loadAuthList();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }
                }));
    }


    private void confirmUnbind(String source){
        // Maps the source to the display name inserted into the unbind prompt; an unknown source
        // leaves it empty.
        String sourceName = "";
        switch (source){
            case "qq":
                sourceName = "QQ";
                break;
            case "weixin":
                sourceName = "微信";
                break;
            case "sina":
                sourceName = "微博";
                break;
        }

        // The first authList entry with this source supplies the server-side ID. With no such
        // entry, no dialog appears and the box stays unticked until the next redraw.
        if (authList != null && authList.size() > 0) {
            for (AuthUserListVO.ContentBean authUser : authList) {
                if(authUser.getSource().equals(source)){
                    showUnbindDialog(authUser.getId(), sourceName, source);
                    break;
                }
            }
        }
    }

    private void showUnbindDialog(final String unbindId, String name, final String source) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_editview, null);
        dialogView.findViewById(R.id.iv_close).setVisibility(View.GONE);
        dialogView.findViewById(R.id.ev_text).setVisibility(View.GONE);
        (dialogView.findViewById(R.id.tv_title)).setVisibility(View.INVISIBLE);

        // The same display name fills both placeholders of the prompt string.
        String left = getString(R.string.setting_auth_close, name, name);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(left);

        dialogView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling re-ticks the box, undoing the untick that the click itself caused.
                switch (source){
                    case "qq":
                        cbQqStatus.setChecked(true);  // 恢复界面
                        break;
                    case "weixin":
                        cbWeixinStatus.setChecked(true);
                        break;
                    case "sina":
                        cbSinaStatus.setChecked(true);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming first clears the local authorization for the platform, then asks the
                // server to remove the entry by its ID.
                switch (source){
                    case "qq":
                        socialAuth.deleteQQOauth();
                        break;
                    case "weixin":
                        socialAuth.deleteWeixinOauth();
                        break;
                    case "sina":
                        socialAuth.deleteSinaOauth();
                        break;
                }
                unbindPlatform(unbindId);   //调接口解绑
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        dialog = builder.create();
        // Not cancelable, for the same reason as the rebind dialog: only a button may settle the
        // box state.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * 解绑第三方账号
     */
    private void unbindPlatform(String id){
        // A non-null result shows the server's message and reloads the list, which redraws the
        // rows. A failure only shows its message and leaves the rows as they are.
        authApi.removeAuthUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CommonVO>(new ResultCallback<CommonVO>() {
                    @Override
                    public void onSuccess(CommonVO data) {
                        if(data != null){
                            ToastHelper.showToastShort(getContext(), data.getMsg());
                            loadAuthList();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }
                }));
    }

    /**
     * 加载绑定信息列表
     */
    private void loadAuthList(){
        // Fetches the bound accounts. onStart shows the loading overlay and hides the failure
        // view. onNext replaces authList and redraws. onFinish hides the overlay. onError shows
        // the failure view, whose click retries through onFailed.
        authApi.getAuthUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AuthUserListVO>(new StreamCallback<AuthUserListVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(AuthUserListVO list) {
                        if(list != null){
                            // Clearing and refilling keeps the same list object that confirmUnbind
                            // and updateAuthUi read.
                            authList.clear();
                            authList.addAll(list.getContent());
                            updateAuthUi();
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(getContext(), msg);
                    }
                }));
    }

    /**
     * 更新界面状态
     */
    private void updateAuthUi(){
        // Every row is first reset to the unbound look: green text, default name, bind label and
        // no tick. Each source found in authList is then marked bound with col2 text, the account
        // name, the unbind label and a tick. For example, a list holding only a weixin entry named
        // x shows x ticked on the weixin row, while the qq and sina rows keep their defaults.
        cbQqStatus.setChecked(false);
        cbQqStatus.setTextColor(getResources().getColor(R.color.common_green));
        tvQqName.setText(getString(R.string.setting_auth_qq));
        cbQqStatus.setText(getString(R.string.setting_auth_bind));

        cbWeixinStatus.setChecked(false);
        cbWeixinStatus.setTextColor(getResources().getColor(R.color.common_green));
        tvWeixinName.setText(getString(R.string.setting_auth_weixin));
        cbWeixinStatus.setText(getString(R.string.setting_auth_bind));

        cbSinaStatus.setChecked(false);
        cbSinaStatus.setTextColor(getResources().getColor(R.color.common_green));
        tvSinaName.setText(getString(R.string.setting_auth_sina));
        cbSinaStatus.setText(getString(R.string.setting_auth_bind));
        tvSinaIcon.setImageResource(R.mipmap.icon_bd_wb);  //微博图标

        // With more than three entries the loop is skipped and all three rows stay unbound;
        // entries whose source is none of the three strings change nothing.
        if (authList != null && authList.size() <= 3) {
            for (AuthUserListVO.ContentBean authUser : authList) {
                if (authUser.getSource().equals("qq")) {
                    cbQqStatus.setTextColor(getResources().getColor(R.color.col2));
                    tvQqName.setText(authUser.getName());
                    cbQqStatus.setText(getString(R.string.setting_auth_unbind));
                    cbQqStatus.setChecked(true);
                }
                if (authUser.getSource().equals("weixin")) {
                    cbWeixinStatus.setTextColor(getResources().getColor(R.color.col2));
                    tvWeixinName.setText(authUser.getName());
                    cbWeixinStatus.setText(getString(R.string.setting_auth_unbind));
                    cbWeixinStatus.setChecked(true);
                }
                if (authUser.getSource().equals("sina")) {
                    cbSinaStatus.setTextColor(getResources().getColor(R.color.col2));
                    tvSinaName.setText(authUser.getName());
                    cbSinaStatus.setText(getString(R.string.setting_auth_unbind));
                    cbSinaStatus.setChecked(true);
                }
            }
        }
    }

    /**
     * 加载失败时刷新列表
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed(){
        // Clicking the failure view retries the same fetch from scratch.
        loadAuthList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is also passed on to the share SDK's own handler below.
        super.onActivityResult(requestCode, resultCode, data);
        // 将授权结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
