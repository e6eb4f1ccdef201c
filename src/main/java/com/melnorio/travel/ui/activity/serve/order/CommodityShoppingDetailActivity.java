/*
 * Shows the detail screen for one shopping order and offers the actions the order allows: pay,
 * refund, confirm receipt, return, arbitration, comment, call the merchant and view logistics.
 * onCreate reads the order id, builds two list adapters and then fetches the detail.
 * bindOrderDetail maps the order status and the server's permission flags onto the views and the
 * action panels. It also stores status, salesReturn, arbitration and merchantPhone in fields,
 * which the click handlers read later. Each action calls the server and then rebinds a returned
 * detail, opens another screen or reloads the detail. Results from the refund and logistics
 * screens come back through onActivityResult.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnorio.common.TextColorUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.CommodityOrderStatusEnum;
import com.melnorio.travel.bean.LogisticsBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.http.vo.CommoditySalesReturnVO;
import com.melnorio.travel.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.serve.LogisticsInfoActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品购物订单详情
 */
public class CommodityShoppingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @BindView(R.id.tv_status)
    TextView tvStatus;//订单状态
    @BindView(R.id.tv_status_text)
    TextView tvStatusText;// 文案说明内容
    @BindView(R.id.btn_status_a)
    Button btnStatusA;//查看物流

    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_poi_name)
    TextView tvPoiName;

    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_spe_name)
    TextView tvSpeName;
    @BindView(R.id.tv_sn)
    TextView tvSn;

    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_logistics_text)
    TextView tvLogisticsText;
    @BindView(R.id.tv_logistics_id)
    TextView tvLogisticsId;
    @BindView(R.id.tv_merchant_phone)
    TextView tvMerchantPhone;
    @BindView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @BindView(R.id.tv_freight)
    TextView tvFreight;

    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;


    @BindView(R.id.btn_refund_fee)
    Button btnRefundFee;//申请退款按钮
    @BindView(R.id.btn_c)
    Button btnC;//确认收货按钮

    @BindView(R.id.btn_refund_or_au)
    Button btnRefundOrAu;//申请退货，仲裁按钮
    @BindView(R.id.btn_call)
    Button btnCall;//联系商家
    @BindView(R.id.btn_comment)
    Button btnComment;//去评论

    @BindView(R.id.btn_pay)
    Button btnPay;//支付按钮


    @BindView(R.id.tv_unable_refund)
    TextView tvUnableRefund;


    @BindView(R.id.ll_order_check)
    LinearLayout llOrderCheck;
    @BindView(R.id.rv_order_check)
    RecyclerView rvOrderCheck;
    /**
     * Backing list handed to orderCheckAdapter; bindOrderDetail clears and refills this same
     * instance, so the adapter sees the new rows without being recreated.
     */
    private CommonAdapter<CommodityShoppingOrderDetailVO.OrderCheckBean> orderCheckAdapter;
    private List<CommodityShoppingOrderDetailVO.OrderCheckBean> orderCheckList = new ArrayList<>();

    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    /**
     * The adapter holds this list by reference, so bindOrderDetail replaces its contents in place
     * and then notifies the adapter.
     */
    private CommonAdapter<LogisticsBean> logisticsAdapter;
    private List<LogisticsBean> logisticsList = new ArrayList<>();
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_refund_fee_or_c)
    LinearLayout llRefundFeeOrC;
    @BindView(R.id.ll_refund_or_au)
    LinearLayout llRefundOrAu;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;

    /**
     * Intent extra key for the order id; readOrderId reads it, and the id is reused for every
     * server call and every outgoing intent.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Request code for every ShoppingRefundActivity launch (refund, return, shipped-dialog
     * choices); onActivityResult matches it to rebind the returned detail.
     */
    public static final int REQUEST_CODE_REFUND = 200;//退款退货之后返回
    /**
     * Request code for LogisticsInfoActivity; onActivityResult reloads the detail when that screen
     * returns with result code 0.
     */
    public static final int REQUEST_CODE_LOGISTICS = 201;//查看物流跳转

    /**
     * Stays null if the intent lacks the extra, since getStringExtra returns null for a missing
     * key.
     */
    private String orderId;//订单id
    /**
     * Set on each bind from the shop's telephone and read by onCall; it is null until the first
     * successful bind.
     */
    private String merchantPhone;//商家电话
    /**
     * arbitration, salesReturn and status are written only by bindOrderDetail, and OnRefundOr
     * reads them to decide which request the shared button sends.
     */
    private boolean arbitration;//能否仲裁
    private boolean salesReturn;//能否退货
    private CommodityOrderStatusEnum status;//订单状态枚举类型

    /**
     * The order of calls matters: views must be bound before initViews touches them, orderId must
     * be read before the request uses it, and both adapters must exist before a response can
     * notify them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_shopping_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readOrderId();
        initViews();
        loadOrderDetail();
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra(ORDER_ID);
    }

    /**
     * Configures the status bar, the title, the back button and two non-scrolling lists; the lists
     * stay empty until bindOrderDetail fills them.
     */
    private void initViews() {
        setStatusBar();

        tvTitle.setText(getString(R.string.order_title_detail_name));//订单详情

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 订单核验
        rvOrderCheck.setLayoutManager(new NoSrollLLM(this));
        // CommonAdapter calls convert once per row with that row's bean; the anonymous subclass
        // sends the call on to bindCheckItem.
        orderCheckAdapter = new CommonAdapter<CommodityShoppingOrderDetailVO.OrderCheckBean>(this, orderCheckList, R
                .layout.item_commodity_order_check) {
            @Override
            protected void convert(ViewHolder holder, CommodityShoppingOrderDetailVO.OrderCheckBean bean, int
                    position) {
                //日期，记录(类型码：状态)
                bindCheckItem(holder, bean, position);
            }

            /**
             * 日期，记录(类型码：状态)
             * @param holder
             * @param bean
             * @param position
             */
            protected void bindCheckItem(ViewHolder holder, CommodityShoppingOrderDetailVO.OrderCheckBean bean, int
                    position) {
                holder.setText(R.id.tv_date, bean.getCheckDate());
                // The order_check_name format string receives the check type and then the check
                // result, in that order.
                holder.setText(R.id.tv_result, getString(R.string.order_check_name, bean.getCheckType(), bean
                        .getCheckResult()));
            }
        };
        rvOrderCheck.setAdapter(orderCheckAdapter);

        // 物流信息
        rvLogistics.setLayoutManager(new NoSrollLLM(this));
        // Each logistics entry fills the single text view of item_textview_one with its
        // acceptStation text.
        logisticsAdapter = new CommonAdapter<LogisticsBean>(this, logisticsList, R.layout.item_textview_one) {
            @Override
            protected void convert(ViewHolder holder, LogisticsBean bean, int position) {
                bindLogisticsItem(holder, bean, position);
            }

            /**
             * 物流信息的陈列
             * @param holder
             * @param bean
             * @param position
             */
            protected void bindLogisticsItem(ViewHolder holder, LogisticsBean bean, int position) {
                holder.setText(R.id.tv_text, bean.getAcceptStation());
            }
        };
        rvLogistics.setAdapter(logisticsAdapter);
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // The request runs on the IO scheduler and its callbacks run on the main thread. onStart
        // shows the loading overlay and hides the failure panel, and onFinish hides the overlay.
        // onError leaves the failure panel visible, and tapping it calls this method again through
        // onFailed.
        HttpHelper.getInstance().getExtraApi().getCommodityOrderDetail(orderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn
                (Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                rlLoadingFailed.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object object) {
                // The stream's payload is cast to the order detail type, so the endpoint must emit
                // that type.
                handleOrderDetail((CommodityShoppingOrderDetailVO) object);
            }

            @Override
            public void onError(String e) {
                rlLoadingFailed.setVisibility(View.VISIBLE);
                ToastHelper.showToastShort(getContext(), e);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        }));

    }

    /**
     * A null detail is ignored, so the screen keeps whatever it showed before.
     */
    private void handleOrderDetail(CommodityShoppingOrderDetailVO vo) {
        if (vo != null) {
            bindOrderDetail(vo);
        }
    }

    /**
     * Rebinds every section from scratch, so it can be called again with a fresh detail.
     * Visibility is reset before each decision, which stops state from an earlier bind from
     * leaking into the new one.
     */
    private void bindOrderDetail(final CommodityShoppingOrderDetailVO vo) {
        //订单状态
        status = CommodityOrderStatusEnum.valueOf(vo.getStatus());
        tvStatus.setText(status.getText());
        tvStatusText.setText(vo.getStatusText());//文字说明，
        // Hidden first so that the logistics button shows only in the agree_returns case below.
        btnStatusA.setVisibility(View.GONE);
        // agree_returns is shown with the sales_returning label. If the server sends no status
        // text, the logistics button takes its place; otherwise the text shows and the button
        // stays hidden.
        if (status.equals(CommodityOrderStatusEnum.agree_returns)) {//同意退货
            tvStatus.setText(CommodityOrderStatusEnum.sales_returning.getText());// 退货中
            if (TextUtils.isEmpty(vo.getStatusText())) {
                tvStatusText.setVisibility(View.GONE);
                btnStatusA.setVisibility(View.VISIBLE);
            } else {
                tvStatusText.setVisibility(View.VISIBLE);
                btnStatusA.setVisibility(View.GONE);
            }
        }
        //支付总费用
        tvTotalFee.setText(getString(R.string.order_pay_fee_name, FloatUtil.floatToPriceString(vo.getTotal())));

        CommodityShoppingOrderDetailVO.ShoppingBean bean = vo.getShopping();
        //商家名称
        tvPoiName.setText(bean.getName());
        //商品图片
        String url = "";
        // Only the first image's thumbnail is used. With no images, url stays empty and Glide
        // falls back to the error drawable.
        if (vo.getImgUrl() != null && vo.getImgUrl().size() > 0) {
            url = vo.getImgUrl().get(0).getThumb();
        }
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.img_place_holder)
                .error(R.mipmap.img_jzsb)
                .into(ivCommodity);
        //商品名称
        tvName.setText(vo.getName());
        //规格，数量
        tvSpeName.setText(getString(R.string.commodity_shopping_detail_span, vo.getSpecification(), vo.getAmount()));
        //订单号
        tvSn.setText(getString(R.string.order_sn_name1, vo.getSn()));
        //收货人
        tvConsignee.setText(getString(R.string.commodity_shopping_detail_consignee, vo.getUserName()));
        //收货人手机
        tvPhone.setText(getString(R.string.commodity_shopping_detail_user_phone, vo.getPhone()));
        //收货地址
        tvAddress.setText(getString(R.string.commodity_shopping_detail_consignee_address, vo.getAddress()));
        //物流id
        String logisticsId = vo.getLogisticsId();
        //物流信息
        String logisticsInfo = vo.getLogisticsInfo();
        // An empty logistics id is replaced by the order_Logistics_id_name string before display.
        String logisticsIdText = TextUtils.isEmpty(logisticsId) ? getString(R.string.order_Logistics_id_name) : logisticsId;
        // noLogisticsText is non-empty only when there is no usable tracking data: null or empty,
        // equal to the placeholder string, or equal to the fixed literal. An empty noLogisticsText
        // means logisticsInfo is expected to hold a JSON array of LogisticsBean.
        String noLogisticsText = TextUtils.isEmpty(logisticsInfo) || logisticsInfo.equals(getString(R.string
                .order_Logistics_info_name)) || "\u6682\u65e0\u7269\u6d41\u4fe1\u606f".equals(logisticsInfo) ? getString(R.string
                .order_Logistics_info_name) : "";
        // Parses logisticsInfo as a JSON array of LogisticsBean, replaces the list contents and
        // shows the list; the text line keeps its layout default.
        if (TextUtils.isEmpty(noLogisticsText)) {
            Gson gson = new Gson();
            List<LogisticsBean> list = gson.fromJson(logisticsInfo, new TypeToken<List<LogisticsBean>>() {
            }.getType());
            logisticsList.clear();
            logisticsList.addAll(list);
            logisticsAdapter.notifyDataSetChanged();
            rvLogistics.setVisibility(View.VISIBLE);
        } else {
            // Without parsed data, the fallback text goes into tvLogisticsText, and rvLogistics
            // keeps its layout visibility.
            tvLogisticsText.setText(getString(R.string.commodity_shopping_detail_logistics_info1, noLogisticsText));
        }
        //物流ID
        tvLogisticsId.setText(getString(R.string.commodity_shopping_detail_logistics_id, logisticsIdText));
        //商家电话
        merchantPhone = bean.getTelephone();
        tvMerchantPhone.setText(getString(R.string.commodity_shopping_detail_user_phone, merchantPhone));
        //商家地址
        tvMerchantAddress.setText(getString(R.string.commodity_shopping_detail_merchanr_address, bean.getAddress()));
        //运费
        tvFreightFee.setVisibility(View.GONE);
        // Both freight views are hidden first so that exactly one becomes visible: tvFreight when
        // the freight is 0, otherwise tvFreightFee with the amount.
        tvFreight.setVisibility(View.GONE);
        if (vo.getFreight() == 0) {
            tvFreight.setVisibility(View.VISIBLE);
        } else {
            tvFreightFee.setVisibility(View.VISIBLE);
            tvFreightFee.setText(getString(R.string.commodity_shopping_detail_freight, vo.getFreight()));
        }
        //核验
        List<CommodityShoppingOrderDetailVO.OrderCheckBean> orderCheckList = vo.getOrderCheck();
        if (orderCheckList != null && orderCheckList.size() > 0) {
            llOrderCheck.setVisibility(View.VISIBLE);
            this.orderCheckList.clear();
            this.orderCheckList.addAll(orderCheckList);
            orderCheckAdapter.notifyDataSetChanged();
        } else {
            llOrderCheck.setVisibility(View.GONE);
        }


        //待支付  才有
        if (CommodityOrderStatusEnum.unpaid.equals(status)) {
            // Only unpaid orders get the colored status text and the pay bar. tvPayFee receives
            // vo.getTotal() directly, while tvTotalFee above uses FloatUtil formatting.
            tvStatusText.setText(TextColorUtils.foreground(2, 7, vo.getStatusText(), getResources()
                    .getColor(R.color.col7)));//部分文字着色
            tvPayFee.setText(getString(R.string.order_pay_fee_name, vo.getTotal()));
            llPay.setVisibility(View.VISIBLE);//支付
        } else {
            llPay.setVisibility(View.GONE);//不支付
        }

        //能否退款
        if (vo.isRefund()) {
            // The refund/confirm panel needs isRefund and a status of paid or shipped, and the
            // confirm button appears only for shipped. For example, isRefund with paid shows
            // refund alone, and isRefund with shipped shows both buttons.
            if (CommodityOrderStatusEnum.paid.equals(status) || CommodityOrderStatusEnum.shipped.equals(status)) {
                llRefundFeeOrC.setVisibility(View.VISIBLE);
                if (CommodityOrderStatusEnum.shipped.equals(status)) {//已发货  可确认收货
                    btnC.setVisibility(View.VISIBLE);
                } else {
                    btnC.setVisibility(View.GONE);
                }
            } else {
                llRefundFeeOrC.setVisibility(View.GONE);
            }
        } else {
            llRefundFeeOrC.setVisibility(View.GONE);
        }
        //能否退货
        salesReturn = vo.isSalesReturn();
        // A returnable order in received status shows the shared button labeled for a return. When
        // salesReturn is false, this block leaves the panel's visibility untouched.
        if (salesReturn) {
            if (CommodityOrderStatusEnum.received.equals(status)) {
                llRefundOrAu.setVisibility(View.VISIBLE);
                btnRefundOrAu.setText(getString(R.string.order_return_sales_name));// 申请退货
            } else {
                llRefundOrAu.setVisibility(View.GONE);
            }
        }
        //能否仲裁
        arbitration = vo.isArbitration();
        if (arbitration) {
            // Refused sales or refused refund shows the shared button labeled for arbitration.
            // Otherwise the panel is hidden, unless the return branch above has just shown it
            // (salesReturn with received).
            if (CommodityOrderStatusEnum.refused_sales.equals(status) || CommodityOrderStatusEnum.refused_refund
                    .equals(status)) {
                llRefundOrAu.setVisibility(View.VISIBLE);
                btnRefundOrAu.setText(getString(R.string.order_arbitration_name));
            } else if (!(salesReturn && CommodityOrderStatusEnum.received.equals(status))) {
                llRefundOrAu.setVisibility(View.GONE);
            }
        }

        //评论
        if (vo.isComment()) {
            // The listener captures this vo, so a later rebind installs a new listener with the
            // newer data. The numeric ids are sent as strings, and the full image URL is sent
            // rather than the thumbnail.
            btnComment.setVisibility(View.VISIBLE);
            btnComment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommodityShoppingDetailActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", String.valueOf(vo.getShoppingId()));
                    intent.putExtra("productType", "commodity_shopping");
                    intent.putExtra("productName", vo.getName());
                    String productUrl = "";
                    if (vo.getImgUrl() != null && vo.getImgUrl().size() > 0) {
                        productUrl = vo.getImgUrl().get(0).getUrl();
                    }
                    intent.putExtra("productURL", productUrl);
                    intent.putExtra("productSeverID", String.valueOf(vo.getPoiId()));
                    intent.putExtra("productOrderID", String.valueOf(vo.getId()));
                    startActivity(intent);
                }
            });
        } else {
            btnComment.setVisibility(View.GONE);
        }
    }


    /**
     * 申请退款
     * 已发货时先显示发货提示，未发货直接进入退款页面
     */
    @OnClick(R.id.btn_refund_fee)
    public void onRefundFeeOrC() {
        // Fetches refund info to decide the flow. On failure it shows the error and reloads the
        // detail so the buttons match the server state.
        HttpHelper.getInstance().getExtraApi().getRefundInfo(orderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn
                (Schedulers.io()).subscribe(new CommonSubscriber(new ResultCallback<CommodityRefundVO>() {
            @Override
            public void onSuccess(CommodityRefundVO vo) {
                handleRefundInfo(vo);
            }

            @Override
            public void onFailure(String e) {
                ToastHelper.showToastShort(getContext(), e);
                loadOrderDetail();
            }
        }));
    }

    private void handleRefundInfo(CommodityRefundVO vo) {
        // Shipped orders must choose between refund-only and return-with-refund. Unshipped orders
        // go straight to the refund screen, for its result as the other paths, and no isRefund
        // extra is sent.
        if (vo.isShipped()) {
            showShippedDialog();
        } else {
            //退货退款
            Intent intent = new Intent(this, ShoppingRefundActivity.class);
            intent.putExtra("orderId", orderId);
            startActivityForResult(intent, REQUEST_CODE_REFUND);
        }
    }


    /**
     * 商品已发货提示，选择退货退款或仅退款后跳转退款页面
     */
    private void showShippedDialog() {
        // The dialog uses a custom view whose close icon only dismisses. btn_ok and btn_no both
        // open ShoppingRefundActivity for REQUEST_CODE_REFUND and differ only in the isRefund
        // extra.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_shipped, null);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转退款页面
                Intent intent = new Intent(CommodityShoppingDetailActivity.this, ShoppingRefundActivity.class);
                intent.putExtra("orderId", orderId);
                // isRefund false is the same return-and-refund launch that OnRefundOr makes for
                // received orders.
                intent.putExtra("isRefund", false);
                startActivityForResult(intent, REQUEST_CODE_REFUND);
                dialog.dismiss();
            }
        });
        View btnNo = view.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退款
                Intent intent = new Intent(CommodityShoppingDetailActivity.this, ShoppingRefundActivity.class);
                intent.putExtra("orderId", orderId);
                // isRefund true opens the refund screen in its refund-only mode.
                intent.putExtra("isRefund", true);
                startActivityForResult(intent, REQUEST_CODE_REFUND);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * 确认收货
     * 1，显示弹出弹框
     * 2，调用确认收货接口
     */
    @OnClick(R.id.btn_c)
    public void onRefundC() {
        //显示弹出弹框
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Only btn_OK sends the confirmation request; the close icon dismisses the dialog without
        // calling the server.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity_received,
                null);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View btnOK = view.findViewById(R.id.btn_OK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用确认收货接口
                confirmReceived();
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * 调用确认收货接口
     */
    private void confirmReceived() {
        // A blocking progress dialog covers the request. A detail returned by the server is
        // rebound straight away, and on error only a toast is shown.
        HttpHelper.getInstance().getExtraApi().confirmCommodityReceived(orderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn
                (Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onNext(Object object) {
                handleOrderDetail((CommodityShoppingOrderDetailVO) object);
            }

            @Override
            public void onError(String e) {
                ToastHelper.showToastShort(getContext(), e);
            }

            @Override
            public void onFinish() {
                dissmissProgressDialog();
            }
        }));
    }

    /**
     * 申请退货,仲裁
     * 1,调用申请退货接口，成功后，跳转退货退款
     * 2,调用仲裁接口
     */
    @OnClick(R.id.btn_refund_or_au)
    public void OnRefundOr() {
        // This repeats the visibility rule from bindOrderDetail, so the shared button sends the
        // request that matches its label. Received and the refused statuses cannot both hold, so
        // at most one of the two requests runs per tap.
        if (arbitration && (CommodityOrderStatusEnum.refused_sales.equals(status) || CommodityOrderStatusEnum
                .refused_refund.equals(status))) {
            //仲裁接口
            HttpHelper.getInstance().getExtraApi().applyCommodityArbitration(orderId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new ResultCallback<CommodityShoppingOrderDetailVO>() {
                @Override
                public void onSuccess(CommodityShoppingOrderDetailVO vo) {
                    ToastHelper.showToastShort(getContext(), getString(R.string.order_arbitration_toast_name));
                    // The detail returned by the arbitration call is bound directly, which
                    // refreshes the status and the panels.
                    bindOrderDetail(vo);
                }

                @Override
                public void onFailure(String e) {
                    ToastHelper.showToastShort(getContext(), e);
                    loadOrderDetail();
                }
            }));
        }
        // The return-info response body is not read. A successful call only allows navigation to
        // the return-and-refund screen.
        if (salesReturn && CommodityOrderStatusEnum.received.equals(status)) {
            //申请退货接口
            HttpHelper.getInstance().getExtraApi().getReturnsInfo(orderId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new ResultCallback<CommoditySalesReturnVO>() {
                @Override
                public void onSuccess(CommoditySalesReturnVO vo) {
                    //退货退款
                    Intent intent = new Intent(CommodityShoppingDetailActivity.this, ShoppingRefundActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("isRefund", false);
                    startActivityForResult(intent, REQUEST_CODE_REFUND);
                }

                @Override
                public void onFailure(String e) {
                    ToastHelper.showToastShort(getContext(), e);
                    loadOrderDetail();
                }
            }));
        }
    }

    /**
     * 立即支付
     */
    @OnClick(R.id.btn_pay)
    public void OnPay() {
        // Subscribes with a plain pair of Action1 handlers instead of CommonSubscriber. Success
        // opens the payment screen, and any error just reloads the detail with no toast.
        HttpHelper.getInstance().getExtraApi().getOrderPayInfo(orderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn
                (Schedulers.io())
                .subscribe(new Action1<PlaneOrderSubmitVO>() {

                    @Override
                    public void call(PlaneOrderSubmitVO vo) {
                        openTicketPay(vo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }

                    private void handleError(Throwable e) {
                        loadOrderDetail();
                    }
                });
    }

    /**
     * Hands the payment info, the order id and a source tag to the payment screen. It is started
     * without a request code, so onActivityResult never sees its result.
     */
    private void openTicketPay(PlaneOrderSubmitVO vo) {
        Intent intent = new Intent(CommodityShoppingDetailActivity.this, TicketPayActivity.class);
        intent.putExtra("orderInfo", vo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", "commodity_shopping");
        startActivity(intent);
    }


    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // Retry from the failure panel reruns the same load, including the loading overlay.
        loadOrderDetail();
    }

    @OnClick(R.id.btn_call)
    public void onCall() {
        // merchantPhone comes from the most recent bind and is null before any detail has loaded.
        PhoneCallUtil.doPhoneDialog(this, merchantPhone);
    }

    @OnClick(R.id.btn_status_a)
    public void onBtnStatus() {
        // Started for a result so that a return with code 0 triggers a reload in onActivityResult.
        Intent intent = new Intent(this, LogisticsInfoActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, REQUEST_CODE_LOGISTICS);
    }


    /**
     * A refund screen that returns RESULT_OK with data supplies the updated detail in its vo
     * extra, and that detail is bound without a refetch. A logistics screen that returns 0
     * (RESULT_CANCELED, for example after Back) triggers a full reload. Any other combination is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFUND && resultCode == RESULT_OK && data != null) {
            bindOrderDetail((CommodityShoppingOrderDetailVO) data.getSerializableExtra("vo"));
        } else if (requestCode == REQUEST_CODE_LOGISTICS && resultCode == 0) {
            loadOrderDetail();
        }
    }
}
