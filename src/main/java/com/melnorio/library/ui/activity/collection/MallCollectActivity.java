/*
 * Shows the user's shop favourites from ApiService in two lists built from the same contentList.
 * In the swipe list, swiping a row reveals a delete button and tapping a row opens a commodity
 * detail screen. The edit list has a delete icon on each row, and the header label switches
 * between the two lists. Each onResume sets up the header and calls loadData, and a successful
 * response rebuilds both adapters. Deletions remove the row locally at once and send a remove
 * request whose outcome is only shown as a toast.
 */
package com.melnorio.library.ui.activity.collection;

import android.content.Intent;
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
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.MallCollectVO;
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

/**
 * Description: 商城 — 商品收藏界面
 */
public class MallCollectActivity extends BaseActivity {
    @BindView(R.id.tv_title)             TextView                                    tvTitle;
    @BindView(R.id.btn_menu)          ImageView                                   btnMenu;
    @BindView(R.id.ll_back)          LinearLayout                                llBack;
    @BindView(R.id.tv_collecttitle)        TextView                                    tvCollecttitle;//编辑按钮
    @BindView(R.id.rl_title_bar)         RelativeLayout                              rlTitleBar;
    @BindView(R.id.rl_title)            RelativeLayout                              rlTitle;
    @BindView(R.id.loadingBar)    ProgressBar                                 loadingBar;
    @BindView(R.id.textView2)         TextView                                    textView2;
    @BindView(R.id.loadingLayout)       RelativeLayout                              loadingLayout;
    @BindView(R.id.rl_loading_failed) RelativeLayout                              rlLoadingFailed;
    @BindView(R.id.ll_isnull)            LinearLayout                                llIsnull;//无收藏列表时显示
    @BindView(R.id.rv_collect)                 SwipeMenuRecyclerView                       rvCollect;//侧滑删除
    @BindView(R.id.rv_allcollect)                RecyclerView                                rvAllcollect;//编辑删除状态

    /**
     * Adapter for the swipe list. It is created only when a load returns at least one item, and
     * the header click handler calls it, so it must exist before that handler runs.
     */
    private CommonAdapter<MallCollectVO.ContentBean> collectAdapter;

    /**
     * Backs both adapters and is changed in place by both delete paths. It stays null until a
     * non-empty response arrives.
     */
    private List<MallCollectVO.ContentBean> contentList;

