/*
 * Builds a product share poster off-screen from a remote image, descriptive texts, a commission
 * and a QR code. It saves the poster to the device's image store and reports the result to the
 * callback. The constructor fills the texts, draws the QR code synchronously, then starts a Glide
 * load of the main image. Only when that image arrives does saveAndShare capture and store the
 * poster. If the load fails, the error drawable is shown but no poster is saved and the callback
 * is not called.
 */
package com.melnorio.travel.mall.ui.share.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.melnorio.common.util.FileHelper;
import com.melnorio.library.util.QrcodeUtil;
import com.melnorio.mall.R;

import java.io.File;

public class SharePoster {

    private View posterView;
    private Activity activity;
    ImageView shareImage;
    ImageView qrcodeView;

    private String imageUrl;
    private String content;
    private String tip;
    private String price;
    private String user;
    private String commission;
    private String qrCodeContent;
    private ShareCallback callback;
    private boolean imageLoaded = false;
    private boolean shareInProgress = false;

    public SharePoster(Activity activity, String imageUrl, String content, String tip, String price,
                       String user, String commission, String qrCodeContent, ShareCallback callback) {
        this.activity = activity;
        // The view is inflated without a parent, so it is never attached to a window and is
        // measured and laid out by hand in createPosterBitmap.
        posterView = LayoutInflater.from(activity).inflate(R.layout.view_mall_distribution_share_poster, null);

        this.imageUrl = imageUrl;
        this.content = content;
        this.tip = tip;
        this.price = price;
        this.user = user;
        this.commission = commission;
        this.qrCodeContent = qrCodeContent;
        this.callback = callback;

        shareImage = (ImageView) posterView.findViewById(R.id.iv_share_img);
        TextView contentView = (TextView) posterView.findViewById(R.id.tv_content);
        TextView tipView = (TextView) posterView.findViewById(R.id.tv_tip);
        TextView priceView = (TextView) posterView.findViewById(R.id.tv_price);
        TextView userView = (TextView) posterView.findViewById(R.id.tv_user);
        TextView commissionView = (TextView) posterView.findViewById(R.id.tv_commission);
        qrcodeView = (ImageView) posterView.findViewById(R.id.iv_qrcode);

        contentView.setText(content);
        tipView.setText(tip);
        priceView.setText(price);
        userView.setText(user);
        commissionView.setText(commission);

        // The QR code is drawn before the image request starts, so it is already in place whenever
        // the image arrives and the poster is captured.
        generateQrcode();
        loadPosterImage();
    }

    private void loadPosterImage() {
        RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable on shareImage.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
                //保存并分享
                shareImage.setImageDrawable(resource);
                // The drawable is set on the view first so the capture includes it. Returning
                // false also lets Glide deliver the drawable to its target as usual.
                saveAndShare();
                return false;
            }
        };
        // R.mipmap.banner_invite02 is passed twice, once to error and once to placeholder, and
        // shareImage is the target view.
        Glide.with(activity)
                .load(imageUrl)
                .listener(listener)
                .error(R.mipmap.banner_invite02)
                .placeholder(R.mipmap.banner_invite02)
                .into(shareImage);
    }

    private void generateQrcode() {
        if (!TextUtils.isEmpty(qrCodeContent)) {
            // This runs on the calling thread and makes a 180 by 180 bitmap. Empty content leaves
            // the QR view unset.
            Bitmap bitmap = QrcodeUtil.generateBitmap(qrCodeContent, 180, 180);
            qrcodeView.setImageBitmap(bitmap);
        }
    }

    private Bitmap createPosterBitmap() {
        //获得展示图片的高度
        posterView.setDrawingCacheEnabled(true);
        // The width is fixed to the screen width and the height is left unspecified, so the
        // captured bitmap is as tall as the poster's content.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        posterView.measure(widthSpec, heightSpec);
        //设置位置
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        posterView.buildDrawingCache();
        return posterView.getDrawingCache();
    }

    public void saveAndShare() {
        Bitmap itemBitmap = createPosterBitmap();
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), itemBitmap,
                String.valueOf(System.currentTimeMillis()), "");
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String path = FileHelper.getFilePathByContentResolver(activity, uri);
        // The media scan broadcast is sent only when the content URI resolves to a file path. The
        // callback runs either way and receives the content URI string from insertImage, not the
        // file path.
        if (path != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri posterPath = Uri.fromFile(new File(path));
            mediaScanIntent.setData(posterPath);
            activity.sendBroadcast(mediaScanIntent);
        }
        //分享
        callback.onSaved(url);
    }

    public interface ShareCallback {
        void onStart();

        void onSaved(String posterPath);
    }
}
