/*
 * Handles download-complete broadcasts. When the finished download is the one recorded in
 * UpdateManager, it opens the downloaded APK for installation.
 */
package com.melnorio.travel.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.melnorio.travel.util.update.UpdateManager;

import java.io.File;

/**
 * 监听下载广播
 */
public class DownloadReceiver extends BroadcastReceiver {

    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A missing id reads as -1, and the completion of any other download is ignored.
        long downloadCompletedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (UpdateManager.updateReference == downloadCompletedId) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadCompletedId);
            Cursor cursor = downloadManager.query(query);
            // The local file name column gives the path of the finished file. An empty cursor
            // opens nothing, and the cursor is closed either way.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int columnindex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String path = cursor.getString(columnIndex);
                cursor.getString(columnindex);
                File file = new File(path);
                openFile(context, file);
            }
            cursor.close();
        }
    }

    protected void openFile(Context context, File file) {
        if (file != null && file.exists()) {
            // 跳转到安装页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because a receiver's context is not an activity, so the installer must start
            // in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
