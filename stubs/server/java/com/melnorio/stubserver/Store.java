package com.melnorio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-memory store, seeded from data.json: "collections" (named lists of items, each with an
 * "id"), "objects" (single answers such as the version info) and "views" (for each paged
 * list VO, the name of its list field and its other fields). Also holds the SMS codes sent
 * and the user each login's token names.
 *
 * The records a user owns (the collections named in OWNED and every "...Orders" one) carry their
 * owner in "_owner" (none: the seed user, users[0]); list() of such a collection holds only the
 * records of the user the request being served acts for.
 */
class Store {
    static final List<String> OWNED = Arrays.asList("cart", "addresses", "passengers", "invoices", "favorites",
            "mallFavorites", "journeys", "pointRecords", "userCoupons");
    final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    final JsonObject objects;
    final JsonObject views;
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final Random random = new Random();
    private final Map<String, String> tokens = new HashMap<>();
    String seedUserId;
    /** The user the request being served acts for; null for the stand-in's controls, which reach every user's records. */
    String currentUserId;

    Store(JsonObject data) {
        JsonObject cols = data.getAsJsonObject("collections");
        for (Map.Entry<String, JsonElement> e : cols.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
            collections.put(e.getKey(), list);
        }
        objects = data.has("objects") ? data.getAsJsonObject("objects") : new JsonObject();
        views = data.has("views") ? data.getAsJsonObject("views") : new JsonObject();
        List<JsonObject> users = collections.get("users");
        if (users != null && !users.isEmpty()) {
            seedUserId = str(users.get(0), "id");
            currentUserId = seedUserId;
        }
    }

    /** Reads the data file: the given path, else system property stub.data, else stubs/server/data.json. */
    static Store load(String path) throws IOException {
        Path p = null;
        if (path != null) {
            p = Paths.get(path);
        } else if (System.getProperty("stub.data") != null) {
            p = Paths.get(System.getProperty("stub.data"));
        } else {
            Path dir = Paths.get("").toAbsolutePath();
            while (dir != null) {
                Path c = dir.resolve("stubs/server/data.json");
                if (Files.exists(c)) {
                    p = c;
                    break;
                }
                c = dir.resolve("data.json");
                if (Files.exists(c) && dir.endsWith("server")) {
                    p = c;
                    break;
                }
                dir = dir.getParent();
            }
            if (p == null) {
                throw new IOException("stubs/server/data.json not found; pass -Dstub.data=PATH");
            }
        }
        String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(shiftDates(text)).getAsJsonObject());
    }

    /**
     * The data file's dates are written as seen from its "today" (a top-level key); they are moved
     * by the days between that day and the real today, so dated offers stay in the future.
     */
    static String shiftDates(String text) {
        Matcher t = Pattern.compile("\"today\"\\s*:\\s*\"(\\d{4}-\\d{2}-\\d{2})\"").matcher(text);
        if (!t.find()) {
            return text;
        }
        LocalDate anchor = LocalDate.parse(t.group(1));
        long days = ChronoUnit.DAYS.between(anchor, LocalDate.now());
        if (days == 0) {
            return text;
        }
        StringBuffer out = new StringBuffer();
        Matcher m = Pattern.compile("\\b(\\d{4}-\\d{2}-\\d{2})\\b|\\b(1[78]\\d{11})\\b").matcher(text);
        while (m.find()) {
            String rep;
            if (m.group(1) != null) {
                try {
                    rep = LocalDate.parse(m.group(1)).plusDays(days).toString();
                } catch (DateTimeParseException e) {
                    rep = m.group(1);
                }
            } else {
                rep = String.valueOf(Long.parseLong(m.group(2)) + days * 86400000L);
            }
            m.appendReplacement(out, rep);
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The request acts for the user its token names (the seed user without a known token); stub/ controls for all. */
    void actFor(Req r) {
        currentUserId = r.path.startsWith("stub/") ? null : tokens.getOrDefault(r.token, seedUserId);
    }

    /** The collection, or of an owned one the current user's records (a live view: adding and removing reach the store). */
    List<JsonObject> list(String name) {
        List<JsonObject> all = all(name);
        return currentUserId == null || !OWNED.contains(name) && !name.endsWith("Orders") ? all : new AbstractList<JsonObject>() {
            private List<JsonObject> mine() {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : all) {
                    if (currentUserId.equals(o.has("_owner") ? str(o, "_owner") : seedUserId)) {
                        out.add(o);
                    }
                }
                return out;
            }

            @Override
            public JsonObject get(int i) {
                return mine().get(i);
            }

            @Override
            public int size() {
                return mine().size();
            }

            @Override
            public void add(int i, JsonObject o) {
                o.addProperty("_owner", currentUserId);
                all.add(i < size() ? all.indexOf(get(i)) : all.size(), o);
            }

            @Override
            public JsonObject remove(int i) {
                JsonObject o = get(i);
                all.remove(o);
                return o;
            }
        };
    }

    /** The whole collection, every user's records. */
    List<JsonObject> all(String name) {
        List<JsonObject> l = collections.get(name);
        if (l == null) {
            l = new ArrayList<>();
            collections.put(name, l);
        }
        return l;
    }

    /** The item whose "id" (or the given key) equals value, or null. */
    JsonObject find(String name, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String name, String id) {
        JsonObject o = find(name, "id", id);
        if (o == null) {
            o = find(name, "sn", id);
        }
        if (o == null) {
            o = find(name, "orderSn", id);
        }
        return o;
    }

    JsonObject get(String name, String id, String what) {
        JsonObject o = find(name, id);
        if (o == null) {
            throw ApiError.notFound(what);
        }
        return o;
    }

    JsonObject object(String name) {
        JsonElement e = objects.get(name);
        if (e == null || !e.isJsonObject()) {
            throw new ApiError(500, "数据文件缺少 " + name);
        }
        return e.getAsJsonObject().deepCopy();
    }

    /** Adds a copy of the collection's first item (its sample; the user's own first when it has one), under a new id and sn. */
    JsonObject insert(String name) {
        List<JsonObject> l = list(name);
        List<JsonObject> from = l.isEmpty() ? all(name) : l;
        JsonObject o = from.isEmpty() ? new JsonObject() : from.get(0).deepCopy();
        long id = nextId();
        o.addProperty("id", id);
        if (o.has("sn") || !o.has("orderSn")) {
            o.addProperty("sn", "SN" + id);
        }
        if (o.has("orderSn")) {
            o.addProperty("orderSn", "SN" + id);
        }
        l.add(0, o);
        return o;
    }

    boolean remove(String name, String id) {
        JsonObject o = find(name, id);
        return o != null && list(name).remove(o);
    }

    /** The list VO view (its list field name and other fields) from data.json "views". */
    JsonObject views(String name) {
        JsonElement e = views.get(name);
        if (e == null) {
            JsonObject v = new JsonObject();
            v.addProperty("list", "content");
            v.add("base", new JsonObject());
            return v;
        }
        return e.getAsJsonObject();
    }

    long nextId() {
        return seq.incrementAndGet();
    }

    /** Makes, remembers and prints the code "sent" to mobile. */
    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[短信] 发送验证码到 " + mobile + ": " + code);
        return code;
    }

    String lastCode(String mobile) {
        return codes.get(mobile);
    }

    boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    String newToken(String userId) {
        String t = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(t, userId);
        return t;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
