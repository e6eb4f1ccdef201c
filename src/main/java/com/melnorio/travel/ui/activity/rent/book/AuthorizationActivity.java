/*
 * Shows a screen titled with a prompt to choose a pre-authorization method, and manages the modal
 * dialogs around it. onCreate inflates the layout, binds views through ButterKnife, reads the
 * isOrder flag from the launching intent and hides the countdown block when that flag is true. The
 * hardware back key and the on-screen back row both open a confirmation dialog instead of leaving
 * directly; confirming it opens the order detail screen and finishes this one. Every dialog
 * builder writes the one shared dialog field, so the builder that ran last owns it and the dismiss
 * listeners act on that instance.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.rent.order.VOrderDetailActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.util.TimeCountDown;

public class AuthorizationActivity extends BaseActivity {

    /**
     * Created in startCountDown with the total countdown length and a 1000 ms interval.
     */
    private TimeCountDown timeCountDown;

    /**
     * Filled by ButterKnife.bind in onCreate through AuthorizationActivity_ViewBinding. The fields
     * must stay non-private so that class can assign them, and they are null until bind runs.
     */
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * tv1 to tv4 are the four text views handed to TimeCountDown as its display targets.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_authorizationFee)
    TextView tvAuthorizationFee;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.tv_tick)
    TextView tvTick;
    @BindView(R.id.tv_goauth)
    TextView tvGoauth;
    @BindView(R.id.activity_authorization)
    LinearLayout activityAuthorization;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Read from the launch intent extra "isOrder", defaulting to false when the extra is absent.
     * True hides the countdown block in initView.
     */
    private boolean isOrder;
    /**
     * Each dialog builder replaces this instance. The dismiss listeners read the field when tapped
     * rather than when built, so they close whatever dialog is current at that moment.
     */
    private AlertDialog dialog;
    private boolean isAuthorized;

    /**
     * 倒计时时间
     */
    private long countDownMillis;
    private String orderId;
    private String orderSn;
    private String description;

    /**
     * The order of steps matters. The layout must be set before ButterKnife.bind can find views.
     * bind must come before initView, which writes to tvTitle and llTimerLayout. initData must
     * come before initView because initView reads isOrder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        ButterKnife.bind(this);
        this.initData();
        this.initView();
        this.initListeners();
    }

    private void initData() {
        setStatusBar();
        isOrder = getIntent().getBooleanExtra("isOrder", false);
    }

    private void initView() {
        tvTitle.setText("选择预授权方式");
        // When isOrder is false, including when the extra was never sent, the timer block keeps
        // the visibility the layout declares.
        if (isOrder) {
            llTimerLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {

    }

    /**
     * The finish dialog is built first because TimeCountDown receives the dialog field's current
     * value when it is constructed. In the other order it would get null or an earlier dialog. The
     * countdown length is countDownMillis and the interval is 1000 ms.
     */
    private void startCountDown() {
        showDialogAndFinish("未完成预授权，订单已自动取消", "确定");
        timeCountDown = new TimeCountDown(countDownMillis, 1000L, tv1, tv2, tv3, tv4, dialog);
        timeCountDown.start();
    }

    /**
     * Builds, but does not show, a one-button dialog from the shared common layout. It hides the
     * default content view, puts the given text in tv_dialog_content1, and makes both the button
     * and the close icon finish the activity. setCancelable(false) on the created dialog overrides
     * the builder's true, so the back key cannot dismiss it.
     */
    private void showDialogAndFinish(String text, String buttonText) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tv_dialog_content1 = (TextView) view.findViewById(R.id.tv_dialog_content1);
        tv_dialog_content1.setVisibility(View.VISIBLE);
        tv_dialog_content1.setText(text);

        Button btn_to_product_info = (Button) view.findViewById(R.id.btn_to_product_info);
        btn_to_product_info.setText(buttonText);

        btn_to_product_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCancelable(false);
    }

    /**
     * Uses the same layout and cancel settings as showDialogAndFinish, and also builds without
     * showing. Here the button and the close icon only dismiss the dialog, so the activity keeps
     * running.
     */
    private void showDialogAndDismiss(String text, String buttonText) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tv_dialog_content1 = (TextView) view.findViewById(R.id.tv_dialog_content1);
        tv_dialog_content1.setVisibility(View.VISIBLE);
        tv_dialog_content1.setText(text);

        Button btn_to_product_info = (Button) view.findViewById(R.id.btn_to_product_info);
        btn_to_product_info.setText(buttonText);

        btn_to_product_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCancelable(false);
    }

    /**
     * Unlike the other builders, this one shows its dialog at once, and each call makes a fresh
     * dialog. It hides the single button and reveals the two-button row ll_auth. The first button
     * and the close icon only dismiss, so the user stays here. The second dismisses, opens
     * VOrderDetailActivity with no extras and finishes this activity.
     */
    private void showAbandonDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tv_dialog_content1 = (TextView) view.findViewById(R.id.tv_dialog_content1);
        tv_dialog_content1.setVisibility(View.VISIBLE);
        // The leading newline pushes the question one line below the dialog title.
        tv_dialog_content1.setText("\n确定放弃本次预授权吗？");

        view.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        view.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);

        Button btn_to_product_info1 = (Button) view.findViewById(R.id.btn_to_product_info1);
        Button btn_to_product_info2 = (Button) view.findViewById(R.id.btn_to_product_info2);

        btn_to_product_info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_to_product_info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(AuthorizationActivity.this, VOrderDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returning true consumes the back key, so the default handling, which would finish the
     * activity, never runs and the abandon dialog decides instead. Other keys go to the superclass
     * unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAbandonDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attached to ll_back by the binding class, so the on-screen back row behaves exactly like the
     * hardware back key.
     */
    @OnClick(R.id.ll_back)
    public void onBack() {
        showAbandonDialog();
    }

    @OnClick(R.id.tv_goauth)
    public void onGoAuth() {
    }

    /**
     * Starts VPayResultActivity with orderId, orderSn and description as extras under those same
     * keys. This activity is not finished here, so it stays on the back stack beneath the result
     * screen.
     */
    public void gotoPayResult() {
        Intent intent = new Intent(AuthorizationActivity.this, VPayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("description", description);
        startActivity(intent);
    }

    @OnClick(R.id.tv_tick)
    public void onTick() {
    }

    /**
     * Builds the credit-score refusal dialog without showing it. Its button opens
     * BottomNaviActivity and finishes this screen, while the close icon only dismisses. No
     * setCancelable(false) is applied to this dialog, so the builder's true stays in effect and
     * the back key can cancel it.
     */
    public void showInsufficientCreditDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tv_dialog_content1 = (TextView) view.findViewById(R.id.tv_dialog_content1);
        tv_dialog_content1.setVisibility(View.VISIBLE);
        tv_dialog_content1.setText("您的芝麻信用尚不足600分，暂不可订车");

        Button btn_to_product_info = (Button) view.findViewById(R.id.btn_to_product_info);
        btn_to_product_info.setText("确定");

        btn_to_product_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuthorizationActivity.this, BottomNaviActivity.class);
                startActivity(intent);
                finish();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
    }
}
