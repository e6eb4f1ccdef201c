/*
 * Shows the user's saved products, loaded from the user API, in two lists that share one
 * collectList: a swipe list (rvCollect), whose rows open product detail on tap and have a swipe
 * delete action, and an edit list (rvAllcollect), whose rows each have a delete icon. The header
 * label swaps which list is visible. Each onResume reloads, and each non-empty response rebuilds
 * both adapters. A deletion removes the item locally at once and sends a removal request whose
 * reply is only toasted. firstLoad keeps the loading overlay hidden until the user has tapped the
 * failure area once to retry.
 */
package com.melnorio.travel.ui.activity.userinfo;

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
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CollectVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.util.ToastHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_isnull)
    LinearLayout llIsnull;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rv_collect)
    SwipeMenuRecyclerView rvCollect;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rv_allcollect)
    RecyclerView rvAllcollect;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * While true, onStart does not show the loading overlay; only onFailed sets it to false, and
     * nothing sets it back.
     */
    private boolean firstLoad = true;
    /**
     * One list object backs both adapters, so a removal made through one list also shows in the
     * other once it is notified; the list is null until a non-empty response arrives.
     */
    private List<CollectVO.ContentBean> collectList;
    /**
     * Both adapters are created together in showCollects and only for non-empty content, which is
     * why the header's click handler can use them after its size check.
     */
    private CommonAdapter<CollectVO.ContentBean> allAdapter;
    private CommonAdapter<CollectVO.ContentBean> swipeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Returning from product detail therefore reloads the list, resets
        // the header label to match the visible list, and re-attaches the header listeners.
        initHeader();
        // The list is fetched again on every resume, so after an item is unsaved on the detail
        // screen and the user comes back, it disappears here.
        loadCollects();
    }

    private void initHeader() {
        tvTitle.setText(getString(R.string.collect_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCollecttitle.setVisibility(View.VISIBLE);
        // The label follows whichever list is visible: with the swipe list gone (edit list
        // showing) it reads cancel, otherwise edit, so a resume during edit mode does not flip it.
        tvCollecttitle.setText(getString(rvCollect.getVisibility() == View.GONE ? R.string.collect_cancel : R.string.collect_edit));
        tvCollecttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a non-empty list has loaded. allAdapter and swipeAdapter
                // are created only together with a non-empty collectList.
                if (collectList != null && collectList.size() > 0) {
                    allAdapter.notifyDataSetChanged();
                    swipeAdapter.notifyDataSetChanged();
                    // This local tvTitle hides the field of the same name; it holds the current
                    // label, which decides which way to switch.
                    String tvTitle = tvCollecttitle.getText().toString().trim();
                    if (getString(R.string.collect_edit).equals(tvTitle)) {
                        tvCollecttitle.setText(getString(R.string.collect_cancel));
                        // Edit label tapped: show the edit list and relabel as cancel. Cancel
                        // tapped: switch back to the swipe list and fetch the list again from the
                        // server.
                        rvCollect.setVisibility(View.GONE);
                        rvAllcollect.setVisibility(View.VISIBLE);
                    } else {
                        tvCollecttitle.setText(getString(R.string.collect_edit));
                        rvCollect.setVisibility(View.VISIBLE);
                        rvAllcollect.setVisibility(View.GONE);
                        loadCollects();

                    }
                }
            }
        });


    }

    /**
     * 加载收藏列表
     */
    private void loadCollects() {
        // The request runs on the io scheduler and the callbacks come on the main thread, so they
        // can touch views directly.
        HttpHelper.getInstance()
                .getUserApi()
                .getCollects(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        if (!firstLoad) { // 除第一次加载外的其他加载可以弹框
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        handleCollects((CollectVO) response);
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(CollectActivity.this, message);
                        // Shows the failure area, whose tap handler onFailed retries the load.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the overlay that onStart may have shown; on the first load it was
                        // never shown.
                        loadingLayout.setVisibility(View.GONE);
                    }

                    public void handleCollects(CollectVO response) {
                        // A null response is ignored, leaving whatever list and adapters were
                        // already in place.
                        if (response != null) {
                            showCollects(response);
                        }
                    }
                }));
    }

    /*
   显示收藏列表
     */
    private void showCollects(CollectVO response) {
        // An empty result hides the edit/cancel label and shows the empty view, and no adapters
        // are built.
        if (response.getContent().size() == 0) {
            tvCollecttitle.setVisibility(View.GONE);
            llIsnull.setVisibility(View.VISIBLE);
        } else {
            tvCollecttitle.setVisibility(View.VISIBLE);
            llIsnull.setVisibility(View.GONE);
            //非编辑状态
            collectList = response.getContent();
            rvCollect.setLayoutManager(new LinearLayoutManager(this));
            rvCollect.setLongPressDragEnabled(true); // 长按拖拽
            swipeAdapter = new CommonAdapter(this, collectList, R.layout.itme_collect_item) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    bindItem(holder, (CollectVO.ContentBean) item, position);
                }

                protected void bindItem(ViewHolder holder, CollectVO.ContentBean item, int position) {
                    holder.setText(R.id.tv_name, item.getProductName());

                }
            };
            // Called for each row: every row gets a single right-side delete item, filled with a
            // fixed orange and white text.
            rvCollect.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(CollectActivity.this)
                            .setBackgroundColor(Color.parseColor("#ff8951"))
                            .setText(getString(R.string.collect_delete))
                            .setTextColor(Color.WHITE)
                            .setWidth(168)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
            });

            rvCollect.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    menuBridge.closeMenu(); // 关闭被点击的菜单。
                    int adapterPosition = menuBridge.getAdapterPosition(); // 菜单在RecyclerView的Item中的Position。
                    // The product id is read before removal because remove shifts later items
                    // down; for example, removing index 2 of 5 moves the old items 3 and 4 to 2
                    // and 3. The server call is asynchronous, and the local removal does not wait
                    // for its reply.
                    deleteCollect(collectList.get(adapterPosition).getProductId());
                    collectList.remove(adapterPosition);
                    swipeAdapter.notifyItemRemoved(adapterPosition);
                    // Removing the last item hides the label and shows the empty view.
                    if (collectList.size() == 0) {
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
                    Intent intent = new Intent(CollectActivity.this, ProductDetailActivity.class);
                    // position indexes collectList, the list swipeAdapter shows.
                    intent.putExtra("productId", collectList.get(position).getProductId());
                    startActivity(intent);
                }
            });
            rvCollect.setAdapter(swipeAdapter);

            //编辑状态
            rvAllcollect.setLayoutManager(new LinearLayoutManager(this));
            // The edit list uses a different row layout, one with a delete icon, over the same
            // collectList.
            allAdapter = new CommonAdapter(this, collectList, R.layout.item_collect_alltiem) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    bindItem(holder, (CollectVO.ContentBean) item, position);
                }

                protected void bindItem(ViewHolder holder, CollectVO.ContentBean item, final int position) {
                    holder.setText(R.id.tv_name, item.getProductName());
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position was captured when this row was bound; notifyDataSetChanged
                            // below rebinds every row after each deletion, so the captured
                            // positions match the shrunken list. Example: deleting row 0 of 3
                            // leaves two rows, rebound as 0 and 1.
                            int delposition = position;
                            deleteCollect(collectList.get(delposition).getProductId());
                            collectList.remove(delposition);
                            if (collectList.size() == 0) {
                                // When the last item goes, the label is reset to the edit text and
                                // hidden, and the empty view is shown.
                                tvCollecttitle.setText(getString(R.string.collect_edit));
                                tvCollecttitle.setVisibility(View.GONE);
                                llIsnull.setVisibility(View.VISIBLE);
                            } else {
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

    /*
    删除收藏
     */
    private void deleteCollect(int productId) {
        // subscribeOn applies to the source wherever it sits in the chain, so the request still
        // runs on io even though observeOn comes first; results arrive on the main thread.
        HttpHelper.getInstance()
                .getProductApi()
                .removeFavorite(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((CommonVO) response);
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(CollectActivity.this, message);

                    }

                    @Override
                    public void onFinish() {

                    }

                    public void handleResult(CommonVO response) {
                        if (response != null) {
                            // The server's message is only toasted; the item was already removed
                            // from the list before this reply arrived.
                            ToastHelper.showToastShort(CollectActivity.this, response.getMsg());
                        }
                    }
                }));
    }

    @OnClick(R.id.rl_loading_failed) // 加载失败时点击屏幕重新加载
    public void onFailed() {
        firstLoad = false; // 改标识用以加载时显示Loading框
        // Retrying reloads with the overlay enabled, and so does every later onResume load, since
        // firstLoad stays false.
        loadCollects();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
