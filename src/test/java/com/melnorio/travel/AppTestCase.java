package com.melnorio.travel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: one stand-in server per test class loader, reached through the
 * travel.server setting that both HttpHelpers read; helpers to let the main looper run until the
 * server's answers have been shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("travel.server", server.getUrl());
        }
    }

    /**
     * The event bus outlives a test's app: a sticky login event of an earlier test would make a new
     * screen believe someone is logged in.
     */
    @Before
    public void clearStickyEvents() {
        RxBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Runs what the test left on the main looper, e.g. ButterKnife's re-enabling of clicks after a
     * tap, so that it does not carry over into the next test.
     */
    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most twenty seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets time pass on the main looper, e.g. the start screen's two-second wait. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs what waits on the main looper, failing on an uncaught exception of the main thread: a
     * device ends the app on one, Robolectric only prints it.
     */
    protected static void idleFailingOnUncaught() {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> { throw new AssertionError(e); });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(was);
        }
    }

    /**
     * After a WeChat pay tap: WeChat is asked, the toast has its time on screen, then the pay
     * screen's thread that showed it ends.
     */
    protected static void waitForWeChatPayThreadToEnd(Class<?> payScreen) {
        waitFor("WeChat asked", () -> "正在打开微信支付，请稍等...".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the pay thread ended", () -> {
            idleFor(500);
            return Thread.getAllStackTraces().values().stream()
                    .noneMatch(t -> java.util.Arrays.toString(t).contains(payScreen.getName() + "$"));
        });
    }

    /**
     * Stops the stand-in, runs whileStopped (if any; every request fails then, as with the network
     * down) and starts a new one on the same port from dataFile (the seed data when null).
     */
    protected static void restartServer(String dataFile, Runnable whileStopped) throws IOException {
        int port = server.getPort();
        server.stop();
        try {
            if (whileStopped != null) {
                whileStopped.run();
            }
        } finally {
            server = StubServer.start(port, dataFile);
        }
    }

    /** A copy of the seed data with count more rows in the collection, copies of its row at index from (ids 100 on). */
    protected static String dataWithMore(String collection, int from, int count) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rows = data.getAsJsonObject("collections").getAsJsonArray(collection);
        for (int i = 0; i < count; i++) {
            JsonObject row = rows.get(from).getAsJsonObject().deepCopy();
            row.addProperty("id", 100 + i);
            rows.add(row);
        }
        Path file = Files.createTempFile("data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }
}
