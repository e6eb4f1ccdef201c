/*
 * Renders the share posters with native graphics and saves them through a media store provider the
 * test registers. Each saved file's QR code is decoded with ZXing and compared with the link the
 * server gave. The before-method registers MediaImages and logs in, and each insert it receives
 * adds a file to its list, which the tests count and scan. The commodity test goes from detail to
 * poster to share tap. The home test opens the poster pager, expects three saved files, then
 * shares through a dialog. Both end on the toast shown when the sharing app is not installed.
 */
package com.melnorio.travel.mall.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melnorio.mall.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionHomeActivity;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionPosterActivity;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionPostersActivity;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 42, the share posters: a commodity's poster (commodity detail -> poster -> WeChat) and the
 * three invitation posters of the affiliate home. Each is saved through MediaStore.Images.Media.insertImage
 * and its QR code must scan to the share link the server gave.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterTest extends ScreenTestCase {

    /**
     * Rebuilt before each test, so each test's file count starts at zero.
     */
    private MediaImages media;

    /** The user allowed storage access; the device's media store is there. */
    @Before
    public void grantStorageAndMediaStore() throws Exception {
        // Storage access is granted, so saving a poster is expected to go ahead without a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under MediaStore.AUTHORITY, this provider receives the inserts that
        // MediaStore.Images.Media.insertImage makes.
        media = Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY).get();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    @Test
    public void commodityPosterIsSavedAndShared() throws Exception {
        CommodityDetailActivity detail = start(CommodityDetailActivity.class,
                new Intent(context(), CommodityDetailActivity.class).putExtra("specialtyId", "3"));
        // The product name having text shows the detail has loaded, so the share tap acts on a
        // loaded commodity.
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.tv_commodity_name)).getText().length() > 0);
        TestLogin.click(detail, R.id.iv_share);
        waitFor("poster screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        String link = "https://shop.example/share/qrcode?inviter=13800138000"; // the server's "qrcode" entry, not its first
        assertEquals(link, next.getStringExtra("shareUrl"));

        DistributionPosterActivity poster = start(DistributionPosterActivity.class, next);
        waitFor("QR code", () -> ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertEquals("六必居酱菜", text(poster, R.id.tv_content));
        assertEquals("199-299", text(poster, R.id.tv_price));
        assertEquals("用户_8000", text(poster, R.id.tv_user));
        assertEquals("5元红包", text(poster, R.id.tv_commission));
        assertEquals("分享好友注册得5元，好友购买再得5%佣金", text(poster, R.id.tv_title_share));

        // the commodity picture lives on img.example, which can't be fetched here: Glide's failed load
        // leaves the picture empty (no error image is set) and the poster is taken without it
        assertNull(((ImageView) poster.findViewById(R.id.iv_share_img)).getDrawable());
        TestLogin.click(poster, R.id.ll_wx);
        // Exactly one file: the share tap saved the poster once.
        assertEquals(1, media.files.size());
        // The scanned code must equal the shareUrl the poster screen was started with.
        assertEquals(link, scan(media.files.get(0)));
        waitFor("WeChat share answered", () -> "尚未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homePostersAreSavedAndShared() throws Exception {
        DistributionHomeActivity home = start(DistributionHomeActivity.class);
        waitFor("summary", () -> text(home, R.id.tv_total_commission).length() > 0);
        TestLogin.click(home, R.id.btn_invitation);
        DistributionPostersActivity posters = start(DistributionPostersActivity.class, shadowOf(home).getNextStartedActivity());

        ViewPager pager = posters.findViewById(R.id.vp_card);
        waitFor("three posters", () -> pager.getAdapter().getCount() == 3);
        // Three files are expected by the time the pager has three pages, one per invitation
        // poster.
        assertEquals(3, media.files.size());
        for (File file : media.files) {
            assertEquals("https://img.example/distInfo/1.jpg", scan(file)); // the regUrl of api/distribution/user/mine
        }
        TestLogin.click(posters, R.id.tv_share);
        assertNotNull(ShadowDialog.getLatestDialog());
        // The tap goes to the share dialog's ll_wx row, not to a view of the same id on the
        // screen.
        TestLogin.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        waitFor("WeChat share answered", () -> "尚未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a phone's scanner reads from the saved poster. */
    private static String scan(File file) throws IOException {
        byte[] jpeg = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A null bitmap means the bytes did not decode as an image; the file's path is the failure
        // message.
        assertNotNull(file.getPath(), bitmap);
        // getPixels fills one ARGB int per pixel, row by row with a stride of the width, which is
        // the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // TRY_HARDER makes the reader search the whole image harder for the code. A
            // NotFoundException becomes an assertion failure that names the file.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (com.google.zxing.NotFoundException e) {
            throw new AssertionError("no QR code in " + file, e);
        }
    }

    /**
     * The device's media store for images, which Robolectric lacks: each insert gets a file under
     * Pictures (its _data) that the image is written to. The file is handed out as a plain stream
     * through Robolectric's resolver: closing a ParcelFileDescriptor needs java.io opened to
     * reflection, which this JVM does not allow.
     */
    public static class MediaImages extends ContentProvider {
        /**
         * Files in insert order. The n-th insert gets id n, so query finds it at index id - 1.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The count prefix keeps file names apart when several inserts use the same display
            // name, for example 1_name and 2_name.
            File file = new File(dir, (files.size() + 1) + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.add(file);
            // The id is the list size after adding, so the first insert gets id 1.
            Uri item = ContentUris.withAppendedId(uri, files.size());
            // Robolectric's resolver opens this supplier's stream for the item's URI, and each
            // open creates or truncates the file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers with the id and the _data path of the inserted image, so a caller can find
            // where it was written.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            int id = (int) ContentUris.parseId(uri);
            // A URI with no id, or with an id outside 1 to the file count, throws here.
            cursor.addRow(new Object[]{id, files.get(id - 1).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing but report one row.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a JPEG, matching how scan decodes the saved files.
            return "image/jpeg";
        }
    }
}
