/*
 * Lets a logged-in user create a location-sharing chat room or join one by number, then opens
 * LocationSharingActivity with the room's group id. A tap on create or join checks the stored
 * login marker, shows a progress dialog and records mode. If no IM identifier and userSig are
 * cached, it first fetches them from the server, then logs in to the IM SDK. Only after that login
 * succeeds does mode choose between createChatRoom and joinChatRoom. Each later callback dismisses
 * the dialog and skips entering the room if the user canceled it.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TengXunLoginInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.solneno.tengxun.group.GroupManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationSharingCreateActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_room_no)
    EditText etRoomNo;

    /**
     * One GroupManager serves both the create and the join calls.
     */
    private GroupManager groupManager = new GroupManager();
    /**
     * Cached IM credentials, where empty means loginWithServer must fetch them first. They are
     * loaded from prefs in onCreate, replaced by the server reply, and blanked when IM login fails
     * with a non-network code.
     */
    private String identifier = "";
    private String userSig = "";
    /**
     * Set on each create or join tap and read only in imLogin's success callback. Its starting
     * value 0 matches neither mode, so that callback would do nothing.
     */
    private int mode;
    public final static int MODE_JOIN = 1;
    public final static int MODE_CREATE = 2;
    /**
     * Group type string passed to createGroup.
     */
    public final static String CHAT_ROOM_TYPE = "ChatRoom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sharing_create);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initView();
        // Credentials saved by an earlier successful server fetch let a later tap skip the server
        // round trip.
        identifier = PrefsUtil.getString(this, "identifier", "");
        userSig = PrefsUtil.getString(this, "userSig", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.btn_create_room, R.id.btn_join_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_create_room:
                // An empty EXPIRES_IN_USER preference counts as not logged in. The user is sent to
                // LoginActivity and no dialog is shown.
                if (TextUtils.isEmpty(PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""))) {
                    //没有登录去登录页面
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                showProgressDialog();
                // mode is set before either login path starts, so imLogin's success callback knows
                // which action to run.
                mode = MODE_CREATE;
                // Both credentials are needed. If either is empty, the server is asked for a new
                // pair.
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    loginWithServer();
                } else {
                    imLogin();
                }
                break;
            case R.id.btn_join_room:
                if (TextUtils.isEmpty(PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""))) {
                    //没有登录去登录页面
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                showProgressDialog();
                mode = MODE_JOIN;
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    loginWithServer();
                } else {
                    imLogin();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        // 设置导航栏
        setStatusBar();
        tvTitle.setText(getString(R.string.location_sharing));
    }

    private void createChatRoom() {
        // Creates a group of type ChatRoom, passing identifier as the first argument. On success
        // the returned id goes to handleRoomReady; any error shows the create-failed toast.
        groupManager.createGroup(identifier, CHAT_ROOM_TYPE, new TIMValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handleRoomReady(s);
            }

            @Override
            public void onError(int i, String s) {
                dissmissProgressDialog();
                // 错误码 i ，错误描述 s
                ToastHelper.showToastLong(LocationSharingCreateActivity.this, getString(R.string.location_sharing_create_faile));
            }

            // The dialog is dismissed first, then isProgressDialogCanceled is checked, so a user
            // who backed out during the request is not taken into the room.
            public void handleRoomReady(String groupId) {
                dissmissProgressDialog();
                if (!isProgressDialogCanceled()) {
                    enterRoom(groupId);
                }
            }
        });
    }

    private void joinChatRoom() {
        // The room number is read when the join runs, which is after login, not when the button
        // was tapped.
        final String roomNo = etRoomNo.getText().toString();
        // An empty number stops before any group call but still dismisses the dialog opened by the
        // tap.
        if (TextUtils.isEmpty(roomNo)) {
            dissmissProgressDialog();
            ToastHelper.showToastLong(this, getString(R.string.location_sharing_please_input_room_no));
            return;
        }
        groupManager.applyJoinGroup(roomNo, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                dissmissProgressDialog();
                // 错误码 i ，错误描述 s
                switch (i) {
                    case 10010:
                    case 10015:
                        ToastHelper.showToastLong(LocationSharingCreateActivity.this, getString(R.string.location_sharing_tip_no_room));
                        break;
                    // 10013 is handled like success: the user still enters roomNo unless the
                    // dialog was canceled.
                    case 10013:
                        if (!isProgressDialogCanceled()) {
                            enterRoom(roomNo);
                        }
                        break;
                    case 10014:
                        ToastHelper.showToastLong(LocationSharingCreateActivity.this, getString(R.string.location_sharing_tip_room_full));
                        break;
                    default:
                        ToastHelper.showToastLong(LocationSharingCreateActivity.this, getString(R.string.location_sharing_jion_faile));
                        break;
                }
            }

            @Override
            public void onSuccess() {
                dissmissProgressDialog();
                if (!isProgressDialogCanceled()) {
                    enterRoom(roomNo);
                }
            }
        });
    }

    // 跳转房间
    private void enterRoom(String groupId) {
        // The room screen gets the group id and identifier as extras named groupId and identifier.
        // This activity is not finished, so it stays on the back stack.
        Intent intent = new Intent(this, LocationSharingActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("identifier", identifier);
        startActivity(intent);
    }

    private void loginWithServer(){
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch the dialog and show toasts.
        HttpHelper.getInstance().getLocationSharingApi().getTengXunLoginInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object object) {
                        // The result is cast to TengXunLoginInfoVO, so any other type throws
                        // ClassCastException here.
                        handleLoginInfo((TengXunLoginInfoVO)object);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        dissmissProgressDialog();
                        ToastHelper.showToastLong(LocationSharingCreateActivity.this, "信息有误，请稍后重试");
                    }

                    @Override
                    public void onFinish() {

                    }

                    public void handleLoginInfo(TengXunLoginInfoVO tengXunLoginInfoVO){
                        // A null reply returns before any dismiss, login or save.
                        if (tengXunLoginInfoVO == null) {
                            return;
                        }
                        // If the user canceled while waiting, no credentials are used or saved.
                        if (isProgressDialogCanceled()) {
                            return;
                        }
                        identifier = tengXunLoginInfoVO.getIdentifier();
                        userSig = tengXunLoginInfoVO.getUserSig();
                        // An empty value in either field counts as bad info: the dialog closes and
                        // nothing is saved to prefs.
                        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                            dissmissProgressDialog();
                            ToastHelper.showToastLong(LocationSharingCreateActivity.this, "信息有误，请稍后重试");
                            return;
                        }

                        // imLogin runs asynchronously, so the pair is saved right after login
                        // starts, before its result is known. A later non-network login failure
                        // blanks the saved pair again.
                        imLogin();
                        PrefsUtil.putString(LocationSharingCreateActivity.this, "identifier", tengXunLoginInfoVO.getIdentifier());
                        PrefsUtil.putString(LocationSharingCreateActivity.this, "userSig", tengXunLoginInfoVO.getUserSig());
                    }
                }));
    }

    private void imLogin(){
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                dissmissProgressDialog();
                // Codes 6200 and 6201 only show a no-network toast and keep the cached
                // credentials. Any other code clears them in memory and in prefs, so the next tap
                // fetches a new pair from the server.
                if (i == 6200 || i == 6201) {
                    ToastHelper.showToastLong(LocationSharingCreateActivity.this, "没有网络，请检查网络设置");
                } else {
                    identifier = "";
                    userSig = "";
                    PrefsUtil.putString(LocationSharingCreateActivity.this, "identifier", "");
                    PrefsUtil.putString(LocationSharingCreateActivity.this, "userSig", "");
                    ToastHelper.showToastLong(LocationSharingCreateActivity.this, "信息有误，请稍后重试");
                }
            }

            @Override
            public void onSuccess() {
                // 登录sdk成功
                if (mode == MODE_CREATE) {
                    createChatRoom();
                } else if (mode == MODE_JOIN) {
                    joinChatRoom();
                }
            }
        });
    }
}
