/*
 * Robolectric tests for product reviews against the test server. The first test opens the review
 * screen for one bought product and adds a photo through the app's own image grid, which lists a
 * PNG written into the shadowed media store. It then sends the review and finds it on the server
 * with one image attached. The second test posts a long review through the server, opens the
 * product's review list, expands the text and likes the review.
 */
package com.melnorio.library.ui.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.ui.activity.image.ImageSelectActivity;
import com.melnorio.mall.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;

/** Job 36, mall side: a bought product is reviewed with a photo picked in the app's own image grid. */
public class MallReviewTest extends ScreenTestCase {

    @Test
    public void reviewsAProductWithAPickedPhoto() throws Exception {
        // Cleared so preferences stored by earlier tests cannot affect the login or the screens.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        TestLogin.loginAs(server, context(), "13800138000");
        // Granted up front so that a permission request does not stop the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // as the order-success screen opens it for a received order
        SendCommentBean bean = new SendCommentBean();
        bean.setOrderId("103");
        bean.setId(1);
        bean.setProductName("北京果脯");
        bean.setParentId("1");
        // Wrapped in an ArrayList because putParcelableArrayListExtra takes that type.
        ArrayList<SendCommentBean> beans = new ArrayList<>(Collections.singletonList(bean));
        SendCommentActivity send = start(SendCommentActivity.class, new Intent(context(), SendCommentActivity.class)
                .putExtra("productType", "commodity_shopping").putParcelableArrayListExtra("shoppingList", beans));
        // The list is measured and laid out by hand so the view holder for position 0 exists.
        View row = layOut(send.findViewById(R.id.rv_commodity_list)).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_comment)).setText("果脯很新鲜，包装也很好，下次还买。");

        // the add cell opens the photo popup, "from the album" the app's image grid
        RecyclerView cells = layOut(row.findViewById(R.id.rv_pic_list));
        // Cell 0 is the add cell while no photo has been picked.
        TestLogin.click(cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_comment_grid_img));
        TestLogin.click(send, R.id.tv_get_picture);
        Intent toGrid = shadowOf(send).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), toGrid.getComponent().getClassName());

        // one photo in the device's gallery
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "guofu.png");
        media.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // The insert gives the row a file path in its DATA column, which is read back to learn
        // where to write the image.
        Uri stored = context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        Cursor c = context().getContentResolver().query(stored, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        c.moveToFirst();
        File photo = new File(c.getString(0));
        c.close();
        // The file does not exist yet, so its folder is created and an 80 × 60 PNG is written,
        // giving the grid a real image to load.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageSelectActivity grid = start(ImageSelectActivity.class, toGrid);
        RecyclerView images = grid.findViewById(R.id.rv_image);
        // Exactly one entry means the grid lists only the inserted photo.
        waitFor("the gallery", () -> images.getAdapter().getItemCount() == 1);
        TestLogin.click(layOut(images).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_select_pic));
        TestLogin.click(grid, R.id.tv_collecttitle);
        assertTrue(grid.isFinishing());
        Intent picked = shadowOf(grid).getResultIntent();
        // The grid returns the picked file paths under images, here only the written photo.
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), picked.getStringArrayListExtra("images"));
        // Delivers the grid's result to the review screen as if it had come back from that
        // activity.
        shadowOf(send).receiveResult(toGrid, Activity.RESULT_OK, picked);

        // the photo is uploaded, then the review is sent
        TestLogin.click(send, R.id.tv_collecttitle);
        // peek leaves the intent queued, so the next line can still take it and check it.
        waitFor("the success page", () -> shadowOf(send).peekNextStartedActivity() != null);
        assertEquals(CommentSuccessActivity.class.getName(),
                shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        JsonObject written = null;
        JsonElement page = TestLogin.call(server, "GET", "api/users/comment?page=0", null, null).get("content");
        // The content field may be the array itself or a paged object holding it under content;
        // both shapes are accepted.
        JsonArray mine = page.isJsonArray() ? page.getAsJsonArray() : page.getAsJsonObject().getAsJsonArray("content");
        for (JsonElement e : mine) {
            // Reviews are matched by text; if several match, the last one wins.
            if ("果脯很新鲜，包装也很好，下次还买。".equals(e.getAsJsonObject().get("content").getAsString())) {
                written = e.getAsJsonObject();
            }
        }
        // The whole list is the failure message, showing what the server returned.
        assertNotNull(mine.toString(), written);
        assertEquals("commodity_shopping", written.get("type").getAsString());
        assertEquals(1, written.getAsJsonArray("imgUrl").size());
        assertEquals("北京果脯", written.getAsJsonObject("product").get("name").getAsString());
    }

    @Test
    public void opensAndLikesALongReviewOfACommodity() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        ShadowToast.reset();
        StringBuilder text = new StringBuilder();
        // Twenty copies of a 12-character sentence make 240 characters, long enough for the row to
        // show its expand toggle.
        for (int i = 0; i < 20; i++) {
            text.append("果脯很新鲜，包装也很好。");
        }
        // Posted straight to the server so the list has a long review to show.
        TestLogin.call(server, "POST", "api/users/comment/commodity_shopping", new FormBody.Builder().add("id", "1")
                .add("parentId", "1").add("productName", "北京果脯").add("content", text.toString()).build(), null);
        // as a commodity's detail starts it
        CommentListActivity list = start(CommentListActivity.class, new Intent(context(), CommentListActivity.class)
                .putExtra(CommentListActivity.PRODUCT_ID_EXTRA, "1").putExtra(CommentListActivity.PRODUCT_PARENT_ID_EXTRA, "1")
                .putExtra(CommentListActivity.PRODUCT_TYPE_EXTRA, "commodity_shopping"));
        ListView rows = list.findViewById(R.id.comment_list);
        // More items than footers means at least one real review row has loaded.
        waitFor("the reviews", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount());
        // The row view is built straight from the adapter, so it exists without a laid-out
        // ListView.
        View row = rows.getAdapter().getView(0, null, rows);
        TextView toggle = row.findViewById(R.id.q_comment_list_content_isopen);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        TestLogin.click(toggle);
        assertEquals("收起", toggle.getText().toString());
        // the like button, its id the row's position
        TestLogin.click(row.findViewById(0));
        waitFor("liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView layOut(RecyclerView rv) {
        // Measures exactly 1080 px wide and at most 1920 px tall, then lays out at that size so
        // view holders are created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }
}
