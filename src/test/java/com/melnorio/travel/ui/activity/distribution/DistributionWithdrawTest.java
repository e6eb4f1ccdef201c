/*
 * Logs in, opens the commission statements, and walks the withdraw dialog through its checks in
 * order: an amount that cannot be read, an amount below the minimum, a valid amount with no
 * account, then a complete request. Each rejected click leaves the dialog open and shows a toast.
 * The accepted click must both toast the confirmation and lower the withdrawable balance by the
 * amount.
 */
package com.melnorio.travel.ui.activity.distribution;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 41: commission is withdrawn to Alipay from the statements, within the allowed amounts. */
public class DistributionWithdrawTest extends ScreenTestCase {

    @Test
    public void commissionIsWithdrawnToAlipay() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        DistributionCommissionListActivity statements = start(DistributionCommissionListActivity.class);
        TextView can = statements.findViewById(R.id.tv_can_withdraw);
        // contentEquals compares the CharSequence from getText without converting it to a String
        // first.
        waitFor("the withdrawable money", () -> "¥199".contentEquals(can.getText()));

        TestLogin.click(statements, R.id.iv_withdraw);
        // Waits until the latest dialog is the one that holds the money field, not just any
        // dialog.
        waitFor("the withdraw dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_money) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText(".");
        // A lone "." cannot be read as an amount, so the empty-amount message is expected.
        TestLogin.click(dialog.findViewById(R.id.btn_sigle));
        assertEquals(statements.getString(R.string.distribution_commission_withdraw_msg_money_mull), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_money)).setText("5");
        TestLogin.click(dialog.findViewById(R.id.btn_sigle));
        // The minimum is formatted into the message as "10"; 5 falls below it.
        assertEquals(String.format(statements.getString(R.string.distribution_commission_withdraw_msg_less_than), "10"),
                ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_money)).setText("50");
        TestLogin.click(dialog.findViewById(R.id.btn_sigle));
        // 50 passes both amount checks, so the empty account field is the next thing rejected.
        assertEquals(statements.getString(R.string.distribution_commission_withdraw_msg_zfb_null), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_zfb)).setText("lilei@example.com");
        ((EditText) dialog.findViewById(R.id.et_zfb_name)).setText("李雷");
        TestLogin.click(dialog.findViewById(R.id.btn_sigle));

        waitFor("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The balance drops by the amount withdrawn: 199 - 50 = 149.
        waitFor("the new balance", () -> "¥149".contentEquals(can.getText()));
    }
}
