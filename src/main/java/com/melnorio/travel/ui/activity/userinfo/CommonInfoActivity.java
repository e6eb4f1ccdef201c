/*
 * Shows three saved lists (passengers, mailing addresses and invoice headers) in one screen, one
 * list at a time, chosen by tabs. The field currentTab is the shared switch: it decides which list
 * is visible, which loader runs, where the add action leads and which delete request a confirmed
 * dialog sends. Each list is built once in initView, and its data is fetched again on every
 * onResume, so changes made in the edit screens show up on return. A swipe on a row opens a
 * confirmation dialog, and confirming it deletes the item on the server and then removes it from
 * the local list by the same position. List loads run on the IO scheduler and report on the main
 * thread, and each new load first cancels any pending one.
 */
package com.melnorio.travel.ui.activity.userinfo;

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
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressModifyActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsInfoModifyActivity;
import com.melnorio.travel.ui.activity.userinfo.invoice.InvoiceInfoModifyActivity;
import com.melnorio.travel.util.ToastHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 常用信息（常用游客，邮寄地址，发票抬头）管理
 */

public class CommonInfoActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Empty-state panel. onViewClicked treats a tap on it like the add row, so it opens the add
     * screen for the current tab.
     */
    @BindView(R.id.rl_no_date)
    RelativeLayout rlNoDate;
    /**
     * Shown when a list request fails. A tap on it reloads only the current tab's list.
     */
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Tab indicator lines. refreshTab shows exactly one of the three, matching currentTab.
     */
    @BindView(R.id.line_tourist)
    View lineTourist;
    @BindView(R.id.line_post_address)
    View linePostAddress;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    /**
     * One list view per tab. All three exist at all times, and refreshTab only switches which one
     * is visible.
     */
    @BindView(R.id.rv_tourist)
    SwipeMenuRecyclerView rvTourist;
    @BindView(R.id.rv_post_address)
    SwipeMenuRecyclerView rvPostAddress;
    @BindView(R.id.rv_invoice)
    SwipeMenuRecyclerView rvInvoice;
    @BindView(R.id.tv_add_new_contact)
    TextView tvAddNewContact;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * The only values currentTab takes. Every switch statement in the class compares against these
     * constants, so a new tab needs a case in each of them.
     */
    private static final String TAB_TOURIST = "tourist";
    private static final String TAB_POST_ADDRESS = "postAddress";
    private static final String TAB_INVOICE = "invoice";

    /**
     * Backing data for the three adapters. They are filled in place with clear and addAll and then
     * the adapter is notified. The arrow click handlers and the delete methods also read them by
     * row position.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    private ArrayList<AddressVO> addresses = new ArrayList<>();
    private ArrayList<InvoiceVO> invoices = new ArrayList<>();

    private CommonAdapter passengerAdapter;
    private CommonAdapter addressAdapter;
    private CommonAdapter invoiceAdapter;

    /**
     * Holds the most recently built delete dialog. The dialog's buttons dismiss through this
     * field, so they act on whichever dialog was created last.
     */
    private AlertDialog dialog;

    /**
     * Only the list-load requests are kept here, so unsubscribeAll can cancel them. Each field
     * stays null until its tab loads for the first time.
     */
    private Subscription touristSubscription;
    private Subscription addressSubscription;
    private Subscription invoiceSubscription;

    /**
     * The screen starts on the passenger tab. This value is read when a tab is refreshed, when the
     * add or retry panel is tapped and when a delete is confirmed.
     */
    private String currentTab = TAB_TOURIST;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout has to be set before ButterKnife.bind, and the binding has to happen before
        // initView, because initView uses the bound views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, for example back from an
        // add or edit screen. The current tab is reloaded each time, so edits appear without
        // passing any result back.
        refreshTab();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels any list load that is still pending, so a late response is not delivered to
        // views of a destroyed screen.
        unsubscribeAll();
    }

    /**
     * Each tab button only sets currentTab and calls refreshTab. The add row and the empty panel
     * share one handler, and the failed panel retries without changing tabs.
     */
    @OnClick({R.id.ll_back, R.id.ll_invoice, R.id.ll_post_address, R.id.ll_tourist, R.id.rl_add_info, R.id.rl_loading_failed, R.id.rl_no_date})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_invoice:
                currentTab = TAB_INVOICE;
                refreshTab();
                break;
            case R.id.ll_post_address:
                currentTab = TAB_POST_ADDRESS;
                refreshTab();
                break;
            case R.id.ll_tourist:
                currentTab = TAB_TOURIST;
                refreshTab();
                break;
            case R.id.rl_add_info:
                onAddNewClicked();
                break;
            case R.id.rl_loading_failed:
                onRetryClicked();
                break;
            case R.id.rl_no_date:
                onAddNewClicked();
                break;
            default:
                break;
        }
    }

    /**
     * All three lists get their adapters and swipe menus here, once. After this point only their
     * visibility and contents change.
     */
    private void initView()
    {
        setStatusBar();
        tvTitle.setText(getString(R.string.mef_common_info));

        initTouristList();
        initAddressList();
        initInvoiceList();
    }

    /**
     * Sets up a vertical list over passengers with long-press drag turned on. A one-item right
     * swipe menu is attached, and tapping that item opens the delete dialog for the row.
     */
    private void initTouristList()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTourist.setLayoutManager(manager);
        rvTourist.setLongPressDragEnabled(true);

        passengerAdapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_passenger_info)
        {
            @Override
            protected void convert(ViewHolder holder, PassengerVO vo, int position)
            {
                // The adapter's convert callback passes its work to bindPassengerItem, so the row
                // layout logic sits in the activity and can read its fields.
                bind(holder, vo, position);
            }

            protected void bind(ViewHolder holder, final PassengerVO vo, final int position)
            {
                bindPassengerItem(holder, vo, position);
            }
        };

        //创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator()
        {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType)
            {
                // One item goes into the right menu only, so it appears when a row is swiped and
                // the left menu stays empty.
                SwipeMenuItem deleteItem = new SwipeMenuItem(CommonInfoActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(168)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 设置监听器。也就是说，用户点击菜单时会触发这个监听事件，就是上面创建的菜单以及其内部的选项。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener()
        {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge)
            {
                // The row is closed before the dialog opens, so it returns to normal even if the
                // delete is then cancelled.
                menuBridge.closeMenu();
                // The adapter position is an index into passengers. It is carried through
                // showDeleteDialog to deleteTourist, which uses it both to find the id and to
                // remove the item later.
                int position = menuBridge.getAdapterPosition();

                showDeleteDialog(position);
            }
        };

        rvTourist.setSwipeMenuCreator(swipeMenuCreator);
        rvTourist.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvTourist.setAdapter(passengerAdapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter
    }

    /**
     * Fills one passenger row. Each visibility is set on every bind because rows are reused: a row
     * that once showed a phone number must be hidden again for a passenger without one.
     */
    private void bindPassengerItem(ViewHolder holder, final PassengerVO vo, final int position)
    {
        holder.setText(R.id.tv_name, vo.getName());
        holder.setText(R.id.tv_type, vo.getType());
        holder.setText(R.id.tv_identity_tip, vo.getIdentityType() + ":");
        holder.setText(R.id.tv_identity, vo.getIdentityNo());

        // TextUtils.isEmpty is true for both null and "". In either case the phone label and the
        // number are both hidden.
        if (!TextUtils.isEmpty(vo.getMobile()))
        {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, vo.getMobile());
        }
        else
        {
            holder.getView(R.id.tv_phone_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        }

        // The selection mark in this shared row layout is never shown on this screen.
        holder.getView(R.id.iv_select).setVisibility(View.GONE);

        // Only the arrow opens the edit screen, not the whole row. The swipe gesture stays free
        // for the delete menu.
        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CommonInfoActivity.this, ContactsInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                // The list is read at tap time using the position from the last bind. Every change
                // to passengers is followed by notifyDataSetChanged, which rebinds the rows.
                bundle.putSerializable("passengerInfo", passengers.get(position));
                // The same "from" value is sent by the add flow in onAddNewClicked, so the
                // passenger screen gets one origin tag for both adding and editing.
                bundle.putString("from", "commonInfo");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Same set-up as the passenger list, but over addresses with the address row layout.
     * Swipe-delete goes through the same showDeleteDialog, and currentTab picks deleteAddress.
     */
    private void initAddressList()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostAddress.setLayoutManager(manager);
        rvPostAddress.setLongPressDragEnabled(true);

        addressAdapter = new CommonAdapter<AddressVO>(this, addresses, R.layout.item_mailing_address)
        {
            @Override
            protected void convert(ViewHolder holder, AddressVO vo, int position)
            {
                bind(holder, vo, position);
            }

            protected void bind(ViewHolder holder, final AddressVO vo, final int position)
            {
                bindAddressItem(holder, vo, position);
            }
        };

        //创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator()
        {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType)
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(CommonInfoActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(168)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 设置监听器。也就是说，用户点击菜单时会触发这个监听事件，就是上面创建的菜单以及其内部的选项。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener()
        {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge)
            {
                menuBridge.closeMenu();
                // An index into addresses, since this adapter is built over that list.
                int position = menuBridge.getAdapterPosition();

                showDeleteDialog(position);
            }
        };

        rvPostAddress.setSwipeMenuCreator(swipeMenuCreator);
        rvPostAddress.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvPostAddress.setAdapter(addressAdapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter
    }

    /**
     * Fills one address row. The default label is hidden first and shown again only when isDefault
     * is true, so a reused row does not keep an old label.
     */
    private void bindAddressItem(ViewHolder holder, final AddressVO vo, final int position)
    {
        holder.setText(R.id.tv_name, vo.getName());
        holder.setText(R.id.tv_phone, vo.getMobile());
        // Spaces are removed from the region only, and then the street address is added with no
        // separator. For example, region "A B" and address "9 Road" give "AB9 Road".
        holder.setText(R.id.tv_address, vo.getRegion().replaceAll(" ", "") + vo.getAddress());
        holder.setVisible(R.id.tv_is_default, false);
        holder.getView(R.id.iv_select).setVisibility(View.GONE);
        if (vo.isDefault())
        {
            holder.setVisible(R.id.tv_is_default, true);
        }

        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CommonInfoActivity.this, MailingAddressModifyActivity.class);
                Bundle bundle = new Bundle();
                // The address is passed as Serializable under "mailingAddressInfo", with no "from"
                // tag, unlike the passenger flow.
                bundle.putSerializable("mailingAddressInfo", addresses.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Same set-up again, over invoices with the invoice row layout. A confirmed delete reaches
     * deleteInvoice through currentTab.
     */
    private void initInvoiceList()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoice.setLayoutManager(manager);
        rvInvoice.setLongPressDragEnabled(true);

        invoiceAdapter = new CommonAdapter<InvoiceVO>(this, invoices, R.layout.item_invoice_info)
        {
            @Override
            protected void convert(ViewHolder holder, InvoiceVO vo, int position)
            {
                bind(holder, vo, position);
            }

            protected void bind(ViewHolder holder, final InvoiceVO vo, final int position)
            {
                bindInvoiceItem(holder, vo, position);
            }
        };

        //创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator()
        {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType)
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(CommonInfoActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(168)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 设置监听器。也就是说，用户点击菜单时会触发这个监听事件，就是上面创建的菜单以及其内部的选项。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener()
        {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge)
            {
                menuBridge.closeMenu();
                // An index into invoices for this adapter.
                int position = menuBridge.getAdapterPosition();

                showDeleteDialog(position);
            }
        };

        rvInvoice.setSwipeMenuCreator(swipeMenuCreator);
        rvInvoice.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvInvoice.setAdapter(invoiceAdapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter
    }

    /**
     * The header line comes from a string-resource format template. The title description and the
     * title type fill its two placeholders, in that order.
     */
    private void bindInvoiceItem(ViewHolder holder, final InvoiceVO vo, final int position)
    {
        holder.setText(R.id.tv_invoice_head, String.format(getString(R.string.invoice_item_head), vo.getTitleDesc(), vo.getTitleType()));

        // The selection mark is hidden here too, because this screen only lists and edits.
        holder.getView(R.id.iv_select).setVisibility(View.GONE);

        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CommonInfoActivity.this, InvoiceInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                // Invoices are passed as Parcelable under "invoiceVO", while passengers and
                // addresses are passed as Serializable.
                bundle.putParcelable("invoiceVO", invoices.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Brings the views in line with currentTab and then fetches that tab's list from the server.
     * This happens every time, even when the tab was already showing, because onResume also comes
     * through here.
     */
    private void refreshTab()
    {
        switch (currentTab)
        {
            case TAB_TOURIST:
                lineTourist.setVisibility(View.VISIBLE);
                linePostAddress.setVisibility(View.GONE);
                lineInvoice.setVisibility(View.GONE);
                // The add row's label changes with the tab, while its click always goes to
                // onAddNewClicked, which reads currentTab.
                tvAddNewContact.setText(getString(R.string.tourist_add));

                rlNoDate.setVisibility(View.GONE);
                rlNoDate.setVisibility(View.GONE);
                rvTourist.setVisibility(View.VISIBLE);
                rvPostAddress.setVisibility(View.GONE);
                rvInvoice.setVisibility(View.GONE);

                // The empty and failed panels are settled later by the load callbacks, depending
                // on the response.
                loadTourists();
                break;
            case TAB_POST_ADDRESS:
                lineTourist.setVisibility(View.GONE);
                linePostAddress.setVisibility(View.VISIBLE);
                lineInvoice.setVisibility(View.GONE);
                tvAddNewContact.setText(getString(R.string.post_address_add));

                rlNoDate.setVisibility(View.GONE);
                rlNoDate.setVisibility(View.GONE);
                rvTourist.setVisibility(View.GONE);
                rvPostAddress.setVisibility(View.VISIBLE);
                rvInvoice.setVisibility(View.GONE);

                loadAddresses();
                break;
            case TAB_INVOICE:
                lineTourist.setVisibility(View.GONE);
                linePostAddress.setVisibility(View.GONE);
                lineInvoice.setVisibility(View.VISIBLE);
                tvAddNewContact.setText(getString(R.string.invoice_add));

                rlNoDate.setVisibility(View.GONE);
                rlNoDate.setVisibility(View.GONE);
                rvTourist.setVisibility(View.GONE);
                rvPostAddress.setVisibility(View.GONE);
                rvInvoice.setVisibility(View.VISIBLE);

                loadInvoices();
                break;
        }
    }

    /**
     * Builds a confirmation dialog from a shared layout by hiding the parts it does not use and
     * showing the title, the message and a two-button row. The position is held by the confirm
     * handler until the user taps.
     */
    private void showDeleteDialog(final int position)
    {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextSize(18);
        tvTitle.setText(getString(R.string.home_dialog_title));
        tvTitle.setTextColor(getResources().getColor(R.color.col1));

        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content2);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setTextColor(getResources().getColor(R.color.col2));
        tvContent.setText(getString(R.string.confirm_delete_data));

        // The single-button variant of the layout is hidden, and the two-button row below takes
        // its place.
        Button btn1 = (Button) dialogView.findViewById(R.id.btn_to_product_info);
        btn1.setVisibility(View.GONE);

        LinearLayout ll = (LinearLayout) dialogView.findViewById(R.id.ll_auth);
        ll.setVisibility(View.VISIBLE);

        Button btn2 = (Button) dialogView.findViewById(R.id.btn_to_product_info1);
        btn2.setText(getString(R.string.cancel));
        btn2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel only closes the dialog. The list and its data are left as they were.
                dialog.dismiss();
            }
        });

        Button btn3 = (Button) dialogView.findViewById(R.id.btn_to_product_info2);
        btn3.setText(getString(R.string.confirm));
        btn3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The delete to run is chosen from currentTab at tap time. This relies on the tab
                // still matching the list whose row was swiped when the dialog opened.
                switch (currentTab)
                {
                    case TAB_TOURIST:
                        deleteTourist(position);
                        break;
                    case TAB_POST_ADDRESS:
                        deleteAddress(position);
                        break;
                    case TAB_INVOICE:
                        deleteInvoice(position);
                        break;
                }

                // The dialog closes right after the request starts. The result comes later as a
                // toast and a list update from the delete callbacks.
                dialog.dismiss();
            }
        });

        //关闭弹窗
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // With cancelable set to false, the back key and taps outside do not close the dialog.
        // Only cancel, confirm or the close icon do.
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the add screen for the current tab. No item is passed, unlike the arrow taps, and only
     * the passenger screen gets the "from" tag.
     */
    private void onAddNewClicked()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (currentTab)
        {
            case TAB_TOURIST:
                intent.setClass(this, ContactsInfoModifyActivity.class);
                bundle.putString("from", "commonInfo");
                intent.putExtras(bundle);
                break;
            case TAB_POST_ADDRESS:
                intent.setClass(this, MailingAddressModifyActivity.class);
                break;
            case TAB_INVOICE:
                intent.setClass(this, InvoiceInfoModifyActivity.class);
                break;
        }

        startActivity(intent);
    }

    /**
     * Fetches only the current tab's list again. Whether the failed panel or the list is then
     * shown is decided by the load callbacks.
     */
    private void onRetryClicked()
    {
        switch (currentTab)
        {
            case TAB_TOURIST:
                loadTourists();
                break;
            case TAB_POST_ADDRESS:
                loadAddresses();
                break;
            case TAB_INVOICE:
                loadInvoices();
                break;
        }
    }

    /**
     * unsubscribeAll runs first, so a pending load for any tab is cancelled before this one
     * starts, and at most one list request is active at a time. The request runs on the IO
     * scheduler, and its callbacks run on the main thread because they change views.
     */
    private void loadTourists()
    {
        unsubscribeAll();
        touristSubscription = HttpHelper.getInstance().getTicketApi().getPassengerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        // onStart and onFinish surround the request with the progress dialog.
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        // An unchecked cast: the passenger-list call's result is treated as a list
                        // of PassengerVO.
                        showPassengers((List<PassengerVO>) object);
                    }

                    // On failure the list and the empty panel are hidden and the failed panel is
                    // shown. A tap on it reaches onRetryClicked.
                    @Override
                    public void onError(String msg)
                    {
                        rlNoDate.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rvTourist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * The parameter has the same name as the field, so this.passengers is the backing list. With a
     * non-empty response the backing list is replaced and the adapter redrawn. With an empty one,
     * the empty panel is shown with the passenger hint.
     */
    private void showPassengers(List<PassengerVO> passengers)
    {
        if (passengers.size() > 0)
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvTourist.setVisibility(View.VISIBLE);

            this.passengers.clear();
            this.passengers.addAll(passengers);
            passengerAdapter.notifyDataSetChanged();
        }
        else
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvTourist.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.tourist_no_data_tip));
        }
    }

    /**
     * The id is read at the swiped position before the request is sent. The same position is then
     * used on success to remove the item locally, with no reload.
     */
    private void deleteTourist(final int position)
    {
        int id = passengers.get(position).getId();
        HttpHelper.getInstance().getTicketApi().deletePassengerInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        // The result is cast to CommonVO only to match onTouristDeleted's
                        // signature.
                        onTouristDeleted((CommonVO) object, position);
                    }

                    @Override
                    public void onError(String msg)
                    {
                        // A failed delete shows the error message as a toast and leaves the local
                        // list and the views unchanged.
                        ToastHelper.showToastShort(CommonInfoActivity.this, msg);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Removes the deleted passenger locally. For example, with three passengers, deleting position
     * 1 leaves two and redraws the list. Deleting the last remaining one brings the size to 0, so
     * the list is hidden and the empty panel shown instead.
     */
    private void onTouristDeleted(CommonVO commonVO, int position)
    {
        ToastHelper.showToastShort(this, "删除成功");

        passengers.remove(position);
        if (passengers.size() == 0)
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rvTourist.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.tourist_no_data_tip));
        }
        else
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvTourist.setVisibility(View.VISIBLE);
            passengerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as loadTourists for addresses: cancel pending loads, fetch, then show the list,
     * the empty panel or the failed panel.
     */
    private void loadAddresses()
    {
        unsubscribeAll();
        addressSubscription = HttpHelper.getInstance().getTicketApi().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        // An unchecked cast to a list of AddressVO.
                        showAddresses((List<AddressVO>) object);
                    }

                    @Override
                    public void onError(String msg)
                    {
                        rlNoDate.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rvPostAddress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * The parameter again has the field's name. this.addresses is the backing list that the
     * adapter and the click handlers read.
     */
    private void showAddresses(List<AddressVO> addresses)
    {
        if (addresses.size() > 0)
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvPostAddress.setVisibility(View.VISIBLE);

            this.addresses.clear();
            this.addresses.addAll(addresses);
            addressAdapter.notifyDataSetChanged();
        }
        else
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvPostAddress.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.post_address_no_data_tip));
        }
    }

    /**
     * The id is read from the backing list at the dialog's position, and that position is reused
     * in onAddressDeleted.
     */
    private void deleteAddress(final int position)
    {
        int id = this.addresses.get(position).getId();
        HttpHelper.getInstance().getTicketApi().deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        onAddressDeleted((CommonVO) object, position);
                    }

                    @Override
                    public void onError(String msg)
                    {
                        ToastHelper.showToastShort(CommonInfoActivity.this, msg);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Removes the address by the stored position. An empty result switches to the empty panel with
     * the address hint, and otherwise the adapter is redrawn.
     */
    private void onAddressDeleted(CommonVO commonVO, int position)
    {
        ToastHelper.showToastShort(this, "删除成功");

        addresses.remove(position);
        if (addresses.size() == 0)
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvPostAddress.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.post_address_no_data_tip));
        }
        else
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvPostAddress.setVisibility(View.VISIBLE);
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as the other loaders, for invoices.
     */
    private void loadInvoices()
    {
        unsubscribeAll();
        invoiceSubscription = HttpHelper.getInstance().getTicketApi().getInvoiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        // An unchecked cast to a list of InvoiceVO.
                        showInvoices((List<InvoiceVO>) object);
                    }

                    @Override
                    public void onError(String msg)
                    {
                        rlNoDate.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rvInvoice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Same replace-or-empty rule as showPassengers, with the invoice hint text.
     */
    private void showInvoices(List<InvoiceVO> invoices)
    {
        if (invoices.size() > 0)
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvInvoice.setVisibility(View.VISIBLE);

            this.invoices.clear();
            this.invoices.addAll(invoices);
            invoiceAdapter.notifyDataSetChanged();
        }
        else
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvInvoice.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.invoice_no_data_tip));
        }
    }

    private void deleteInvoice(final int position)
    {
        // Invoice ids are read as long, while passenger and address ids are read as int.
        long id = invoices.get(position).getId();
        HttpHelper.getInstance().getTicketApi().deleteInvoiceInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object)
                    {
                        onInvoiceDeleted((CommonVO) object, position);
                    }

                    @Override
                    public void onError(String msg)
                    {
                        ToastHelper.showToastShort(CommonInfoActivity.this, msg);
                    }

                    @Override
                    public void onFinish()
                    {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Removes the invoice by the stored position and shows the empty panel when none are left.
     */
    private void onInvoiceDeleted(CommonVO commonVO, int position)
    {
        ToastHelper.showToastShort(this, "删除成功");

        invoices.remove(position);
        if (invoices.size() == 0)
        {
            rlNoDate.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvInvoice.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.invoice_no_data_tip));
        }
        else
        {
            rlNoDate.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.GONE);
            rvInvoice.setVisibility(View.VISIBLE);
            invoiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The null checks cover tabs whose loader has never run. In RxJava, unsubscribing a
     * subscription that has already finished does nothing, so calling this before every load is
     * harmless.
     */
    private void unsubscribeAll()
    {
        if (touristSubscription != null)
        {
            touristSubscription.unsubscribe();
        }

        if (addressSubscription != null)
        {
            addressSubscription.unsubscribe();
        }

        if (invoiceSubscription != null)
        {
            invoiceSubscription.unsubscribe();
        }
    }
}
