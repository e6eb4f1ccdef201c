/*
 * Shows the signed-in user's saved passengers in a swipe list so the user can pick several and
 * return them to the calling screen. The caller's earlier picks arrive as an extra; each server
 * load of the list marks the rows whose id matches one of them. Tapping a row's icon toggles its
 * flag, swiping reveals a delete action that calls the server and removes the row, and the arrow
 * opens an editor. Coming back from another screen reloads the list, keeping the current marks.
 * Finishing collects the flagged rows and returns them with `RESULT_OK`.
 */
package com.melnorio.travel.ui.activity.ticket.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsInfoModifyActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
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

/**
 * All list state lives in `passengers`, the same instance the adapter was built on, so every
 * change is made to its contents and followed by a notify, never by assigning a new list.
 */
public class TicketUserInfoActivity extends BaseActivity {

    /**
     * Keys for the title and for the caller's preselected passengers; the third flag is passed on
     * to the contacts editor.
     */
    public static final String TITLE_EXTRA = "TicketUserTitle";
    public static final String LIST_EXTRA = "TicketUserList";
    public static final String IS_TICKET_USER_INFO_EXTRA = "isTicketUserInfo";

    @BindView(R.id.iv_add_icon)
    ImageView ivAddIcon;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_no_passenger)
    TextView rlNoPassenger;
    @BindView(R.id.rv_passenger_list)
    SwipeMenuRecyclerView rvPassengerList;
    @BindView(R.id.rl_add_passenger)
    LinearLayout rlAddPassenger;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.activity_mailing_address_select)
    LinearLayout activityMailingAddressSelect;

    /**
     * Holds the last non-empty server result, with each row's select flag as the single source of
     * truth for what is checked.
     */
    private List<PassengerVO> passengers = new ArrayList<>();
    private CommonAdapter<PassengerVO> adapter;

    /**
     * Only a carrier of ids for pre-marking; the rows shown and returned come from `passengers`.
     */
    private ArrayList<PassengerVO> selectedPassengers = new ArrayList<>();
    private String title;

    /**
     * Order matters: views must be bound before `initViews` touches them, and the adapter must
     * exist before a load result calls `notifyDataSetChanged`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_user_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadPassengers();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passengers may have been added or edited meanwhile. Current marks pre-mark the reloaded rows.
        if (!passengers.isEmpty()) {
            // Skipped until a load has filled `passengers`, so the list from the intent stays the
            // pre-mark source; after that, the marks on screen replace it.
            selectedPassengers.clear();
            for (PassengerVO p : passengers) {
                if (p.isSelectFlag()) {
                    selectedPassengers.add(p);
                }
            }
        }
        loadPassengers();
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra(TITLE_EXTRA);
        // The caller must pass an `ArrayList` of `PassengerVO` under this key; only the ids are
        // used later, to match against freshly loaded rows.
        selectedPassengers = (ArrayList<PassengerVO>) getIntent().getSerializableExtra(LIST_EXTRA);
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(title);
        tvCollecttitle.setVisibility(View.VISIBLE);
        // Sets a fixed label on the title bar's right-hand text, which acts as the confirm button.
        tvCollecttitle.setText("完成");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPassengerList.setLayoutManager(manager);
        // Enables long-press drag on the swipe list.
        rvPassengerList.setLongPressDragEnabled(true);
        // The adapter renders straight from `passengers`, passing each row's position to
        // `bindPassengerItem`.
        adapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_passenger_info) {

            @Override
            protected void convert(ViewHolder holder,
                                   final PassengerVO o,
                                   final int position
            ) {
                bindPassengerItem(holder, o, position);
            }
        };

        // 菜单创建器。
        rvPassengerList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Creates one delete item per row on the right side, 200 wide and as tall as the
                // row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(TicketUserInfoActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText(getString(R.string.ticket_common_delete))
                        .setTextColor(Color.WHITE).setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        });

        // 菜单点击监听。
        rvPassengerList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单。
                menuBridge.closeMenu();
                // Item的位置。
                int adapterPosition = menuBridge.getAdapterPosition();
                // The adapter position indexes `passengers` directly, since the adapter shows that
                // list unchanged.
                deletePassenger(adapterPosition);
            }
        });
        // The swipe list takes its menu creator only before its adapter.
        rvPassengerList.setAdapter(adapter);
    }


    /**
     * One handler serves all four clickable views; the `Intent` is used only by the add and
     * confirm branches.
     */
    @OnClick({R.id.ll_back, R.id.tv_collecttitle, R.id.rl_loading_failed,R.id.rl_add_passenger})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the editor in ticket-passenger mode with no passenger, so a new passenger can
            // be added; the list then reloads in `onRestart`.
            case R.id.rl_add_passenger:
                intent.setClass(TicketUserInfoActivity.this, ContactsInfoModifyActivity.class);
                intent.putExtra(IS_TICKET_USER_INFO_EXTRA, true);
                startActivity(intent);
                break;
            case R.id.rl_loading_failed:
                loadPassengers();
                break;
            case R.id.tv_collecttitle:
                // Rebuilds the selection from the row flags and returns it under the key
                // "selectPassengers", not `LIST_EXTRA`.
                selectedPassengers.clear();
                for (PassengerVO passenger : passengers) {
                    if (passenger.isSelectFlag()) {
                        selectedPassengers.add(passenger);
                    }
                }
                Bundle bundle=new Bundle();
                bundle.putSerializable("selectPassengers",selectedPassengers);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * The `position` captured by the listeners below is looked up in `passengers` again at click
     * time, not read from `o`.
     */
    private void bindPassengerItem(ViewHolder holder, PassengerVO o, final int position) {
        holder.setText(R.id.tv_name, o.getName());
        holder.setText(R.id.tv_type, o.getType());
        // The identity type is shown followed by a colon, labelling the number bound on the next
        // line.
        holder.setText(R.id.tv_identity_tip, o.getIdentityType() + ":");
        holder.setText(R.id.tv_identity, o.getIdentityNo());
        // `TextUtils.isEmpty` also treats null as empty, so a passenger with no mobile number
        // hides both the phone label and the value.
        if (!TextUtils.isEmpty(o.getMobile())) {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, o.getMobile());
        } else {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        }
        // The icon mirrors the row's flag on every bind, so a redraw after any toggle shows the
        // current state.
        if (passengers.get(position).isSelectFlag()) {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        // A toggle only flips the flag in memory and redraws the list; nothing is sent to the
        // server until the screen returns its result.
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
        // Opens the editor with this passenger under "passengerInfo"; edits show up when
        // `onRestart` reloads.
        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TicketUserInfoActivity.this,ContactsInfoModifyActivity.class);
                intent.putExtra(IS_TICKET_USER_INFO_EXTRA, true);
                Bundle bundle=new Bundle();
                bundle.putSerializable("passengerInfo",passengers.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by first load, retry and `onRestart`; each call replaces the rows but keeps marks
     * only through `selectedPassengers`.
     */
    private void loadPassengers() {
        // The access token is read from preferences under `EXPIRES_IN_USER` and passed to the
        // passenger query.
        String accesToken = PrefsUtil.getString(this, "EXPIRES_IN_USER", "");
        HttpHelper.getInstance()
                .getTicketApi()
                .getPassengers(accesToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handlePassengers((List<PassengerVO>) o);
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading overlay and hides any earlier failure panel before the
                        // request goes out.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        // On failure only the retry panel is shown; `passengers` keeps its
                        // previous rows, which stay hidden.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoPassenger.setVisibility(View.GONE);
                        rvPassengerList.setVisibility(View.GONE);
                    }

                    public void handlePassengers(List<PassengerVO> datas) {
                        // For a non-empty result, the rows are replaced in place and each is
                        // marked on its first id match: with loaded ids 3, 7 and 9 and a selection
                        // holding 7, only the row with id 7 gets flagged. An empty result only
                        // toggles visibility and leaves `passengers` unchanged.
                        if (datas.size() > 0) {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            passengers.clear();
                            passengers.addAll(datas);
                            for (PassengerVO passenger : passengers) {
                                for (PassengerVO selectedPassenger:selectedPassengers){
                                    if(passenger.getId()==selectedPassenger.getId()){
                                        passenger.setSelectFlag(true);
                                        break;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * The id is read when the swipe is handled, but the row is removed from `passengers` only once
     * the server confirms, using the same position.
     */
    private void deletePassenger(final int position) {
        int id = passengers.get(position).getId();
        HttpHelper.getInstance()
                .getTicketApi()
                .deletePassenger(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleted((CommonVO) o);
                    }

                    @Override
                    public void onStart() {
                        // A blocking progress dialog covers the screen from the request until
                        // `onFinish` dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String error) {
                        // On failure only a toast appears; the row stays in the list.
                        ToastHelper.showToastShort(TicketUserInfoActivity.this, error);
                    }

                    public void handleDeleted(CommonVO vo) {
                        ToastHelper.showToastShort(TicketUserInfoActivity.this
                                , getString(R.string.ticket_common_delete_done));
                        passengers.remove(position);
                        // Removing the last row switches to the no-passenger view without
                        // notifying the adapter, while any other removal refreshes the remaining
                        // rows.
                        if (passengers.size() == 0) {
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        } else {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }
}
