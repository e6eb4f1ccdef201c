/*
 * Takes the two card-binding screens through their input checks by pressing submit and reading the
 * latest toast each time. The first screen checks the card number and, once it passes, starts
 * BankCardInfoActivity with the number as typed; that intent builds the second screen. A table of
 * steps then fills its four fields and expects one toast per step.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Binding a credit card: the number, CVN2, expiry, phone and code checks, in their order. */
public class BankCardTest extends AppTestCase {

    @Before
    public void setUp() {
        // Toasts are reset so that one left by an earlier test cannot be read as the latest.
        ShadowToast.reset();
    }

    @Test
    public void inputChecksHold() {
        Intent start = new Intent(context(), BankCardActivity.class).putExtra("userName", "李雷")
                .putExtra("userCard", "110105199003078035").putExtra("isBind", false);
        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class, start).setup().get();
        click(card, R.id.btn_submit);
        assertEquals("信用卡号不能为空！", ShadowToast.getTextOfLatestToast());
        EditText number = card.findViewById(R.id.et_cardNo);
        // Eight digits with a space are refused as a wrong number, while sixteen digits in groups
        // of four are accepted.
        number.setText("6225 8812");
        click(card, R.id.btn_submit);
        assertEquals("信用卡号不正确！", ShadowToast.getTextOfLatestToast());
        number.setText("6225 8812 3456 7890");
        click(card, R.id.btn_submit);
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(BankCardInfoActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the number as typed, spaces included.
        assertEquals("6225 8812 3456 7890", next.getStringExtra("userCardNO"));

        BankCardInfoActivity info = Robolectric.buildActivity(BankCardInfoActivity.class, next).setup().get();
        // Each row holds CVN2, expiry, phone and code, then the expected toast; the rows make one
        // more field valid each time, which fixes the order of the checks: CVN2 of at least three
        // digits, expiry of at least four, a phone that is not 1234567, then the code.
        String[][] steps = {
                {"", "", "", "", "CVN2不能为空！"},
                {"12", "", "", "", "CVN2至少三位！"},
                {"123", "", "", "", "有效期不能为空！"},
                {"123", "122", "", "", "有效期至少四位！"},
                {"123", "1230", "", "", "手机号不能为空！"},
                {"123", "1230", "1234567", "", "手机号输入有误！"},
                {"123", "1230", "13912345678", "", "验证码不能为空！"},
        };
        // All four fields are set in every step, so a field given "" is emptied again rather than
        // keeping the previous row's text.
        for (String[] step : steps) {
            ((EditText) info.findViewById(R.id.et_CVN2)).setText(step[0]);
            ((EditText) info.findViewById(R.id.et_indate)).setText(step[1]);
            ((EditText) info.findViewById(R.id.et_phone)).setText(step[2]);
            ((EditText) info.findViewById(R.id.et_captcha)).setText(step[3]);
            click(info, R.id.btn_submit);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
    }
}
