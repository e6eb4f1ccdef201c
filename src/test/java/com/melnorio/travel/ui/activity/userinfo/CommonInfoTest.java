/*
 * Exercises the common-information screen's three tabs, travellers, mailing addresses and invoice
 * titles, against the test server as a logged-in user. Each test opens the list, reaches the add
 * or edit form through its rows, presses the form's save control and reads the latest toast, then
 * confirms the change through the server's list endpoints with list and holds. Setup clears all
 * preferences, resets toasts and logs in again, so neither a login nor a toast carries over from
 * an earlier test.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressModifyActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsInfoModifyActivity;
import com.melnorio.travel.ui.activity.userinfo.invoice.InvoiceInfoModifyActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Common information: travellers, mailing addresses and invoice titles are added, checked, listed and deleted. */
public class CommonInfoTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        // commit writes the cleared preferences at once, before loginAs stores the new login.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    private static void toastIs(String text) {
        // Used where the toast only follows a server reply, so the check repeats until the text
        // matches.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonArray list(String path) throws Exception {
        // try-with-resources closes the response; the body must be a JSON array or getAsJsonArray
        // throws.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonArray();
        }
    }

    private static boolean holds(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(key);
            // A missing key or a JSON null is skipped, so only a value whose string form equals
            // the given one counts.
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the add screen of the current tab as the "add" row does. */
    private static Intent addScreen(CommonInfoActivity info) {
        // The add row opens the form of whichever tab is showing, so the address and invoice tests
        // click their tab first.
        click(info, R.id.rl_add_info);
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void travellerIsAddedCheckedAndDeleted() throws Exception {
        CommonInfoActivity info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        RecyclerView rows = info.findViewById(R.id.rv_tourist);
        waitFor("the travellers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The count taken before adding lets the list be checked for exactly one more row and,
        // after the delete, for the old count again.
        int before = rows.getAdapter().getItemCount();

        Intent add = addScreen(info);
        assertEquals(ContactsInfoModifyActivity.class.getName(), add.getComponent().getClassName());
        ContactsInfoModifyActivity form = Robolectric.buildActivity(ContactsInfoModifyActivity.class, add).setup().get();
        // Each save with a field still wrong shows that field's toast, in the order name, ID
        // number, mobile; the first ID differs from the accepted one only in its last character.
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_receiver)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_card_code)).setText("110105199003078036");
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_card_code)).setText("110105199003078035");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("1391234");
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        click(form, R.id.tv_collecttitle);
        toastIs("保存成功");
        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        assertTrue(holds(list("api/users/tourist"), "identityNo", "110105199003078035"));

        // back on the list, which reloads; the swipe menu's delete asks first
        info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        RecyclerView again = info.findViewById(R.id.rv_tourist);
        waitFor("the new traveller", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == before + 1);
        // showDeleteDialog is private, so it is called through reflection for row 0, and the
        // dialog's btn_to_product_info2 button then confirms the delete.
        Method delete = CommonInfoActivity.class.getDeclaredMethod("showDeleteDialog", int.class);
        delete.setAccessible(true);
        delete.invoke(info, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_product_info2));
        toastIs("删除成功");
        waitFor("the list without it", () -> again.getAdapter().getItemCount() == before);
        // The server's list being back at the old count shows that the delete reached it.
        assertEquals(before, list("api/users/tourist").size());
    }

    @Test
    public void passportTravellerTakesAGenderChange() throws Exception {
        // The passport traveller, gender 男, is created on the server directly, before the list
        // loads.
        TestLogin.call(server, "POST", "api/users/tourist", new FormBody.Builder().add("name", "LI LEI")
                .add("identityNo", "E12345678").add("identityType", "护照").add("birthday", "1990-05-05")
                .add("gender", "男").add("mobile", "13912345678").build(), null);
        CommonInfoActivity info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        RecyclerView rows = info.findViewById(R.id.rv_tourist);
        waitFor("the passport traveller", () -> Rows.row(rows, "E12345678") != null);
        // The row's arrow opens the edit form, whose intent is then used to build it.
        click(Rows.row(rows, "E12345678").findViewById(R.id.iv_arrow));
        ContactsInfoModifyActivity form = Robolectric.buildActivity(ContactsInfoModifyActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // a passport number is no ID card number; a gender change alone is still a change
        click(form, R.id.rl_gender);
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((MyWheelView) wheel.getContentView().findViewById(R.id.wheel_one)).setCurrentItem(1);
        click(wheel.getContentView().findViewById(R.id.tv_wheel_confirm));
        click(form, R.id.tv_collecttitle);
        toastIs("修改成功");
        for (JsonElement e : list("api/users/tourist")) {
            if ("E12345678".equals(e.getAsJsonObject().get("identityNo").getAsString())) {
                assertEquals("FEMALE", e.getAsJsonObject().get("gender").getAsString());
            }
        }
    }

    @Test
    public void mailingAddressNeedsEveryField() throws Exception {
        CommonInfoActivity info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        // ll_post_address switches to the address tab before the add row is clicked.
        click(info, R.id.ll_post_address);
        Intent add = addScreen(info);
        assertEquals(MailingAddressModifyActivity.class.getName(), add.getComponent().getClassName());
        MailingAddressModifyActivity form = Robolectric.buildActivity(MailingAddressModifyActivity.class, add).setup().get();
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的收件人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_receiver)).setText("赵六");
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        click(form, R.id.tv_collecttitle);
        assertEquals("请选择正确的地区", ShadowToast.getTextOfLatestToast());
        click(form, R.id.rl_region);
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The wheel is confirmed as it stands, which must still fill tv_region.
        click(wheel.getContentView().findViewById(R.id.tv_wheel_confirm));
        String region = ((TextView) form.findViewById(R.id.tv_region)).getText().toString();
        assertTrue(region, !region.isEmpty());
        click(form, R.id.tv_collecttitle);
        assertEquals("请输入正确的详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_address)).setText("花园路8号");
        click(form, R.id.tv_collecttitle);
        toastIs("保存成功");
        assertTrue(holds(list("api/users/express/address"), "address", "花园路8号"));
    }

    @Test
    public void invoiceTitleRules() throws Exception {
        CommonInfoActivity info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        click(info, R.id.ll_invoice);
        Intent add = addScreen(info);
        assertEquals(InvoiceInfoModifyActivity.class.getName(), add.getComponent().getClassName());
        InvoiceInfoModifyActivity form = Robolectric.buildActivity(InvoiceInfoModifyActivity.class, add).setup().get();
        // Choosing the company type makes the tax number a required field, checked after the
        // title.
        click(form, R.id.tv_invoice_company);
        EditText head = form.findViewById(R.id.et_invoice_head);
        EditText taxNo = form.findViewById(R.id.et_invoice_company_num);
        click(form, R.id.tv_right_title);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        // The title is refused when empty, when it holds digits and at 41 characters; a
        // ten-character company name is accepted.
        head.setText("旅行公司123");
        click(form, R.id.tv_right_title);
        assertEquals("发票抬头格式不正确", ShadowToast.getTextOfLatestToast());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 41; i++) {
            tooLong.append("旅");
        }
        head.setText(tooLong);
        click(form, R.id.tv_right_title);
        assertEquals("发票抬头格式不正确", ShadowToast.getTextOfLatestToast());
        head.setText("北京漫游旅行有限公司");
        click(form, R.id.tv_right_title);
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        // A tax number containing * is refused; one of 18 letters and digits is accepted.
        taxNo.setText("91110105MA01*23X");
        click(form, R.id.tv_right_title);
        assertEquals("纳税人识别号格式不正确", ShadowToast.getTextOfLatestToast());
        taxNo.setText("91110105MA01ABCD2X");
        click(form, R.id.tv_right_title);
        toastIs("保存成功");
        assertTrue(holds(list("api/users/invoice/title"), "titleDesc", "北京漫游旅行有限公司"));

        // listed as a company title, it opens for editing as one, with its tax number
        info = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        click(info, R.id.ll_invoice);
        RecyclerView titles = info.findViewById(R.id.rv_invoice);
        // A company title is listed with （企业） after its text.
        waitFor("the company title", () -> Rows.row(titles, "北京漫游旅行有限公司（企业）") != null);
        click(Rows.row(titles, "北京漫游旅行有限公司（企业）").findViewById(R.id.iv_arrow));
        Intent edit = shadowOf(info).getNextStartedActivity();
        InvoiceInfoModifyActivity editing = Robolectric.buildActivity(InvoiceInfoModifyActivity.class, edit).setup().get();
        // The edit form is filled from the listed title, tax number included.
        assertEquals("91110105MA01ABCD2X", ((EditText) editing.findViewById(R.id.et_invoice_company_num)).getText().toString());
    }
}
