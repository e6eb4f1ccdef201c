/*
 * Shows a QR code for a share link with a logo in its centre and optional share text, and saves
 * the on-screen QR panel into the device's image store. onCreate reads the three string extras,
 * then initViews draws the code. The plain code is built at once on the main thread, the logo is
 * fetched on an IO thread, and the composed bitmap is shown back on the main thread. Saving checks
 * the write-storage permission first. When the permission is missing, the answer arrives in
 * onRequestPermissionsResult, which then runs the same save.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.library.util.QrcodeUtil;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.common.util.FileHelper;
import com.melnorio.travel.util.ToastHelper;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionQrcodeActivity extends BaseActivity {
    /**
     * Intent extra keys for the link encoded in the code, the text shown under it and the logo
     * image location; a missing extra is read as an empty string.
     */
    public static final String EXTRA_SHARE_URL = "shareUrl";
    public static final String EXTRA_SHARE_CONTENT = "shareContent";
    public static final String EXTRA_SHARE_IMAGE = "shareImage";

    private static final int REQUEST_CODE_STORAGE = 100;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;

    private String shareUrl;
    private String shareContent;
    private String shareImage;

    /**
     * Holds the plain code first and is then replaced by the logo version on the IO thread; the
     * bitmap emitted to the main thread is this same composed bitmap.
     */
    private Bitmap qrcodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_qrcode);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        // Extras must be read before initViews, because showQrcode uses shareUrl and shareImage to
        // decide whether to draw anything.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE) {
            // Only one permission is requested, so the first result decides. An empty result
            // array, as when the request is interrupted, counts as a denial and shows the tip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrcodeToGallery();
            } else {
                ToastHelper.showToastShort(this, getString(R.string.distribution_permission_tip));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_back, R.id.iv_store_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_store_qrcode:
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // Returns without saving; the save runs later from onRequestPermissionsResult
                    // if the user grants access.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                    return;
                }
                saveQrcodeToGallery();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        setNoTitleStatusBar();

        if (!TextUtils.isEmpty(shareContent)) {
            tvContent.setText(shareContent);
        }
        showQrcode();
    }

    private void readIntentExtras() {
        // Null extras become empty strings, so later code tests them with TextUtils.isEmpty and
        // needs no null check.
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL) == null ? "" : getIntent().getStringExtra(EXTRA_SHARE_URL);
        shareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT) == null ? "" : getIntent().getStringExtra(EXTRA_SHARE_CONTENT);
        shareImage = getIntent().getStringExtra(EXTRA_SHARE_IMAGE) == null ? "" : getIntent().getStringExtra(EXTRA_SHARE_IMAGE);
    }

    private void showQrcode() {
        // Both the link and the logo location are required. If either is empty, no code is drawn
        // and the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareImage)) {
            // The code is 370 by 370 pixels; the logo request below uses the same bound, and
            // fitCenter keeps the logo's aspect ratio inside it.
            qrcodeBitmap = QrcodeUtil.generateBitmap(shareUrl, 370, 370);

            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    try {
                        // Glide's blocking get() waits for the download and decode, which is why
                        // this work runs on the IO scheduler and not on the main thread.
                        Bitmap logoBitmap = (Bitmap) Glide.with(DistributionQrcodeActivity.this).load(shareImage).asBitmap().fitCenter().into(370, 370).get();
                        if (logoBitmap != null) {
                            qrcodeBitmap = QrcodeUtil.addLogo(qrcodeBitmap, logoBitmap);
                        } else {
                            // When the download yields no bitmap, the app's bundled logo is placed
                            // in the centre instead.
                            qrcodeBitmap = QrcodeUtil.addLogo(qrcodeBitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
                        }

                        subscriber.onNext(qrcodeBitmap);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // Any failure while loading or decoding also falls back to the bundled
                        // logo, so the subscriber still receives one bitmap and then completion.
                        qrcodeBitmap = QrcodeUtil.addLogo(qrcodeBitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));

                        subscriber.onNext(qrcodeBitmap);
                        subscriber.onCompleted();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            displayBitmap(bitmap);
                        }

                        private void displayBitmap(Bitmap bitmap) {
                            ivQrcode.setImageBitmap(qrcodeBitmap);
                        }
                    });
        }
    }

    private void saveQrcodeToGallery() {
        // 创建bitmap对象
        Bitmap bitmap = captureView(llQrcode);

        // 保存bitmap到相册
        String insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), "");
        // insertImage returns null when the insert fails; in that case nothing is broadcast and no
        // confirmation toast is shown.
        if (insertedUri == null) {
            return;
        }
        // The content URI is turned into a file path for the media scanner. If no path resolves,
        // the scan is skipped but the success toast still appears.
        String filePath = FileHelper.getFilePathByContentResolver(this, Uri.parse(insertedUri));

        // 通知图库更新
        if (filePath != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            sendBroadcast(intent);
        }

        ToastHelper.showToastShort(this, getString(R.string.distribution_qrcode_save));
    }

    /**
     * The view must already be laid out, because a width or height of zero makes createBitmap
     * throw. ARGB_8888 uses four bytes per pixel, so a 1080 by 1400 panel needs about 6 MB.
     */
    public Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
