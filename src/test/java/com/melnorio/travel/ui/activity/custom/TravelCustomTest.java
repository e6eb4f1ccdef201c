/*
 * Tests the customised-trip flow of a tour product and the place search it uses. Before each test
 * a user is signed in through TestLogin, so the screens find a user and token. Each test drives
 * the screens with clicks. It starts each next screen by hand from the intent the last click
 * recorded. It hands a finished screen's result intent back to the screen below with
 * receiveResult. The booking tests then read the order back from the server's API to check what
 * was stored. The later tests open InsertDayActivity on its own and check its search, paging, pull
 * to refresh and no-data view, sometimes restarting the server with other data.
 */
package com.melnorio.travel.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.order.OrderDetailActivity;
import com.melnorio.travel.ui.activity.order.OrderListActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 12, its custom branch: a tour product's trip customised (days, car) and booked. */
public class TravelCustomTest extends ScreenTestCase {

    /**
     * Runs before every test. loginAs stores the user's id, phone, nickname, token and email in
     * prefs and gives BaseActivity a context if it has none, so the screens' calls carry the
     * token.
     */
    @Before
    public void loggedIn() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
    }

    /**
     * Reads the text of the TextView with the given id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out at a fixed 1080 wide and at most 4000 tall.
     * findViewHolderForAdapterPosition only finds holders for rows that are laid out. A position
     * past what fits in that height still returns null, and the .itemView below then throws a
     * NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the name of the car in the given row, through row, so the car list is laid out first.
     */
    static String carName(RecyclerView cars, int position) {
        return ((TextView) row(cars, position).findViewById(R.id.tv_namecar)).getText().toString();
    }

    /** The product page's "定制" opens the custom trip for the product, from its first bookable day. */
    private TravelCustomActivity openCustomTrip(int productId, String name) {
        // The product screen gets only the productId extra.
        Intent toProduct = new Intent(context(), ProductDetailActivity.class).putExtra("productId", productId);
        ProductDetailActivity product = start(ProductDetailActivity.class, toProduct);
        // Waiting for the title to match name makes sure the product's details have arrived before
        // the custom button is clicked.
        waitFor("the product", () -> text(product, R.id.productdetail_tv_title).equals(name));
        TestLogin.click(product, R.id.tv_custom);
        // Robolectric records a started activity instead of launching it. getNextStartedActivity
        // takes that intent off the queue, and start builds the screen from it.
        Intent in = shadowOf(product).getNextStartedActivity();
        assertEquals(TravelCustomActivity.class.getName(), in.getComponent().getClassName());
        return start(TravelCustomActivity.class, in);
    }

    @Test
    public void aCustomisedTripWithAnAddedDayAndAnotherCarIsBooked() throws Exception {
        // The product's first bookable day, read without a token. The dates below are checked
        // against it. LocalDate.parse later shows it is in ISO yyyy-MM-dd form.
        String tripDay = TestLogin.call(server, "GET", "api/products/1", null, null).get("canOrderDate").getAsString();
        TravelCustomActivity custom = openCustomTrip(1, "北京故宫深度一日游");
        // the product's template: two days and the footer that adds one
        RecyclerView days = custom.findViewById(R.id.smrv_journey);
        // Three items are the template's two days plus the footer, so position 2 below is the
        // footer.
        waitFor("the template's days", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 3);
        // The day count shown before the change, kept to compare with the count after a day is
        // added.
        int dayCount = Integer.parseInt(text(custom, R.id.tv_days));

        // the footer adds a day: 天坛公园, picked from the points offered
        row(days, 2).performClick();
        // Tapping the footer row opens the place search.
        Intent toSearch = shadowOf(custom).getNextStartedActivity();
        assertEquals(InsertDayActivity.class.getName(), toSearch.getComponent().getClassName());
        InsertDayActivity search = start(InsertDayActivity.class, toSearch);
        RecyclerView found = search.findViewById(R.id.rv);
        waitFor("the points to add", () -> found.getAdapter().getItemCount() == 3);
        // Picks the second of the three offered points. Its add button sets RESULT_OK and the
        // result intent on the search screen, as the next line checks.
        row(found, 1).findViewById(R.id.btn_add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Passes the search's result to the custom screen as its onActivityResult would receive
        // it. Without this the custom screen never sees the added day.
        shadowOf(custom).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // There are now four items: three days and the footer.
        assertEquals(4, days.getAdapter().getItemCount());
        assertEquals(String.valueOf(dayCount + 1), text(custom, R.id.tv_days));

        // the car step: the rental starts on the trip's first day; the car is picked from all of them ("more")
        TestLogin.click(custom, R.id.btn_next);
        RecyclerView cars = custom.findViewById(R.id.rv_car);
        waitFor("the cars", () -> cars.getAdapter().getItemCount() == 3);
        // substring(5) drops the year and its dash, so a yyyy-MM-dd day is shown as MM-dd.
        assertEquals(tripDay.substring(5), text(custom, R.id.tv_carrental_date1));
        // The car step lists three cars; btn_more opens the full list, which has four.
        TestLogin.click(custom, R.id.btn_more);
        Intent toMore = shadowOf(custom).getNextStartedActivity();
        assertEquals(CarMoreActivity.class.getName(), toMore.getComponent().getClassName());
        CarMoreActivity more = start(CarMoreActivity.class, toMore);
        RecyclerView all = more.findViewById(R.id.rv_car);
        waitFor("all the cars", () -> all.getAdapter().getItemCount() == 4);
        // the second car, picked there, moves to the top of the three shown
        row(all, 1).performClick();
        // The full list's result, with the picked car, is handed back to the custom screen, which
        // reorders its three cars.
        shadowOf(custom).receiveResult(toMore, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        assertEquals("别克GL8", carName(cars, 0));
        assertEquals("大众帕萨特", carName(cars, 1));
        assertEquals("丰田考斯特", carName(cars, 2));

        TestLogin.click(custom, R.id.btn_submit);
        // Either a started screen or a toast ends the wait. If the booking fails with a toast,
        // getNextStartedActivity returns null and the test fails on the next lines instead of
        // waiting for a screen that never comes.
        waitFor("the booking", () -> shadowOf(custom).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        Intent toDone = shadowOf(custom).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), toDone.getComponent().getClassName());
        ReserveActivity done = start(ReserveActivity.class, toDone);
        // The new order's id comes from the reserve screen's "id" extra. The order is fetched from
        // the API without a token.
        JsonObject order = TestLogin.call(server, "GET", "api/orders/" + toDone.getStringExtra("id"), null, null);
        assertEquals("订单号：" + order.get("orderSn").getAsString(), text(done, R.id.tv_order_sn));

        // the server holds the trip as the product's order, waiting for confirmation
        assertEquals("unconfirmed", order.get("orderStateCode").getAsString());
        assertEquals("北京故宫深度一日游", order.get("productName").getAsString());
        JsonArray tripDays = order.getAsJsonObject("tour").getAsJsonArray("days");
        // The order has three days: the template's two plus the added one. The added day's first
        // point must be poiId 2.
        assertEquals(3, tripDays.size());
        assertEquals(2, tripDays.get(2).getAsJsonObject().getAsJsonArray("tourPOIs").get(0).getAsJsonObject()
                .get("poiId").getAsInt());
        JsonObject car = order.getAsJsonObject("car");
        assertEquals("2", car.get("modelId").getAsString());
        // The rental starts at 14:00 on the trip's first day.
        assertEquals(tripDay + " 14:00", car.get("startDate").getAsString());
        // its three days from the rental's first day, signed the day before
        JsonObject info = order.getAsJsonObject("orderInfo");
        assertEquals(tripDay, info.get("travelStartDate").getAsString());
        // The end date is the start date plus two days, so a trip starting on day d ends on day
        // d+2. The sign deadline is d−1.
        assertEquals(LocalDate.parse(tripDay).plusDays(2).toString(), info.get("travelEndDate").getAsString());
        assertEquals(LocalDate.parse(tripDay).minusDays(1).toString(), info.get("signDeadline").getAsString());

        // The reserve screen's order button leads to the order list.
        TestLogin.click(done, R.id.btn_order);
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSightAddedToTheFirstDayIsBookedWithoutACar() throws Exception {
        // The whole product is kept, because its image is compared with the order's below.
        JsonObject product = TestLogin.call(server, "GET", "api/products/2", null, null);
        String tripDay = product.get("canOrderDate").getAsString();
        TravelCustomActivity custom = openCustomTrip(2, "西安兵马俑两日游");
        RecyclerView days = custom.findViewById(R.id.smrv_journey);
        // Three items again: this product's two days and the footer.
        waitFor("the template's days", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 3);

        // the first day opens in the point editor; under its last point, "+景点" looks for a sight
        // (the swipe list holds each day's row inside its swipe layout; the row takes the tap)
        ((View) row(days, 0).findViewById(R.id.flowlayout).getParent()).performClick();
        // Tapping a day opens the point editor for it.
        Intent toEdit = shadowOf(custom).getNextStartedActivity();
        assertEquals(AddPointActivity.class.getName(), toEdit.getComponent().getClassName());
        AddPointActivity edit = start(AddPointActivity.class, toEdit);
        ExpandableListView points = edit.findViewById(R.id.elv);
        // An ExpandableListView makes its child views only when it is laid out, so it gets the
        // same fixed layout as row. Without it getChildCount would be 0.
        points.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        points.layout(0, 0, 1080, 4000);
        // rows: day 1, its two points, day 2, its point
        assertEquals(5, points.getChildCount());
        // Child 2 is the first day's last point. Its sight button starts the search with type
        // "sight".
        points.getChildAt(2).findViewById(R.id.btn_sight).performClick();
        Intent toSearch = shadowOf(edit).getNextStartedActivity();
        assertEquals("sight", toSearch.getStringExtra("type"));
        InsertDayActivity search = start(InsertDayActivity.class, toSearch);
        RecyclerView found = search.findViewById(R.id.rv);
        waitFor("the sights to add", () -> found.getAdapter().getItemCount() == 3);
        // Picks the third of the offered sights; the order's check below expects poiId 3.
        row(found, 2).findViewById(R.id.btn_add).performClick();
        shadowOf(edit).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // leaving the editor asks whether to keep the change
        TestLogin.click(edit, R.id.ll_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button keeps the change and finishes the editor. Its result is then handed
        // to the custom screen.
        shadowOf(custom).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // no car this time
        TestLogin.click(custom, R.id.btn_next);
        RecyclerView cars = custom.findViewById(R.id.rv_car);
        waitFor("the cars", () -> cars.getAdapter().getItemCount() == 3);
        // Turns the car off for this order. The car list is awaited first, so the car step is on
        // screen when iv_usecar is clicked.
        TestLogin.click(custom, R.id.iv_usecar);
        TestLogin.click(custom, R.id.btn_submit);
        waitFor("the booking", () -> shadowOf(custom).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        Intent toDone = shadowOf(custom).getNextStartedActivity();
        assertEquals(ReserveActivity.class.getName(), toDone.getComponent().getClassName());
        JsonObject order = TestLogin.call(server, "GET", "api/orders/" + toDone.getStringExtra("id"), null, null);
        JsonArray first = order.getAsJsonObject("tour").getAsJsonArray("days").get(0).getAsJsonObject()
                .getAsJsonArray("tourPOIs");
        // The first day now has three points: its two plus the added sight.
        assertEquals(3, first.size());
        assertEquals(3, first.get(2).getAsJsonObject().get("poiId").getAsInt());
        assertFalse(order.has("car"));

        // without a car its two days start on the product's first bookable day, signed the day before; it
        // counts nobody, is priced and paid only once confirmed, and gets its itinerary then
        JsonObject info = order.getAsJsonObject("orderInfo");
        assertEquals(LocalDate.parse(tripDay).minusDays(1).toString(), info.get("signDeadline").getAsString());
        // With no car, tourId is "0" and no adults are counted. The image is copied from the
        // product onto both the order and its product.
        assertEquals("0", info.get("tourId").getAsString());
        assertEquals(tripDay, order.get("travelStartDate").getAsString());
        assertEquals(0, order.get("travelAdult").getAsInt());
        assertEquals(product.get("image").getAsString(), order.get("pcProductImage").getAsString());
        assertEquals(product.get("image").getAsString(), order.getAsJsonObject("product").get("image").getAsString());
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(context(), OrderDetailActivity.class).putExtra("orderId", toDone.getStringExtra("id")));
        // Waits until the order's product name is shown, so the fields below are filled in.
        waitFor("the order", () -> text(detail, R.id.tv_product_name).equals("西安兵马俑两日游"));
        // The travel dates span two days: the start day and the start day plus one.
        assertEquals("出行日期：" + tripDay + "至" + LocalDate.parse(tripDay).plusDays(1),
                text(detail, R.id.tv_tuor_date));
        // Only the unit price has a value. Every total, count and paid amount below is zero,
        // because travelAdult is 0.
        assertEquals("¥299.00", text(detail, R.id.tv_price));
        assertEquals("订单金额：¥0.00", text(detail, R.id.tv_order_price));
        assertEquals("出游人数：", text(detail, R.id.tv_people));
        assertEquals("x0", text(detail, R.id.tv_product_num));
        assertEquals("¥0", text(detail, R.id.tv_basic_cost));
        assertEquals("备    注：无", text(detail, R.id.tv_remark));
        assertEquals("微信号：无", text(detail, R.id.tv_wechat));
        assertEquals("¥0.00", text(detail, R.id.tv_product_price));
        assertEquals("¥0.00", text(detail, R.id.tv_total_price));
        assertEquals("待支付：¥0", text(detail, R.id.tv_need_pay));
        assertEquals("已支付：¥0", text(detail, R.id.tv_actual_paid));
        assertEquals("¥0.00", text(detail, R.id.tv_pay_back));
        // No discount row is shown for this order.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_discount).getVisibility());
    }

    /** Leaving the place search while it searches: its late answer must not reach the unbound views. */
    @Test
    public void leavingThePlaceSearchWhileItSearchesIsQuiet() throws Exception {
        // Built with a controller, not start, so the test can pause, stop and destroy the screen
        // itself after the back tap.
        ActivityController<InsertDayActivity> search = Robolectric.buildActivity(InsertDayActivity.class,
                new Intent(context(), InsertDayActivity.class).putExtra("tourId", 1)).setup();
        EditText box = search.get().findViewById(R.id.et_cityselect_search);
        box.setText("天坛");
        // The search action sends the query. The back tap right after it finishes the screen while
        // the request is still out.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.get().findViewById(R.id.ll_back).performClick();
        Thread.sleep(1000); // the answer waits on the main looper
        // The screen is torn down before the looper runs, so the queued answer is delivered after
        // destroy.
        search.pause().stop().destroy();
        // Runs the queued work now that the screen is gone. The test passes only if this runs
        // without an uncaught failure.
        idleFailingOnUncaught();
    }

    /** A pull of the place list that fails puts the refresh header back. */
    @Test
    public void aFailedPullOfThePlacesPutsItsHeaderBack() throws Exception {
        // The screen starts with three points loaded before the pull is tried.
        InsertDayActivity search = start(InsertDayActivity.class,
                new Intent(context(), InsertDayActivity.class).putExtra("tourId", 1));
        RecyclerView found = search.findViewById(R.id.rv);
        waitFor("the points to add", () -> found.getAdapter().getItemCount() == 3);
        TwinklingRefreshLayout trl = search.findViewById(R.id.trl);
        // The pull is started inside the runnable given to restartServer. rl_loading_failed being
        // shown tells the test the request failed.
        restartServer(null, () -> {
            trl.startRefresh();
            idleFor(400); // the header slides out, then the list is asked for
            waitFor("the failed pull", () -> search.findViewById(R.id.rl_loading_failed).getVisibility() == View.VISIBLE);
        });
        // Gives the header time to slide back before its height is read.
        idleFor(400);
        // the header's holder, added after the list
        assertEquals(0, trl.getChildAt(1).getLayoutParams().height);
    }

    /**
     * Two pages of places loaded, then a search typed and cleared: both pages come back. A search's
     * pull for more pages through the search, and once it is cleared, pulls load the places again.
     */
    @Test
    public void clearingTheSearchBringsBackEveryLoadedPage() throws Exception {
        // Restarts the server with the data from dataWithMore. The counts awaited below show what
        // it holds: ten places on the first page and thirteen after the second.
        restartServer(dataWithMore("insertDays", 0, 10), null);
        try {
            InsertDayActivity search = start(InsertDayActivity.class,
                    new Intent(context(), InsertDayActivity.class).putExtra("tourId", 1));
            RecyclerView found = search.findViewById(R.id.rv);
            waitFor("the first page", () -> found.getAdapter().getItemCount() == 10);
            TwinklingRefreshLayout trl = search.findViewById(R.id.trl);
            // The refresh listener is a private field, so it is read by reflection and its
            // onLoadMore and onRefresh are called directly, not through a drag gesture.
            Field listener = TwinklingRefreshLayout.class.getDeclaredField("refreshListener");
            listener.setAccessible(true);
            ((RefreshListenerAdapter) listener.get(trl)).onLoadMore(trl);
            waitFor("the second page", () -> found.getAdapter().getItemCount() == 13);
            EditText box = search.findViewById(R.id.et_cityselect_search);
            // Typing and then clearing the box without a search action must leave all thirteen
            // loaded rows, not only the first page.
            box.setText("天坛");
            box.setText("");
            assertEquals(13, found.getAdapter().getItemCount());

            // a search pages through its own places: eleven match, the second page holds one
            box.setText("故宫");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor("the search", () -> found.getAdapter().getItemCount() == 10);
            ((RefreshListenerAdapter) listener.get(trl)).onLoadMore(trl);
            // Waits for any change from ten, then checks the count is exactly eleven: ten plus the
            // one place on the search's second page.
            waitFor("the search's next page", () -> found.getAdapter().getItemCount() != 10);
            assertEquals(11, found.getAdapter().getItemCount());
            // Clearing the box brings back the listing's thirteen rows, not the search's eleven.
            box.setText("");
            assertEquals(13, found.getAdapter().getItemCount());
            // once cleared, a pull to refresh brings the listing's first page again
            AtomicInteger shown = new AtomicInteger();
            // Counts onChanged calls, which the adapter makes on a full data change. The first one
            // marks the refresh as done.
            found.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    shown.incrementAndGet();
                }
            });
            ((RefreshListenerAdapter) listener.get(trl)).onRefresh(trl);
            waitFor("the refresh", () -> shown.get() > 0);
            // After the refresh, row 1 holds the listing's point again, not a search result.
            assertEquals("天坛公园", ((TextView) row(found, 1).findViewById(R.id.tv_name)).getText().toString());
        } finally {
            // Restarts the server in finally, so the data from dataWithMore is dropped even when
            // an assertion above fails.
            restartServer(null, null);
        }
    }

    /**
     * No places, then a pull that finds some; a search that finds nothing, then one that finds a
     * place: each time the list shows, without the no-data view.
     */
    @Test
    public void placesFoundAfterNoneHideTheNoDataView() throws Exception {
        // Copies the dataWithMore data, replaces its insertDays collection with an empty array and
        // writes it back, so the first load finds no places.
        String data = dataWithMore("insertDays", 0, 0);
        JsonObject none = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        none.getAsJsonObject("collections").add("insertDays", new JsonArray());
        Files.write(Paths.get(data), none.toString().getBytes(StandardCharsets.UTF_8));
        restartServer(data, null);
        try {
            InsertDayActivity search = start(InsertDayActivity.class,
                    new Intent(context(), InsertDayActivity.class).putExtra("tourId", 1));
            View noData = search.findViewById(R.id.rl_no_data);
            waitFor("no places", () -> noData.getVisibility() == View.VISIBLE);
            // The server is restarted while the screen stays open, so the next pull finds the
            // three places.
            restartServer(null, null);
            RecyclerView found = search.findViewById(R.id.rv);
            ((TwinklingRefreshLayout) search.findViewById(R.id.trl)).startRefresh();
            idleFor(400); // the header slides out, then the list is asked for
            waitFor("the places", () -> found.getAdapter().getItemCount() == 3);
            // Once rows arrive, the no-data view is hidden again.
            assertEquals(View.GONE, noData.getVisibility());

            EditText box = search.findViewById(R.id.et_cityselect_search);
            box.setText("无此地");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A search with no match shows the no-data view.
            waitFor("the empty search", () -> noData.getVisibility() == View.VISIBLE);
            box.setText("天坛");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // One match hides the no-data view again.
            waitFor("the search", () -> found.getAdapter().getItemCount() == 1);
            assertEquals(View.GONE, noData.getVisibility());
        } finally {
            restartServer(null, null);
        }
    }
}
