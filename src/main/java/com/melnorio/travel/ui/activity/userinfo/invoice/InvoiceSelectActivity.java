/*
 * Lists the signed-in user's invoice titles and lets the user pick one, add or edit one, or swipe
 * to delete one. onCreate reads the preselected invoice, builds the list and its delete swipe
 * menu, then fetches the list for the user id kept in preferences. selectedInvoice and invoiceList
 * are shared by the item binder, the delete callback and the result handler, and each refreshes
 * the adapter after changing them. Add and edit both open InvoiceInfoModifyActivity with request
 * code 100, and Done returns the selected invoice to the caller under "selectInvoice".
 */
package com.melnorio.travel.ui.activity.userinfo.invoice;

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
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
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
 * 选择发票抬头
 */
public class InvoiceSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rv_invoice_list)
    SwipeMenuRecyclerView rvInvoiceList;
    @BindView(R.id.rl_no_invoice)
    RelativeLayout rlNoInvoice;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Incoming extra key for the preselected invoice; the result goes back under a different key,
     * "selectInvoice".
     */
    public static final String EXTRA_SELECTED_INVOICE = "selectedInvoice";

    /**
     * The initial blank object is replaced in initData by the intent extra, which is null when
     * none was passed; null means nothing is selected.
     */
    private InvoiceVO selectedInvoice = new InvoiceVO();

    /**
     * Backs the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<InvoiceVO> invoiceList = new ArrayList<>();
    private CommonAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_select);
        ButterKnife.bind(this);
        // initData must run before initView so that rows compare against the passed selection, and
        // initView must run before loadInvoices because the load callback uses adapter.
        initData();
        initView();
        loadInvoices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 100 serves both add and edit. Any RESULT_OK result has its invoice,
            // read under "invoiceVo", replace the item with the same id, or else appended to the end.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    InvoiceVO result = bundle.getParcelable("invoiceVo");
                    int index = -1;
                    for (int i = 0; i < invoiceList.size(); i++) {
                        if (invoiceList.get(i).getId() == result.getId()) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        invoiceList.set(index, result);
                    } else {
                        invoiceList.add(result);
                    }
                    // A returned invoice means the list is non-empty, so the empty and failure
                    // views are hidden.
                    adapter.notifyDataSetChanged();
                    rlLoadingFailed.setVisibility(View.GONE);
                    rlNoInvoice.setVisibility(View.GONE);
                    rvInvoiceList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_right_title, R.id.rl_loading_failed, R.id.rl_add_invoice})
    public void onViewClicked(View view) {
        // One intent is built for every click, but only the Done and add cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_title:
                // With no selection, Done still finishes but sets no result, so the caller
                // receives a cancel.
                if (selectedInvoice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("selectInvoice", selectedInvoice);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.rl_loading_failed:
                // Tapping the failure view retries the load.
                loadInvoices();
                break;
            case R.id.rl_add_invoice:
                // No invoice extra is passed, so the modify screen opens in add mode.
                intent.setClass(this, InvoiceInfoModifyActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.invoice_title_select));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.ticket_common_done));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoiceList.setLayoutManager(linearLayoutManager);
        rvInvoiceList.setLongPressDragEnabled(true);
        // The adapter wraps invoiceList itself, so changes to the list show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<InvoiceVO>(this, invoiceList, R.layout.item_invoice_info) {
            @Override
            protected void convert(ViewHolder holder, InvoiceVO invoice, int position) {
                bindInvoiceItem(holder, invoice, position);
            }
        };
        // 右侧滑出"删除"菜单
        rvInvoiceList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets one delete item on its right side, 200 wide and as tall as the
                // row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(InvoiceSelectActivity.this)
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rvInvoiceList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 关闭菜单后删除对应的发票
                menuBridge.closeMenu();

                // The adapter position picks the invoice to delete from invoiceList; nothing is
                // removed locally until the server call succeeds.
                int adapterPosition = menuBridge.getAdapterPosition();
                deleteInvoice(adapterPosition);
            }
        });
        rvInvoiceList.setAdapter(adapter);  // after the swipe menu: the swipe list takes no menu once it has an adapter
    }

    /**
     * item初始化及点击事件绑定
     */
    private void bindInvoiceItem(ViewHolder holder, InvoiceVO invoice, final int position) {
        // The head line fills the invoice_item_head format with the title text and then the title
        // type.
        holder.setText(R.id.tv_invoice_head, String.format(getString(R.string.invoice_item_head), invoice.getTitleDesc(), invoice.getTitleType()));
        // Rows are matched to the selection by id rather than by object, so the selection stays
        // marked after the list is reloaded or an item is replaced.
        if (selectedInvoice != null) {
            if (invoiceList.get(position).getId() == selectedInvoice.getId()) {
                holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_pre);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
            }
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.btn_youji_nor);
        }
        // Tapping another row's select icon makes that row the selection and rebinds every row so
        // the marked icon moves to it; tapping the already-selected row does nothing.
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedInvoice != null) {
                    if (selectedInvoice.getId() != invoiceList.get(position).getId()) {
                        selectedInvoice = invoiceList.get(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    selectedInvoice = invoiceList.get(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The arrow opens that row's invoice for editing, and the result comes back through
        // onActivityResult with code 100.
        holder.getView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InvoiceSelectActivity.this, InvoiceInfoModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(InvoiceInfoModifyActivity.EXTRA_INVOICE_VO, invoiceList.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // getParcelableExtra returns null when the caller passed no selection.
        selectedInvoice = getIntent().getParcelableExtra(EXTRA_SELECTED_INVOICE);
    }

    /**
     * 加载供选择的发票信息
     */
    private void loadInvoices() {
        // The user id is stored as a string; a missing value falls back to "0", and a non-numeric
        // value makes parseLong throw.
        long userId = Long.parseLong(PrefsUtil.getString(this, "userid", "0"));
        HttpHelper.getInstance().getTicketApi().getInvoiceList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<List<InvoiceVO>>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(List<InvoiceVO> data) {
                        showInvoices(data);
                    }

                    private void showInvoices(List<InvoiceVO> data) {
                        // A non-empty response replaces the whole list; an empty one only switches
                        // to the no-invoice view.
                        if (data.size() > 0) {
                            rlNoInvoice.setVisibility(View.GONE);
                            rvInvoiceList.setVisibility(View.VISIBLE);
                            invoiceList.clear();
                            invoiceList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            rlNoInvoice.setVisibility(View.VISIBLE);
                            rvInvoiceList.setVisibility(View.GONE);
                        }
                        // Any successful response hides the failure view left by an earlier failed
                        // load.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String er) {
                        // A failed load shows only the failure view, which retries when tapped.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoInvoice.setVisibility(View.GONE);
                        rvInvoiceList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 删除发票信息
     */
    private void deleteInvoice(int adapterPosition) {
        // The id is read before the request so the server call names the invoice at the tapped
        // position.
        long invoiceId = invoiceList.get(adapterPosition).getId();
        HttpHelper.getInstance().getTicketApi().deleteInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO data) {
                        onDeleted(data);
                    }

                    private void onDeleted(CommonVO data) {
                        ToastHelper.showToastShort(InvoiceSelectActivity.this, "删除成功");
                        // The row is removed at the position captured when the menu item was
                        // tapped.
                        InvoiceVO removed = invoiceList.remove(adapterPosition);
                        // Deleting the selected invoice clears the selection, so Done then returns
                        // no result.
                        if (selectedInvoice != null && removed.getId() == selectedInvoice.getId()) {
                            selectedInvoice = null;
                        }
                        // An empty list switches to the no-invoice view instead of refreshing the
                        // adapter.
                        if (invoiceList.size() == 0) {
                            rlNoInvoice.setVisibility(View.VISIBLE);
                            rvInvoiceList.setVisibility(View.GONE);
                        } else {
                            rlNoInvoice.setVisibility(View.GONE);
                            rvInvoiceList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String er) {
                        // On failure the list is left as it was.
                        ToastHelper.showToastShort(InvoiceSelectActivity.this, er);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

}
