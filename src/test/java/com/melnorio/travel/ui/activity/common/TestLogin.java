package com.melnorio.travel.ui.activity.common;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.stubserver.StubServer;
import com.melnorio.travel.util.PrefsUtil;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the account tests: signs a user in on the stand-in server by SMS code (as LoginActivity
 * does) and stores the prefs LoginActivity writes; calls the server's API; clicks as a user does.
 */
public final class TestLogin {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestLogin() {
    }

    /** Signs mobile in and writes userid, userphone, nickname, EXPIRES_IN_USER and email. */
    public static JsonObject loginAs(StubServer server, Context context, String mobile) throws Exception {
        call(server, "POST", "api/users/login/sendVerifyCode", new FormBody.Builder().add("mobile", mobile).build(), null);
        JsonObject login = call(server, "POST", "api/users/login", new FormBody.Builder().add("mobile", mobile)
                .add("verifyCode", server.lastCode(mobile)).add("source", "android").build(), null);
        JsonObject user = login.getAsJsonObject("user");
        PrefsUtil.putString(context, "userid", user.get("id").getAsString());
        PrefsUtil.putString(context, "userphone", user.get("mobile").getAsString());
        PrefsUtil.putString(context, "nickname", user.get("nickname").getAsString());
        PrefsUtil.putString(context, "EXPIRES_IN_USER", login.get("token").getAsString());
        PrefsUtil.putString(context, "email", user.has("email") && !user.get("email").isJsonNull()
                ? user.get("email").getAsString() : "");
        // the app's calls carry the token once one of its BaseActivity screens has run, as the launcher has in the app
        if (BaseActivity.getContext() == null) {
            BaseActivity.context = context;
        }
        return user;
    }

    /** One call to the server's API (body null for GET/DELETE); the answer's JSON. */
    public static JsonObject call(StubServer server, String method, String path, FormBody body, String token)
            throws Exception {
        Request.Builder b = new Request.Builder().url(server.getUrl() + path).method(method, body);
        if (token != null) {
            b.header("Authorization", token);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body().string();
            assertTrue(method + " " + path + ": " + text, r.isSuccessful());
            return new JsonParser().parse(text).getAsJsonObject();
        }
    }

    /** ButterKnife takes the next click only after the main looper has run once after this one. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
