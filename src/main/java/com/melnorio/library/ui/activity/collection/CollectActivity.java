/*
 * Shows the user's favorites, fetched with getFavorites(1), in two RecyclerViews that share one
 * list. The swipe list offers a right-side swipe menu that deletes an item, and the edit list has
 * a delete icon on each row; tapping the title-bar label swaps between them. onResume runs
 * initView and loadCollects each time the screen returns, so the list is reloaded from the server
 * on every resume. Each delete removes the item locally at once and sends removeFavorite without
 * waiting for its result. The request callbacks toggle the loading, failed and empty layouts, and
 * tapping the failed layout retries through onFailed.
 */
package com.melnorio.library.ui.activity.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.melnorio.library.http.vo.CollectVO;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectActivity extends BaseActivity {
    /**
     * These fields are filled by CollectActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R2.id.tv_title) TextView tvTitle;
    @BindView(R2.id.btn_menu) ImageView btnMenu;
    @BindView(R2.id.ll_back) LinearLayout llBack;
    @BindView(R2.id.tv_collecttitle) TextView tvCollecttitle;
    @BindView(R2.id.rl_title_bar) RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_title) RelativeLayout rlTitle;
    @BindView(R2.id.loadingBar) ProgressBar loadingBar;
    @BindView(R2.id.textView2) TextView textView2;
    @BindView(R2.id.loadingLayout) RelativeLayout loadingLayout;
    @BindView(R2.id.rl_loading_failed) RelativeLayout rlLoadingFailed;
    @BindView(R2.id.ll_isnull) LinearLayout llIsnull;
    @BindView(R2.id.rv_collect) SwipeMenuRecyclerView rvCollect;
    @BindView(R2.id.rv_allcollect) RecyclerView rvAllcollect;
    /**
     * Both adapters are built over the same collectList object, so a removal through either one
     * changes the other's data. Each delete handler notifies only its own adapter, and the mode
     * toggle calls notifyDataSetChanged on both before switching.
     */
    private CommonAdapter<CollectVO.ContentBean> swipeAdapter,allAdapter;
    private List<CollectVO.ContentBean> collectList;
    /**
     * Stays true until the user retries, which keeps the loading layout hidden during the first
     * request.
     */
    private boolean isFirstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Called after setContentView so android.R.id.content already holds the layout.
        // setStatusBar comes last because it looks up rl_title in that layout.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, not only the first. initView re-sets the listeners and the
        // label, and loadCollects rebuilds both adapters once data returns.
        initView();
        loadCollects();

    }

    private void initView(){
        tvTitle.setText(getString(R.string.collect_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCollecttitle.setVisibility(View.VISIBLE);
        // The label follows the current mode: a hidden swipe list means the edit list is showing,
        // so the cancel text is shown; otherwise the edit text is shown.
        tvCollecttitle.setText(getString(rvCollect.getVisibility()==View.GONE?R.string.collect_cancel:R.string.collect_edit));
        tvCollecttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle does nothing while the list is null or empty.
                if (!(collectList==null||collectList.size()==0)) {


                    allAdapter.notifyDataSetChanged();
                    swipeAdapter.notifyDataSetChanged();


                    // The mode is read from the label text. The edit text means entering edit
                    // mode, which hides the swipe list and shows the edit list. Any other text
                    // switches back to the swipe list and reloads from the server, which rebuilds
                    // both adapters.
                    if (getString(R.string.collect_edit).equals(tvCollecttitle.getText().toString().trim())){
                        tvCollecttitle.setText(getString(R.string.collect_cancel));
                        rvCollect.setVisibility(View.GONE);
                        rvAllcollect.setVisibility(View.VISIBLE);
                    }else {
                        tvCollecttitle.setText(getString(R.string.collect_edit));
                        rvCollect.setVisibility(View.VISIBLE);
                        rvAllcollect.setVisibility(View.GONE);

                        loadCollects();
                    }

                }
            }
        });

    }

    private void loadCollects(){
        // The request is subscribed on the io scheduler and observed on the main thread, so every
        // callback below can touch views.
        ApiService.ServiceCreator.create()
                .getFavorites(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CollectVO>() {
                    @Override
                    public void onStart() {
                        // 首次加载不显示加载布局，重试时才显示
                        if (!isFirstLoad) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onSuccess(CollectVO collectVO) {
                       // A null result leaves the current views unchanged.
                       if (collectVO!=null){
                           showCollects(collectVO);
                       }


                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastHelper.showToastShort(CollectActivity.this,errorMsg);
                        // Shows the retry layout, whose click calls onFailed.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading layout that onStart shows on a retry.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }


    private void showCollects(CollectVO collectVO){
        // With no items, only the empty view is shown and the edit label is hidden. collectList
        // and the adapters keep whatever they held before.
        if (collectVO.getContent().size()==0){
            tvCollecttitle.setVisibility(View.GONE);
            llIsnull.setVisibility(View.VISIBLE);
        }else {
            tvCollecttitle.setVisibility(View.VISIBLE);
            llIsnull.setVisibility(View.GONE);
            collectList=collectVO.getContent();
            // Every successful non-empty load sets a new layout manager and new adapters,
            // replacing those from any earlier load.
            rvCollect.setLayoutManager(new LinearLayoutManager(this));
            rvCollect.setLongPressDragEnabled(true);
            // A raw CommonAdapter is used, so convert receives an Object and casts it to
            // ContentBean before binding the product name.
            swipeAdapter=new CommonAdapter(CollectActivity.this ,collectList, R.layout.itme_collect_item) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindItem(holder,(CollectVO.ContentBean)o,position);
                }

                protected void bindItem(ViewHolder holder, CollectVO.ContentBean bean, int position) {
                    holder.setText(R.id.tv_name,bean.getProductName());
                }
            };
            rvCollect.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                    // Every row's right-side menu gets one delete item, with a fixed width of 168
                    // and full row height.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(CollectActivity.this)
                            .setBackgroundColor(Color.parseColor("#ff8951"))
                            .setText(getString(R.string.collect_delete))
                            .setTextColor(Color.WHITE)
                            .setWidth(168)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);

                }
            });
            rvCollect.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // Order matters here: the product id is read and the delete request sent
                    // before the row is removed, because after remove the same index points at the
                    // next item. Example: for [A, B, C], swiping B at position 1 sends B's id,
                    // leaves [A, C] and animates the removal of row 1.
                    menuBridge.closeMenu();
                    int adapterPosition = menuBridge.getAdapterPosition();
                    deleteCollect(collectList.get(adapterPosition).getProductId());
                    collectList.remove(adapterPosition);
                    swipeAdapter.notifyItemRemoved(adapterPosition);
                    // When the last item is removed, the edit label is hidden and the empty view
                    // is shown.
                    if (collectList.size()==0){
                        tvCollecttitle.setVisibility(View.GONE);
                        llIsnull.setVisibility(View.VISIBLE);
                    }else{
                        tvCollecttitle.setVisibility(View.VISIBLE);
                        llIsnull.setVisibility(View.GONE);
                    }
                }
            });

            // Row taps in the swipe list do nothing.
            rvCollect.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {

                }
            });
            rvCollect.setAdapter(swipeAdapter);


            rvAllcollect.setLayoutManager(new LinearLayoutManager(this));
            allAdapter=new CommonAdapter(CollectActivity.this ,collectList, R.layout.item_collect_alltiem) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindItem(holder,(CollectVO.ContentBean)o,position);
                }

                // position is captured when the row is bound. notifyDataSetChanged after each
                // delete rebinds the rows, so later taps use the shifted positions.
                protected void bindItem(ViewHolder holder, CollectVO.ContentBean bean, final int position) {

                    holder.setText(R.id.tv_name,bean.getProductName());

                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteCollect(collectList.get(position).getProductId());
                            collectList.remove(position);
                            if (collectList.size()==0){
                                // When the last item is removed, the label is reset to the edit
                                // text and hidden, and the empty view is shown; which list is
                                // visible is not changed here.
                                tvCollecttitle.setText(getString(R.string.collect_edit));
                                tvCollecttitle.setVisibility(View.GONE);
                                llIsnull.setVisibility(View.VISIBLE);
                            }else{
                                tvCollecttitle.setVisibility(View.VISIBLE);
                                llIsnull.setVisibility(View.GONE);

                            }
                            allAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            rvAllcollect.setAdapter(allAdapter);

        }
    }

    /**
     * Sends removeFavorite for one product. The caller has already updated the list, so the result
     * only produces a toast with the server message or the error. subscribeOn affects the source
     * wherever it sits in the chain, so the request still runs on io and the callbacks run on the
     * main thread.
     */
    private void deleteCollect(int productId){
        ApiService.ServiceCreator.create()
                .removeFavorite(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        if (commonVO != null) {
                            ToastHelper.showToastShort(CollectActivity.this, commonVO.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastHelper.showToastShort(CollectActivity.this, errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @OnClick(R2.id.rl_loading_failed)
    public void onFailed(){
        // Marks later requests as retries, so onStart shows the loading layout and hides the
        // failed one.
        isFirstLoad = false;
        loadCollects();
    }


    @Override
    protected void onDestroy() {
        // Only defers to BaseActivity, which dismisses its progress dialog.
        super.onDestroy();
    }
}
