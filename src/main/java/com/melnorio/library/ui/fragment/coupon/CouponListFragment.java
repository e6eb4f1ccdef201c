/*
 * Shows a paged list of coupons for one status, fetched through ApiService and drawn in a
 * RecyclerView inside a pull-to-refresh layout. onCreateView binds views, reads the from and
 * status arguments, builds the adapter and refresh listeners, then sends the first request.
 * Refresh, load-more and setStatus each reset or advance pageIndex and call requestCoupons again.
 * requestCoupons cancels any request still running before it starts a new one, and its callbacks
 * pass results to showCoupons, which replaces the shared coupons list on page 0 and appends to it
 * on later pages. When the server marks a page as the last one, an entry named "last" is appended;
 * bindItem draws it as a no-more-data row and the click listener ignores it.
 */
package com.melnorio.library.ui.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.TextUtil;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.bean.CouponStatusEnum;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CouponListVO;
import com.melnorio.library.ui.activity.coupon.CouponDetailInfoActivity;
import com.melnorio.travel.util.CommonRefreshUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponListFragment extends Fragment {

    /**
     * Argument keys read by readArguments: FROM_KEY holds an int that defaults to 1, and
     * STATUS_KEY holds a serialized CouponStatusEnum.
     */
    public static final String FROM_KEY = "from";
    public static final String STATUS_KEY = "status";

    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R2.id.sv_content)
    NestedScrollView svContent;
    @BindView(R2.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Released in onDestroyView, after which the bound view fields are null.
     */
    private Unbinder unbinder;
    /**
     * The request in flight, kept so that requestCoupons and onDestroyView can cancel it; at most
     * one request is active at a time.
     */
    private Subscription subscription;
    /**
     * Zero-based page sent to the server; 0 means the list is rebuilt from scratch, and higher
     * values append to it.
     */
    private int pageIndex = 0;
    private CommonAdapter<CouponListVO.ContentBean> adapter;
    /**
     * The adapter is built over this same list instance, so every change must be followed by
     * notifyDataSetChanged. The list may end with the "last" placeholder.
     */
    private List<CouponListVO.ContentBean> coupons = new ArrayList<>();

    /**
     * Only the value 2 changes the request, by sending "shopping" as its first parameter.
     */
    private int fromType = 1;// 2代表从购物进入
    /**
     * Drives both the request filter and the styling of every row in bindItem; readArguments falls
     * back to unused when no status is given.
     */
    private CouponStatusEnum status = CouponStatusEnum.unused;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Order matters: the arguments must be read before the first request so that status and
        // fromType are set, and initViews must create the adapter before any response reaches
        // showCoupons.
        readArguments();
        initViews();
        requestCoupons();

        return view;
    }

    /**
     * Restarts at page 0, but the old rows stay visible until the new first page arrives and
     * showCoupons clears them; rows rebound in the meantime are styled with the new status.
     */
    public void setStatus(CouponStatusEnum status) {
        this.status = status;
        pageIndex = 0;
        requestCoupons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled so that its callbacks do not touch views that unbind
        // has just set to null.
        unbinder.unbind();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @OnClick(R2.id.rl_loading_failed)
    public void onViewClicked() {
    }

    private void initViews() {
        ivNoData.setImageResource(R.mipmap.icon_nor_quan);
        tvNoData.setText(getString(R.string.coupon_no));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvCouponList.setLayoutManager(manager);

        // convert hands each row to bindItem, which also reads fragment state such as status.
        adapter = new CommonAdapter<CouponListVO.ContentBean>(getContext(), coupons, R.layout.item_coupon_list) {
            @Override
            protected void convert(ViewHolder holder, CouponListVO.ContentBean item, int position) {
                bindItem(holder, item, position);
            }
        };

        rvCouponList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The placeholder row carries no coupon data, so a tap on it opens nothing.
                if ("last".equals(coupons.get(position).getCouponName())) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), CouponDetailInfoActivity.class);
                // The cast requires ContentBean to be Parcelable; the coupon is passed under the
                // key couponInfo.
                intent.putExtra("couponInfo", (Parcelable) coupons.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        CommonRefreshUtils.initViews(getActivity(), refresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads from the first page, so showCoupons replaces the whole
                // list.
                pageIndex = 0;
                requestCoupons();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more requests the next page; if that fails, onFailure steps pageIndex back.
                pageIndex += 1;
                requestCoupons();
            }
        });

        // Scrolling is left to the enclosing scroll container rather than handled by the
        // RecyclerView itself.
        rvCouponList.setNestedScrollingEnabled(false);
    }

    /**
     * Draws one row. Holders are recycled, so every branch sets visibility and selected state
     * explicitly instead of relying on layout defaults.
     */
    private void bindItem(ViewHolder holder, final CouponListVO.ContentBean item, int position) {
        // Placeholder row: only the no-more-data text is shown.
        if(item.getCouponName().equals("last")){
            holder.getView(R.id.ll_coupon_info).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);

        }else {
            holder.getView(R.id.ll_coupon_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

            // Styling depends on the fragment-wide status, not on the item. Used and expired rows
            // clear the selected state of the text views and show a seal image; any other status
            // selects them.
            switch (status) {
                case used:
                    holder.getView(R.id.tv_money_unit).setSelected(false);
                    holder.getView(R.id.tv_coupon).setSelected(false);
                    holder.getView(R.id.tv_discount_unit).setSelected(false);
                    holder.getView(R.id.tv_coupon_name).setSelected(false);
                    holder.getView(R.id.tv_coupon_from).setSelected(false);
                    holder.getView(R.id.tv_coupon_valid_date).setSelected(false);
                    holder.getView(R.id.tv_coupon_scope).setSelected(false);
                    holder.getView(R.id.rl_image_tip).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_coupon_status).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_remain_days).setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.iv_coupon_status)).setImageResource(R.mipmap.icon_seal_ysy);
                    ((ImageView) holder.getView(R.id.iv_coupon_range)).setImageResource(R.drawable.btn_coupon_scope_grey);
                    break;
                case expired:
                    holder.getView(R.id.tv_money_unit).setSelected(false);
                    holder.getView(R.id.tv_coupon).setSelected(false);
                    holder.getView(R.id.tv_discount_unit).setSelected(false);
                    holder.getView(R.id.tv_coupon_name).setSelected(false);
                    holder.getView(R.id.tv_coupon_from).setSelected(false);
                    holder.getView(R.id.tv_coupon_valid_date).setSelected(false);
                    holder.getView(R.id.tv_coupon_scope).setSelected(false);
                    holder.getView(R.id.rl_image_tip).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_coupon_status).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_remain_days).setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.iv_coupon_status)).setImageResource(R.mipmap.icon_seal_ysx);
                    ((ImageView) holder.getView(R.id.iv_coupon_range)).setImageResource(R.drawable.btn_coupon_scope_grey);
                    break;
                default:
                    holder.getView(R.id.tv_money_unit).setSelected(true);
                    holder.getView(R.id.tv_coupon).setSelected(true);
                    holder.getView(R.id.tv_discount_unit).setSelected(true);
                    holder.getView(R.id.tv_coupon_name).setSelected(true);
                    holder.getView(R.id.tv_coupon_from).setSelected(true);
                    holder.getView(R.id.tv_coupon_valid_date).setSelected(true);
                    holder.getView(R.id.tv_coupon_scope).setSelected(true);
                    ((ImageView) holder.getView(R.id.iv_coupon_range)).setImageResource(R.drawable.btn_coupon_scope);

                    // For usable coupons, expireDay values 0, 1 and 2 choose the bg_1day, bg_2day
                    // and bg_3day badges, so expireDay 1 shows bg_2day. Any other value hides the
                    // whole tip area.
                    switch (item.getExpireDay()){
                        case 0:
                            holder.getView(R.id.rl_image_tip).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_remain_days).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_coupon_status).setVisibility(View.GONE);
                            holder.getView(R.id.iv_remain_days).setBackgroundResource(R.mipmap.bg_1day);
                            break;
                        case 1:
                            holder.getView(R.id.rl_image_tip).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_remain_days).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_coupon_status).setVisibility(View.GONE);
                            holder.getView(R.id.iv_remain_days).setBackgroundResource(R.mipmap.bg_2day);
                            break;
                        case 2:
                            holder.getView(R.id.rl_image_tip).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_remain_days).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_coupon_status).setVisibility(View.GONE);
                            holder.getView(R.id.iv_remain_days).setBackgroundResource(R.mipmap.bg_3day);
                            break;
                        default:holder.getView(R.id.rl_image_tip).setVisibility(View.GONE);
                            break;
                    }

                    break;
            }
            // A coupon type of "discount" shows the discount unit; any other type, or an empty
            // one, shows the money unit.
            if (!TextUtils.isEmpty(item.getCouponType()) && item.getCouponType().equals("discount")) {
                holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(item.getAmount()));
            holder.setText(R.id.tv_coupon_name, item.getCouponName());

            // A "limited" consume rule uses the format that also includes the minimum spend;
            // otherwise only the source is filled in.
            if (!TextUtils.isEmpty(item.getConsumeRule()) && item.getConsumeRule().equals("limited")) {
                holder.setText(R.id.tv_coupon_from, String.format(getString(R.string.coupon_from1),
                        item.getSource(), FloatUtil.floatToPriceString(item.getLowConsumeAmount())));
            } else {
                holder.setText(R.id.tv_coupon_from, String.format(getString(R.string.coupon_from),
                        item.getSource()));
            }

            // Begin and end are string fields parsed with Long.valueOf, so a non-numeric value
            // throws NumberFormatException; both are formatted as yyyy.MM.dd and joined with a
            // dash.
            holder.setText(R.id.tv_coupon_valid_date, String.format("%s-%s", DateUtils.getTimeAndDate(Long.valueOf(item.getExpireBegin()), "yyyy.MM.dd"),
                    DateUtils.getTimeAndDate(Long.valueOf(item.getExpireEnd()), "yyyy.MM.dd")));

            holder.setText(R.id.tv_coupon_scope, item.getUseScope());

            // A recycled holder may have been left expanded, so the toggle and scope text are
            // reset to collapsed at one line before the code decides whether the toggle is needed.
            holder.getView(R.id.iv_coupon_range).setSelected(false);
            ((TextView) holder.getView(R.id.tv_coupon_scope)).setMaxLines(1);

            // The expand toggle appears only when the scope text measures more than one line at
            // these sizes.
            if (TextUtil.calLines(getContext(), item.getUseScope(),
                    12, 100) > 1) {
                holder.getView(R.id.iv_coupon_range).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_coupon_range).setVisibility(View.GONE);
            }

            // Each bind attaches a new listener that captures this item and replaces the listener
            // from any earlier bind of the same holder.
            holder.getView(R.id.iv_coupon_range).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selected means expanded. A tap on an expanded row collapses it to one
                    // ellipsized line; otherwise ellipsizing is removed and the maximum line count
                    // is set to the measured line count at the wider size.
                    if (holder.getView(R.id.iv_coupon_range).isSelected()) {
                        holder.getView(R.id.iv_coupon_range).setSelected(false);
                        ((TextView) holder.getView(R.id.tv_coupon_scope)).setEllipsize(TextUtils.TruncateAt.END);
                        ((TextView) holder.getView(R.id.tv_coupon_scope)).setMaxLines(1);
                    } else {
                        holder.getView(R.id.iv_coupon_range).setSelected(true);
                        ((TextView) holder.getView(R.id.tv_coupon_scope)).setEllipsize(null);
                        ((TextView) holder.getView(R.id.tv_coupon_scope)).setMaxLines(TextUtil.calLines(getContext(), item.getUseScope(),
                                12, 172));
                    }
                }
            });
        }

    }

    /**
     * Applies one response to the list. An empty page 0 shows the no-data view, while an empty
     * later page only disables load-more.
     */
    private void showCoupons(CouponListVO vo) {
        if (vo == null || vo.getContent() == null || vo.getContent().size() <= 0) {
            if (pageIndex == 0) {
                rvCouponList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                rvCouponList.setVisibility(View.VISIBLE);
                refresh.setEnableLoadmore(false);
            }

        } else {
            rvCouponList.setVisibility(View.VISIBLE);

            if (pageIndex == 0) {
                // Page 0 replaces everything, including any earlier placeholder row.
                coupons.clear();
            } else {
                refresh.finishLoadmore();
            }

            coupons.addAll(vo.getContent());
            // On the last page a "last" placeholder is appended and load-more is turned off, so
            // the placeholder stays the final entry; for example, a final page of 5 coupons after
            // an empty list gives 6 rows.
            if (vo.isLast()) {
                CouponListVO.ContentBean item=new CouponListVO.ContentBean();
                item.setCouponName("last");
                coupons.add(item);
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A missing bundle or a missing status both leave status as unused, and fromType defaults to
     * 1.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getInt(FROM_KEY, 1);
            status = (CouponStatusEnum) bundle.getSerializable(STATUS_KEY);
        }

        if(status==null){
            status=CouponStatusEnum.unused;
        }
    }

    /**
     * Requests the current status and pageIndex with a page size of 20, on the io scheduler, with
     * callbacks delivered on the main thread.
     */
    private void requestCoupons() {
        // Cancelling first keeps an older, slower response from arriving after a newer one, for
        // example when a refresh is started during a load-more.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Observable<CouponListVO> observable;
        // fromType 2 sends "shopping" as the first parameter; any other value sends an empty
        // string in that position.
        if (fromType == 2) {
             observable = ApiService.ServiceCreator.create().getCouponList("shopping", status.name(),
                    String.valueOf(pageIndex), "20");
        } else {
            observable = ApiService.ServiceCreator.create().getCouponList
                    ("", status.name(), String.valueOf(pageIndex), "20");
        }

        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CouponListVO>() {
                    @Override
                    public void onStart() {
                        rlNoData.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.GONE);

                        // The full-screen loading view appears only for a first-page load;
                        // load-more relies on the refresh footer.
                        if (pageIndex == 0)
                            loadingLayout.setVisibility(View.VISIBLE);
                        else
                            loadingLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(CouponListVO vo) {
                        // A null body or null content is ignored here, but an empty content list
                        // still reaches showCoupons, which shows the no-data view on page 0.
                        if (vo != null && vo.getContent() != null)
                            showCoupons(vo);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load-more asks for the same page again on the next pull.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // The same failure view is shown whether the first page or a later page
                        // failed.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading view and ends the refresh header and footer.
                        loadingLayout.setVisibility(View.GONE);
                        refresh.finishHeaderAndFooter();
                    }
                }));
    }

}
