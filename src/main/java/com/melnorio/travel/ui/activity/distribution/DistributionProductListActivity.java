/*
 * Shows a paged list of distribution products, 20 per request, and draws each row as a car, bus or
 * travel item or as an end-of-list marker. Tapping a row opens car rental, a bus identity check or
 * a product detail screen, depending on the row's product type. loadProductList reads the shared
 * page counter and appendProductPage adds each result to productList, which the adapter and the
 * click handler both index by position. Pulling up increments page before the next load, and a
 * failed later page rolls it back. The share icon on a row stores shareProductId and opens the
 * share panel; picking a platform fetches that product's share entries, and shareToPlatform hands
 * the matching entry to the share manager or to the QR code screen.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DistributionProductTypeEnum;
import com.melnorio.travel.bean.ShareTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DistributionProductShareVO;
import com.melnorio.travel.http.vo.DistributionProductVO;
import com.melnorio.travel.http.vo.IdentityInfoVO;
import com.melnorio.travel.ui.activity.bus.BusRentActivity;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.umeng.share.UmengShareManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionProductListActivity extends BaseActivity {
    @BindView(R.id.ll_product_list)
    ListView llProductList;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Backing list for the adapter, also indexed by position in the item click handler. Once the
     * server signals the end, it ends with a synthetic entry whose productType is "last" and which
     * has no other field set here.
     */
    private List<DistributionProductVO.ContentBean> productList = new ArrayList<>();

    /**
     * Zero-based page index sent to the server. 0 marks a first load, which shows the full loading
     * overlay or the failure view. It is incremented before a load-more and decremented when that
     * load fails, so the next pull-up asks for the same page again: if page 2 fails, page drops
     * back to 1, and the next pull-up requests 2.
     */
    private int page = 0;

    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Replaced with a new instance on every share, built from the share entry chosen for that
     * platform.
     */
    private UmengShareManager shareHelper;

    /**
     * Id of the product whose share icon was tapped last; -1 until a row's icon is tapped, and
     * requestShareInfo sends whatever value it holds.
     */
    private int shareProductId = -1;

    /**
     * Wraps productList directly, so it must be notified after every change to that list.
     */
    CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_product_list);
        // Applied to the content root, which only exists after setContentView.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initViews, because initViews uses the bound trl and
        // llProductList.
        ButterKnife.bind(this);
        initViews();

        // First request, with page still 0.
        loadProductList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These request codes match the ones passed to requestPermissions in onViewClicked: 200
        // resumes a QQ share and 201 resumes a Q_ZONE share once storage access is granted.
        if (requestCode == 200) {
            //QQ存储权限申请回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestShareInfo(ShareTypeEnum.QQ);
            } else {
                ToastHelper.showToastShort(DistributionProductListActivity.this, getString(R.string.distribution_permission_tip));
            }
        } else if (requestCode == 201) {
            //QQ空间存储权限申请回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestShareInfo(ShareTypeEnum.Q_ZONE);
            } else {
                ToastHelper.showToastShort(DistributionProductListActivity.this, getString(R.string.distribution_permission_tip));
            }
        }

        // Forwarded to the superclass for every request code, including these two.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_back, R.id.rl_loading_failed, R.id.v_popup_ground, R.id.ll_wechat, R.id.ll_qq, R.id.ll_pyq, R.id.ll_qzone, R.id.ll_weibo, R.id.ll_sms, R.id.ll_qrcode, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_loading_failed:
                // Resetting page makes the retry behave as a first load, with the loading overlay
                // shown again.
                page = 0;
                loadProductList();
                break;
            // Tapping the dimmed backdrop or the close icon both hide the share panel without
            // sharing.
            case R.id.v_popup_ground:
            case R.id.iv_close:
                rlShare.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
                break;
            case R.id.ll_pyq:
                requestShareInfo(ShareTypeEnum.WE_CIRCEL);
                break;
            // QQ and Q_ZONE need external storage write access before sharing. If it is missing,
            // only a permission request is made here, and the share continues in
            // onRequestPermissionsResult.
            case R.id.ll_qq:
                // 检查该权限是否已经获取
                int i = ContextCompat.checkSelfPermission(DistributionProductListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (i != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有授予该权限，就去提示用户请求
                    ActivityCompat.requestPermissions(DistributionProductListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                } else {
                    requestShareInfo(ShareTypeEnum.QQ);
                }
                break;
            // The QR code option opens its own screen instead of sharing through the share
            // manager.
            case R.id.ll_qrcode:
                //生成二维码
                requestShareInfo(ShareTypeEnum.QRCODE);
                break;
            case R.id.ll_qzone:
                // 检查该权限是否已经获取
                int i2 = ContextCompat.checkSelfPermission(DistributionProductListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (i2 != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有授予该权限，就去提示用户请求
                    ActivityCompat.requestPermissions(DistributionProductListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                } else {
                    requestShareInfo(ShareTypeEnum.Q_ZONE);
                }
                break;
            case R.id.ll_sms:
                requestShareInfo(ShareTypeEnum.SMS);
                break;
            case R.id.ll_wechat:
                requestShareInfo(ShareTypeEnum.WE_CHAT);
                break;
            case R.id.ll_weibo:
                requestShareInfo(ShareTypeEnum.SINA);
                break;
        }
    }

    private void initViews() {
        setNoTitleStatusBar();

        adapter = new CommonAdapter(this, productList, R.layout.item_distribution_product, false) {

            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                // The cast assumes productList holds only ContentBean entries, the footer marker
                // included.
                bindItem(holder, (DistributionProductVO.ContentBean) o, position);
            }

            public void bindItem(ViewHolder holder, final DistributionProductVO.ContentBean product, int position) {
                bindProductItem(holder, product);
            }

        };
        llProductList.setAdapter(adapter);
        // Dispatches on the tapped entry's productType. The "last" footer matches no branch, so
        // tapping it does nothing. Only travel products pass their productId on.
        llProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (DistributionProductTypeEnum.CAR.getType().equals(productList.get(position).getProductType())) {
                    startActivity(new Intent(DistributionProductListActivity.this, CarRentalActivity.class));
                } else if (DistributionProductTypeEnum.BUS.getType().equals(productList.get(position).getProductType())) {
                    // Bus rental is gated on a server-side identity check, not opened directly.
                    checkIdentityForBus();
                } else if (DistributionProductTypeEnum.TRAVEL.getType().equals(productList.get(position).getProductType())) {
                    Intent intent = new Intent();
                    intent.setClass(DistributionProductListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("productId", productList.get(position).getProductId());
                    startActivity(intent);
                }
            }
        });


        // A fixed 150px-high footer view becomes the load-more indicator. Header height 0 leaves
        // no visible pull-down header, so only onLoadMore is overridden.
        NewLoadingView header = new NewLoadingView(getContext());
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        header.setGravity(Gravity.CENTER);
        header.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null));
        trl.setHeaderHeight(0);
        trl.setBottomView(header);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter moves forward first, because loadProductList reads page when it
                // builds the request.
                page++;
                loadProductList();
            }
        });
    }

    /**
     * Because rows are reused, each type branch sets all three sections' visibility. Car and bus
     * share the rl_car_item layout and differ only in their background image. Travel rows use
     * rl_product_item with a price prefixed by "¥" and an image loaded through Glide.
     */
    private void bindProductItem(ViewHolder holder, final DistributionProductVO.ContentBean product) {
        if ("last".equals(product.getProductType())) {
            holder.getView(R.id.rl_product_item).setVisibility(View.GONE);
            holder.getView(R.id.rl_car_item).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else if (DistributionProductTypeEnum.CAR.getType().equals(product.getProductType())) {
            holder.getView(R.id.rl_product_item).setVisibility(View.GONE);
            holder.getView(R.id.rl_car_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

            holder.setText(R.id.tv_car_title, product.getName());
            holder.setText(R.id.tv_car_content, product.getCommission());
            holder.getView(R.id.iv_car).setBackground(getResources().getDrawable(R.mipmap.pic_car));
        } else if (DistributionProductTypeEnum.BUS.getType().equals(product.getProductType())) {
            holder.getView(R.id.rl_product_item).setVisibility(View.GONE);
            holder.getView(R.id.rl_car_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

            holder.setText(R.id.tv_car_title, product.getName());
            holder.setText(R.id.tv_car_content, product.getCommission());
            holder.getView(R.id.iv_car).setBackground(getResources().getDrawable(R.mipmap.pic_car2));
        } else if (DistributionProductTypeEnum.TRAVEL.getType().equals(product.getProductType())) {
            holder.getView(R.id.rl_product_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_car_item).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

            holder.setText(R.id.tv_product_title, product.getName());
            holder.setText(R.id.tv_product_content, product.getCommission());
            holder.setText(R.id.tv_product_price, "¥" + product.getPrice());
            Glide.with(DistributionProductListActivity.this).load(product.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_product));
        }
        // The listener is set again on every bind, so it captures the product currently shown in
        // the reused row and never a previous one.
        holder.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlShare.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                // Kept for requestShareInfo, which runs only after a platform is chosen in the
                // panel.
                shareProductId = product.getProductId();
            }
        });
    }

    /**
     * Appends one server page and decides whether load-more stays on. For example, 20 items with
     * isLast false adds 20 entries and keeps load-more enabled. 20 items with isLast true adds 20
     * entries plus the "last" marker and disables load-more. Null or empty content adds only the
     * marker and disables load-more.
     */
    private void appendProductPage(DistributionProductVO page) {
        if (page.getContent() != null && page.getContent().size() > 0) {
            productList.addAll(page.getContent());
            if (page.isLast()) {
                DistributionProductVO.ContentBean footer = new DistributionProductVO.ContentBean();
                footer.setProductType("last");
                productList.add(footer);
                trl.setEnableLoadmore(false);
            } else {
                trl.setEnableLoadmore(true);
            }
        } else {
            DistributionProductVO.ContentBean footer = new DistributionProductVO.ContentBean();
            footer.setProductType("last");
            productList.add(footer);
            trl.setEnableLoadmore(false);
        }

        // Runs after every branch so the marker or the new items appear.
        adapter.notifyDataSetChanged();
    }

    private void loadProductList() {
        // Asks for the page held in page, with a fixed size of 20, on the io scheduler; results
        // arrive on the main thread.
        HttpHelper.getInstance().getDistributionApi().getDistributionProductList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    public void onNext(Object model) {
                        handleResult((DistributionProductVO) model);
                    }

                    public void onStart() {
                        // A first load covers the list with the loading overlay and hides any
                        // earlier failure view; later pages rely on the load-more footer instead.
                        if (page == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }

                    public void handleResult(DistributionProductVO purchases) {
                        if (purchases != null) {
                            // The response may arrive after the activity has been destroyed; in
                            // that case the list and views are left alone.
                            if (!isDestroyed()) {
                                appendProductPage(purchases);
                            }
                        }
                    }

                    public void onError(String errorMsg) {
                        // A failed first load shows the failure view, and tapping it retries from
                        // page 0.
                        if (page == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                        } else {
                            // Rolls back the increment made in onLoadMore, so the page that failed
                            // is requested again.
                            page--;
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }

                        ToastHelper.showToastShort(DistributionProductListActivity.this.getContext(), errorMsg);
                    }

                    public void onFinish() {
                        // Stops the refresh layout's load-more animation and hides the overlay.
                        trl.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Fetches the share entries for shareProductId, with a progress dialog shown from onStart to
     * onFinish, and passes the list with the chosen platform to shareToPlatform.
     */
    private void requestShareInfo(final ShareTypeEnum shareType) {
        HttpHelper.getInstance().getDistributionApi().getDistributionProductShare(shareProductId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    public void onNext(Object model) {
                        handleShareList((List<DistributionProductShareVO>) model);
                    }

                    public void onStart() {
                        DistributionProductListActivity.this.showProgressDialog();
                    }

                    public void handleShareList(List<DistributionProductShareVO> model) {
                        if (model != null) {
                            // A null list shares nothing and leaves the share panel open.
                            shareToPlatform(shareType, model);
                        }
                    }

                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(DistributionProductListActivity.this.getContext(), errorMsg);
                    }

                    public void onFinish() {
                        DistributionProductListActivity.this.dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Uses the first entry whose code equals the platform's code. If no entry matches, the freshly
     * created DistributionProductShareVO is used as it is.
     */
    private void shareToPlatform(ShareTypeEnum shareType, List<DistributionProductShareVO> model) {
        DistributionProductShareVO shareVO = new DistributionProductShareVO();
        for (DistributionProductShareVO item : model) {
            if (item.getCode().equals(shareType.getCode())) {
                shareVO = item;
                break;
            }
        }

        shareHelper = new UmengShareManager(this, shareVO.getShareURL(), shareVO.getShareContent(),
                shareVO.getShareImage(), shareVO.getShareContent());

        switch (shareType) {
            case WE_CHAT:
                shareHelper.shareWebToWeixin();
                break;
            case WE_CIRCEL:
                shareHelper.shareWebToWeixinCircle();
                break;
            case Q_ZONE:
                shareHelper.shareWebToQZone();
                break;
            case SINA:
                shareHelper.shareWebToSina();
                break;
            case QQ:
                shareHelper.shareWebToQQ();
                break;
            case SMS:
                shareHelper.shareSms();
                break;
            case QRCODE:
                // The QR code screen receives the chosen entry's content, image and URL as extras.
                Intent intent = new Intent();
                intent.setClass(DistributionProductListActivity.this, DistributionQrcodeActivity.class);
                intent.putExtra("shareContent", shareVO.getShareContent());
                intent.putExtra("shareImage", shareVO.getShareImage());
                intent.putExtra("shareUrl", shareVO.getShareURL());
                startActivity(intent);
                break;
        }

        // The panel closes after any platform has been dispatched.
        rlShare.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    /**
     * Looks up the identity of the user stored under "userid" in preferences, with an empty string
     * if none is stored. A passed auth opens BusRentActivity; anything else opens ValidActivity
     * tagged with from "distribution-bus". Errors only show a toast.
     */
    public void checkIdentityForBus() {
        HttpHelper.getInstance().getCarRentalApi().getIdentityInfo(PrefsUtil.getString(getContext(), "userid", "")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleIdentity((IdentityInfoVO) object);
                    }

                    public void handleIdentity(IdentityInfoVO identity) {
                        if (identity != null) {
                            // A missing nested identity counts as not authenticated and leads to
                            // validation.
                            if (identity.getIdentity() != null && identity.getIdentity().isPassAuth()) {
                                startActivity(new Intent(DistributionProductListActivity.this, BusRentActivity.class));
                            } else {
                                Intent intent = new Intent(DistributionProductListActivity.this,
                                        ValidActivity.class);
                                intent.putExtra("from", "distribution-bus");
                                startActivity(intent);
                            }

                        }
                    }

                }));
    }

}
