/*
 * Forwards to the app's start screen. On creation it runs the base-class workaround on the content
 * view, logs, launches StartActivity and finishes itself so it does not stay behind.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ClickIconActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        Log.i("AAAA", "onCreate: ClickIconActivity");
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
