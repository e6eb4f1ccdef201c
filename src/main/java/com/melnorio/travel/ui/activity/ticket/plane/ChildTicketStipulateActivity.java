/*
 * Static screen for the child-ticket rules. onCreate inflates the layout and binds views, so a
 * click on the close icon reaches toBack, which finishes the activity. It then switches to the
 * no-title status bar.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * 儿童票政策
 */
public class ChildTicketStipulateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_ticket_stipulate);
        ButterKnife.bind(this);
        initData();
        initStatusBar();
    }

    @OnClick(R.id.iv_close)
    public void toBack() {
        finish();
    }

    /**
     * Empty; everything the screen shows comes from its layout.
     */
    private void initData() {
    }

    private void initStatusBar() {
        setNoTitleStatusBar();
    }
}
