/*
 * Shows either a bound card or a form to enter a credit card number, chosen by the "isBind" extra,
 * and passes an entered number on to BankCardInfoActivity. onCreate reads the extras first, then
 * builds the view from them, then blanks the bank image and texts. In entry mode the card-number
 * field puts a space after each group of four digits as the user types. submit checks only that
 * the number is present and long enough before forwarding it. The hint icon opens a dialog whose
 * buttons close it through the shared dialog field.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

//绑定银行卡
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.et_cardNo)
    EditText etCardNo;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.tv_tick)
    TextView tvTick;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_setbank)
    LinearLayout llSetbank;
    @BindView(R.id.iv_bankimg)
    ImageView ivBankimg;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_xycard)
    TextView tvXycard;
    @BindView(R.id.tv_cardno)
    TextView tvCardno;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_getbank)
    LinearLayout llGetbank;
    /**
     * Defaults to false when the extra is absent, which selects the entry form.
     */
    private boolean isBind;
    private String userName;
    private String userCard;
    private String cardNo;
    /**
     * The last dialog built by showHintDialog; its close handlers read this field when clicked, so
     * each new dialog replaces the one they dismiss.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        super.AndroidBug54971Workaround( findViewById(android.R.id.content) );
        ButterKnife.bind(this);
        // Order matters: initView reads isBind and userName, so the extras must be loaded first.
        initIntentData();
        initView();
        initData();
    }

    private void initIntentData() {
        userName = getIntent().getStringExtra("userName");
        userCard = getIntent().getStringExtra("userCard");
        isBind = getIntent().getBooleanExtra("isBind",false);
    }

    private void initView() {
        setStatusBar();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only one of the two layouts is shown, and the watcher is attached only in entry mode.
        if (isBind) {
            tvTitle.setText("我的银行卡");
            llSetbank.setVisibility(View.GONE);
            llGetbank.setVisibility(View.VISIBLE);

        } else {
            tvTitle.setText("完善信用卡信息");
            llGetbank.setVisibility(View.GONE);
            llSetbank.setVisibility(View.VISIBLE);
            initCardNoWatcher();
        }

    }

    private void initCardNoWatcher() {
        tvName.setText(userName);
        etCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before is 0 only when characters were added without replacing any, so deleting
                // never appends a space. The setText below replaces the whole old text, so the
                // nested callback it triggers sees a non-zero before and adds no second space.
                if (before == 0) {
                    // 4, 9, 14 and 19 are the ends of four-digit groups once earlier spaces are
                    // counted: typing the fourth digit gives "1234", which becomes "1234 ", and
                    // the ninth character gives "1234 5678", which becomes "1234 5678 ".
                    if (s.length() == 4 || s.length() == 9|| s.length() == 14 || s.length() == 19) {
                        etCardNo.setText(s + " ");
                        // Moves the cursor to the end of the new text so typing continues after
                        // the added space.
                        etCardNo.setSelection(etCardNo.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        clearBankInfo(); //清空银行卡信息
    }

    //清空银行卡信息
    private void clearBankInfo() {
        // Resets the bank image through Glide with placeholder and error images, and blanks the
        // name and number, so no earlier card details stay on screen.
        Glide.with(this).
                load("").
                placeholder(R.mipmap.img_place_holder).
                error(R.mipmap.img_jzsb).
                into(ivBankimg);
        tvBankname.setText("");
        tvCardno.setText("");
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // trim removes only leading and trailing spaces, so the group spaces stay and the length
        // test counts them: "1234 5678 9012 3" is 16 characters and passes, while "12345678901234"
        // is 14 and is rejected.
        cardNo = etCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastHelper.showToastShort(this,"信用卡号不能为空！");
        } else if (cardNo.length() < 15) {
            ToastHelper.showToastShort(this,"信用卡号不正确！");
        } else {
            // The number goes on as typed, spaces included, under "userCardNO" together with the
            // name and card extras read in initIntentData.
            Intent intent = new Intent(BankCardActivity.this,BankCardInfoActivity.class);
            intent.putExtra("userName", userName);
            intent.putExtra("userCard", userCard);
            intent.putExtra("userCardNO", cardNo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_delete)
    public void delete() {

    }

    @OnClick(R.id.tv_tick)
    public void clickTick() {

    }

    @OnClick(R.id.iv_hint)
    public void clickHint() {
        String message = "\t\t为保证账户资金安全，只能绑定认证用\n" +
                "\t\t户本人的银行卡";
        showHintDialog(message, "我知道了");
    }

    private void showHintDialog(String message, String btnText){
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog, not this activity's layout, becomes its
        // container.
        View layout = inflater.inflate(R.layout.layout_common_dialog, null);

        // The common layout has two content views; this dialog shows the title and the second
        // content view and hides the first.
        layout.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tvContent = (TextView) layout.findViewById(R.id.tv_dialog_content1);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(message);

        Button btn = (Button) layout.findViewById(R.id.btn_to_product_info);
        btn.setText(btnText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog field when clicked; it is assigned below before show, so it is
                // set by the time either button can be pressed.
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(layout);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
}
