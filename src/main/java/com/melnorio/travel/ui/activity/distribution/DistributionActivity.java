/*
 * Shows a user's referral totals and lets them share a registration link over several channels.
 * onCreate inflates the layout, binds views and starts loadTotals, whose result reaches the two
 * TextViews through showTotals. Each share button goes from onViewClicked to share, which fetches
 * share info for the chosen ShareTypeEnum code off the main thread and then, on the main thread,
 * hands it to dispatchShare to pick the channel. The QQ and Qzone buttons first need
 * WRITE_EXTERNAL_STORAGE; if it is missing they request it and resume from
 * onRequestPermissionsResult by the matching request code.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.bean.ShareTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DistributionRegShareInfoVO;
import com.melnorio.travel.http.vo.DistributionTotalVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.umeng.share.UmengShareManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionActivity extends BaseActivity {
    /**
     * These request codes let onRequestPermissionsResult tell which button asked for storage
     * access; QQ uses 200 and Qzone 201, so the two must stay distinct.
     */
    public static final int PERMISSION_REQUEST_QZONE = 200 + 1;
    public static final int PERMISSION_REQUEST_QQ = 200;

    /**
     * Replaced by a new instance on every dispatchShare call, built from that response's URL, text
     * and image; it stays null until the first share response arrives.
     */
    private UmengShareManager shareHelper;

    /**
     * Written by showTotals; set by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.tv_total_person)
    TextView tvTotalPerson;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must come after setContentView, because binding looks up the two TextViews and every
        // clickable id in the inflated layout, and a missing id makes binding fail.
        ButterKnife.bind(this);
        initStatusBar();

        // Runs last, after binding, because its success path writes into tvTotalPerson and
        // tvTotalCommission.
        loadTotals();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, since each request asks for
        // WRITE_EXTERNAL_STORAGE alone. Example: tapping QQ without the permission sends code 200;
        // if the user allows it, grantResults[0] is PERMISSION_GRANTED and share(QQ) runs as the
        // click would have; an empty array or a denial shows the permission tip instead.
        if (requestCode == PERMISSION_REQUEST_QQ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share(ShareTypeEnum.QQ);
            } else {
                ToastHelper.showToastShort(this, getString(R.string.distribution_permission_tip));
            }
        } else if (requestCode == PERMISSION_REQUEST_QZONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share(ShareTypeEnum.Q_ZONE);
            } else {
                ToastHelper.showToastShort(this, getString(R.string.distribution_permission_tip));
            }
        }
        // Any other request code passes straight through to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_back, R.id.iv_recommend_detail, R.id.iv_commission_detail, R.id.ll_wechat, R.id.ll_qq, R.id.ll_pyq, R.id.ll_qzone, R.id.ll_weibo, R.id.ll_sms, R.id.ll_qrcode, R.id.iv_products})
    public void onViewClicked(View view) {
        // One Intent is created per click, but only the three navigation cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                /**返回*/
                finish();
                break;
            case R.id.iv_recommend_detail:
                /**推荐详情*/
                intent.setClass(DistributionActivity.this, DistributionPersonListActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_commission_detail:
                /**佣金详情*/
                intent.setClass(DistributionActivity.this, DistributionCommissionListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wechat:
                /**微信*/
                share(ShareTypeEnum.WE_CHAT);
                break;
            case R.id.ll_qq:
                /**QQ*/
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_QQ);
                } else {
                    share(ShareTypeEnum.QQ);
                }
                break;
            case R.id.ll_pyq:
                /**朋友圈*/
                share(ShareTypeEnum.WE_CIRCEL);
                break;
            case R.id.ll_qzone:
                /**QQ空间*/
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_QZONE);
                } else {
                    share(ShareTypeEnum.Q_ZONE);
                }
                break;
            case R.id.ll_weibo:
                /**微博*/
                share(ShareTypeEnum.SINA);
                break;
            case R.id.ll_sms:
                /**短信*/
                share(ShareTypeEnum.SMS);
                break;
            case R.id.ll_qrcode:
                /**二维码*/
                share(ShareTypeEnum.QRCODE);
                break;
            case R.id.iv_products:
                /**产品*/
                intent.setClass(DistributionActivity.this, DistributionProductListActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void initStatusBar() {
        setNoTitleStatusBar();
    }

    /**
     * 显示统计数据
     */
    private void showTotals(DistributionTotalVO totalVO) {
        // Each value is written only when non-empty, so a null or empty field leaves the layout's
        // existing text in place rather than blanking it.
        if (!TextUtils.isEmpty(totalVO.getTotalCommission())) {
            tvTotalCommission.setText(totalVO.getTotalCommission());
        }
        if (!TextUtils.isEmpty(totalVO.getTotalSendee())) {
            tvTotalPerson.setText(totalVO.getTotalSendee());
        }
    }

    /**
     * 加载统计数据
     */
    private void loadTotals() {
        // subscribeOn moves the network call onto the IO scheduler and observeOn brings the
        // callbacks back to the main thread, which the TextView updates require.
        HttpHelper.getInstance().getDistributionApi()
                .getDistributionTotal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Object data) {
                        // The cast assumes this endpoint delivers a DistributionTotalVO; a null
                        // payload passes the cast and is then skipped by handleTotals.
                        DistributionTotalVO totalVO = (DistributionTotalVO) data;
                        handleTotals(totalVO);
                    }

                    public void handleTotals(DistributionTotalVO totalVO) {
                        if (totalVO != null) {
                            showTotals(totalVO);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String e) {
                        // Errors arrive as a message string and are shown as a toast; the totals
                        // keep whatever they showed before.
                        ToastHelper.showToastShort(BaseActivity.getContext(), e);
                    }
                }));
    }

    /**
     * 获取分享信息
     */
    private void share(ShareTypeEnum shareType) {
        // Each call sends a fresh request with the channel's code, so the share link comes from
        // the server every time rather than being reused.
        HttpHelper.getInstance().getDistributionApi()
                .getRegShareInfo(shareType.getCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // A progress dialog covers the request; onFinish dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object data) {
                        DistributionRegShareInfoVO shareInfoVO = (DistributionRegShareInfoVO) data;
                        handleShareInfo(shareInfoVO);
                    }

                    public void handleShareInfo(DistributionRegShareInfoVO shareInfoVO) {
                        if (shareInfoVO != null) {
                            // shareType is the enclosing method's parameter, captured by this
                            // anonymous callback.
                            dispatchShare(shareType, shareInfoVO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String e) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), e);
                    }
                }));
    }

    /**
     * 分享
     */
    private void dispatchShare(ShareTypeEnum shareType, DistributionRegShareInfoVO shareInfoVO) {
        // Built before the switch, so every channel, QRCODE included, replaces shareHelper with
        // one made from this response.
        shareHelper = new UmengShareManager(this, shareInfoVO.getShareURL(), shareInfoVO.getShareContent(), shareInfoVO.getShareImage(), shareInfoVO.getShareContent());

        // Each constant listed here maps to one UmengShareManager call; a ShareTypeEnum value not
        // listed does nothing.
        switch (shareType) {
            case WE_CHAT:
                shareHelper.shareWebToWeixin();
                break;
            case WE_CIRCEL:
                shareHelper.shareWebToWeixinCircle();
                break;
            case SMS:
                shareHelper.shareSms();
                break;
            case SINA:
                shareHelper.shareWebToSina();
                break;
            case QQ:
                shareHelper.shareWebToQQ();
                break;
            case Q_ZONE:
                shareHelper.shareWebToQZone();
                break;
            case QRCODE:
                // The QR code channel does not use shareHelper; it passes the text, image and URL
                // to DistributionQrcodeActivity under the extras keys shareContent, shareImage and
                // shareUrl, which that screen must read by the same names.
                Intent intent = new Intent();
                intent.setClass(DistributionActivity.this, DistributionQrcodeActivity.class);
                intent.putExtra("shareContent", shareInfoVO.getShareContent());
                intent.putExtra("shareImage", shareInfoVO.getShareImage());
                intent.putExtra("shareUrl", shareInfoVO.getShareURL());
                startActivity(intent);
                break;
        }
    }
}
