/*
 * Shows the profile of the user whose id is kept in preferences. On creation it binds the layout's
 * views, reads that id, sets the title bar, then asks the tour API for the user's info and writes
 * name, phone, nickname and level into the text views. The request runs on an I/O thread, and its
 * callbacks run on the main thread so they can touch views; a loading overlay is shown while it is
 * in flight.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.UserInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.activity_user_info)
    LinearLayout activityUserInfo;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.tv_user_wechat)
    TextView tvUserWechat;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Filled by loadUserId before the request is made; if preferences hold no "userid", it stays
     * empty and is sent that way.
     */
    private String userId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: binding needs the content view set first, initViews and the request
        // callbacks use bound fields, and the request needs userId already loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Fills every @BindView field from the content view; skipping it leaves them null and the
        // first setText or setVisibility call would throw.
        ButterKnife.bind(this);
        loadUserId();
        initViews();
        loadUserInfo();
    }


    private void loadUserId() {
        userId = PrefsUtil.getString(this, "userid", "");
    }

    private void loadUserInfo() {
        // subscribeOn moves the network call off the main thread, and observeOn brings the results
        // back to it, since views may only be changed there.
        HttpHelper.getInstance().getTourApi().getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<UserInfoVO>() {
                    @Override
                    public void onStart() {
                        // The overlay stays visible until onFinish hides it.
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(UserInfoVO vo) {
                        // A null result leaves the screen's fields as they were.
                        if (vo != null) {
                            showUserInfo(vo);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text goes straight to a long toast.
                        ToastHelper.showToastLong(UserInfoActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Only four fields are written; any value the server leaves null is passed to setText
     * unchanged.
     */
    private void showUserInfo(UserInfoVO userInfoVO) {
        tvUserName.setText(userInfoVO.getName());
        tvUserPhone.setText(userInfoVO.getMobile());
        tvUserNickName.setText(userInfoVO.getNickname());
        tvUserVip.setText(userInfoVO.getLevelName());
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("我");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }


}
