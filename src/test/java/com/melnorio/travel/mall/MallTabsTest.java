/*
 * Checks the mall's cart and "me" tabs, the favourites list, the coupon list's tabs and a coupon
 * claimed at a hotel, each against the server. Setup goes straight to the server through
 * serverPost, while screens are started with start and read only after waitFor sees their data.
 * Some tests switch to new phone numbers with TestLogin.loginAs, and those users are expected to
 * have no orders, coupons or claims of their own. The helpers claimHotelCoupon and firstName lay
 * out a RecyclerView at a fixed size so its first rows get view holders to click or read.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnorio.library.ui.activity.collection.MallCollectActivity;
import com.melnorio.library.ui.activity.coupon.CouponListActivity;
import com.melnorio.mall.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.serve.HotelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 37, 33, 35: the cart and "me" tabs of the mall, removing a favourite, the used/expired coupon tabs, a claimed coupon. */
public class MallTabsTest extends ScreenTestCase {

    @Test
    public void cartAndMeTabsShowTheUsersContent() throws Exception {
        MallTestSupport.login();
        // One unit of commodity 1 is put in the cart beforehand, so the cart tab has a group to
        // show.
        MallTestSupport.serverPost("api/commodity/shoppingCart?shoppingId=1&poiId=1&total=1");
        MallMainActivity main = start(MallMainActivity.class);
        ((ViewPager) MallTestSupport.view(main, R.id.viewPager)).setCurrentItem(1);
        ExpandableListView cart = MallTestSupport.view(main, R.id.elv_commodity);
        waitFor("cart rows", () -> cart.getExpandableListAdapter() != null && cart.getExpandableListAdapter().getGroupCount() > 0);

        ((ViewPager) MallTestSupport.view(main, R.id.viewPager)).setCurrentItem(2);
        TextView user = MallTestSupport.view(main, R.id.tv_mefragment_user);
        // The expected nickname is the one login() stored, so this shows the "me" tab reads the
        // logged-in user.
        waitFor("me tab's user, by its nickname", () -> "旅行者".equals(user.getText().toString()));

        // a new user's tab counts no orders and no coupons of its own
        TestLogin.loginAs(server, context(), "13912345061");
        MallMainActivity fresh = start(MallMainActivity.class);
        ((ViewPager) MallTestSupport.view(fresh, R.id.viewPager)).setCurrentItem(2);
        // The counts load asynchronously, so the first badge is polled. Once it is hidden, the
        // other badges are checked at once.
        waitFor("no unpaid orders", () -> fresh.findViewById(R.id.tv_wait_pay_order_num).getVisibility() == View.GONE);
        for (int badge : new int[]{R.id.tv_wait_post_order_num, R.id.tv_wait_receive_order_num,
                R.id.tv_wait_comment_order_num, R.id.tv_coupon_number}) {
            assertEquals(View.GONE, fresh.findViewById(badge).getVisibility());
        }
    }

