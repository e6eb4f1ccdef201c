/*
 * Shows a sights ticket's booking notes from data passed in the starting Intent: a list of
 * name/value notice beans, a plain hint text and an optional title. onCreate sets the layout,
 * binds the views, and then calls loadExtras before initView, because initView reads the fields
 * that loadExtras fills. The notice list fills a RecyclerView and the hint text fills a TextView
 * inside a scroll view. The no-data label is shown only when both of these are missing.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.TicketSightsBookNoticeBean;
import com.melnorio.travel.ui.activity.common.BaseActivity;

import java.util.List;

/**
 * 门票预定须知
 */

public class TicketSightsReserveHintActivity extends BaseActivity {

    /**
     * Intent extra keys. A starting caller must use these to pass the title, the hint text and a
     * Serializable list of notice beans.
     */
    public static final String KEY_RESERVE_HINT_TITLE = "TicketSightsReserveHintTitle";
    public static final String KEY_RESERVE_HINT_TEXT = "reserveHintText";
    public static final String KEY_RESERVE_HINT = "reserveHint";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    private List<TicketSightsBookNoticeBean.Bean> notices;
    private String hintText;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_reserve_hint);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        loadExtras();
        initView();
    }

    private void loadExtras() {
        // getSerializableExtra returns null when the extra is absent, and initView checks for that
        // before using the list.
        notices = (List<TicketSightsBookNoticeBean.Bean>) getIntent().getSerializableExtra(KEY_RESERVE_HINT);
        hintText = getIntent().getStringExtra(KEY_RESERVE_HINT_TEXT);
        title = getIntent().getStringExtra(KEY_RESERVE_HINT_TITLE);
    }

    private void initView() {
        setStatusBar();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing or empty title falls back to the reserve-hint string resource.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(getString(R.string.ticket_sights_detail_reserve_hint));
        } else {
            tvTitle.setText(title);
        }
        // Example cases: a two-item list shows the list and hides the no-data label. An empty list
        // with hint "x" leaves both unchanged and shows the hint below. An empty list with no hint
        // shows the no-data label.
        if (notices != null && notices.size() > 0) {
            tvNoneData.setVisibility(View.GONE);
            rvNotice.setVisibility(View.VISIBLE);
            rvNotice.setLayoutManager(new LinearLayoutManager(this));
            rvNotice.setAdapter(new CommonAdapter(this, notices, R.layout.item_ticket_sights_notice) {
                @Override
                protected void convert(ViewHolder holder, Object o, int pos) {
                    bindNotice(holder, (TicketSightsBookNoticeBean.Bean) o, pos);
                }

                protected void bindNotice(ViewHolder holder, TicketSightsBookNoticeBean.Bean bean, int pos) {
                    // An empty name shows fixed placeholder text in tv_name. Otherwise tv_content
                    // gets the value parsed by Html.fromHtml and turned back into plain text, so
                    // the markup is dropped.
                    if (TextUtils.isEmpty(bean.getName())) {
                        holder.setText(R.id.tv_name, "暂无购票须知");
                    } else {
                        holder.setText(R.id.tv_name, bean.getName());
                        holder.setText(R.id.tv_content, Html.fromHtml(bean.getValue()).toString());
                    }
                }
            });
        } else if (TextUtils.isEmpty(hintText)) {
            tvNoneData.setVisibility(View.VISIBLE);
        }
        // This check is separate from the list branch, so the list and the hint text can both be
        // visible.
        if (!TextUtils.isEmpty(hintText)) {
            nsv.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(hintText);
        }
    }
}
