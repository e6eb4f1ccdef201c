/*
 * Shows the customer-service screen by placing a ServerFragment into the fl_server container of
 * activity_server.
 */
package com.melnorio.travel.ui.activity.home;

import android.os.Bundle;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.home.ServerFragment;

/**
 * 客服：承载 ServerFragment（常见问题、客服电话、在线客服）
 */
public class ServerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment it
        // already holds, and adding another would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_server, new ServerFragment())
                    .commit();
        }
    }
}