    @Test
    public void removedFavouriteLeavesTheServersList() throws Exception {
        MallTestSupport.login();
        MallTestSupport.serverPost("api/commodity/shopping/favorites?shoppingId=3");
        // The favourite is on the server before the screen opens, so the wait below for three or
        // more rows includes it.
        assertTrue(MallTestSupport.serverGet("api/commodity/shopping/favorites").contains("六必居酱菜"));
        MallCollectActivity favourites = start(MallCollectActivity.class);
        RecyclerView all = MallTestSupport.view(favourites, com.melnorio.library.R.id.rv_allcollect);
        waitFor("favourites", () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        MallTestSupport.click(favourites, com.melnorio.library.R.id.tv_collecttitle);
        // An exact width and an at-most height give the rows room to be laid out, so position 0
        // has a view holder to click.
        all.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        all.layout(0, 0, 1000, 4000);
        // the newest favourite is listed first
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(com.melnorio.library.R.id.iv_delete).performClick();
        // The removal is checked on the server, polled because the delete request is asynchronous.
        // The next line then shows that only this favourite went.
        waitFor("favourite removed", () -> !MallTestSupport.serverGet("api/commodity/shopping/favorites").contains("六必居酱菜"));
        assertTrue(MallTestSupport.serverGet("api/commodity/shopping/favorites").contains("稻香村糕点"));
    }

    @Test
    public void usedAndExpiredTabsListThoseCoupons() {
        MallTestSupport.login();
        Intent intent = new Intent(context(), CouponListActivity.class).putExtra("from", 2);
        CouponListActivity coupons = start(CouponListActivity.class, intent);
        RecyclerView list = MallTestSupport.view(coupons, com.melnorio.library.R.id.rv_coupon_list);
        // The list first shows the unused tab, so its first row is an unused coupon.
        waitFor("unused coupons", () -> "满100减10".equals(firstName(list)));

        ((RadioButton) MallTestSupport.view(coupons, com.melnorio.library.R.id.rb_used)).setChecked(true);
        waitFor("used coupons", () -> "满200减20".equals(firstName(list)));
        // twenty yuan off, not a discount rate
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.melnorio.library.R.id.tv_money_unit).getVisibility());
        ((RadioButton) MallTestSupport.view(coupons, com.melnorio.library.R.id.rb_expired)).setChecked(true);
        waitFor("expired coupons", () -> "满300减30".equals(firstName(list)));
        // An expired row is expected to show its status icon.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.melnorio.library.R.id.iv_coupon_status).getVisibility());
    }

    @Test
    public void aCouponClaimedAtAHotelIsTheUsersAndNoMallCoupon() throws Exception {
        TestLogin.loginAs(server, context(), "13912345062");
        Intent toMallTab = new Intent(context(), CouponListActivity.class).putExtra("from", 2);
        View mallList = MallTestSupport.view(start(CouponListActivity.class, toMallTab), com.melnorio.library.R.id.rv_coupon_list);
        // A user with no coupons gets a hidden list rather than an empty one, so GONE marks the
        // empty tab.
        waitFor("a new user's empty mall tab", () -> mallList.getVisibility() == View.GONE);

        // the second, 满200减20, is a hotel coupon: listed on the travel side (every kind), not on the mall's tab
        claimHotelCoupon();
        // Without the from extra, the claimed hotel coupon is expected at the top of the list.
        RecyclerView all = MallTestSupport.view(start(CouponListActivity.class), com.melnorio.library.R.id.rv_coupon_list);
        waitFor("the claimed coupon", () -> "满200减20".equals(firstName(all)));
        View mallAgain = MallTestSupport.view(start(CouponListActivity.class, toMallTab), com.melnorio.library.R.id.rv_coupon_list);
        waitFor("still an empty mall tab", () -> mallAgain.getVisibility() == View.GONE);

        // claimed is the user's mark: another user still claims the same coupon
        TestLogin.loginAs(server, context(), "13912345063");
        // A second user's claim must succeed as well. claimHotelCoupon waits for the success
        // toast, so the test fails there if the claim were refused.
        claimHotelCoupon();
    }

    /** Claims the second coupon that hotel 2's page offers, as the signed-in user. */
    private void claimHotelCoupon() throws Exception {
        // Toasts are cleared so the wait below cannot match a success toast left over from an
        // earlier claim.
        ShadowToast.reset();
        RecyclerView offered = start(HotelActivity.class, new Intent(context(), HotelActivity.class)
                .putExtra(HotelActivity.EXTRA_ID, "2")).findViewById(com.melnorio.travel.R.id.rv_coupon);
        // Hotel 2 is expected to offer exactly two coupons, and the second one is claimed.
        waitFor("the hotel's coupons", () -> offered.getAdapter() != null && offered.getAdapter().getItemCount() == 2);
        // Scrolling to position 1 and then laying out 1000 by 400 binds that row, so
        // findViewHolderForAdapterPosition(1) does not return null.
        offered.scrollToPosition(1);
        offered.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        offered.layout(0, 0, 1000, 400);
        offered.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("claimed", () -> MallTestSupport.toast() != null && MallTestSupport.toast().startsWith("领取成功"));
    }

    /** The coupon name of the list's first row, as drawn. */
    private static String firstName(RecyclerView list) {
        // Returns null until the adapter has rows, so waitFor keeps polling instead of failing on
        // a null adapter.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Returns null when the first row was not laid out, which waitFor also treats as not yet
        // ready.
        return first == null ? null
                : ((TextView) first.itemView.findViewById(com.melnorio.library.R.id.tv_coupon_name)).getText().toString();
    }
}
