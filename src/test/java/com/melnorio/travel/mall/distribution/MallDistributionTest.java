/*
 * Follows the affiliate flow. The home screen's totals load, and its commission link opens the
 * balance screen. Withdrawing with no bound account leads to binding, where the form checks the
 * name, takes a code the server sent, then moves on to the withdraw form. Amounts are checked
 * against the server: a balance of 150, less a withdrawal of 20.5, leaves 129.5 in the commission
 * summary. A second test only opens the invited-people list and the rules page from the home
 * screen.
 */
package com.melnorio.travel.mall.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.mall.R;
import com.melnorio.library.ui.activity.withdraw.BindingToZfbActivity;
import com.melnorio.library.ui.activity.withdraw.WithdrawToZfbActivity;
import com.melnorio.travel.mall.MallTestSupport;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionCommissionActivity;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionHomeActivity;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionPersonActivity;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionRuleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 42 and the withdrawal: the mall's affiliate home -> commissions -> bind Alipay -> withdraw. */
public class MallDistributionTest extends MallTestSupport {

    @Test
    public void homeThenBindAlipayAndWithdraw() throws Exception {
        login();
        DistributionHomeActivity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        // 199 is the total the server reports. Waiting for it makes sure the summary has loaded
        // before any icon is tapped.
        waitFor("affiliate summary", () -> "199".equals(((TextView) view(home, R.id.tv_total_commission)).getText().toString()));
        click(home, R.id.iv_commission_list);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionCommissionActivity.class.getName(), next.getComponent().getClassName());

        DistributionCommissionActivity commission = Robolectric.buildActivity(DistributionCommissionActivity.class, next).setup().get();
        waitFor("balance", () -> "150".equals(((TextView) view(commission, R.id.tv_money_enable)).getText().toString()));
        click(commission, R.id.btn_withdraw);
        Intent toBind = shadowOf(commission).getNextStartedActivity();
        assertEquals("not bound yet", BindingToZfbActivity.class.getName(), toBind.getComponent().getClassName());

        BindingToZfbActivity bind = Robolectric.buildActivity(BindingToZfbActivity.class, toBind).setup().get();
        click(bind, R.id.btn_binding);
        assertEquals("请输入真实姓名", toast());
        ((EditText) view(bind, R.id.et_name)).setText("张三3");
        click(bind, R.id.btn_binding);
        assertEquals("请输入正确的姓名", toast());
        ((EditText) view(bind, R.id.et_name)).setText("张三");
        ((EditText) view(bind, R.id.et_account)).setText("zhangsan@example.com");
        click(bind, R.id.tv_code);
        // The code is read from the server's record for the phone number login() stored, once the
        // server has one.
        waitFor("code sent", () -> server.lastCode("13800138000") != null);
        ((EditText) view(bind, R.id.et_code)).setText(server.lastCode("13800138000"));
        click(bind, R.id.btn_binding);
        waitFor("bound", () -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent toWithdraw = shadowOf(bind).getNextStartedActivity();
        assertEquals(WithdrawToZfbActivity.class.getName(), toWithdraw.getComponent().getClassName());
        // After binding, the new account appears in the server's commission summary.
        assertTrue(serverGet("api/distribution/user/commission/collect").contains("zhangsan@example.com"));

        WithdrawToZfbActivity withdraw = Robolectric.buildActivity(WithdrawToZfbActivity.class, toWithdraw).setup().get();
        EditText money = view(withdraw, R.id.et_money);
        // type enters one key at a time, so the third decimal arrives as its own key and is
        // dropped: 20.555 becomes 20.55.
        type(money, "20.555");
        assertEquals("at most two decimals", "20.55", money.getText().toString());
        // 150.01 is one cent above the balance of 150, so this submit is refused.
        type(money, "150.01");
        click(withdraw, R.id.btn_submit);
        assertEquals("提现金额超出可提现金额", toast());
        type(money, "20.5");
        click(withdraw, R.id.btn_submit);
        // The form finishes itself once the withdrawal has gone through.
        waitFor("withdrawn", withdraw::isFinishing);
        // 150 less the 20.5 withdrawn gives the 129.5 left to withdraw.
        assertTrue(serverGet("api/distribution/user/commission/collect").contains("\"canWithdrawMoney\":129.5"));
    }

    @Test
    public void peopleRuleAndPosters() {
        login();
        DistributionHomeActivity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        waitFor("affiliate summary", () -> "199".equals(((TextView) view(home, R.id.tv_total_commission)).getText().toString()));

        click(home, R.id.iv_person_list);
        Intent people = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionPersonActivity.class.getName(), people.getComponent().getClassName());
        DistributionPersonActivity person = Robolectric.buildActivity(DistributionPersonActivity.class, people).setup().get();
        android.support.v7.widget.RecyclerView list = view(person, R.id.rv_person);
        waitFor("invited people", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The home activity is still available after the people screen was started, because each
        // screen is built on its own from its intent.
        click(home, R.id.tv_see_rule);
        Intent rule = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionRuleActivity.class.getName(), rule.getComponent().getClassName());
        Robolectric.buildActivity(DistributionRuleActivity.class, rule).setup();

        // the invitation posters: PosterTest
    }
}
