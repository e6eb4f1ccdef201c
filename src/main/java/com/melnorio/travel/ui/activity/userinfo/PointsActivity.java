/*
 * Shows a points summary. Once the views are bound, it requests the points off the main thread and
 * shows a loading panel while the request runs. When a PointVO arrives it fills in the number, the
 * name and the HTML usage text; on error it shows the failure panel and a short toast.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PointVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PointsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_couponactivity_couponnumber)//积分数值
            TextView tvCouponactivityCouponnumber;
    @BindView(R.id.tv_couponactivity_name)// 积分名称
            TextView tvCouponactivityName;
    @BindView(R.id.tv_couponactivity_explain)//积分的使用说明
            TextView tvCouponactivityExplain;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // initView and loadPoints come after it since both use the bound fields.
        ButterKnife.bind(this);
        initView();
        loadPoints();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.points_title));
    }

    private void loadPoints() {
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
        // delivers each callback on it so the callbacks can touch views.
        HttpHelper.getInstance().getUserApi().getPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                // Hides a failure panel left over from an earlier attempt so only the loading
                // panel shows.
                if (rlLoadingFailed.getVisibility() == View.VISIBLE) {
                    rlLoadingFailed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Object o) {
                // Assumes every item is a PointVO; any other type throws ClassCastException here.
                handlePoints((PointVO) o);
            }

            @Override
            public void onError(String error) {
                if (rlLoadingFailed.getVisibility() == View.GONE) {
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
                ToastHelper.showToastShort(PointsActivity.this.getBaseContext(), error);
            }

            @Override
            public void onFinish() {
                // Only the loading panel is hidden; the failure panel is left as it is.
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }

    private void handlePoints(PointVO pointVO) {
        // A null result is skipped, leaving the text views unchanged.
        if (pointVO != null) {
            showPoints(pointVO);
        }

    }


    private void showPoints(PointVO pointVO) {
        // String.valueOf turns the value into text, so 120 shows as "120".
        tvCouponactivityCouponnumber.setText(String.valueOf(pointVO.getUserPoint()));
        tvCouponactivityName.setText(pointVO.getName());
        // Html.fromHtml renders the content's markup as styled text, so a tag like <b> shows as
        // bold instead of literally.
        tvCouponactivityExplain.setText(Html.fromHtml(pointVO.getContent()));
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
