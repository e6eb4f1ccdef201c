package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorio.travel.util.PrefsUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the hotel, food and specialty tests: rows of lists, texts, the logged-in state, server calls. */
public final class Rows {
    private Rows() {
    }

    /** Logs the seeded user in, as LoginActivity stores it. */
    public static void login(android.content.Context context) {
        PrefsUtil.putString(context, "userid", "1");
        PrefsUtil.putString(context, "userphone", "13800138000");
        PrefsUtil.putString(context, "nickname", "旅行者");
        PrefsUtil.putString(context, "EXPIRES_IN_USER", "token-1");
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall enough for all its rows and returns the row showing text (or null). */
    public static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** True when the view or one of its children shows text (in part). */
    public static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Calls the stand-in server directly (e.g. POST stub/paid?sn=..., as a finished payment reports). */
    public static String call(String method, String path) throws Exception {
        String url = System.getProperty("travel.server") + path;
        Request.Builder b = new Request.Builder().url(url);
        if (!"GET".equals(method)) {
            b.method(method, RequestBody.create(MediaType.parse("application/json"), "{}"));
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }
}
