package com.melnorio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The generic handlers the route table is made of: paging over a collection in the shape of a
 * list VO (data.json "views": the VO's list field and its other fields), detail, create, update,
 * delete, status changes, and the CommonVO answer.
 */
final class Api {
    /** The fields an order's status may be held in, and the text fields beside them. */
    static final List<String> STATUS_KEYS = Arrays.asList("status", "orderStatus", "orderState",
            "orderStateCode", "statusCode", "state");
    static final List<String> STATUS_TEXT_KEYS = Arrays.asList("statusText", "orderStatusText", "orderStateText",
            "orderStateDesc", "orderStatusDesc", "statusName", "stateText", "statusDesc", "statusDescription");

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** A CommonVO: {"code":"ok","msg":msg}. */
    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "ok");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonObject item) {
        JsonObject o = ok(msg);
        if (item != null) {
            o.add("id", item.get("id"));
            String sn = text(item, "sn", "orderSn");
            if (sn != null) {
                o.addProperty("orderSn", sn);
            }
        }
        return o;
    }

    /** The item as a list row: without the "_" keys. */
    static JsonObject brief(JsonObject item) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** The item as a detail answer: its "_detail" fields replace the list-row ones. */
    static JsonObject detail(JsonObject item) {
        JsonObject o = brief(item);
        if (item.has("_detail")) {
            for (Map.Entry<String, JsonElement> e : item.getAsJsonObject("_detail").entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    static String text(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** True when some string value of item (one level down too) contains keyword. */
    static boolean contains(JsonElement e, String keyword, int depth) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString().contains(keyword);
        }
        if (depth > 1) {
            return false;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (!x.getKey().startsWith("_") && contains(x.getValue(), keyword, depth + 1)) {
                    return true;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (contains(x, keyword, depth + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Predicate<JsonObject> keyword(Req r, String param) {
        String k = r.param(param);
        return k == null ? o -> true : o -> contains(o, k, 0);
    }

    /** Items whose field (any of fields) equals the request's param; all items when it is absent. */
    static Predicate<JsonObject> eq(Req r, String param, String... fields) {
        String v = r.param(param);
        if (v == null) {
            return o -> true;
        }
        return o -> {
            boolean any = false;
            for (String f : fields) {
                if (o.has(f)) {
                    any = true;
                    if (v.equals(Store.str(o, f))) {
                        return true;
                    }
                }
            }
            return !any;
        };
    }

    static String status(JsonObject o) {
        return text(o, STATUS_KEYS.toArray(new String[0]));
    }

    /** Items whose status is the request's status param (all when absent). */
    static Predicate<JsonObject> statusIs(Req r, String param) {
        String v = r.param(param);
        return v == null || "all".equals(v) ? o -> true : o -> v.equals(status(o));
    }

    static final List<String> DONE = Arrays.asList("canceled", "cancelled", "completed", "finished", "done",
            "refunded", "passed_refund", "sales_return", "closed", "arbitrationed", "cart_completed", "cart_closed",
            "finish_paid", "finished_unpaid", "passed_refunded");

    static boolean done(JsonObject o) {
        return DONE.contains(status(o));
    }

    List<JsonObject> select(String coll, List<Predicate<JsonObject>> filters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.list(coll)) {
            boolean keep = true;
            for (Predicate<JsonObject> f : filters) {
                keep &= f.test(o);
            }
            if (keep) {
                out.add(o);
            }
        }
        return out;
    }

    @SafeVarargs
    final List<JsonObject> select(String coll, Predicate<JsonObject>... filters) {
        return select(coll, Arrays.asList(filters));
    }

    /**
     * One page of items in the shape of list VO view: the view's base fields, its list field
     * holding the page's rows, and the page fields (content/last/totalElements...). page is
     * zero-based; size defaults to 10.
     */
    JsonObject page(Req r, String view, List<JsonObject> items, String pageParam, String sizeParam) {
        int size = sizeParam == null ? 10 : Math.max(1, r.intParam(sizeParam, 10));
        int page = pageParam == null ? 0 : Math.max(0, r.intParam(pageParam, 0));
        return pageAt(view, items, page, size);
    }

    JsonObject page(Req r, String view, List<JsonObject> items) {
        return page(r, view, items, "page", "size");
    }

    /** As page(), with a page number that starts at 1. */
    JsonObject page1(Req r, String view, List<JsonObject> items, String pageParam, String sizeParam) {
        int size = Math.max(1, r.intParam(sizeParam, 10));
        return pageAt(view, items, Math.max(0, r.intParam(pageParam, 1) - 1), size);
    }

    /**
     * The view's base fields with the page's rows at the view's list path ("content", or a path
     * into a page object such as "users.content"); the page fields go beside the rows.
     */
    JsonObject pageAt(String view, List<JsonObject> items, int page, int size) {
        JsonObject v = store.views(view);
        JsonObject o = v.getAsJsonObject("base").deepCopy();
        String[] path = v.get("list").getAsString().split("\\.");
        JsonObject holder = o;
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement next = holder.get(path[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                holder.add(path[i], next);
            }
            holder = next.getAsJsonObject();
        }
        JsonArray rows = new JsonArray();
        int from = Math.min(items.size(), page * size);
        int to = Math.min(items.size(), from + size);
        for (JsonObject item : items.subList(from, to)) {
            rows.add(brief(item));
        }
        holder.add(path[path.length - 1], rows);
        int total = items.size();
        int pages = (total + size - 1) / size;
        holder.addProperty("totalElements", total);
        holder.addProperty("totalPages", pages);
        holder.addProperty("number", page);
        holder.addProperty("size", size);
        holder.addProperty("numberOfElements", rows.size());
        holder.addProperty("first", page == 0);
        holder.addProperty("last", page >= pages - 1);
        for (String k : new String[]{"total", "count", "totalCount"}) {
            if (!holder.has(k) && "total".equals(k) || holder.has(k) && holder.get(k).isJsonPrimitive()) {
                holder.addProperty(k, total);
            }
        }
        return o;
    }

    /** The whole collection as a JSON array of rows. */
    JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(detail(o));
        }
        return a;
    }

    JsonObject get(String coll, String id, String what) {
        return detail(store.get(coll, id, what));
    }

    /**
     * Copies the request's fields onto item (keys it already has, or all when all is true); a
     * value keeps the JSON type the item's field has (number, boolean), and a plain value does
     * not replace an object or list.
     */
    static void overlay(JsonObject item, JsonObject fields, boolean all) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if ("id".equals(e.getKey())) {
                continue;
            }
            if (all || item.has(e.getKey())) {
                JsonElement old = item.get(e.getKey());
                JsonElement val = e.getValue();
                boolean oldPrimitive = old != null && old.isJsonPrimitive();
                if (oldPrimitive && old.getAsJsonPrimitive().isNumber() && val.isJsonPrimitive()) {
                    Object n = number(val.getAsString(), null);
                    if (n != null) {
                        boolean whole = !old.getAsString().contains(".");
                        val = new JsonPrimitive(whole ? (Number) Math.round(((Number) n).doubleValue()) : (Number) n);
                    }
                } else if (oldPrimitive && old.getAsJsonPrimitive().isBoolean() && val.isJsonPrimitive()) {
                    val = new JsonPrimitive(Boolean.parseBoolean(val.getAsString()));
                } else if (old != null && !old.isJsonPrimitive() && val.isJsonPrimitive()) {
                    continue;
                }
                item.add(e.getKey(), val);
            }
        }
    }

    /** Adds an item made from the request's fields (over the collection's first item). */
    JsonObject create(String coll, Req r) {
        JsonObject fields = r.fields();
        JsonObject o = store.insert(coll);
        overlay(o, fields, true);
        return o;
    }

    JsonObject update(String coll, String id, Req r, String what) {
        JsonObject o = store.get(coll, id, what);
        overlay(o, r.fields(), true);
        return o;
    }

    void delete(String coll, String id, String what) {
        if (!store.remove(coll, id)) {
            throw ApiError.notFound(what);
        }
    }

    /**
     * Sets the item's status fields (those it has, also in its nested objects such as orderInfo)
     * to code and its status text fields to text.
     */
    static void setStatus(JsonObject item, String code, String text) {
        if (!setStatus(item, code, text, 0)) {
            item.addProperty("status", code);
        }
    }

    private static boolean setStatus(JsonObject item, String code, String text, int depth) {
        boolean any = false;
        for (String k : STATUS_KEYS) {
            if (item.has(k) && item.get(k).isJsonPrimitive()) {
                item.addProperty(k, code);
                any = true;
            }
        }
        for (String k : STATUS_TEXT_KEYS) {
            if (item.has(k) && item.get(k).isJsonPrimitive()) {
                item.addProperty(k, text);
            }
        }
        if (depth < 2) {
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                if (e.getValue().isJsonObject()) {
                    any |= setStatus(e.getValue().getAsJsonObject(), code, text, depth + 1);
                }
            }
        }
        return any;
    }

    /** Sets the first of keys that item has (or keys[0]) to value; a number field stays a number. */
    static void put(JsonObject item, Object value, String... keys) {
        String key = keys[0];
        for (String k : keys) {
            if (item.has(k)) {
                key = k;
                break;
            }
        }
        JsonElement old = item.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            if (value instanceof String) {
                value = number((String) value, value);
            }
            if (value instanceof Number && !old.getAsString().contains(".")) {
                // a whole-number field (an int in the VO) takes whole numbers only
                value = Math.round(((Number) value).doubleValue());
            }
        }
        if (value instanceof Number) {
            item.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            item.addProperty(key, (Boolean) value);
        } else {
            item.addProperty(key, String.valueOf(value));
        }
    }

    /** Sets every key of keys that item has to value (numbers stay numbers). */
    static void putAll(JsonObject item, Object value, String... keys) {
        for (String k : keys) {
            if (item.has(k)) {
                put(item, value, k);
            }
        }
    }

    /** text as a Long (whole numbers written without a point) or Double; otherwise def. */
    static Object number(String text, Object def) {
        try {
            if (text.matches("-?\\d{1,18}")) {
                return Long.parseLong(text);
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
