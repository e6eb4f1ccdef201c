package com.melnorio.travel.mall;

import android.app.Activity;
import android.view.View;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.util.PrefsUtil;

import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the mall tests: the logged-in state as LoginActivity stores it, server reads, views by id. */
public abstract class MallTestSupport extends AppTestCase {

    protected static void login() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "userphone", "13800138000");
        PrefsUtil.putString(context(), "nickname", "旅行者");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
    }

    /** GET on the stand-in server, as the app's calls reach it; the answer's body. */
    protected static String serverGet(String path) throws Exception {
        Request request = new Request.Builder().url(server.getUrl().replaceAll("/$", "") + "/" + path)
                .header("Authorization", "token-1").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** POST (no body) on the stand-in server, e.g. to put something in the cart beforehand. */
    protected static String serverPost(String path) throws Exception {
        Request request = new Request.Builder().url(server.getUrl().replaceAll("/$", "") + "/" + path)
                .header("Authorization", "token-1").post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    /** A tap as the user makes it: ButterKnife's click listeners take one tap per frame, so the looper runs after it. */
    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types text key by key at the cursor, as the keyboard does (text watchers see each key). */
    protected static void type(android.widget.EditText edit, String text) {
        edit.setText("");
        edit.setSelection(0);
        for (char c : text.toCharArray()) {
            edit.getText().insert(Math.max(0, edit.getSelectionStart()), String.valueOf(c));
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
