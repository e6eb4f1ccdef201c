/*
 * Shows a paged list of distribution persons under two count labels, loading pages of 20 from the
 * distribution API and appending each page as the user pulls up to load more. onCreate binds the
 * views, sets up the adapter and the bottom load-more view, then requests page 0. Each load-more
 * increments pageIndex before calling loadData, and onError steps it back if that page fails.
 * renderData appends the results to personList, which the adapter reads; when the server reports
 * the last page or returns nothing, it adds a marker entry whose mobile is "last" and turns
 * load-more off. bindPersonItem draws that marker as a no-more-data row.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DistributionPersonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionPersonListActivity extends BaseActivity {

    @BindView(R.id.ll_person_list)
    ListView llPersonList;

    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @BindView(R.id.tv_m1_person_num)
    TextView tvM1PersonNum;

    @BindView(R.id.tv_m2_person_num)
    TextView tvM2PersonNum;

    /**
     * The adapter reads this list, and renderData appends to it. Nothing in this class clears it,
     * so each page lands after the ones already loaded.
     */
    private List<DistributionPersonVO.UsersBean.ContentBean> personList = new ArrayList<>();

    CommonAdapter adapter;

    /**
     * Zero-based page number sent to the API. A value of 0 selects the full-screen loading and
     * failure views; higher values are load-more requests that rely on the footer.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_person_list);

        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Binding must come before initViews and loadData, because both use the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes the screen. The failure overlay retries loadData with the current pageIndex,
     * which onError has already stepped back if needed.
     */
    @OnClick({R.id.iv_back, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_loading_failed:
                loadData();
                break;
        }
    }

    private void initViews() {
        setNoTitleStatusBar();
        // The adapter holds personList itself, so rows that renderData appends appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<DistributionPersonVO.UsersBean.ContentBean>(this, personList, R.layout.item_distribution_person, false) {

            @Override
            public void convert(ViewHolder holder, DistributionPersonVO.UsersBean.ContentBean personBean, int position) {
                bindPersonItem(holder, personBean);
            }
        };

        llPersonList.setAdapter(adapter);

        NewLoadingView loadingView = new NewLoadingView(getContext());
        // The footer fills the width and is 150 pixels tall, with the inflated footer layout
        // centred inside it.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(loadingParams);
        loadingView.setGravity(Gravity.CENTER);
        View loadLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        loadingView.addView(loadLayout);

        trl.setBottomView(loadingView);
        // A header height of 0, with only onLoadMore overridden, leaves pull-up load-more as the
        // only refresh gesture.
        trl.setHeaderHeight(0);

        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageIndex is incremented before loading so the request asks for the next page,
                // for example 0 to 1. onError undoes this on failure.
                pageIndex++;
                loadData();
            }
        });
    }

    private void bindPersonItem(ViewHolder holder, DistributionPersonVO.UsersBean.ContentBean personBean) {
        // A "last" mobile marks the end row added by renderData. Both branches set all three
        // visibilities, so a reused row view never keeps the other branch's state.
        if ("last".equals(personBean.getMobile())){
            holder.getView(R.id.rl_info).setVisibility(View.GONE);
            holder.getView(R.id.v_line).setVisibility(View.GONE); //最后一个要隐藏
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
            holder.setText(R.id.tv_phone, personBean.getMobile());
            holder.setText(R.id.tv_level, personBean.getLevel());
            holder.setText(R.id.tv_register_time, personBean.getRegDate());
        }
    }

    private void renderData(DistributionPersonVO personVO){
        // Each count is followed by the unit string. For example, a count of 12 becomes "12" plus
        // the unit.
        tvM1PersonNum.setText(String.format("%s%s", personVO.getM1UserCount(),  getString(R.string.distribution_person_unit)));
        tvM2PersonNum.setText(String.format("%s%s", personVO.getM2UserCount(), getString(R.string.distribution_person_unit)));
        // A non-empty page is appended. If the server flags it as the last page, the end marker
        // follows and load-more is disabled; otherwise load-more stays on. A missing or empty page
        // adds only the marker, so page 0 with no users shows just the no-more-data row.
        if (personVO.getUsers() != null && personVO.getUsers().getContent() != null && personVO.getUsers().getContent().size() > 0) {
            personList.addAll(personVO.getUsers().getContent());
            if (personVO.getUsers().isLast()) {
                DistributionPersonVO.UsersBean.ContentBean lastPersonBean = new DistributionPersonVO.UsersBean.ContentBean();
                lastPersonBean.setMobile("last");
                personList.add(lastPersonBean);
                trl.setEnableLoadmore(false);
            }else {
                trl.setEnableLoadmore(true);
            }
        } else{
            DistributionPersonVO.UsersBean.ContentBean lastPersonBean = new DistributionPersonVO.UsersBean.ContentBean();
            lastPersonBean.setMobile("last");
            personList.add(lastPersonBean);
            trl.setEnableLoadmore(false);
        }

        // Without this call, the ListView would not pick up the appended rows.
        adapter.notifyDataSetChanged();
    }

    private void loadData(){
        // Pages hold 20 entries. The request runs on the io scheduler and callbacks arrive on the
        // main thread, where views may be touched.
        HttpHelper.getInstance().getDistributionApi().getDistributionPersonList(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        showResult((DistributionPersonVO) object);
                    }

                    @Override
                    public void onStart() {
                        // Only the first page shows the full-screen loading view and hides any
                        // earlier failure overlay.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }

                    private void showResult(DistributionPersonVO result) {
                        // Results that are null, or that arrive after the activity is destroyed,
                        // are dropped before they reach the views.
                        if (result == null) return;
                        if (isDestroyed()) return;
                        renderData(result);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed first page shows the retry overlay in place of the loading
                        // view. Either way, the error message is shown as a short toast.
                        if (pageIndex == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                        } else {
                            // Step back so the next load-more asks for the failed page again.
                            pageIndex--;
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        // Ends the footer's load-more animation so the next pull can start, and
                        // hides the loading overlay after success or error.
                        trl.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

}
