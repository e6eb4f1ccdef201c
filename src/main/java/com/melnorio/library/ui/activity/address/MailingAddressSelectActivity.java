/*
 * Shows the user's mailing addresses in a swipeable list, either for picking one (select mode) or
 * for managing them (manage mode), chosen by the page-type extra. onCreate reads the extras and
 * builds the list once, while onResume reloads the addresses from the server each time the screen
 * comes back, so the list picks up changes made in the add or edit screen. The addresses list is
 * shared by the adapter, the row click handlers and the load and delete callbacks. selectedId and
 * selectedAddress hold the current pick, which the done button returns to the caller under
 * "selectAddress". Swiping a row reveals a delete action that removes the address on the server
 * and then from the local list.
 */
package com.melnorio.library.ui.activity.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnorio.library.http.vo.AddressVO;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailingAddressSelectActivity extends BaseActivity {
    /**
     * Keys read in readIntentExtras; a missing selected id becomes 0, the same value the toggle
     * and delete code use for "nothing picked", and a missing page type falls back to select mode.
     */
    public static final String EXTRA_SELECTED_ADDRESS_ID = "selectedAddressId";
    public static final String EXTRA_PAGE_TYPE = "pageType";
    public static final int PAGE_TYPE_SELECT = 1;
    public static final int PAGE_TYPE_MANAGE = 2;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R2.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R2.id.rv_address_list)
    SwipeMenuRecyclerView rvAddressList;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Mutated in place by load and delete, each followed by notifyDataSetChanged, and read by
     * position in bindItem and its click listeners.
     */
    private ArrayList<AddressVO> addresses = new ArrayList<>();
    /**
     * selectedId decides which row shows the checked icon; selectedAddress is the object handed
     * back on finish and is reset to null whenever the pick is cleared.
     */
    private int selectedId;
    private AddressVO selectedAddress;
    private CommonAdapter adapter;
    private int pageType = PAGE_TYPE_SELECT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_address_select);
        ButterKnife.bind(this);

        // Extras must be read before initViews, because the title, the done button and the per-row
        // select icons all depend on pageType.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the list after returning from the add or
        // edit screen, and also covers the first display.
        loadAddresses();
    }

    @OnClick({R2.id.ll_back, R2.id.tv_collecttitle, R2.id.rl_add_mailing_address, R2.id.rl_loading_failed})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_collecttitle) {
            // With nothing picked the screen still closes but sets no result, so the caller
            // receives Android's default canceled result.
            if (null != selectedAddress) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectAddress", selectedAddress);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (id == R.id.rl_add_mailing_address) {
            intent.setClass(this, MailingAddressModifyActivity.class);
            startActivity(intent);
        } else if (id == R.id.rl_loading_failed) {
            // The failure panel doubles as a retry button that repeats the same load.
            loadAddresses();
        }
    }

    private void initViews() {
        setStatusBar();

        // Select mode shows the "完成" (done) button that returns the pick; manage mode hides it, so
        // there is no way to return a result from that mode.
        if(pageType == PAGE_TYPE_SELECT){
            tvCollecttitle.setVisibility(View.VISIBLE);
            tvTitle.setText("选择邮寄地址");
            tvCollecttitle.setText("完成");
        } else if(pageType == PAGE_TYPE_MANAGE){
            tvCollecttitle.setVisibility(View.GONE);
            tvTitle.setText("邮寄地址");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAddressList.setLayoutManager(layoutManager);
        rvAddressList.setLongPressDragEnabled(true);

        adapter = new CommonAdapter<AddressVO>(this, addresses, R.layout.item_select_mailing_address) {

            @Override
            protected void convert(ViewHolder holder, AddressVO address, int position) {
                bindItem(holder, address, position);
            }
        };
        rvAddressList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // One delete item, 200 wide and the full row height, is added on the right side,
                // so it is revealed by swiping a row to the left.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MailingAddressSelectActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))// 背景颜色
                        .setText("删除")// 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE)
                        .setWidth(200)// 宽
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高

                swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        });
        rvAddressList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The open menu is closed first; the adapter position from the bridge is used
                // directly as an index into addresses.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                deleteAddress(adapterPosition);
            }
        });
        // The swipe list takes its menu creator and listener only before its adapter.
        rvAddressList.setAdapter(adapter);
    }

    /**
     * Fills one row; the click listeners capture position and read addresses at click time, so
     * they see the list as it is when tapped, not when bound.
     */
    private void bindItem(ViewHolder holder, AddressVO address, final int position) {
        holder.setText(R.id.tv_name, address.getName());
        holder.setText(R.id.tv_phone, address.getMobile());
        // Spaces inside the region are dropped before the street part is appended, e.g. region "X
        // Y" with address "Z" shows as "XYZ".
        holder.setText(R.id.tv_address, address.getRegion().replaceAll(" ", "") + address.getAddress());
        if (pageType == PAGE_TYPE_SELECT) {
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_select).setVisibility(View.VISIBLE);
        } else if (pageType == PAGE_TYPE_MANAGE) {
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
            holder.getView(R.id.v_select).setVisibility(View.GONE);
        }
        // The match is by id, not by object, so the check mark survives reloads that replace every
        // AddressVO.
        if (addresses.get(position).getId() == selectedId) {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        holder.setVisible(R.id.tv_is_default, address.isDefault());
        holder.getView(R.id.v_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the picked row clears the pick back to id 0; tapping another row moves
                // it. The whole list is refreshed so the previously checked row loses its mark.
                if(selectedId == addresses.get(position).getId()){
                    selectedId = 0;
                    selectedAddress = null;
                }else {
                    selectedId = addresses.get(position).getId();
                    selectedAddress = addresses.get(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The arrow opens the edit screen with this row's address under "mailingAddressInfo";
        // onResume reloads the list when the user comes back.
        holder.getView(R.id.v_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MailingAddressSelectActivity.this, MailingAddressModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mailingAddressInfo", addresses.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void readIntentExtras() {
        selectedId = getIntent().getIntExtra(EXTRA_SELECTED_ADDRESS_ID, 0);
        pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_SELECT);
    }

    /**
     * 加载邮寄地址列表数据
     */
    private void loadAddresses() {
        // The request runs on the io scheduler and the callbacks on the main thread, since every
        // callback touches views.
        ApiService.ServiceCreator.create().getAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<AddressVO>>(new ProgressCallback<List<AddressVO>>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<AddressVO> data) {
                        // An empty result only swaps in the no-address panel; the list and adapter
                        // are left as they were but hidden.
                        if (data.size() > 0) {
                            rlNoAddress.setVisibility(View.GONE);
                            rvAddressList.setVisibility(View.VISIBLE);
                            addresses.clear();
                            addresses.addAll(data);
                            // The picked object is looked up again by id among the fresh objects
                            // so finish returns current data. If that id is no longer present,
                            // selectedAddress becomes null while selectedId keeps its old value,
                            // and nothing is re-resolved when no object was picked before.
                            if (selectedAddress != null) {
                                selectedAddress = null;
                                for (AddressVO vo : addresses) {
                                    if (vo.getId() == selectedId) {
                                        selectedAddress = vo;
                                        break;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rvAddressList.setVisibility(View.GONE);
                        }
                        // Any successful response, empty or not, hides the failure panel left by
                        // an earlier failed load.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed load leaves only the retry panel visible.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoAddress.setVisibility(View.GONE);
                        rvAddressList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    private void deleteAddress(final int positon) {
        // The id is read before the request so the success callback can compare it with the pick
        // after the row has been removed.
        final int addressId = addresses.get(positon).getId();
        ApiService.ServiceCreator.create().deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CommonVO>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO data) {
                        ToastHelper.showToastShort(MailingAddressSelectActivity.this,  "删除成功");
                        // Removes by the position captured when the swipe item was clicked.
                        addresses.remove(positon);
                        // Deleting the picked address also clears the pick, so finish then returns
                        // no result.
                        if (addressId == selectedId) {
                            selectedId = 0;
                            selectedAddress = null;
                        }
                        // Removing the last address swaps the list for the no-address panel
                        // instead of refreshing it.
                        if (addresses.size() == 0) {
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rvAddressList.setVisibility(View.GONE);
                        } else {
                            rlNoAddress.setVisibility(View.GONE);
                            rvAddressList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the server's message is shown and the list is left untouched.
                        ToastHelper.showToastShort(MailingAddressSelectActivity.this,  msg);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
