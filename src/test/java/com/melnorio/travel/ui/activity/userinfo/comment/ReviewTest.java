/*
 * Drives the review screens against the test server. The first test opens SendCommentActivity with
 * the extras an order screen would pass. A two-character text is refused, a PNG is attached
 * through the screen's private loader, and the send then opens CommentSuccessActivity. The stored
 * review is checked on the server, and its count is compared with the rows in
 * MyCommentListActivity. The second test sends a review of product 1 and opens CommentListActivity
 * for it. It checks that only product 1's reviews are listed, checks the score summary and the
 * with-pictures filter, then likes a review and unlikes it. setUp signs in a fixed user each time.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** Reviews of travel products: write one with a photo, see it among mine, read a product's and like one. */
public class ReviewTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13912345036");
    }

    private static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void writesAReviewWithAPhoto() throws Exception {
        // as an order screen starts it for a scenic-ticket order
        Intent start = new Intent(context(), SendCommentActivity.class)
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_ID, "1")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_TYPE, "scenic")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_NAME, "故宫门票")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_URL, "https://img.example/scenics/1.jpg")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_SEVER_ID, "1")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_ORDER_ID, "SN1");
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, start).setup().get();
        EditText content = send.findViewById(R.id.send_comment_bottom_edit);
        content.setText("很好");
        click(send, R.id.send_comment_send);
        // Still on the send screen with nothing started, so "很好" was not accepted.
        assertTrue(send.findViewById(R.id.send_comment_send).isShown());
        assertTrue(shadowOf(send).getNextStartedActivity() == null);

        // a photo from the album
        File photo = new File(context().getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80×60 PNG gives the loader a real image file to decode.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reached by reflection because the method is private; renaming it breaks this test at run
        // time, not at compile time.
        Method load = SendCommentActivity.class.getDeclaredMethod("loadSelectedImage", String.class);
        load.setAccessible(true);
        load.invoke(send, photo.getAbsolutePath());

        content.setText("故宫很壮观，讲解也很细致，值得一去。");
        click(send, R.id.send_comment_send);
        // Peeking leaves the intent in place, so the getNextStartedActivity below still returns
        // it.
        waitFor("the success page", () -> shadowOf(send).peekNextStartedActivity() != null);
        assertEquals(CommentSuccessActivity.class.getName(),
                shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        assertTrue(send.isFinishing());

        // Passes the stored token explicitly for this user's reviews.
        JsonElement page = TestLogin.call(server, "GET", "api/users/comment?page=0", null,
                PrefsUtil.getString(context(), "EXPIRES_IN_USER", "")).get("content");
        // Accepts "content" as either an array or an object that wraps its own "content" array.
        JsonArray mine = page.isJsonArray() ? page.getAsJsonArray() : page.getAsJsonObject().getAsJsonArray("content");
        JsonObject written = null;
        // Keeps the last review with this text. If none matches, written stays null and the assert
        // below prints the whole list.
        for (JsonElement e : mine) {
            if ("故宫很壮观，讲解也很细致，值得一去。".equals(e.getAsJsonObject().get("content").getAsString())) {
                written = e.getAsJsonObject();
            }
        }
        assertTrue(mine.toString(), written != null);
        // One image, from the photo loaded above.
        assertEquals(1, written.getAsJsonArray("imgUrl").size());
        assertEquals("故宫门票", written.getAsJsonObject("product").get("name").getAsString());

        // "my reviews" lists it
        MyCommentListActivity myList = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        ListView rows = myList.findViewById(R.id.my_comment_list);
        // Copied into a local for the lambda. The list rows, minus header and footer views, must
        // equal the server's count.
        int count = mine.size();
        waitFor("my reviews", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == count);
    }

    @Test
    public void readsAndLikesAProductsReviews() {
        // the user first reviews product 1 without a photo, 5 stars each, as its order's detail starts it
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, new Intent(context(), SendCommentActivity.class)
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_ID, "1").putExtra(SendCommentActivity.EXTRA_PRODUCT_TYPE, "travel")
                .putExtra(SendCommentActivity.EXTRA_PRODUCT_SEVER_ID, "-1")).setup().get();
        ((EditText) send.findViewById(R.id.send_comment_bottom_edit)).setText("行程安排合理，导游讲解很用心。");
        click(send, R.id.send_comment_send);
        // Waiting for the success screen shows the review was stored before the list is opened.
        waitFor("the review sent", () -> shadowOf(send).peekNextStartedActivity() != null);

        // as a travel product's detail starts it
        Intent start = new Intent(context(), CommentListActivity.class)
                .putExtra(CommentListActivity.EXTRA_PRODUCT_ID, "1")
                .putExtra(CommentListActivity.EXTRA_PRODUCT_PARENT_ID, "-1")
                .putExtra(CommentListActivity.EXTRA_PRODUCT_TYPE, "travel");
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, start).setup().get();
        ListView rows = list.findViewById(R.id.comment_list);
        // The reviews load from the server, so the test waits for at least one row.
        waitFor("the reviews", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // product 1's review, not those of products 2 and 3
        StringBuilder shown = new StringBuilder();
        // Footer views are skipped, and each row is rendered fresh with no view to reuse, so its
        // text reflects the adapter's data.
        for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            shown.append(((TextView) row.findViewById(R.id.q_comment_list_content)).getText()).append('|');
        }
        // Only product 1's seeded text may appear; the texts checked for absence belong to
        // products 2 and 3.
        assertTrue(shown.toString(), shown.indexOf("环境优雅，服务周到，值得一去。") >= 0
                && shown.indexOf("交通便利，适合亲子出游。") < 0 && shown.indexOf("提前一天预订，凭短信入园。") < 0);
        // the summary: the mean of the seed review's 4, 4 and the 5s just given; the aspect graded 5
        assertEquals("4.6", ((TextView) list.findViewById(R.id.comment_list_allnum)).getText().toString());
        // Scores are shown with one decimal, so a whole 5 reads "5.0".
        assertEquals("5.0", ((TextView) list.findViewById(R.id.comment_list_first_starnum)).getText().toString());
        // "with pictures" leaves out the review just written
        click(list, R.id.comment_mylist_haveimg);
        // Exactly one row, the seeded review with a picture, is left after the filter.
        waitFor("the reviews with pictures", () -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
        View first = rows.getAdapter().getView(0, null, rows);
        TextView likes = first.findViewById(R.id.q_comment_list_zan);
        int before = Integer.parseInt(likes.getText().toString());
        // The row's child view with id 0 takes the like click; the count in q_comment_list_zan
        // should rise by one.
        click(first.findViewById(0));
        toastIs("点赞成功");
        // The row is rendered again each time, because the view taken before the click does not
        // change.
        waitFor("the liked row", () -> {
            View row = rows.getAdapter().getView(0, null, rows);
            return String.valueOf(before + 1).equals(((TextView) row.findViewById(R.id.q_comment_list_zan)).getText().toString());
        });
        View liked = rows.getAdapter().getView(0, null, rows);
        // Clicking the freshly rendered row a second time removes the like.
        click(liked.findViewById(0));
        toastIs("点赞已取消");
    }
}
