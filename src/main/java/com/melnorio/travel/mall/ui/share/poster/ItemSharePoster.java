/*
 * Builds a distribution share poster off-screen from a local image resource, the user, a
 * commission figure and a QR code. It saves the poster to the device's image store and hands the
 * file path to the callback. The constructor fills the inflated layout and starts loadQrcode,
 * which renders the QR bitmap on an IO thread; back on the main thread it sets the bitmap and
 * calls savePoster. When the QR content is empty, nothing is rendered or saved and the callback is
 * not called.
 */
package com.melnorio.travel.mall.ui.share.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.common.util.FileHelper;
import com.melnorio.library.util.QrcodeUtil;
import com.melnorio.mall.R;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ItemSharePoster {
    private Activity activity;

    private LinearLayout container;

    private View posterView;
    ImageView shareImage;
    ImageView qrcodeView;
    /**
     * Besides being the top image, the resource id also forms the saved image's title.
     */
    int imageResId;

    private String qrCodeContent;
    private ItemShareCallback callback;

    public ItemSharePoster(Activity activity, int imageResId, String content, String user,
                           String commission, String qrCodeContent, ItemShareCallback callback) {
        this.activity = activity;
        // The view is inflated with no parent, so it never joins a window and must be measured and
        // laid out by hand before it can be drawn.
        posterView = LayoutInflater.from(activity).inflate(R.layout.item_mall_distribution_share_poster, null);

        this.qrCodeContent = qrCodeContent;
        this.callback = callback;
        this.imageResId = imageResId;

        shareImage = (ImageView) posterView.findViewById(R.id.iv_share_img);
        TextView userView = (TextView) posterView.findViewById(R.id.tv_user);
        TextView commissionView = (TextView) posterView.findViewById(R.id.tv_commission);
        TextView contentView = (TextView) posterView.findViewById(R.id.tv_content);
        qrcodeView = (ImageView) posterView.findViewById(R.id.iv_qrcode);

        userView.setText(user);
        // The commission value fills the format argument of both the label string and the content
        // string.
        commissionView.setText(String.format(activity.getString(R.string.distribution_red_pack), commission));
        contentView.setText(String.format(activity.getString(R.string.distribution_send_red_pack), commission));
        shareImage.setImageResource(imageResId);

        loadQrcode();
    }

    private void loadQrcode() {
        if (!TextUtils.isEmpty(qrCodeContent)) {
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    emitBitmap(subscriber);
                }

                public void emitBitmap(Subscriber<? super Bitmap> subscriber) {
                    // This runs on the IO scheduler because of subscribeOn below. The bitmap is
                    // 180 by 180 pixels.
                    Bitmap bitmap = QrcodeUtil.generateBitmap(qrCodeContent, 180, 180);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            showBitmap(bitmap);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        // This runs on the main thread through observeOn, so it may touch the
                        // view. Saving starts only after the QR image is set, so the QR code
                        // appears in the capture.
                        public void showBitmap(Bitmap bitmap) {
                            qrcodeView.setImageBitmap(bitmap);
                            savePoster();
                        }
                    });
        }
    }

    private Bitmap createPosterBitmap() {
        //获得展示图片的高度
        posterView.setDrawingCacheEnabled(true);
        // The poster is measured at exactly the screen width and with an unspecified height, so it
        // grows to fit its content. On a 1080-pixel-wide screen, it is laid out 1080 wide and as
        // tall as its children need.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        posterView.measure(widthSpec, heightSpec);
        //设置位置
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        posterView.buildDrawingCache();
        return posterView.getDrawingCache();
    }

    public void savePoster() {
        Bitmap itemBitmap = createPosterBitmap();
        // The title is the resource id followed by poster.jpg. A null result means the insert
        // failed, and then the callback is not called.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), itemBitmap,
                imageResId + "poster.jpg", "");
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String path = FileHelper.getFilePathByContentResolver(activity, uri);

        callback.onSaved(path);
    }

    public interface ItemShareCallback {
        void onStart();

        void onSaved(String posterPath);
    }
}
