package com.melnorio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * STAND-IN SERVER, not the app's own server (which can't be had): a small replacement that
 * answers the calls of the app's http/api interfaces (com.melnorio.*.http.api) from an
 * in-memory store seeded from stubs/server/data.json, computing each answer from the request
 * (search, filter, paging, create, update, cancel, refund, favourites, addresses, contacts,
 * SMS codes, pay state). It listens on 127.0.0.1 only.
 *
 * The app reaches it through the system property travel.server (e.g. http://127.0.0.1:8089/),
 * read by both HttpHelpers. Run: java -cp CLASSES:gson.jar com.melnorio.stubserver.StubServer
 * [port] [data.json] (port 8089 by default); tests call StubServer.start(0), getUrl(), stop().
 * Success answers are the VO itself with status 200; failures answer {"code":"error","msg":...}
 * with a 4xx status (the app shows msg); an unknown route answers 404 and is logged.
 * Each login's token names its user: a request acts for the user its Authorization header names (the
 * seed user without one) and sees only that user's records (see Store).
 * sendVerifyCode prints the code it "sends" (lastCode(mobile) returns it); a payment is only
 * reported through POST stub/paid?sn=... (orders stay unpaid otherwise).
 */
public final class StubServer {
    interface Handler {
        JsonElement handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").split("/");
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
            this.handler = handler;
        }

        boolean match(Req r, String[] path) {
            if (!method.equals(r.method) || path.length != parts.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].startsWith("{") && !parts[i].equals(path[i])) {
                    return false;
                }
            }
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    r.pathVars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                }
            }
            return true;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Logs every call (main() turns it on; in tests -Dstub.verbose=true); errors are always logged. */
    static boolean verbose = Boolean.getBoolean("stub.verbose");

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        Routes.register(this, store);
        // Most literal segments first, so "orders/confirm" wins over "orders/{id}".
        routes.sort((a, b) -> b.literals - a.literals);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the default data file. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Store.load(null));
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, Store.load(dataFile));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in the travel.server property. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code "sent" to mobile (it is also printed). */
    public String lastCode(String mobile) {
        return store.lastCode(mobile);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(ex);
            String[] path = r.path.split("/");
            Route found = null;
            for (Route route : routes) {
                if (route.match(r, path)) {
                    found = route;
                    break;
                }
            }
            if (found == null) {
                throw new ApiError(404, "未知接口: " + r.method + " /" + r.path);
            }
            JsonElement answer;
            synchronized (store) {
                store.actFor(r);
                answer = found.handler.handle(r);
            }
            body = GSON.toJson(answer);
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("code", "error");
            err.addProperty("msg", e.getMessage());
            body = GSON.toJson(err);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", "error");
            err.addProperty("msg", "服务器内部错误: " + e);
            body = GSON.toJson(err);
        }
        if (verbose || status >= 400) {
            System.out.println("[stub] " + status + " " + what + (status >= 400 ? " " + body : ""));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        verbose = true;
        StubServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("[stub] 替身服务器已启动: " + s.getUrl() + " (设 -Dtravel.server=" + s.getUrl() + ")");
    }
}
