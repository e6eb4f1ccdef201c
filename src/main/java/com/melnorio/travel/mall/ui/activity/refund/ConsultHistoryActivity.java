/*
 * Shows the negotiation history of one shopping order, with a product header and one action
 * button. onCreate reads the order id, the arbitration and post-back flags, and the logistics
 * number and company from the launching Intent, then builds a vertical RecyclerView over
 * checkedItems and calls loadHistory. loadHistory fetches a ConsultHistoryVO on an IO thread and
 * hands it to showCommodityInfo on the main thread, which fills the header, picks the button label
 * and replaces the list contents. onViewClicked follows the same priority as that label choice:
 * logistics details first, then arbitration, then sending goods back. After a successful
 * arbitration canArbitrate is cleared and the history is reloaded quietly, so the button is
 * recomputed.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.callback.ResultCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.library.ui.activity.logistics.LogisticsInfoDetailActivity;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.http.vo.ConsultHistoryVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsultHistoryActivity extends BaseActivity {
    /**
     * These key strings are read in readIntentExtras and are also used as extra names when this
     * activity starts LogisticsInfoDetailActivity and LogisticsInfoWriteActivity.
     */
    public final static String EXTRA_SHOPPING_ORDER_ID = "shoppingOrderId";
    public final static String EXTRA_CAN_ARBITRATION_FLAG = "canArbitrationFlag";
    public final static String EXTRA_CAN_POST_BACK_FLAG = "canPostBackFlag";
    public final static String EXTRA_LOGISTICS_SN = "logisticsSn";
    public final static String EXTRA_LOGISTICS_CODE = "logisticsCode";

    /**
     * ButterKnife.bind in onCreate assigns these fields; only llBack, btnConsult and
     * rlLoadingFailed also get click listeners that call onViewClicked.
     */
    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(com.melnorio.travel.R.id.iv_more)
    ImageView ivMore;
    @BindView(com.melnorio.travel.R.id.ll_more)
    LinearLayout llMore;
    @BindView(com.melnorio.travel.R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(com.melnorio.travel.R.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(com.melnorio.travel.R.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    @BindView(com.melnorio.travel.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.melnorio.travel.R.id.btn_consult)
    Button btnConsult;
    @BindView(com.melnorio.travel.R.id.iv_commodity_img)
    CircularImageView ivCommodityImg;
    @BindView(com.melnorio.travel.R.id.rv_consult_history)
    RecyclerView rvConsultHistory;
    @BindView(com.melnorio.travel.R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(com.melnorio.travel.R.id.textView2)
    TextView textView2;
    @BindView(com.melnorio.travel.R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(com.melnorio.travel.R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(com.melnorio.travel.R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(com.melnorio.travel.R.id.tv_commodity_type)
    TextView tvCommodityType;

    /**
     * readIntentExtras sets these once, turning a missing string into "" instead of null;
     * canArbitrate is the only one changed later, by a successful submitArbitration.
     */
    private String shoppingOrderId;
    private boolean canArbitrate;
    private boolean canPostBack;
    private String logisticsSn;
    private String logisticsCode;

    private CommonAdapter<ConsultHistoryVO.CheckedBean> adapter;
    /**
     * The adapter is built around this exact list instance, and showCommodityInfo changes it in
     * place (clear, then addAll) so the adapter sees the new rows; bindItem also reads its size to
     * find the last row.
     */
    private ArrayList<ConsultHistoryVO.CheckedBean> checkedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(com.melnorio.mall.R.layout.activity_consult_history);

        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        // Order matters: shoppingOrderId must be set before loadHistory checks it, and the adapter
        // must exist before a response can reach notifyDataSetChanged.
        readIntentExtras();
        initViews();
        // true makes the request show the loading overlay, and on failure the retry panel and a
        // toast.
        loadHistory(true);
    }

    @OnClick({2131493182, 2131492908, 2131493350})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.melnorio.mall.R.id.ll_back) {
            finish();
        }
        else if (id == com.melnorio.mall.R.id.btn_consult) {
            // Logistics details win whenever both number and company are non-empty, even if
            // canArbitrate or canPostBack is true. This matches the label showCommodityInfo gives
            // the button.
            if (!TextUtils.isEmpty(logisticsCode) && !TextUtils.isEmpty(logisticsSn)) {
                Intent intent = new Intent();
                intent.setClass(this, LogisticsInfoDetailActivity.class);
                intent.putExtra(EXTRA_LOGISTICS_SN, logisticsSn);
                intent.putExtra(EXTRA_LOGISTICS_CODE, logisticsCode);
                startActivity(intent);
            }
            else {
                // Without logistics info, arbitration takes precedence over posting back; with
                // neither flag set the click does nothing, and showCommodityInfo hides the button
                // in that case.
                if (canArbitrate) {
                    submitArbitration();
                }
                else if (canPostBack) {
                    Intent intent = new Intent();
                    intent.setClass(this, LogisticsInfoWriteActivity.class);
                    intent.putExtra(EXTRA_SHOPPING_ORDER_ID, shoppingOrderId);
                    startActivity(intent);
                    // finish closes this screen after the return-logistics form opens, so going
                    // back from the form does not land here.
                    finish();
                }
            }
        }
        else if (id == com.melnorio.mall.R.id.rl_loading_failed) {
            // The retry passes true so the overlay, the failure panel and the error toast appear
            // again.
            loadHistory(true);
        }
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.library.R.string.consult_history));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConsultHistory.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<ConsultHistoryVO.CheckedBean>(this, checkedItems,
                com.melnorio.mall.R.layout.item_consult_history) {
            @Override
            protected void convert(ViewHolder holder, ConsultHistoryVO.CheckedBean checkedBean, int position) {
                // All row binding goes through bindItem, which receives the adapter position used
                // for the first and last row checks.
                bindItem(holder, checkedBean, position);
            }

            protected void bindItem(ViewHolder holder, ConsultHistoryVO.CheckedBean checkedBean,
                                    int position) {
                // Row 0 gets the selected state on its time, node, type, content and tip views,
                // and every other row clears it. Clearing is needed because RecyclerView reuses
                // holders.
                if (position == 0) {
                    holder.getView(com.melnorio.mall.R.id.tv_time).setSelected(true);
                    holder.getView(com.melnorio.mall.R.id.iv_node).setSelected(true);
                    holder.getView(com.melnorio.mall.R.id.tv_type).setSelected(true);
                    holder.getView(com.melnorio.mall.R.id.tv_content).setSelected(true);
                    holder.getView(com.melnorio.mall.R.id.tv_money_tip).setSelected(true);
                    holder.getView(com.melnorio.mall.R.id.tv_content_tip).setSelected(true);
                    // Connector views: the last row shows neither, row 0 shows v_check, and middle
                    // rows show v_default. With 3 items, row 0 shows v_check, row 1 shows
                    // v_default and row 2 shows neither; with 1 item, row 0 shows neither.
                    if (position == checkedItems.size() - 1) {
                        holder.getView(com.melnorio.mall.R.id.v_default).setVisibility(View.GONE);
                        holder.getView(com.melnorio.mall.R.id.v_check).setVisibility(View.GONE);
                    }
                    else {
                        holder.getView(com.melnorio.mall.R.id.v_default).setVisibility(View.GONE);
                        holder.getView(com.melnorio.mall.R.id.v_check).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.tv_time).setSelected(false);
                    holder.getView(com.melnorio.mall.R.id.iv_node).setSelected(false);
                    holder.getView(com.melnorio.mall.R.id.tv_type).setSelected(false);
                    holder.getView(com.melnorio.mall.R.id.tv_content).setSelected(false);
                    holder.getView(com.melnorio.mall.R.id.tv_money_tip).setSelected(false);
                    holder.getView(com.melnorio.mall.R.id.tv_content_tip).setSelected(false);
                    if (position == checkedItems.size() - 1) {
                        holder.getView(com.melnorio.mall.R.id.v_default).setVisibility(View.GONE);
                        holder.getView(com.melnorio.mall.R.id.v_check).setVisibility(View.GONE);
                    }
                    else {
                        holder.getView(com.melnorio.mall.R.id.v_default).setVisibility(View.VISIBLE);
                        holder.getView(com.melnorio.mall.R.id.v_check).setVisibility(View.GONE);
                    }
                }

                // Fake bold is set on tv_type's paint on every bind, so the type text stays bold
                // whichever holder is reused.
                TextPaint paint = ((TextView) holder.getView(com.melnorio.mall.R.id.tv_type))
                        .getPaint();
                paint.setFakeBoldText(true);

                // Each optional field switches visibility both ways, so a reused row never keeps
                // text from an earlier item.
                if (!TextUtils.isEmpty(checkedBean.getCheckDate())) {
                    holder.getView(com.melnorio.mall.R.id.tv_time).setVisibility(View.VISIBLE);
                    holder.setText(com.melnorio.mall.R.id.tv_time, checkedBean.getCheckDate());
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.tv_time).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(checkedBean.getCheckType())) {
                    holder.getView(com.melnorio.mall.R.id.tv_type).setVisibility(View.VISIBLE);
                    holder.setText(com.melnorio.mall.R.id.tv_type, checkedBean.getCheckType());
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.tv_type).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(checkedBean.getCheckResult())) {
                    holder.getView(com.melnorio.mall.R.id.tv_content).setVisibility(View.VISIBLE);
                    holder.setText(com.melnorio.mall.R.id.tv_content, checkedBean.getCheckResult());
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.tv_content).setVisibility(View.GONE);
                }

                // The money row appears only for a strictly positive refund; 0 or less hides it.
                // The value is inserted through String.valueOf, so 12.5f shows as "12.5" and 10f
                // as "10.0".
                if (checkedBean.getRefundFee() > 0.0f) {
                    holder.getView(com.melnorio.mall.R.id.ll_money).setVisibility(View.VISIBLE);
                    holder.setText(com.melnorio.mall.R.id.tv_money, String.format(
                            getString(com.melnorio.mall.R.string.order_money),
                            String.valueOf(checkedBean.getRefundFee())));
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.ll_money).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(checkedBean.getRemark())) {
                    holder.getView(com.melnorio.mall.R.id.tv_content_tip).setVisibility(View.VISIBLE);
                    holder.setText(com.melnorio.mall.R.id.tv_content_tip, checkedBean.getRemark());
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.tv_content_tip).setVisibility(View.GONE);
                }

                // A null URL list hides the picture strip. A non-null empty list shows the strip
                // with all three slots cleared.
                if (checkedBean.getImageUrls() != null) {
                    holder.getView(com.melnorio.mall.R.id.ll_pic).setVisibility(View.VISIBLE);

                    // A new list is made on each bind and shared by the click listeners of this
                    // row. It gets one entry per slot whose URL is non-empty, in slot order.
                    final List<ImagesBean> images = new ArrayList<>();

                    // Slot 0 loads only if the list has an element and it is non-empty. Otherwise
                    // Glide is given null to clear the view and the listener is removed, so a
                    // reused row neither shows nor opens an earlier item's picture.
                    if (checkedBean.getImageUrls().size() > 0 && !TextUtils
                            .isEmpty(checkedBean.getImageUrls().get(0))) {
                        Glide.with(BaseActivity.context) //上下文
                                .load(checkedBean.getImageUrls().get(0)) //图片地址
                                .centerCrop()
                                .placeholder(com.melnorio.mall.R.mipmap.img_place_holder)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_first));

                        ImagesBean img = new ImagesBean();
                        img.setBasic(checkedBean.getImageUrls().get(0));
                        img.setUrl(checkedBean.getImageUrls().get(0));
                        images.add(img);

                        holder.getView(com.melnorio.mall.R.id.iv_pic_first).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ConsultHistoryActivity.this,
                                                ImageBigActivity.class);
                                        // The list is an ArrayList, so the Serializable cast
                                        // holds. A tap comes after bindItem has finished, so by
                                        // then the list holds every picture added for this row,
                                        // not just this one.
                                        intent.putExtra("ImgArray", (Serializable) images);
                                        // ImgPostion is the tapped slot number (0, 1 or 2), sent
                                        // together with the whole list.
                                        intent.putExtra("ImgPostion", 0);
                                        startActivity(intent);
                                    }
                                });
                    }
                    else {
                        Glide.with(BaseActivity.context)
                                .load((String) null)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_first));
                        holder.getView(com.melnorio.mall.R.id.iv_pic_first).setOnClickListener(null);
                    }

                    // The size > 1 check comes first, so get(1) is never reached on a shorter
                    // list.
                    if (checkedBean.getImageUrls().size() > 1 && !TextUtils
                            .isEmpty(checkedBean.getImageUrls().get(1))) {
                        Glide.with(BaseActivity.context) //上下文
                                .load(checkedBean.getImageUrls().get(1)) //图片地址
                                .centerCrop()
                                .placeholder(com.melnorio.mall.R.mipmap.img_place_holder)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_second));

                        ImagesBean img = new ImagesBean();
                        img.setBasic(checkedBean.getImageUrls().get(1));
                        images.add(img);

                        holder.getView(com.melnorio.mall.R.id.iv_pic_second).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ConsultHistoryActivity.this,
                                                ImageBigActivity.class);
                                        intent.putExtra("ImgArray", (Serializable) images);
                                        intent.putExtra("ImgPostion", 1);
                                        startActivity(intent);
                                    }
                                });
                    }
                    else {
                        Glide.with(BaseActivity.context)
                                .load((String) null)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_second));
                        holder.getView(com.melnorio.mall.R.id.iv_pic_second).setOnClickListener(null);
                    }

                    // Only three slots exist, so URLs after index 2 are never shown.
                    if (checkedBean.getImageUrls().size() > 2 && !TextUtils
                            .isEmpty(checkedBean.getImageUrls().get(2))) {
                        Glide.with(BaseActivity.context) //上下文
                                .load(checkedBean.getImageUrls().get(2)) //图片地址
                                .centerCrop()
                                .placeholder(com.melnorio.mall.R.mipmap.img_place_holder)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_third));

                        ImagesBean img = new ImagesBean();
                        img.setBasic(checkedBean.getImageUrls().get(2));
                        images.add(img);

                        holder.getView(com.melnorio.mall.R.id.iv_pic_third).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ConsultHistoryActivity.this,
                                                ImageBigActivity.class);
                                        intent.putExtra("ImgArray", (Serializable) images);
                                        intent.putExtra("ImgPostion", 2);
                                        startActivity(intent);
                                    }
                                });
                    }
                    else {
                        Glide.with(BaseActivity.context)
                                .load((String) null)
                                .into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_pic_third));
                        holder.getView(com.melnorio.mall.R.id.iv_pic_third).setOnClickListener(null);
                    }
                }
                else {
                    holder.getView(com.melnorio.mall.R.id.ll_pic).setVisibility(View.GONE);
                }
            }
        };
        rvConsultHistory.setAdapter(adapter);
    }

    /**
     * Header fields are written only when the new value is non-empty. A reload that brings an
     * empty name, spec or image leaves the earlier content in place.
     */
    private void showCommodityInfo(ConsultHistoryVO consultHistoryVO) {
        if (!TextUtils.isEmpty(consultHistoryVO.getImageUrl())) {
            Glide.with(context) //上下文
                    .load(consultHistoryVO.getImageUrl()) //图片地址
                    .centerCrop()
                    .placeholder(com.melnorio.mall.R.mipmap.img_place_holder)
                    .into(ivCommodityImg);
        }
        if (!TextUtils.isEmpty(consultHistoryVO.getName())) {
            tvCommodityName.setText(consultHistoryVO.getName());
        }
        if (!TextUtils.isEmpty(consultHistoryVO.getSpecification())) {
            tvCommodityType.setText(consultHistoryVO.getSpecification());
        }

        // 查看物流,仲裁,寄回商品
        if (!TextUtils.isEmpty(logisticsSn) && !TextUtils.isEmpty(logisticsCode)) {
            btnConsult.setVisibility(View.VISIBLE);
            btnConsult.setText(getString(com.melnorio.mall.R.string.order_goto_see_post_info));
        }
        else if (canArbitrate) {
            btnConsult.setVisibility(View.VISIBLE);
            btnConsult.setText(getString(com.melnorio.mall.R.string.order_arbitration_name));
        }
        else if (canPostBack) {
            btnConsult.setVisibility(View.VISIBLE);
            btnConsult.setText(getString(com.melnorio.mall.R.string.order_post_commodity));
        }
        else {
            btnConsult.setVisibility(View.GONE);
        }

        // Clearing first means a reload replaces the rows instead of adding to them.
        checkedItems.clear();
        checkedItems.addAll(consultHistoryVO.getChecked());

        // A full refresh is needed because the list was changed outside the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Missing or empty strings become "", so later isEmpty checks never see null; both flags
     * default to false when absent.
     */
    private void readIntentExtras() {
        // 获取订单id
        shoppingOrderId = getIntent().getStringExtra(EXTRA_SHOPPING_ORDER_ID);

        if (TextUtils.isEmpty(shoppingOrderId)) {
            // With an empty id, loadHistory sends no request at all, and the loading and failure
            // views are left as they are.
            shoppingOrderId = "";
        }

        // 是否可发起仲裁
        canArbitrate = getIntent().getBooleanExtra(EXTRA_CAN_ARBITRATION_FLAG, false);

        // 是否可寄回商品
        canPostBack = getIntent().getBooleanExtra(EXTRA_CAN_POST_BACK_FLAG, false);

        // 物流单号
        logisticsSn = getIntent().getStringExtra(EXTRA_LOGISTICS_SN);

        if (TextUtils.isEmpty(logisticsSn)) {
            logisticsSn = "";
        }

        // 物流公司
        logisticsCode = getIntent().getStringExtra(EXTRA_LOGISTICS_CODE);
        if (TextUtils.isEmpty(logisticsCode)) {
            logisticsCode = "";
        }
    }

    /**
     * showLoading affects only the loading and failure UI. A quiet reload (false) still fills the
     * screen on success but leaves the views unchanged on a null result or a failure.
     */
    private void loadHistory(final boolean showLoading) {
        if (!TextUtils.isEmpty(shoppingOrderId)) {
            // subscribeOn runs the request on the IO scheduler, and observeOn delivers the
            // callbacks on the main thread so they may touch views.
            MallApi.MallApiFactory.create().getNegotiationHistory(shoppingOrderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ProgressCallback<ConsultHistoryVO>() {
                        @Override
                        public void onStart() {
                            if (showLoading) {
                                loadingLayout.setVisibility(View.VISIBLE);
                                rlLoadingFailed.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onSuccess(ConsultHistoryVO consultHistoryVO) {
                            // A null body is handled like a failure, but only when showLoading is
                            // true.
                            if (consultHistoryVO != null) {
                                // Both overlays are hidden on any successful response, even in a
                                // quiet reload.
                                loadingLayout.setVisibility(View.GONE);
                                rlLoadingFailed.setVisibility(View.GONE);

                                // 显示产品信息
                                showCommodityInfo(consultHistoryVO);
                            }
                            else {
                                if (showLoading) {
                                    loadingLayout.setVisibility(View.GONE);
                                    rlLoadingFailed.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Quiet reloads fail silently, with no toast and no retry panel.
                            if (showLoading) {
                                loadingLayout.setVisibility(View.GONE);
                                rlLoadingFailed.setVisibility(View.VISIBLE);

                                ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                            }
                        }

                        @Override
                        public void onComplete() { }
                    }));
        }
    }

    private void submitArbitration() {
        // This repeats the canArbitrate check from onViewClicked, so a call after a successful
        // arbitration sends nothing.
        if (canArbitrate) {
            MallApi.MallApiFactory.create().getArbitration(shoppingOrderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ResultCallback<CommodityShoppingOrderDetailVO>() {

                        @Override
                        public void onSuccess(CommodityShoppingOrderDetailVO result) {
                            ToastHelper.showToastShort(BaseActivity.getContext(),
                                    ConsultHistoryActivity.this.getString(com.melnorio.mall.R.string.order_arbitration_success));
                            // Clearing the flag before reloading lets showCommodityInfo drop the
                            // arbitration label: the button then offers post-back or is hidden,
                            // and another click cannot send a second request.
                            canArbitrate = false;
                            // false reloads without the overlay and without failure toasts.
                            loadHistory(false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // canArbitrate stays true on failure, so the button still offers
                            // arbitration and the user can try again.
                            ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                        }
                    }));
        }
    }
}
