/*
 * Shows a paged, pull-to-refresh list of mall commodities fetched through MallApi, filtered by a
 * search key that can come from the launching intent or back from SearchActivity. Every load goes
 * through loadCommodities, which cancels any request still running and sends the shared page
 * index, PAGE_SIZE and searchKey. Its callback hands results to showCommodities, which replaces
 * the list on page 0 and appends on later pages. Refresh, a new search and clearing the search
 * reset page to 0, load-more increments it, and a failed later page rolls it back. When the server
 * flags the last page, a sentinel row named "last" is appended and load-more is switched off.
 */
package com.melnorio.travel.mall.ui.activity.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.MountainEnum;
import com.melnorio.travel.mall.bean.ProduceAreaEnum;
import com.melnorio.travel.mall.bean.ShoppingSortMountainBean;
import com.melnorio.travel.mall.bean.ShoppingSortProduceAreaBean;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.mall.ui.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommodityListActivity extends BaseActivity {
	/**
	 * Items requested per page, sent as a string along with the zero-based page index.
	 */
	private static final int PAGE_SIZE = 20;

	@BindView(R.id.sv_content)
	NestedScrollView svContent;
	@BindView(R.id.scrollView)
	LinearLayout scrollView;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_right_title)
	TextView tvRightTitle;
	@BindView(R.id.iv_more)
	ImageView ivMore;
	@BindView(R.id.ll_more)
	LinearLayout llMore;
	@BindView(R.id.iv_more_dian)
	ImageView ivMoreDian;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(R.id.iv_seach)
	ImageView ivSeach;
	@BindView(R.id.et_seach)
	EditText etSeach;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.rl_seach)
	RelativeLayout rlSeach;
	@BindView(R.id.rv_commodity)
	RecyclerView rvCommodity;
	@BindView(R.id.trl)
	TwinklingRefreshLayout trl;
	@BindView(R.id.rl_list)
	RelativeLayout rlList;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.rl_no_data)
	RelativeLayout rlNoData;

	/**
	 * The request in flight, if any; it is cancelled before the next load and in onDestroy, so a
	 * stale response cannot overwrite newer results.
	 */
	private Subscription subscription;
	private Unbinder unbinder;
	/**
	 * Zero-based page index shared by every load path: 0 means the list is replaced, any higher
	 * value means results are appended.
	 */
	private int page = 0;
	/**
	 * Backing list of commodityAdapter; after the final page it ends with a sentinel item whose
	 * name is "last".
	 */
	private ArrayList<ShoppingSpecialtyVO.ContentBean> commodities = new ArrayList<>();
	private CommonAdapter<ShoppingSpecialtyVO.ContentBean> commodityAdapter;
	private boolean    initialLoad    = true;
	private List<FunnyListVO.ContentBean> contents        = new ArrayList<>();
	/**
	 * Search key sent with every request; once initView or onActivityResult has run it is ""
	 * rather than null.
	 */
	private String     searchKey      = "";
	private MountainEnum searchEnum     = MountainEnum.ALL;
	private ProduceAreaEnum searchProduceAreaEnum = ProduceAreaEnum.ALL;
	private CommonAdapter     adapter;
	private String            mountainCode;
	private CommonAdapter<ShoppingSortMountainBean>    mountainAdapter;
	private String produceAreaCode;
	private CommonAdapter<ShoppingSortProduceAreaBean> produceAreaAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_list);
		super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
		unbinder = ButterKnife.bind(this);
		// Must run before initView, which shows the search field when the intent carried a key,
		// and before the first load, which sends that key.
		readIntentExtras();
		initView();
		// The first load passes no mountain or produce-area code.
		loadCommodities(null, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After unbind the view fields are null, which is why onComplete checks trl before using
		// it.
		unbinder.unbind();
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	// 搜索页发来的
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1000 carries a search key; any other result leaves the list untouched.
		if (resultCode == 1000) {
			if (data != null) {
				searchKey = data.getStringExtra("key");
				// A new key always restarts from page 0, so the results replace the current list.
				page = 0;
				// A null or empty key is normalised to "" and the list reloaded without changing
				// the search bar's visibility.
				if (TextUtils.isEmpty(searchKey)) {
					searchKey = "";
					loadCommodities(mountainCode, produceAreaCode);
				} else {
					// A non-empty key swaps the search icon and hint for the field showing the
					// key, plus its close button.
					etSeach.setVisibility(View.VISIBLE);
					etSeach.setText(searchKey);
					ivClose.setVisibility(View.VISIBLE);
					ivSeach.setVisibility(View.GONE);
					tvSearch.setVisibility(View.GONE);
					loadCommodities(mountainCode, produceAreaCode);
				}
			}
		}
	}

	@OnClick({R.id.iv_seach, R.id.rl_seach, R.id.et_seach})
	public void toSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		// The trimmed field text is handed to SearchActivity under request code 1000;
		// onActivityResult checks the result code, not this request code.
		intent.putExtra("searchKey", etSeach.getText().toString().trim());
		startActivityForResult(intent, 1000);
	}

	@OnClick(R.id.iv_close)
	public void clearText() {
		// Restores the collapsed search bar, then reloads page 0 with an empty key.
		etSeach.setVisibility(View.GONE);
		ivClose.setVisibility(View.GONE);
		ivSeach.setVisibility(View.VISIBLE);
		tvSearch.setVisibility(View.VISIBLE);
		searchKey = "";
		etSeach.setText(searchKey);
		page = 0;
		loadCommodities(mountainCode, produceAreaCode);
	}

	@OnClick(R.id.ll_back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}
	}

	private void initView() {
		setStatusBar();
		tvTitle.setText(getString(R.string.mall_home));
		// getStringExtra returns null when the intent has no "key", so the key is normalised to ""
		// here.
		if (TextUtils.isEmpty(searchKey)) {
			searchKey = "";
		} else {
			etSeach.setVisibility(View.VISIBLE);
			etSeach.setText(searchKey);
			ivClose.setVisibility(View.VISIBLE);
			ivSeach.setVisibility(View.GONE);
			tvSearch.setVisibility(View.GONE);
		}
		rvCommodity.setVisibility(View.VISIBLE);
		initRecyclerView();
	}

	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvCommodity.setLayoutManager(layoutManager);
		// Rows are bound through bindCommodity; the adapter holds the same commodities list that
		// showCommodities fills.
		commodityAdapter = new CommonAdapter<ShoppingSpecialtyVO.ContentBean>(this, commodities, R.layout.item_mall_commodity_lv) {
			@Override
			protected void convert(ViewHolder viewHolder, ShoppingSpecialtyVO.ContentBean specialty, int position) {
				bindCommodity(viewHolder, specialty, position);
			}

			/**
			 * 绑定商品展示
			 */
			@SuppressLint("SetTextI18n")
			protected void bindCommodity(ViewHolder viewHolder, ShoppingSpecialtyVO.ContentBean specialty, int position) {
				/*末尾标记项,显示没有更多数据*/
				if (specialty.getName().equals("last")) {
					// The sentinel row hides the product info and divider and shows only the
					// no-more-data text; both branches set all three views because row holders are
					// recycled.
					viewHolder.getView(R.id.rl_info).setVisibility(View.GONE);
					viewHolder.getView(R.id.v_line).setVisibility(View.GONE);
					viewHolder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
				} else {
					// Real rows must reset these views, since a recycled holder may last have
					// shown the sentinel.
					viewHolder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
					viewHolder.getView(R.id.v_line).setVisibility(View.VISIBLE);
					viewHolder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
					// 图片
					Glide.with(CommodityListActivity.this).load(specialty.getImg()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) viewHolder.getView(R.id.iv));
					// 名称
					viewHolder.setText(R.id.tv_name, specialty.getName());
					// 包邮货不包邮货
					if (specialty.isFreeFreight()) {
						// Free shipping shows the badge pair and hides the alternate view, the
						// reverse of the else branch, so a recycled row never shows both.
						viewHolder.getView(R.id.v_free_post).setVisibility(View.VISIBLE);
						viewHolder.getView(R.id.iv_free_post).setVisibility(View.VISIBLE);
						viewHolder.getView(R.id.v_free_post1).setVisibility(View.GONE);
					} else {
						viewHolder.getView(R.id.v_free_post).setVisibility(View.GONE);
						viewHolder.getView(R.id.iv_free_post).setVisibility(View.GONE);
						viewHolder.getView(R.id.v_free_post1).setVisibility(View.VISIBLE);
					}
					// 特征分类
					if (!TextUtils.isEmpty(specialty.getFeature())) {
						viewHolder.getView(R.id.tv_feature).setVisibility(View.VISIBLE);
						viewHolder.setText(R.id.tv_feature, specialty.getFeature());
					} else {
						// Rows without a feature hide the text, so a recycled row does not keep an
						// old feature.
						viewHolder.getView(R.id.tv_feature).setVisibility(View.GONE);
					}
					// 已售数量
					if (specialty.getSellCount() > 0) {
						viewHolder.getView(R.id.tv_sell_out_num).setVisibility(View.VISIBLE);
						// Counts above 9999 are shown in units of 10000: for 12345, data is 12345
						// and f is 1.2345, which FloatUtil.floatToRoundHalfUp gets with one
						// decimal place before "万" is appended.
						if (specialty.getSellCount() > 9999) {
							int data = Math.round(specialty.getSellCount());
							float f = (float) data / 10000;
							float v = FloatUtil.floatToRoundHalfUp(f, 1);
							viewHolder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.format("%s万", v)));
						} else {
							// Counts from 1 to 9999 are shown as the plain number.
							viewHolder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.valueOf(specialty.getSellCount())));
						}
					} else {
						// Zero or negative counts hide the sold text.
						viewHolder.getView(R.id.tv_sell_out_num).setVisibility(View.GONE);
					}
					// 价格
					viewHolder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(specialty.getPrice())));
				}
			}
		};
		rvCommodity.setAdapter(commodityAdapter);

		// 设置下拉刷新和上拉加载
		ProgressLayout headerView = new ProgressLayout(this);
		headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		trl.setHeaderView(headerView);
		NewLoadingView loadingView = new NewLoadingView(this);
		// The footer is full width and 150 px tall, with the inflated layout_footer view centred
		// inside it.
		loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
		loadingView.setGravity(Gravity.CENTER);
		@SuppressLint("InflateParams") View footerView = getLayoutInflater().inflate(R.layout.layout_footer, null);
		loadingView.addView(footerView);
		trl.setBottomView(loadingView);
		// 设置高度
		trl.setMaxHeadHeight(140);
		// 设置是否开启悬浮效果
		trl.setFloatRefresh(true);

		commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Clicks on the final position open nothing; after the last page that position
				// holds the sentinel row, which has no real id.
				if (position + 1 != commodities.size()) {
					Intent intent = new Intent(CommodityListActivity.this, CommodityDetailActivity.class);
					// The detail screen receives the commodity id as a string under "specialtyId".
					intent.putExtra("specialtyId", String.valueOf(commodities.get(position).getId()));
					startActivity(intent);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		trl.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				// Pull-to-refresh restarts from page 0 and, unlike load-more, sends no mountain or
				// produce-area code.
				page = 0;
				rvCommodity.setVisibility(View.VISIBLE);
				loadCommodities(null, null);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				// Load-more asks for the next page; onFailure decrements page again if this
				// request fails.
				page += 1;
				rvCommodity.setVisibility(View.VISIBLE);
				loadCommodities(mountainCode, produceAreaCode);
			}
		});
	}

	private void initPlaceholder() {
	}

	/**
	 * 显示查询结果
	 * 如果有数据,显示界面
	 * 如果没有数据,显示占位图
	 */
	private void showCommodities(ShoppingSpecialtyVO specialty) {
		/**
		 * 如果有数据,显示界面
		 */
		if (specialty != null && specialty.getContent() != null && specialty.getContent().size() > 0) {
			rlList.setVisibility(View.VISIBLE);
			rlNoData.setVisibility(View.GONE);
			// Page 0 replaces the list; later pages append and end the load-more footer animation.
			if (page == 0) {
				commodities.clear();
			} else {
				trl.finishLoadmore();
			}
			commodities.addAll(specialty.getContent());
			/*最后一页时添加一个标记项,并关闭上拉加载*/
			if(specialty.isLast()){
				// The server's last-page flag adds the sentinel row and disables load-more, so no
				// further page is requested; otherwise load-more stays enabled.
				ShoppingSpecialtyVO.ContentBean contentBean = new ShoppingSpecialtyVO.ContentBean();
				contentBean.setName("last");
				commodities.add(contentBean);
				trl.setEnableLoadmore(false);
			}else {
				trl.setEnableLoadmore(true);
			}
			commodityAdapter.notifyDataSetChanged();
			/**
			 * 如果没有数据,显示占位图
			 */
		}
		else {
			// An empty first page shows the placeholder, and its text depends on whether the
			// search field holds text: the general empty message without a search, the not-found
			// message with one.
			if (page == 0) {
				rlList.setVisibility(View.GONE);
				rlNoData.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(etSeach.getText().toString())) {
					tv.setText("暂无相关内容");
				} else {
					tv.setText("没有找到相关内容");
				}
			} else {
				// An empty later page keeps the existing list visible and only stops further
				// load-more.
				rlList.setVisibility(View.VISIBLE);
				rlNoData.setVisibility(View.GONE);
				trl.setEnableLoadmore(false);
			}
		}
	}

	private void readIntentExtras() {
		// Null when the launching intent has no "key"; initView normalises it.
		searchKey = getIntent().getStringExtra("key");
	}

	private void loadCommodities(String mountainCode, String produceAreaCode) {
		// Cancelling the previous request keeps an earlier, slower response from being applied
		// after this one.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		// The first argument is always an empty string; the codes may be null, as on the first
		// load and on refresh.
		subscription = MallApi.MallApiFactory.create()
				.searchShopping(
						"",
						mountainCode,
						produceAreaCode,
						searchKey,
						String.valueOf(page),
						String.valueOf(PAGE_SIZE)
				)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber(new ProgressCallback<ShoppingSpecialtyVO>() {
					@Override
					public void onStart() {
						// Only first-page loads hide the list and show the blocking progress
						// dialog; load-more relies on the refresh footer.
						if (page == 0) {
							rlList.setVisibility(View.GONE);
							showProgressDialog();
						}
						rlNoData.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(ShoppingSpecialtyVO data) {
						// A null body or content list changes nothing on screen; showCommodities
						// also treats an empty content list as no data.
						if (data != null && data.getContent() != null) {
							showCommodities(data);
						}
					}

					@Override
					public void onFailure(String message) {
						// A failed first page shows the empty view; a failed later page keeps the
						// list, shows the message and steps page back, so the next load-more
						// retries the same page.
						if (page == 0) {
							rlNoData.setVisibility(View.VISIBLE);
							rlList.setVisibility(View.GONE);
						} else {
							rlNoData.setVisibility(View.GONE);
							rlList.setVisibility(View.VISIBLE);
							ToastHelper.showToastLong(CommodityListActivity.this, message);
							page -= 1;
						}
					}

					@Override
					public void onComplete() {
						// Closes the progress dialog and stops the header and footer animations;
						// trl is null once the bindings have been cleared in onDestroy.
						dissmissProgressDialog();
						if (trl != null)
							trl.finishHeaderAndFooter();
					}
				}));
	}
}