    /**
     * While true, onStart does not show the loading overlay. Only onFailed sets it to false, and
     * nothing sets it back, so every load after a retry shows the overlay.
     */
    private boolean                                  firstLoad = true;
    /**
     * Adapter for the edit list. It is rebuilt together with collectAdapter on each non-empty
     * load.
     */
    private CommonAdapter<MallCollectVO.ContentBean> allCollectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collect);
        // Applied to the root content view after setContentView and before binding, so it acts on
        // the inflated layout.
        this.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        // Must follow setContentView, because the bound ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        this.setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so listeners are set again and the list is reloaded each time the
        // screen comes back to the front.
        this.initView();
        this.loadData();

    }

    private void initView() {
        tvTitle.setText(this.getString(R.string.collect_title));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallCollectActivity.this.finish();
            }
        });
        tvCollecttitle.setVisibility(View.VISIBLE);
        // The label follows the list currently shown. If the screen resumes while the swipe list
        // is GONE (edit mode), the label reads as cancel, which keeps the text comparison in the
        // click handler consistent.
        tvCollecttitle.setText(this.getString(rvCollect.getVisibility() == View.GONE ? R.string.collect_cancel : R.string.collect_edit));
        tvCollecttitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until a load has returned items.
                if (contentList != null && contentList.size() > 0) {

                    // Both lists are refreshed before one is made visible, so whichever appears
                    // reflects deletions made in the other.
                    allCollectAdapter.notifyDataSetChanged();
                    collectAdapter.notifyDataSetChanged();
                    // The mode is read from the label text. If the label equals the edit string,
                    // edit mode is entered; any other text leaves edit mode.
                    if (MallCollectActivity.this.getString(R.string.collect_edit).equals(tvCollecttitle.getText().toString().trim())) {
                        tvCollecttitle.setText(MallCollectActivity.this.getString(R.string.collect_cancel));
                        rvCollect.setVisibility(View.GONE);
                        rvAllcollect.setVisibility(View.VISIBLE);
                    } else {
                        tvCollecttitle.setText(MallCollectActivity.this.getString(R.string.collect_edit));
                        rvCollect.setVisibility(View.VISIBLE);
                        rvAllcollect.setVisibility(View.GONE);
                        // Leaving edit mode reloads from the server, so the swipe list is rebuilt
                        // after any edit-mode deletions.
                        loadData();
                    }
                }
            }
        });
    }

    private void loadData() {
        ApiService.ServiceCreator.create().getShoppingFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<MallCollectVO>(new ProgressCallback<MallCollectVO>() {
                    @Override
                    public void onStart() {
                        if (!firstLoad) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(MallCollectVO response) {
                        // A null response changes nothing on screen.
                        if (response != null) {
                            showCollectList(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastHelper.showToastShort(MallCollectActivity.this, errorMsg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void showCollectList(MallCollectVO data) {

        // Expects getContent() to be non-null. On an empty result, contentList and both adapters
        // keep whatever an earlier load left in them.
        if (data.getContent().size() == 0) {
            tvCollecttitle.setVisibility(View.GONE);
            llIsnull.setVisibility(View.VISIBLE);
        } else {
            tvCollecttitle.setVisibility(View.VISIBLE);
            llIsnull.setVisibility(View.GONE);

            contentList = data.getContent();
            rvCollect.setLayoutManager(new LinearLayoutManager(this));//给RecyclerView设置布局管理器
            rvCollect.setLongPressDragEnabled(true); // 长按拖拽

            collectAdapter = new CommonAdapter<MallCollectVO.ContentBean>(this, contentList, R.layout.itme_collect_item) {
                @Override
                protected void convert(ViewHolder viewHolder, MallCollectVO.ContentBean item, int position) {
                    bindItem(viewHolder, item, position);
                }

                protected void bindItem(ViewHolder holder, MallCollectVO.ContentBean data, int position) {
                    holder.setText(R.id.tv_name, data.getShoppingName());
                }
            };

            rvCollect.setSwipeMenuCreator(new SwipeMenuCreator() {

                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                    // A single delete button on the right side, with a fixed background colour,
                    // white text, a width of 168 and the full row height.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(MallCollectActivity.this)
                            .setBackgroundColor(Color.parseColor("#ff8951"))
                            .setText(MallCollectActivity.this.getString(R.string.collect_delete))
                            .setTextColor(Color.WHITE)
                            .setWidth(168)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    rightMenu.addMenuItem(deleteItem);

                }
            });

            rvCollect.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // The menu is closed before the row is removed.
                    menuBridge.closeMenu();

                    int position = menuBridge.getAdapterPosition();

                    // The id is read before the removal because afterwards the index points at the
                    // next item. For example, swiping index 1 of [A, B, C] deletes B, leaves [A,
                    // C] and animates the removal at index 1.
                    deleteCollect(contentList.get(position).getShoppingId());
                    contentList.remove(position);
                    collectAdapter.notifyItemRemoved(position);


                    // The header label and the empty-state layout follow the new size, so removing
                    // the last item shows the empty state.
                    if (contentList.size() == 0) {
                        tvCollecttitle.setVisibility(View.GONE);
                        llIsnull.setVisibility(View.VISIBLE);
                    } else {
                        tvCollecttitle.setVisibility(View.VISIBLE);
                        llIsnull.setVisibility(View.GONE);
                    }

                }
            });

            rvCollect.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent();
                    // The target activity is named by a string and resolved at runtime. If no
                    // activity with that name is available, startActivity throws
                    // ActivityNotFoundException.
                    intent.setClassName(MallCollectActivity.this, "com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity");
                    // The shopping id is passed under the key "specialtyId".
                    intent.putExtra("specialtyId", contentList.get(position).getShoppingId());
                    startActivity(intent);

                }
            });
            rvCollect.setAdapter(collectAdapter);


            rvAllcollect.setLayoutManager(new LinearLayoutManager(this));//给RecyclerView设置布局管理器
            allCollectAdapter = new CommonAdapter<MallCollectVO.ContentBean>(this, contentList, R.layout.item_collect_alltiem) {
                @Override
                protected void convert(ViewHolder viewHolder, MallCollectVO.ContentBean item, int position) {
                    bindItem(viewHolder, item, position);
                }

                // The position is captured when the row is bound. The full refresh after a delete
                // rebinds every row, so the captured positions match the new indices. For example,
                // after deleting index 0 of [A, B, C], B is rebound with position 0.
                protected void bindItem(ViewHolder holder, MallCollectVO.ContentBean data, final int position) {
                    holder.setText(R.id.tv_name, data.getShoppingName());
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteCollect(contentList.get(position).getShoppingId());
                            contentList.remove(position);
                            if (contentList.size() == 0) {
                                // Before the label is hidden, it is reset to the edit text, so a
                                // later header click would switch to the swipe list.
                                tvCollecttitle.setText(MallCollectActivity.this.getString(R.string.collect_edit));
                                tvCollecttitle.setVisibility(View.GONE);
                                llIsnull.setVisibility(View.VISIBLE);
                            } else {
                                tvCollecttitle.setVisibility(View.VISIBLE);
                                llIsnull.setVisibility(View.GONE);
                            }

                            allCollectAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };

            rvAllcollect.setAdapter(allCollectAdapter);
        }

    }

    /**
     * Sends the removal and reports the server message or the error as a toast. The local list has
     * already been changed by the caller and is not restored if the request fails.
     */
    private void deleteCollect(String id) {
        ApiService.ServiceCreator.create().removeShoppingFavorite(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<CommonVO>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CommonVO response) {
                        if (response != null) {
                            ToastHelper.showToastShort(MallCollectActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastHelper.showToastShort(MallCollectActivity.this, errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The retry handler, wired to the failure area. From now on, loads show the loading overlay.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        firstLoad = false;
        loadData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
