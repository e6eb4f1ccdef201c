/*
 * Shows the passengers fetched from the server with a stored token in a swipeable list, and
 * returns the ticked ones as the activity result. The user can tick rows, edit or add passengers,
 * and delete one with a swipe. The intent supplies an earlier selection and a remaining-ticket
 * cap. The passengers list backs the adapter and is refetched on every onResume, after which ticks
 * are restored by matching ids. Tapping the finish title rebuilds the selection from the ticks and
 * checks it against the ticket cap and the adult and child rules, then either returns it or opens
 * a tip dialog.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.adapter.CommonAdapter;
import com.melnorio.common.adapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpClient;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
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

/**
 * 选择乘机人
 */
public class PassengerSelectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_add_icon)
    ImageView ivAddIcon;
    @BindView(R.id.rl_add_passenger)
    RelativeLayout rlAddPassenger;
    @BindView(R.id.iv_no_passenger)
    ImageView ivNoPassenger;
    @BindView(R.id.rl_no_passenger)
    RelativeLayout rlNoPassenger;
    @BindView(R.id.rv_passenger_list)
    SwipeMenuRecyclerView rvPassengerList;
    @BindView(R.id.activity_mailing_address_select)
    RelativeLayout activityMailingAddressSelect;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    //选中乘机人key
    public static final String selectedPassengerKey = "selectedPassenger";
    //剩余有票张数Key
    public static final String hasTicketNumKey = "hasTicketNum";

    //所选乘机人大于剩余票数
    private static final String morePassengerKey = "morePassenger";
    //无成人
    private static final String noAdultKey = "noAdult";
    //儿童超过限制
    private static final String moreChildKey = "moreChild";

    /**
     * Wraps the passengers list object itself, so each change to that list is drawn only after
     * notifyDataSetChanged is called.
     */
    private CommonAdapter adapter;
    /**
     * Passengers to tick after a load: first the list read from the intent, later rebuilt from the
     * current ticks before each reload and again when finishing.
     */
    private ArrayList<PassengerVO> selectedPassengers = new ArrayList<>();
    /**
     * Rows on screen, where each element's selectFlag is the live tick state; indexes here are the
     * adapter positions used by row clicks and swipe delete.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    /**
     * Read from the intent by readIntentData, and 0 when that extra is missing.
     */
    private int remainingTickets = 0;//可预定票数

    /**
     * Views are bound before readIntentData and initViews, since initViews uses the bound fields;
     * the first load happens in onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_select);
        ButterKnife.bind(this);
        readIntentData();
        initViews();
    }

    /**
     * Refetching here makes passengers added or edited in PassengerInfoModifyActivity appear on
     * return, and it shows the progress dialog each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPassengers();
    }

    /**
     * One handler for four bound views; the fresh intent is only filled in by the finish and add
     * branches.
     */
    @OnClick({R.id.rl_add_passenger, R.id.ll_back, R.id.rl_loading_failed, R.id.tv_collecttitle})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_collecttitle:
                // The selection is rebuilt from the ticks on each tap, so the intent's list is not
                // used here; only types "儿童" and "成人" are counted, and any other type still counts
                // toward the ticket cap.
                selectedPassengers.clear();
                int adultCount = 0;//成人数
                int childrenCount = 0;//儿童数
                for (PassengerVO passenger : passengers) {
                    if (passenger.isSelectFlag()) {
                        selectedPassengers.add(passenger);
                        if ("儿童".equals(passenger.getType())) {
                            childrenCount++;
                        } else if ("成人".equals(passenger.getType())) {
                            adultCount++;
                        }
                    }
                }
                // Zero tickets means no cap, so 0 turns the count
                // check off. The checks run in this order: ticket count, then any adult at all,
                // then the child ratio. With 0 adults and 1 child the ratio test would also fail
                // (0 < 1), so the order picks the no-adult message.
                if (remainingTickets != 0 && selectedPassengers.size() > remainingTickets) {
                    showTipDialog(morePassengerKey);
                } else if (adultCount == 0 && childrenCount > 0) {
                    showTipDialog(noAdultKey);
                } else if (adultCount * 2 < childrenCount) {
                    // Reached when one adult would take more than two children: 1 adult and 3
                    // children gives 2 < 3, while 1 adult and 2 children passes.
                    showTipDialog(moreChildKey);
                } else {
                    // Also reached with nothing ticked, which returns an empty list.
                    intent.setClass(this, PlaneTicketBookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The result uses the key "selectPassengers", not selectedPassengerKey, so the
                    // caller must read it under this name.
                    bundle.putSerializable("selectPassengers", selectedPassengers);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
            case R.id.rl_add_passenger:
                // Opened without a passenger extra; whatever is saved there shows up through the
                // onResume reload.
                intent.setClass(this, PassengerInfoModifyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_loading_failed:
                // Tapping the failure panel repeats the request.
                loadPassengers();
                break;
            default:
        }
    }


    /***********
     * 初始化view
     ***************/
    private void initViews() {
        setStatusBar();
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择乘机人");
        tvCollecttitle.setText("完成");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPassengerList.setLayoutManager(mLinearLayoutManager);
        rvPassengerList.setLongPressDragEnabled(true);

        // Rows are drawn from passengers by position through bindPassengerItem.
        adapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_passenger_info) {
            @Override
            protected void convert(ViewHolder holder, PassengerVO passengerVO, int position) {
                bindPassengerItem(holder, passengerVO, position);
            }
        };
        rvPassengerList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Gives every row a single delete item on the right side.
                SwipeMenuItem deleteItem = new SwipeMenuItem(PassengerSelectActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        rvPassengerList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu closes before the request, and the adapter position doubles as the
                // index into passengers.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                deletePassenger(position);
            }
        });
        // The swipe list takes its menu creator only before its adapter.
        rvPassengerList.setAdapter(adapter);
    }

    /*******************
     * 根据端口返回的乘客信息适配view
     ********************************/
    private void bindPassengerItem(ViewHolder holder, PassengerVO passengerVO, final int position) {
        // Views are recycled, so both branches set the phone views' visibility explicitly;
        // TextUtils.isEmpty treats a null mobile as empty.
        holder.setText(R.id.tv_name, passengerVO.getName());//姓名
        holder.setText(R.id.tv_type, passengerVO.getType());//旅客类型
        holder.setText(R.id.tv_identity_tip, passengerVO.getIdentityType() + ":");
        holder.setText(R.id.tv_identity, passengerVO.getIdentityNo());//证件号
        if (! TextUtils.isEmpty(passengerVO.getMobile())) {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, passengerVO.getMobile());
        } else {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        }

        //选择按钮
        if (passengers.get(position).isSelectFlag()) {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        // A tap only flips selectFlag on the list element and redraws all rows; nothing is sent to
        // the server until the finish title is tapped.
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passengers.get(position).isSelectFlag()) {
                    passengers.get(position).setSelectFlag(false);
                } else {
                    passengers.get(position).setSelectFlag(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        //箭头-详情按钮
        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with this row's passenger under "passengerInfo".
                Intent intent = new Intent(PassengerSelectActivity.this, PassengerInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("passengerInfo", passengers.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the empty list set at the field with the caller's earlier selection.
     */
    private void readIntentData() {
        selectedPassengers = (ArrayList<PassengerVO>) getIntent().getSerializableExtra(selectedPassengerKey);
        remainingTickets = getIntent().getIntExtra(hasTicketNumKey, 0);
    }

    /********
     * 查询乘机人列表
     **************************/
    private void loadPassengers() {
        // The token comes from preferences, with "" as the default, and is passed as is to
        // getPassengers.
        String token = PrefsUtil.getString(this, "EXPIRES_IN_USER", "");
        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // touch views; the progress dialog spans onStart to onFinish.
        HttpClient.getInstance().getPassengerApi().getPassengers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        showPassengers((List<PassengerVO>) o);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    /*******************
                     * 展示乘机人信息
                     ********************************/
                    public void showPassengers(List<PassengerVO> passengerInfos) {
                        if (passengerInfos.size() > 0) {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            // On a reload, the current ticks are saved first so they survive a
                            // trip to the edit screen; on the first load passengers is empty, so
                            // the intent's selection is kept.
                            if (!passengers.isEmpty()) {
                                selectedPassengers.clear();
                                for (PassengerVO passenger : passengers) {
                                    if (passenger.isSelectFlag()) {
                                        selectedPassengers.add(passenger);
                                    }
                                }
                            }
                            // Refilled in place because the adapter holds this same list object.
                            passengers.clear();
                            passengers.addAll(passengerInfos);

                            //选择默认选中乘机人
                            for (PassengerVO passengerInfo : passengers) {
                                // Ticks each fetched passenger whose id matches a saved one: if
                                // ids 3 and 7 were saved and 3 and 5 are fetched, only 3 is ticked
                                // and 7 is dropped.
                                for (PassengerVO selectedPassenger : selectedPassengers) {
                                    if (passengerInfo.getId() == selectedPassenger.getId()) {
                                        passengerInfo.setSelectFlag(true);
                                        break;
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty result shows the no-passenger panel and leaves passengers
                            // as it was.
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        }
                        // Any successful response hides the retry panel.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String s) {
                        // A failure leaves only the retry panel visible.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoPassenger.setVisibility(View.GONE);
                        rvPassengerList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /*******************
     * 删除乘客信息
     ********************************/
    private void deletePassenger(final int position) {
        // The id is read before the request, and position is captured to remove the same row
        // locally on success, with no refetch.
        int id = passengers.get(position).getId();
        HttpClient.getInstance().getPassengerApi().deletePassenger(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((CommonVO) o);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void handleDeleteResult(CommonVO result) {
                        ToastHelper.showToastShort(PassengerSelectActivity.this, "删除成功");
                        // Removes by the position captured at swipe time.
                        passengers.remove(position);
                        if (passengers.size() == 0) {
                            // When the last row is removed, the list is hidden without notifying
                            // the adapter.
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        } else {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // The server's error text is shown and the list stays unchanged.
                        ToastHelper.showToastShort(PassengerSelectActivity.this, s);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Shows the dialog first, then fills it in: the key picks the message, which for the ticket
     * case includes remainingTickets. Each known key shows the single button and hides the
     * two-button row, while an unknown key leaves the inflated layout as it is. The single button
     * and the close icon both dismiss the dialog.
     */
    private void showTipDialog(String tipContent) {
        final View dialogView = LayoutInflater.from(PassengerSelectActivity.this).inflate(R.layout.dialog_plane_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(PassengerSelectActivity.this).setView(dialogView).show();
        TextView dialogTips = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        final Button singleBtn = (Button) dialogView.findViewById(R.id.btn_sigle);
        switch (tipContent) {
            case noAdultKey:
                dialogTips.setText("儿童出行需要成人陪同");
                dialogView.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case morePassengerKey:
                dialogTips.setText("对不起，当前舱位仅剩" + remainingTickets + "张票，请重新选择乘机人数");
                dialogView.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case moreChildKey:
                dialogTips.setText("儿童数量超过限制，每位成人最多可带2名儿童");
                dialogView.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        singleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
