/*
 * Shows the details of one voucher handed to the screen as a serializable Intent extra, with a
 * back control that closes it. onCreate inflates the layout, binds the view fields, reads the
 * voucher into a field and then writes its values into the text views. The order matters, because
 * showVoucherInfo reads both the bound views and the voucher field.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.PlaneOrderVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;

public class InvoiceInfoActivity extends BaseActivity {

    /**
     * Key callers must use for the extra; its value must be a PlaneOrderVO.VoucherBean or the cast
     * in loadVoucher throws ClassCastException.
     */
    public static final String EXTRA_INVOICE_INFO = "invoiceInfo";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dispatch_mode)
    TextView tvDispatchMode;
    @BindView(R.id.tv_dispatch_content)
    TextView tvDispatchContent;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    private PlaneOrderVO.VoucherBean voucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        loadVoucher();
        showVoucherInfo();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }

    private void loadVoucher() {
        // The field stays null when the extra is absent, which showVoucherInfo handles.
        voucher = (PlaneOrderVO.VoucherBean) getIntent().getSerializableExtra(EXTRA_INVOICE_INFO);
    }

    private void showVoucherInfo() {
        setStatusBar();
        tvTitle.setText("报销凭证");
        if (voucher != null) {
            tvDispatchMode.setText(voucher.getType());
            tvDispatchContent.setText(voucher.getContent());
            // Region has all spaces removed and is joined directly to the address, e.g. region "A
            // B" and address "C" give "ABC"; a null region adds nothing.
            tvPostAddress.setText((voucher.getRegion() != null ? voucher.getRegion().replaceAll(" ", "") : "") + voucher.getAddress());
            tvContactName.setText(voucher.getName());
            tvContactPhone.setText(voucher.getMobile());
        } else {
            tvDispatchMode.setText("");
            tvDispatchContent.setText("");
            tvPostAddress.setText("");
            tvContactName.setText("");
            tvContactPhone.setText("");
        }
    }

}
