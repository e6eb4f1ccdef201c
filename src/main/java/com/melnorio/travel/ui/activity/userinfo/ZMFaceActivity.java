package com.melnorio.travel.ui.activity.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ZMXYVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 芝麻信用认证: 请求服务器得到认证页面url, 再通过支付宝打开
 */
public class ZMFaceActivity extends BaseActivity {

    /**
     * The progress dialog is created in onStart and dismissed in onFinish of the request callback.
     */
    private AlertDialog progressDialog;
    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    private Subscription requestSubscription;
    private String userName;
    private String userCode;
    /**
     * Holds either a file path to upload or the literal "true", which selects the request without
     * an image.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmface);
        ButterKnife.bind(this);
        loadIntentExtras();
        requestZmCertification();
    }

    private void loadIntentExtras() {
        userName = getIntent().getStringExtra("name");
        userCode = getIntent().getStringExtra("code");
        imagePath = getIntent().getStringExtra("imgPath");
    }

    /**
     * 拿到userName 和 userCode去访问服务器生成页面url
     */
    private void requestZmCertification() {
        Observable<ZMXYVO> requestObservable = null;
        if (!imagePath.equals("true")) {
            //上传照片 拿URL
            File file = new File(imagePath);
            MultipartBody mBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//表单类型
                    .addFormDataPart("faceCardImgFile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
            requestObservable = HttpHelper.getInstance().getUserApi().getZmxyUrlWithImage(userName, userCode, mBody, "xl://app.example:9443/ZMXY");
        } else {
            requestObservable = HttpHelper.getInstance().getUserApi().getZmxyUrl(userName, userCode, "xl://app.example:9443/ZMXY");
        }

        // Network work runs on the io scheduler and callbacks run on the main thread, because the
        // callbacks touch dialogs and start activities.
        requestSubscription = requestObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // setCancelable(false) stops the user from dismissing the progress dialog
                        // while the request runs.
                        progressDialog = CommonDialog.getDialog(ZMFaceActivity.this);
                        progressDialog.setCancelable(false);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        showZmResult((ZMXYVO) o);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(ZMFaceActivity.this, errorMsg);
                        // On error the activity finishes, since without a URL there is nothing to
                        // show.
                        ZMFaceActivity.this.finish();
                    }

                    public void showZmResult(ZMXYVO result) {
                        // A null result leaves the activity open with nothing launched.
                        if (result != null) {
                            openZmAuthUrl(result.getUrl());
                        }
                    }
                }));
    }

    private void openZmAuthUrl(String url) {


        if (isAlipayInstalled()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            // Without a handler, a dialog asks whether to download the app. Accepting opens the
            // download page in a browser, and declining closes this activity.
            new AlertDialog.Builder(ZMFaceActivity.this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent alipayintent = new Intent("android.intent.action.VIEW");
                            Uri alipayUrl = Uri.parse("https://m.alipay.com");
                            alipayintent.setData(alipayUrl);
                            startActivity(alipayintent);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = getPackageManager();
        Intent intentProductList = new Intent(Intent.ACTION_VIEW);
        intentProductList.setData(Uri.parse("alipays://"));
        List<ResolveInfo> listProductList = packageManager.queryIntentActivities(intentProductList, PackageManager.GET_RESOLVED_FILTER);
        if (listProductList == null || listProductList.size() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause closes this screen as soon as the launched app or browser comes
        // to the front, so returning does not land back here.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
