/*
 * Shows the user's mailing addresses, fetched from the server, in a swipe list where one address
 * can be toggled as the selection. The done action returns that address to the caller as a
 * Serializable extra. The starting selection id comes from the launching intent, with 0 meaning
 * none. The list reloads on each resume, so addresses added or edited in the modify screen appear
 * on return. Swiping a row reveals a delete item that removes the address on the server and then
 * locally. selectedId and selectedAddress are the selection state shared by row binding, the done
 * action, reload and delete.
 */
package com.melnorio.travel.ui.activity.userinfo.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailingAddressSelectActivity extends BaseActivity {

    /**
     * Handed to the adapter at creation and afterwards only changed in place (clear, addAll,
     * remove), each change followed by notifyDataSetChanged.
     */
    private ArrayList<AddressVO> addressList = new ArrayList<>();
    //当前选择的地址
    private int selectedId;
    /**
     * Set only by a row tap or by the reload lookup. While it is null, done sets no result, even
     * when selectedId is non-zero from the intent.
     */
    private AddressVO selectedAddress;//选中的地址


    /**
     * Int extra a caller puts on the launch intent to preselect an address by id. A missing extra
     * reads as 0, meaning no selection.
     */
    public static final String EXTRA_SELECTED_ADDRESS_ID = "selectedAddressId";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.rv_address_list)
    SwipeMenuRecyclerView rvAddressList;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    private CommonAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_address_select);
        ButterKnife.bind(this);
        readSelectedId();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate also refreshes the list when returning from the add
        // or edit screen.
        loadAddresses();
    }

    @OnClick({R.id.ll_back, R.id.tv_collecttitle, R.id.rl_loading_failed, R.id.rl_add_mailing_address})
    public void onViewClicked(View view) {
        // One intent serves both the done result and the add-address launch. If done is tapped
        // with no selection, finish runs without setResult, so the caller gets Android's default
        // cancelled result.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.tv_collecttitle://完成
                if (selectedAddress!=null) {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("selectAddress",selectedAddress);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                }
                finish();
                break;
            case R.id.rl_loading_failed://加载失败点击
                loadAddresses();
                break;
            case R.id.ll_back:
                finish();
                break;

            case R.id.rl_add_mailing_address://增加新地址
                intent.setClass(this, MailingAddressModifyActivity.class);
                startActivity(intent);
                break;

        }
    }

    private void initView() {
        setStatusBar();
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择邮寄地址");
        tvCollecttitle.setText("完成");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(manager);
        rvAddressList.setLongPressDragEnabled(true);// 拖拽排序


        addressAdapter = new CommonAdapter(this, addressList, R.layout.item_mailing_address) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindAddressItem(holder, (AddressVO) o, position);
            }
        };

        // 侧滑删除菜单。
        rvAddressList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Every row type gets one delete item on its right side, with width 200 and the
                // full row height.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MailingAddressSelectActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rvAddressList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before deleting so the swiped row does not stay open. The
                // adapter position is read from the bridge at tap time.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                deleteAddress(position);
            }
        });
        rvAddressList.setAdapter(addressAdapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter

    }


    /**
     * Fills one row: name, phone, the region with all spaces removed followed by the street
     * address, a selected or unselected icon, and the default badge. For example, region "A B" and
     * address "C" show as "ABC". The two listeners capture position when the row is bound and read
     * addressList when clicked.
     */
    private void bindAddressItem(ViewHolder holder, AddressVO addressVO, final int position) {
        //设置姓名
        holder.setText(R.id.tv_name, addressVO.getName());
        //设置电话
        holder.setText(R.id.tv_phone, addressVO.getMobile());
        //设置地址
        holder.setText(R.id.tv_address, addressVO.getRegion().replaceAll(" ", "") + addressVO.getAddress());

        if (addressList.get(position).getId() == selectedId) {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        //设置默认
        holder.setVisible(R.id.tv_is_default, addressVO.isDefault());
        holder.getView(R.id.v_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row clears the selection back to 0, and tapping another row
                // moves it there. For example, with selectedId 5, tapping the row with id 7 sets
                // selectedId to 7 and selectedAddress to that entry.
                if (selectedId == addressList.get(position).getId()) {
                    selectedId = 0;
                    selectedAddress=null;
                } else {
                    selectedId = addressList.get(position).getId();
                    selectedAddress=addressList.get(position);
                }

                // A full refresh is used because both the previously selected row and the newly
                // selected row change their icon.
                addressAdapter.notifyDataSetChanged();
            }
        });
        holder.getView(R.id.v_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the modify screen with this address as a Serializable extra. onResume
                // reloads the list when the user comes back.
                Intent intent = new Intent(MailingAddressSelectActivity.this, MailingAddressModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mailingAddressInfo", addressList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void readSelectedId() {
        selectedId = getIntent().getIntExtra(EXTRA_SELECTED_ADDRESS_ID, 0);
    }

    /**
     * Fetches the list on an io thread and delivers callbacks on the main thread, where the views
     * are changed. onStart shows the progress dialog and onFinish hides it.
     */
    private void loadAddresses() {
        HttpHelper.getInstance().getTicketApi().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<List<AddressVO>>() {

                    @Override
                    public void onNext(List<AddressVO> addressVOList) {
                        showAddresses(addressVOList);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void showAddresses(List<AddressVO> addressVOList) {

                        if (addressVOList.size() > 0) {
                            rlNoAddress.setVisibility(View.GONE);
                            rvAddressList.setVisibility(View.VISIBLE);
                            addressList.clear();
                            addressList.addAll(addressVOList);
                            // The held selectedAddress belongs to the old list, so it is looked up
                            // again by selectedId in the new one and ends null if no entry
                            // matches. This lookup only runs when an address object was already
                            // held.
                            if (selectedAddress != null) {
                                selectedAddress = null;
                                for (AddressVO vo : addressList) {
                                    if (vo.getId() == selectedId) {
                                        selectedAddress = vo;
                                        break;
                                    }
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rvAddressList.setVisibility(View.GONE);
                        }
                        // Any answer, empty or not, hides the failure panel left by an earlier
                        // onError.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure only the retry panel is shown. Tapping it calls loadAddresses
                        // again through onViewClicked.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoAddress.setVisibility(View.GONE);
                        rvAddressList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Deletes the address at position on the server, then mirrors the removal locally. The id is
     * read before the request, and position is reused in onDeleted to pick the entry again.
     */
    private void deleteAddress(final int position) {
        int id = addressList.get(position).getId();
        HttpHelper.getInstance().getTicketApi().deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<CommonVO>() {

                    @Override
                    public void onNext(CommonVO commonVO) {
                        onDeleted(commonVO);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void onDeleted(CommonVO commonVO) {
                        ToastHelper.showToastShort(MailingAddressSelectActivity.this, "删除成功");
                        // If the deleted address was the selected one, the selection is cleared so
                        // that done cannot return a removed address.
                        if (addressList.get(position).getId() == selectedId) {
                            selectedId = 0;
                            selectedAddress = null;
                        }
                        addressList.remove(position);
                        // An emptied list switches to the no-address panel. Otherwise the adapter
                        // is refreshed so the removed row disappears.
                        if (addressList.size() == 0) {
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rvAddressList.setVisibility(View.GONE);
                        } else {
                            rlNoAddress.setVisibility(View.GONE);
                            rvAddressList.setVisibility(View.VISIBLE);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure addressList stays unchanged and the server's message is
                        // shown.
                        ToastHelper.showToastShort(MailingAddressSelectActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

}
