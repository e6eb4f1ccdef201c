/*
 * Shows a shipment's tracking timeline. onCreate binds the layout's views, reads three identifiers
 * from the launching intent, builds a vertical list over the shared traces array and requests
 * tracking data from the API. The request's callbacks switch between the loading and failure
 * panels. On success, showLogisticsInfo fills the carrier and order labels and copies the returned
 * steps into traces before notifying the adapter. Tapping the back area finishes the screen, and
 * tapping the failure panel repeats the same request. The steps in onCreate must keep their order,
 * because each later step uses the bound views, the read identifiers or the adapter.
 */
package com.melnorio.library.ui.activity.logistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.travel.mall.http.vo.LogisticsInfoVO;
import com.melnorio.library.ui.activity.base.BaseActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsInfoDetailActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_menu)
    ImageView btnMenu;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.title)
    LinearLayout title;
    @BindView(R2.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R2.id.tv_logistics_order)
    TextView tvLogisticsOrder;
    @BindView(R2.id.ll_logistics_info)
    LinearLayout llLogisticsInfo;
    @BindView(R2.id.rv_logistics_info)
    RecyclerView rvLogisticsInfo;
    @BindView(R2.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Intent extra keys that a caller uses to pass the identifiers sent with the tracking request.
     */
    public static final String EXTRA_LOGISTICS_ID = "logisticsId";
    public static final String EXTRA_LOGISTICS_SN = "logisticsSn";
    public static final String EXTRA_LOGISTICS_CODE = "logisticsCode";
    /**
     * Filled by readIntentExtras before the first request; afterwards none of them is null,
     * because a missing or empty extra is replaced with "".
     */
    private String logisticsId,logisticsSn,logisticsCode;
    /**
     * Renders each entry of traces; after that list changes, showLogisticsInfo must call
     * notifyDataSetChanged.
     */
    private CommonAdapter<LogisticsInfoVO.TracesEntitiesBean> adapter;

    /**
     * The adapter holds this list by reference, so the list is cleared and refilled in place and
     * never replaced with a new object.
     */
    private ArrayList<LogisticsInfoVO.TracesEntitiesBean> traces = new ArrayList<LogisticsInfoVO.TracesEntitiesBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info_detail);
        // Must come after setContentView so the annotated fields can find their views, and before
        // every following call that touches those fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initRecyclerView();
        // Runs last because its success path uses the adapter built by initRecyclerView and the
        // identifiers read by readIntentExtras.
        requestLogisticsInfo();
    }

    @OnClick({R2.id.ll_back, R2.id.rl_loading_failed})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rl_loading_failed) {
            // Retrying repeats the whole request, and its onStart shows the loading panel again
            // and hides this failure panel.
            requestLogisticsInfo();
        }
    }

    /**
     * Besides the list, this also sets up the status bar and the screen title.
     */
    private void initRecyclerView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.logistics_info));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLogisticsInfo.setLayoutManager(manager);
        adapter = new CommonAdapter<LogisticsInfoVO.TracesEntitiesBean>(LogisticsInfoDetailActivity.this,
                traces, R.layout.item_logistics_info) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoVO.TracesEntitiesBean stepsBean, int position) {
                bindTrace(holder,stepsBean,position);
            }

            // The first row is drawn selected and every other row unselected. The connector views
            // are chosen by position: row 0 shows view_check, later rows show view_default, and
            // the last row shows neither. With three traces, rows 0, 1 and 2 show view_check,
            // view_default and nothing. With a single trace, row 0 is selected and shows no
            // connector.
            protected void bindTrace(ViewHolder holder,LogisticsInfoVO.TracesEntitiesBean stepsBean, int position){
                if(position==0){
                    holder.getView(R.id.tv_step_time).setSelected(true);
                    holder.getView(R.id.tv_step).setSelected(true);
                    holder.getView(R.id.tv_remark).setSelected(true);
                    holder.getView(R.id.iv_stp_node).setSelected(true);

                    // Both connector visibilities are set on every bind, because a recycled holder
                    // may still carry the state of the row it showed before.
                    if(position==traces.size()-1){
                        holder.getView(R.id.view_default).setVisibility(View.GONE);
                        holder.getView(R.id.view_check).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.view_default).setVisibility(View.GONE);
                        holder.getView(R.id.view_check).setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.getView(R.id.tv_step_time).setSelected(false);
                    holder.getView(R.id.tv_step).setSelected(false);
                    holder.getView(R.id.tv_remark).setSelected(false);
                    holder.getView(R.id.iv_stp_node).setSelected(false);

                    if(position==traces.size()-1){
                        holder.getView(R.id.view_default).setVisibility(View.GONE);
                        holder.getView(R.id.view_check).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.view_default).setVisibility(View.VISIBLE);
                        holder.getView(R.id.view_check).setVisibility(View.GONE);
                    }
                }

                // The three texts are set for every row, whatever its position.
                holder.setText(R.id.tv_step_time, stepsBean.getAcceptTime());

                holder.setText(R.id.tv_step, stepsBean.getAcceptStation());

                holder.setText(R.id.tv_remark,stepsBean.getRemark());
            }
        };
        rvLogisticsInfo.setAdapter(adapter);
    }

    private void showLogisticsInfo(LogisticsInfoVO logisticsInfo) {

        // The carrier label is updated only when the response names a carrier; otherwise it keeps
        // the text it already had.
        if(!TextUtils.isEmpty(logisticsInfo.getExpress())){
            tvLogisticsCompany.setText(String.format(getString(R.string.logistics_company),logisticsInfo.getExpress()));
        }

        // The order number from the intent wins. The response's sn is used only when the extra was
        // absent or empty, and if both are empty the label is left unchanged.
        if(!TextUtils.isEmpty(logisticsSn)){
            tvLogisticsOrder.setText(String.format(getString(R.string.logistics_order),logisticsSn));
        }else if(!TextUtils.isEmpty(logisticsInfo.getSn())){
            tvLogisticsOrder.setText(String.format(getString(R.string.logistics_order),logisticsInfo.getSn()));
        }

        // A null or empty step list shows the no-info text and hides the list, leaving traces as
        // it was.
        if(logisticsInfo.getTracesEntities()!=null&&logisticsInfo.getTracesEntities().size()>0){
            tvNoInfo.setVisibility(View.GONE);
            rvLogisticsInfo.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps a retried request from appending a second copy of the
            // same steps.
            traces.clear();
            traces.addAll(logisticsInfo.getTracesEntities());
            adapter.notifyDataSetChanged();
        }else{
            tvNoInfo.setVisibility(View.VISIBLE);
            rvLogisticsInfo.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras(){
        logisticsId = getIntent().getStringExtra(EXTRA_LOGISTICS_ID);
        // Null or empty extras become "", so requestLogisticsInfo always passes non-null strings.
        if(TextUtils.isEmpty(logisticsId)){
            logisticsId = "";
        }

        logisticsSn = getIntent().getStringExtra(EXTRA_LOGISTICS_SN);
        if(TextUtils.isEmpty(logisticsSn)){
            logisticsSn = "";
        }

        logisticsCode = getIntent().getStringExtra(EXTRA_LOGISTICS_CODE);
        if(TextUtils.isEmpty(logisticsCode)){
            logisticsCode = "";
        }
    }

    private void requestLogisticsInfo(){
        // The network call subscribes on the IO scheduler and delivers results on the main thread,
        // so every callback below can change views directly.
        ApiService.ServiceCreator.create().getLogisticsInfo(logisticsId,logisticsSn,logisticsCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<LogisticsInfoVO>() {

                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(LogisticsInfoVO logisticsInfoVO) {
                        // A null body is handled like a failure, showing the retry panel, but
                        // without a toast.
                        if(logisticsInfoVO!=null){
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                            showLogisticsInfo(logisticsInfoVO);
                        }else{
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        loadingLayout.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        // The server's or client's error text is shown briefly, while the failure
                        // panel stays visible so the user can tap it to retry.
                        ToastHelper.showToastShort(getContext(), errorMsg);
                    }

                    @Override
                    public void onComplete() {}
                }));
    }
}
