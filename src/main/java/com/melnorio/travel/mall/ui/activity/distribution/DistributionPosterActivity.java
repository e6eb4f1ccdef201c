/*
 * Builds a shareable poster from intent extras: commodity image, name, feature, price, sharer,
 * commission, fee rate and share URL. It renders a QR code for the share URL on a background
 * thread. When a share button is tapped, the poster layout is captured into a bitmap, saved
 * through MediaStore, resolved to a file and handed to UmengShareManager. Saving needs
 * WRITE_EXTERNAL_STORAGE. If it is missing, the permission is requested and
 * onRequestPermissionsResult prepares the share file once it is granted. onCreate must read the
 * extras before bindData uses them.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.util.FileHelper;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.library.util.QrcodeUtil;
import com.melnorio.travel.R;
import com.melnorio.umeng.share.UmengShareManager;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionPosterActivity extends BaseActivity {
    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_qrcode)
    TextView tvQrcode;
    @BindView(R.id.tv_title_share)
    TextView tvTitleShare;
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;
    /**
     * Null until prepareShare succeeds; built around the saved poster file.
     */
    UmengShareManager shareHelper;

    /**
     * Intent extra keys a caller uses to fill the poster; absent strings leave the matching views
     * as laid out.
     */
    public static final String EXTRA_SHARE_POSTER_URL = "sharePosterUrl";
    public static final String EXTRA_COMMODITY_IMG = "commodityImg";
    public static final String EXTRA_COMMODITY_NAME = "commodityName";
    public static final String EXTRA_COMMODITY_FEATURE = "commodityFeature";
    public static final String EXTRA_COMMODITY_PRICE = "commodityPrice";
    public static final String EXTRA_SHARE_USER = "shareUser";
    public static final String EXTRA_SHARE_COMMISSION = "shareCommission";
    public static final String EXTRA_M1_FEE_VALUE = "m1FeeValue";
    public static final String EXTRA_SHARE_URL = "shareUrl";
    private String posterUri;
    private String commodityImgUrl;
    private String commodityName;
    private String commodityFeature;
    private String commodityPrice;
    private String shareUser;
    /**
     * Derived in readIntentExtras from shareCommission.
     */
    private String commissionText;
    private float shareCommission;
    /**
     * A fraction shown as a percentage: bindData multiplies it by 100, so 0.05 is formatted as 5
     * followed by %.
     */
    private float m1FeeValue;
    private String shareUrl;

    private static final int REQUEST_CODE_WRITE_STORAGE = 100;

    /**
     * Written on the io thread in generateQrCode and read on the main thread by showQrCode.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_distribution_poster);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentExtras();
        bindData();
    }

    @OnClick({2131493260, 2131493185, 2131493257, 2131492902})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.melnorio.mall.R.id.ll_wx) {
            checkPermissionAndShare();
            // the share manager only exists once storage permission was granted
            if (shareHelper != null) {
                shareHelper.shareImageToWeixin();
            }
        } else if (id == com.melnorio.mall.R.id.ll_circle) {
            checkPermissionAndShare();
            if (shareHelper != null) {
                shareHelper.shareImageToWeixinCircle();
            }
        } else if (id == com.melnorio.mall.R.id.ll_weibo) {
            checkPermissionAndShare();
            if (shareHelper != null) {
                shareHelper.shareImageToSina();
            }
        } else if (id == com.melnorio.mall.R.id.btn_cancel) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareShare();
            } else {
                ToastHelper.showToastShort(this, "AAAAA");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void bindData() {
        // Runs before any field check because it only posts work that adjusts the status bar
        // spacer.
        adjustStatusBarHeight();
        if (!TextUtils.isEmpty(commodityImgUrl)) {
            Glide.with(this).load(commodityImgUrl).into(ivShareImg);
        }
        if (!TextUtils.isEmpty(commodityName)) {
            tvContent.setText(commodityName);
        }
        if (!TextUtils.isEmpty(commodityFeature)) {
            tvTip.setText(commodityFeature);
        }
        // Strips a leading "¥": "¥99.00" shows as "99.00", and a price without the sign is left as
        // laid out.
        if (!TextUtils.isEmpty(commodityPrice) && commodityPrice.length() > 0 && commodityPrice.startsWith("¥")) {
            tvPrice.setText(commodityPrice.substring(1, commodityPrice.length()));
        }
        if (!TextUtils.isEmpty(shareUser) && StringUtils.isMobileNo(shareUser)) {
            // Keeps characters 7 to 10, the last four digits of an 11-digit number, and shows them
            // as "用户_" plus those digits.
            shareUser = shareUser.substring(7, 11);
            tvUser.setText("用户_" + shareUser);
        }
        if (!TextUtils.isEmpty(commissionText)) {
            tvCommission.setText(commissionText);
        }
        // The invite title is filled only for a positive fee rate, with the commission and the
        // rate as a percentage.
        if (m1FeeValue > 0) {
            tvTitleShare.setText(String.format(getString(com.melnorio.mall.R.string.distribution_mall_commodity_detail_invite),
                    FloatUtil.floatToPriceString(shareCommission), FloatUtil.floatToPriceString(m1FeeValue * 100) + "%"));
        }
        generateQrCode();
    }

    /**
     * Posted so it runs after layout, when LayoutParams exist. The cast requires ll_status to sit
     * inside a RelativeLayout.
     */
    private void adjustStatusBarHeight() {
        final ViewGroup statusBar = (ViewGroup) findViewById(com.melnorio.mall.R.id.ll_status);
        statusBar.post(new Runnable() {
            @Override
            public void run() {
                int statusHeight = getStatusBarHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
                layoutParams.height = statusHeight;
                statusBar.setLayoutParams(layoutParams);
            }
        });
    }

    private void readIntentExtras() {
        posterUri = getIntent().getStringExtra(EXTRA_SHARE_POSTER_URL);
        commodityImgUrl = getIntent().getStringExtra(EXTRA_COMMODITY_IMG);
        commodityName = getIntent().getStringExtra(EXTRA_COMMODITY_NAME);
        commodityFeature = getIntent().getStringExtra(EXTRA_COMMODITY_FEATURE);
        commodityPrice = getIntent().getStringExtra(EXTRA_COMMODITY_PRICE);
        shareUser = getIntent().getStringExtra(EXTRA_SHARE_USER);
        m1FeeValue = getIntent().getFloatExtra(EXTRA_M1_FEE_VALUE, 0f);
        shareCommission = getIntent().getFloatExtra(EXTRA_SHARE_COMMISSION, 0f);
        // A positive commission becomes its price string plus "元红包", otherwise just "红包"; missing
        // float extras default to 0.
        if (shareCommission > 0) {
            commissionText = String.format(String.format("%s%s", FloatUtil.floatToPriceString(shareCommission), "元红包"));
        } else {
            commissionText = "红包";
        }
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
    }

    /**
     * Does nothing without a share URL. It builds a 180×180 bitmap on the io thread and delivers
     * it on the main thread to showQrCode. An error leaves the QR image unchanged.
     */
    private void generateQrCode() {
        if (!TextUtils.isEmpty(shareUrl)) {
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    qrBitmap = QrcodeUtil.generateBitmap(shareUrl, 180, 180);
                    subscriber.onNext(qrBitmap);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Bitmap qrcodeBitmap) {
                            showQrCode(qrcodeBitmap);
                        }
                    });
        }
    }

    private void showQrCode(Bitmap bitmap) {
        // Shows the bitmap held in qrBitmap, which is the one generateQrCode has just emitted.
        ivQrcode.setImageBitmap(qrBitmap);
    }

    /**
     * Captures llPoster, inserts it into MediaStore, and resolves the returned content URI to a
     * file path. insertImage returns null when it fails; if it or the path is null, the method
     * returns and shareHelper stays as before. Each call inserts another image. The helper's
     * config variant is chosen by CommonUtil.isYingxiangMallApp.
     */
    private void prepareShare() {
        Bitmap bitmap = captureView(llPoster);
        posterUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "tmp.jpg", "");
        if (posterUri == null) {
            return;
        }
        String path = FileHelper.getFilePathByContentResolver(this, Uri.parse(posterUri));
        if (path == null) {
            return;
        }
        File imageFile = new File(path);
        if (CommonUtil.isYingxiangMallApp(context)) {
            shareHelper = new UmengShareManager((Activity) context, UmengShareManager.CONFIG_TYPE_ALT, imageFile);
        } else {
            shareHelper = new UmengShareManager((Activity) context, UmengShareManager.CONFIG_TYPE_DEFAULT, imageFile);
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap. The view must already be laid
     * out, since createBitmap throws for a zero width or height.
     */
    public Bitmap captureView(View layout) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    private void checkPermissionAndShare() {
        // A granted permission prepares the share at once; otherwise the request is asynchronous
        // and its result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE_STORAGE);
        } else {
            prepareShare();
        }
    }

}
