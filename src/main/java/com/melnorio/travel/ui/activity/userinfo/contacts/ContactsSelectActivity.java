/*
 * Lets the user tick saved passengers, called tourists when the extra "from" is "hotel", and hands
 * the ticked ones back to the caller as a result. onCreate reads the extras and builds the
 * swipeable list. Every onResume fetches the list from the server, so contacts added or edited in
 * ContactsInfoModifyActivity appear on return. The passengers list is shared with the adapter:
 * ticking flips a flag on an element, swipe-delete removes one after the server confirms, and
 * notifyDataSetChanged follows each change. Pressing "完成" gathers the ticked entries, checks the
 * ticket count and adult-to-child rules, and either shows an error dialog or finishes with
 * RESULT_OK.
 */
package com.melnorio.travel.ui.activity.userinfo.contacts;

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

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.plane.PlaneTicketBookDetailActivity;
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
 * 选择乘机人（酒店下为游客），完成后返回所选列表
 */
public class ContactsSelectActivity extends BaseActivity {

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
    /**
     * Built over the passengers list itself, so changes made to that list are shown once the
     * adapter is notified.
     */
    private CommonAdapter passengerAdapter;

    /**
     * Starts as the caller's selection, which on the first load decides by id which fetched
     * passengers begin ticked; on finish it is rebuilt from the ticked items and returned.
     */
    private ArrayList<PassengerVO> selectedPassengers = new ArrayList<>();
    /**
     * Passengers currently shown; each item's select flag is the live tick state that rows draw
     * from and that finishing reads.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<PassengerVO>();

    public static final String EXTRA_SELECTED_PASSENGER = "selectedPassenger";
    public static final String EXTRA_HAS_TICKET_NUM = "hasTicketNum";
    public static final String EXTRA_FROM = "from";

    /**
     * Read from EXTRA_HAS_TICKET_NUM; zero, which is also the default when the extra is absent,
     * means no passenger limit is checked.
     */
    private int ticketNum = 0;//剩余票数限制
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_add_new_contact)
    TextView tvAddNewContact;
    /**
     * Null when the caller passes no EXTRA_FROM, which is why every use goes through
     * TextUtils.isEmpty first; "hotel" switches the titles and is forwarded to the edit screen.
     */
    private String from = "";
    /**
     * Codes passed to showErrorDialog to pick which message it shows.
     */
    private static final String ERROR_MORE_PASSENGER = "morePassenger";
    private static final String ERROR_NO_ADULT = "noAdult";
    private static final String ERROR_MORE_CHILD = "moreChild";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_select);
        ButterKnife.bind(this);
        // Extras must be read before setupViews, which picks the titles from from.
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, including the first one right after onCreate, picks up changes
        // made on the add and edit screens.
        loadPassengers();
    }

    /**
     * Handles the four views wired to it; back finishes without setting a result.
     */
    @OnClick({R.id.ll_back, R.id.tv_collecttitle, R.id.rl_add_passenger, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_collecttitle:
                // Rebuilt from scratch so the result holds exactly the currently ticked
                // passengers, in list order.
                selectedPassengers.clear();
                int childCount = 0;//儿童数量
                int adultCount = 0;//成人数量
                // Only ticked passengers are counted; a type other than 儿童 or 成人 still goes into
                // the result but adds to neither count.
                for (PassengerVO vo : passengers) {
                    if (vo.isSelectFlag()) {
                        selectedPassengers.add(vo);
                        if ("儿童".equals(vo.getType())) {
                            childCount++;
                        } else if ("成人".equals(vo.getType())) {
                            adultCount++;
                        }
                    }
                }
                // The ticket limit applies only when from is set and ticketNum is non-zero; for
                // example ticketNum 2 with three passengers ticked shows ERROR_MORE_PASSENGER and
                // the activity stays open.
                if (!TextUtils.isEmpty(from) && ticketNum != 0 && selectedPassengers.size() > ticketNum) {
                    showErrorDialog(ERROR_MORE_PASSENGER);
                } else {
                    // Children need an adult, and each adult may bring at most two: 0 adults and 1
                    // child gives ERROR_NO_ADULT, 1 adult and 3 children fails because 1*2 < 3,
                    // and 1 adult and 2 children passes. With nothing ticked both checks pass and
                    // an empty list is returned.
                    if (adultCount == 0 && childCount > 0) {
                        showErrorDialog(ERROR_NO_ADULT);
                    } else if (adultCount * 2 < childCount) {
                        showErrorDialog(ERROR_MORE_CHILD);
                    } else {
                        intent.setClass(this, PlaneTicketBookDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        // The caller reads the list back under the key "selectPassengers".
                        mBundle.putSerializable("selectPassengers", selectedPassengers);
                        intent.putExtras(mBundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_add_passenger:

                // Opens the screen for adding a contact; the new entry appears through the fetch
                // in onResume.
                intent.setClass(this, ContactsInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(from) && from.equals("hotel")) {
                    bundle.putString(EXTRA_FROM, from);
                }
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.rl_loading_failed:
                // Retries the fetch after the failure panel is tapped.
                loadPassengers();
                break;
        }
    }

    private void setupViews() {
        setStatusBar();
        // The "完成" text in the title bar acts as the confirm button.
        tvCollecttitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(from) && from.equals("hotel")) {
            tvTitle.setText("选择游客");
            tvAddNewContact.setText("新增游客");
        } else {
            tvTitle.setText("选择乘机人");
            tvAddNewContact.setText("新增联系人");
        }
        tvCollecttitle.setText("完成");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPassengerList.setLayoutManager(layoutManager);
        rvPassengerList.setLongPressDragEnabled(true);
        // Each row is bound by the outer bindPassengerItem, which reads its state from passengers
        // by position.
        passengerAdapter = new CommonAdapter(this, passengers, R.layout.item_passenger_info) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindPassengerItem(holder, (PassengerVO) o, position);
            }

            protected void bindPassengerItem(ViewHolder holder, PassengerVO o, int position) {
                ContactsSelectActivity.this.bindPassengerItem(holder, o, position);
            }
        };
        // Gives every row a single right-side swipe item labelled 删除, whose taps go to the click
        // listener below.
        rvPassengerList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                SwipeMenuItem deleteItem = new SwipeMenuItem(ContactsSelectActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))  // 点击的背景。
                        .setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setWidth(200) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 各种文字和图标属性设置。
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        });
        rvPassengerList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {

                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // Adapter position of the swiped row, used directly as an index into passengers.
                int position = menuBridge.getAdapterPosition();// 删除的位置。
                deletePassenger(position);
            }
        });
        rvPassengerList.setAdapter(passengerAdapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter

    }


    /**
     * Fills one row and attaches its click handlers; the listeners capture position, so they act
     * on whatever item sits at that index when tapped.
     */
    private void bindPassengerItem(ViewHolder holder, PassengerVO result, final int position) {

        holder.setText(R.id.tv_name, result.getName());
        holder.setText(R.id.tv_type, result.getType());
        holder.setText(R.id.tv_identity_tip, result.getIdentityType() + ":");
        holder.setText(R.id.tv_identity, result.getIdentityNo());
        // The phone label and number are shown or hidden together; both branches set visibility
        // because a recycled row may carry the previous item's state.
        if (!TextUtils.isEmpty(result.getMobile())) {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, result.getMobile());
        } else {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        }
        // The tick icon follows the item's select flag, so rebinding after notifyDataSetChanged
        // redraws it.
        if (passengers.get(position).isSelectFlag()) {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag in place; the icon changes only through the notify call below.
                if (passengers.get(position).isSelectFlag()) {
                    //已经选中了
                    passengers.get(position).setSelectFlag(false);
                } else {
                    //还没有选中
                    passengers.get(position).setSelectFlag(true);
                }
                passengerAdapter.notifyDataSetChanged();
            }
        });
        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactsSelectActivity.this, ContactsInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                // Opens the edit screen for this passenger, passed under the key passengerInfo.
                bundle.putSerializable("passengerInfo", passengers.get(position));
                if (!TextUtils.isEmpty(from) && from.equals("hotel")) {
                    bundle.putString(EXTRA_FROM, from);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void readIntentExtras() {
        // Replaces the empty list created at the field with the caller's selection.
        selectedPassengers = (ArrayList<PassengerVO>) getIntent().getSerializableExtra(EXTRA_SELECTED_PASSENGER);
        ticketNum = getIntent().getIntExtra(EXTRA_HAS_TICKET_NUM, 0);
        from = getIntent().getStringExtra(EXTRA_FROM);
    }

    private void loadPassengers() {
        // Request token from preferences, empty string when none is saved.
        String token = PrefsUtil.getString(this, "EXPIRES_IN_USER", "");
        HttpHelper.getInstance()
                .getTicketApi()
                .getPassengers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<List<PassengerVO>>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(List<PassengerVO> passengerList) {
                        if (passengerList.size() > 0) {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            // On a reload the user's current ticks replace the passed-in
                            // selection, so they survive the refresh.
                            if (!passengers.isEmpty()) {
                                selectedPassengers.clear();
                                for (PassengerVO passenger : passengers) {
                                    if (passenger.isSelectFlag()) {
                                        selectedPassengers.add(passenger);
                                    }
                                }
                            }
                            // The fetched items replace the old ones, then each is ticked if its
                            // id matches one in selectedPassengers; for example selection ids 5
                            // and 8 with fetched ids 3, 5 and 8 ticks the second and third rows.
                            // On the first load passengers is empty, so the selection from the
                            // intent is used unchanged.
                            passengers.clear();
                            passengers.addAll(passengerList);
                            for (PassengerVO vo : passengers) {
                                for (PassengerVO vo1 : selectedPassengers) {
                                    if (vo.getId() == vo1.getId()) {
                                        vo.setSelectFlag(true);
                                        break;
                                    }
                                }
                            }
                            passengerAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result shows the no-passenger panel and leaves passengers
                            // as it was.
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        }
                        // Any successful response hides the failure panel, including one that
                        // follows a retry.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Shows only the failure panel; tapping it calls loadPassengers again.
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

    /**
     * Deletes on the server first and removes the row locally only after success, so a failed call
     * leaves the list intact and shows the error as a toast.
     */
    private void deletePassenger(final int position) {
        int id = passengers.get(position).getId();
        HttpHelper.getInstance()
                .getTicketApi()
                .deletePassenger(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO result) {
                        onDeleted(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(ContactsSelectActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    void onDeleted(CommonVO commonVO) {
                        ToastHelper.showToastShort(ContactsSelectActivity.this, "删除成功");
                        // Removes by the position captured when the swipe item was tapped.
                        passengers.remove(position);
                        // When the last item goes, the empty panel replaces the list instead of
                        // the adapter being notified.
                        if (passengers.size() == 0) {
                            rlNoPassenger.setVisibility(View.VISIBLE);
                            rvPassengerList.setVisibility(View.GONE);
                        } else {
                            rlNoPassenger.setVisibility(View.GONE);
                            rvPassengerList.setVisibility(View.VISIBLE);
                            passengerAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Builds the dialog from dialog_plane_ticket; the text is set after show, which works because
     * the dialog holds this same inflated view. Each known code shows the single button and hides
     * the two-button row, and both that button and the close icon dismiss the dialog.
     */
    private void showErrorDialog(String error) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_plane_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btnSigle = (Button) view.findViewById(R.id.btn_sigle);
        switch (error) {
            case ERROR_MORE_PASSENGER:
                // The message quotes ticketNum, the limit that was exceeded.
                tvContent.setText("对不起，当前舱位仅剩" + ticketNum + "张票，请重新选择乘机人数");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);

                break;
            case ERROR_NO_ADULT:
                tvContent.setText("儿童出行需要成人陪同");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);

                break;
            case ERROR_MORE_CHILD:
                tvContent.setText("儿童数量超过限制，每位成人最多可带2名儿童");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);

                break;
        }
        btnSigle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
