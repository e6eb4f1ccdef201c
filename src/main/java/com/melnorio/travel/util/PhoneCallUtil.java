/*
 * Shows a confirmation dialog that displays the number, and opens the system dialer prefilled with
 * it only after the positive button is tapped; nothing here places the call itself.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 拨打电话：先弹出确认框，确认后打开拨号界面
 */
public class PhoneCallUtil {

    public static void doPhoneDialog(final Context context, final String phone) {
        // A null or empty number returns at once and shows no dialog.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // Without NEW_TASK, startActivity from a context that is not an Activity
                        // throws, so the flag lets any context reach the dialer.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
