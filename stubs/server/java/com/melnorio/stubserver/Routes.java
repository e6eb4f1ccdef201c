/*
 * Binds each HTTP method and path to a handler through s.route, one subject group at a time. Each
 * handler reads its Req, then finds or changes JSON objects in Store collections and builds its
 * answer over the store's named answer objects (obj) and the Api page helpers. Failures are thrown
 * as ApiError (404 or 422). New orders start unpaid and change status only through later calls
 * such as stub/paid, confirm or refund. The current user is the store's currentUserId, or the
 * first user when that id is not found.
 */
package com.melnorio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static com.melnorio.stubserver.Api.ok;

/**
 * The route table: every method of the app's http/api interfaces, by HTTP method and path
 * (relative to the interface's base URL), with the answer computed from the store and the
 * request. Grouped by subject; a path two interfaces share is served once. Paths under stub/
 * are the stand-in's own controls for tests (mark an order paid, change an answer object).
 */
final class Routes {
    private final StubServer s;
    private final Store st;
    private final Api a;

    private Routes(StubServer s, Store st) {
        this.s = s;
        this.st = st;
        this.a = new Api(st);
    }

    static void register(StubServer s, Store st) {
        Routes r = new Routes(s, st);
        r.users();
        r.destinations();
        r.products();
        r.commodity();
        r.mall();
        r.bus();
        r.car();
        r.tickets();
        r.profile();
        r.comments();
        r.distribution();
        r.misc();
        r.admin();
    }

    private void get(String path, StubServer.Handler h) {
        s.route("GET", path, h);
    }

    private void post(String path, StubServer.Handler h) {
        s.route("POST", path, h);
    }

    private void put(String path, StubServer.Handler h) {
        s.route("PUT", path, h);
    }

    private void delete(String path, StubServer.Handler h) {
        s.route("DELETE", path, h);
    }

    private JsonObject obj(String name) {
        return st.object(name);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject user() {
        JsonObject u = st.find("users", st.currentUserId);
        if (u == null) {
            u = st.list("users").get(0);
        }
        return u;
    }

    /** The key pair of fingerprint sign-in (RSA, PKCS#1 v1.5 blocks as the app's RSACoder writes them). */
    private final java.security.KeyPair fingerprintKeys = newKeyPair();

    private static java.security.KeyPair newKeyPair() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject decryptFingerprint(String cipherText) {
        try {
            byte[] data = java.util.Base64.getDecoder().decode(cipherText == null ? "" : cipherText);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, fingerprintKeys.getPrivate());
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) {
                out.write(c.doFinal(data, i, Math.min(128, data.length - i)));
            }
            return new com.google.gson.JsonParser().parse(new String(out.toByteArray(), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw ApiError.bad("指纹信息无法解密");
        }
    }

    private static JsonArray auths(JsonObject u) {
        if (!u.has("_auths")) {
            u.add("_auths", new JsonArray());
        }
        return u.getAsJsonArray("_auths");
    }

    private JsonObject userByUid(String uid) {
        for (JsonObject u : st.list("users")) {
            for (JsonElement e : auths(u)) {
                if (uid != null && uid.equals(Store.str(e.getAsJsonObject(), "uid"))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Adds the request's account (uid, source, nickname) to u, in place of one of the same source. */
    private void bindAuth(JsonObject u, Req r) {
        if (r.param("uid") == null || r.param("source") == null) {
            throw ApiError.bad("授权信息不全");
        }
        removeAuth(u, "source", r.param("source"));
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(st.nextId()));
        a.addProperty("uid", r.param("uid"));
        a.addProperty("source", r.param("source"));
        a.addProperty("name", r.param("nickname", r.param("source")));
        auths(u).add(a);
    }

    private static boolean removeAuth(JsonObject u, String key, String value) {
        JsonArray list = auths(u);
        for (int i = 0; i < list.size(); i++) {
            if (value != null && value.equals(Store.str(list.get(i).getAsJsonObject(), key))) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JsonArray fingerprintDevices(JsonObject u) {
        if (!u.has("_fingerprints")) {
            u.add("_fingerprints", new JsonArray());
        }
        return u.getAsJsonArray("_fingerprints");
    }

    private JsonObject login(JsonObject u) {
        JsonObject o = obj("login");
        String token = st.newToken(Store.str(u, "id"));
        Api.put(o, token, "token", "accessToken");
        o.add("user", Api.detail(u));
        return o;
    }

    // ------------------------------------------------------------------ sign-in, users (TravelService, ApiService)
    private void users() {
        StubServer.Handler sendCode = r -> {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw ApiError.bad("请输入正确的手机号");
            }
            st.sendCode(mobile);
            JsonObject o = obj("code");
            o.addProperty("msg", "验证码已发送");
            return o;
        };
        post("api/users/login/sendVerifyCode", sendCode);
        post("api/users/login", r -> {
            String mobile = r.param("mobile");
            if (!st.checkCode(mobile, r.param("verifyCode"))) {
                throw ApiError.bad("验证码错误");
            }
            JsonObject u = st.find("users", "mobile", mobile);
            if (u == null) {
                // a new user: its phone, a new id and a nickname from the phone; the seed user's other
                // fields empty (not verified, no licence, account or fingerprint bound yet)
                u = new JsonObject();
                for (java.util.Map.Entry<String, JsonElement> e : st.find("users", st.seedUserId).entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !e.getKey().startsWith("_")) {
                        com.google.gson.JsonPrimitive v = e.getValue().getAsJsonPrimitive();
                        u.add(e.getKey(), v.isBoolean() ? new com.google.gson.JsonPrimitive(false)
                                : v.isNumber() ? new com.google.gson.JsonPrimitive(0) : new com.google.gson.JsonPrimitive(""));
                    }
                }
                u.addProperty("id", st.nextId());
                u.addProperty("mobile", mobile);
                Api.putAll(u, mobile, "username");
                Api.putAll(u, "用户" + mobile.substring(7), "nickname");
                st.list("users").add(u);
            }
            return login(u);
        });
        // third-party accounts: each user keeps its bound accounts {id, uid, source, name} in _auths
        post("api/users/auth/login", r -> {
            JsonObject u = userByUid(r.param("uid"));
            if (u == null) {
                throw ApiError.bad("请先绑定用户");
            }
            return login(u);
        });
        // binds a third-party account (uid, source) to the user with that mobile, then signs in
        post("api/users/auth", r -> {
            JsonObject u = st.find("users", "mobile", r.param("mobile"));
            if (u == null) {
                u = user();
            }
            JsonObject old = userByUid(r.param("uid"));
            if (old != null && old != u) {
                throw ApiError.bad("该账号已绑定其他用户，是否解绑旧账号，绑定当前账号？");
            }
            bindAuth(u, r);
            return login(u);
        });
        // binds it again to the signed-in user, taking it from the user it was bound to
        put("api/users/auth", r -> {
            JsonObject old = userByUid(r.param("uid"));
            if (old != null) {
                removeAuth(old, "uid", r.param("uid"));
            }
            JsonObject u = user();
            bindAuth(u, r);
            return login(u);
        });
        delete("api/users/auth", r -> {
            if (!removeAuth(user(), "id", r.param("id"))) {
                throw ApiError.notFound("绑定账号");
            }
            return ok("解绑成功");
        });
        get("api/users/auth", r -> {
            JsonObject o = new JsonObject();
            o.add("content", auths(user()).deepCopy());
            return o;
        });
        // fingerprint sign-in: the app encrypts {userId, meiid, source} with the public key handed
        // out here; each user keeps the devices (meiid) it opened fingerprint sign-in on
        get("api/users/fingerprintVerify", r -> {
            if (st.find("users", "mobile", r.param("mobile")) == null) {
                throw ApiError.bad("该手机号未注册");
            }
            st.sendCode(r.param("mobile"));
            return ok("验证码已发送");
        });
        post("api/users/fingerprintVerify", r -> {
            JsonObject v = decryptFingerprint(r.param("cipherText"));
            JsonObject u = st.find("users", Store.str(v, "userId"));
            if (u == null || !fingerprintDevices(u).contains(new com.google.gson.JsonPrimitive(Store.str(v, "meiid")))) {
                throw ApiError.bad("未开通指纹登录");
            }
            return login(u);
        });
        post("api/users/fingerprint", r -> {
            if (!st.checkCode(r.param("mobile"), r.param("code"))) {
                throw ApiError.bad("验证码错误");
            }
            JsonObject v = decryptFingerprint(r.param("cipherText"));
            JsonObject u = st.find("users", Store.str(v, "userId"));
            if (u == null || !r.param("mobile").equals(Store.str(u, "mobile"))) {
                throw ApiError.bad("用户信息不符");
            }
            JsonArray devices = fingerprintDevices(u);
            devices.remove(new com.google.gson.JsonPrimitive(Store.str(v, "meiid")));
            devices.add(Store.str(v, "meiid"));
            return ok("指纹已开通");
        });
        delete("api/users/fingerprint", r -> {
            user().add("_fingerprints", new JsonArray());
            return ok("指纹已关闭");
        });
        get("api/users/fingerprint", r -> {
            JsonObject o = obj("fingerprint");
            JsonObject u = st.find("users", r.param("userId"));
            o.addProperty("open", u != null
                    && fingerprintDevices(u).contains(new com.google.gson.JsonPrimitive(r.param("meiid", ""))));
            o.addProperty("publicKey", java.util.Base64.getEncoder().encodeToString(fingerprintKeys.getPublic().getEncoded()));
            return o;
        });
        get("api/users", r -> Api.detail(user()));
        get("api/users/{id}", r -> a.get("users", r.param("id"), "用户"));
        get("api/version/{type}/info", r -> obj("update"));
    }

    // ------------------------------------------------------------------ destinations, POIs, sights, maps
    private String poiCollection(String category) {
        if (category == null) {
            return "poiSights";
        }
        String c = category.toLowerCase();
        if (c.contains("hotel") || c.contains("room")) {
            return "poiHotels";
        }
        if (c.contains("food") || c.contains("restaurant")) {
            return "poiFoods";
        }
        if (c.contains("shop")) {
            return "poiShoppings";
        }
        if (c.contains("traffic")) {
            return "poiTraffics";
        }
        if (c.contains("amuse") || c.contains("fun")) {
            return "poiAmusements";
        }
        return "poiSights";
    }

    /** POIs of the destination city (by its name); POIs that name no city belong to every city. */
    private Predicate<JsonObject> inCity(String destcityId) {
        JsonObject d = st.find("destinations", destcityId);
        String city = d == null ? null : Store.str(d, "name");
        return o -> city == null || !o.has("cityName") || city.equals(Store.str(o, "cityName"));
    }

    /** A POI as the tourist map's card: its position split from mapPoint ("lng,lat"). */
    private static JsonObject mapCard(JsonObject p, String type) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "feature", "image", "mapPoint", "telephone", "dataSource"}) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
        String[] point = String.valueOf(Store.str(p, "mapPoint")).split(",");
        if (point.length == 2) {
            o.addProperty("mapLng", point[0]);
            o.addProperty("mapLat", point[1]);
        }
        o.addProperty("serviceType", type);
        o.addProperty("eguide", "sight".equals(type) && p.has("guideOpened") && p.get("guideOpened").getAsBoolean());
        o.addProperty("thirdScenicId", Store.str(p, "id"));
        o.addProperty("thirdHotelId", Store.str(p, "id"));
        return o;
    }

    private void destinations() {
        get("api/destcities/tree", r -> obj("destTree"));
        get("api/destcities", r ->
                a.pageAt("DestinationRecommendVO", st.list("destinations"), 0, r.intParam("size", 10)));
        get("api/destcities/{id}", r -> a.get("destinations", r.param("id"), "目的地"));
        get("api/destcities/frontpage", r -> {
            JsonObject o = obj("destHome");
            JsonObject d = st.find("destinations", r.param("id"));
            if (d != null) {
                Api.putAll(o, Store.str(d, "name"), "name", "cityName", "destcityName");
                // the city's own picture, name, slogan and products
                if (d.has("destcity") && o.has("destcity")) {
                    Api.overlay(o.getAsJsonObject("destcity"), d.getAsJsonObject("destcity"), true);
                }
                if (d.has("products")) {
                    o.add("products", d.get("products").deepCopy());
                }
            }
            return o;
        });
        get("api/destcities/location", r -> {
            // the destination city named by the located city ("北京市" -> 北京)
            JsonObject o = obj("destCity");
            String city = r.param("locationCity");
            if (city != null) {
                String name = city.replaceAll("[市省]$", "");
                Api.putAll(o, name, "shortName", "name", "cityName");
                for (JsonObject d : st.list("destinations")) {
                    if (name.equals(Store.str(d, "name"))) {
                        Api.putAll(o, Store.str(d, "id"), "id");
                    }
                }
            }
            return o;
        });
        get("api/destcities/{destcityId}/products", r -> {
            // the products of the destination city: those that name it
            JsonObject d = st.find("destinations", r.param("destcityId"));
            String city = d == null ? null : Store.str(d, "name");
            return a.page(r, "TravelLineListVO", a.select("products",
                    o -> city == null || String.valueOf(Store.str(o, "name")).contains(city)));
        });
        get("api/destcities/views/eguide/{destcityId}", r ->
                a.page(r, "FunnyListVO", a.select("poiSights", inCity(r.param("destcityId")), Api.keyword(r, "search"))));
        get("api/destcities/{destcityId}/pois/{poiCategory}", r ->
                a.page(r, "FunnyListVO", a.select(poiCollection(r.param("poiCategory")), inCity(r.param("destcityId")),
                        Api.keyword(r, "search"))));
        get("api/spots/views", r -> a.page(r, "SightsListVO", a.select("spots",
                Api.eq(r, "sightMerchantId", "sightMerchantId"))));
        get("api/spots/views/{id}", r -> a.get("spots", r.param("id"), "景点"));
        // the scenic area's (sightId) spots and the facilities of the types asked for ("view,toilet")
        get("api/spots", r -> {
            JsonObject o = obj("sightKinds");
            JsonObject sight = st.find("poiSights", r.param("sightId"));
            String merchant = sight == null ? r.param("sightId") : Store.str(sight, "sightMerchantId");
            List<String> types = r.all("types");
            JsonArray spots = new JsonArray();
            for (JsonObject spot : a.select("spots", p -> types.contains("view")
                    && String.valueOf(Store.str(p, "sightMerchantId")).equals(merchant))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "image", "intro", "mapLat", "mapLng", "name"}) {
                    row.add(k, spot.get(k));
                }
                row.addProperty("typeCode", "view");
                spots.add(row);
            }
            for (JsonElement e : o.getAsJsonArray("spots")) {
                JsonObject f = e.getAsJsonObject();
                if (types.contains(Store.str(f, "typeCode"))
                        && String.valueOf(merchant).equals(Store.str(f, "sightMerchantId"))) {
                    spots.add(f);
                }
            }
            o.add("spots", spots);
            Api.putAll(o, merchant == null ? "0" : merchant, "sightMerchantId");
            return o;
        });
        get("api/routes", r -> a.page(r, "SightsLinesVO", st.list("sightRoutes")));
        get("api/routes/{id}", r -> a.get("sightRoutes", r.param("id"), "线路"));
        get("api/maps/topsearch", this::search);
        get("api/commons/topsearch", this::search);
        get("api/maps/list", r -> {
            // the POIs of the asked service type, as map cards (a type with no POIs here answers none)
            JsonArray content = new JsonArray();
            String type = r.param("serviceTypes");
            if (type != null && !"storecar".equals(type)) {
                for (JsonObject p : st.list(poiCollection(type))) {
                    content.add(mapCard(p, type));
                }
            }
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.addProperty("totalElements", content.size());
            return o;
        });
        get("api/maps/serviceTypes", r -> obj("mapServiceTypes"));
        get("api/maps/sight/{sightId}", r -> mapCard(st.get("poiSights", r.param("sightId"), "景点"), "sight"));
        get("api/poi/sight/weather", r -> obj("weather"));
        get("api/poi/sight/{id}", r -> a.get("poiSights", r.param("id"), "景点"));
        get("api/poi/hotel/{id}", r -> a.get("poiHotels", r.param("id"), "酒店"));
        get("api/poi/food/{id}", r -> a.get("poiFoods", r.param("id"), "美食"));
        get("api/poi/shopping/{id}", r -> a.get("poiShoppings", r.param("id"), "购物点"));
        get("api/poi/traffic/{id}", r -> a.get("poiTraffics", r.param("id"), "交通"));
        get("api/poi/amusement/{id}", r -> a.get("poiAmusements", r.param("id"), "娱乐"));
        post("api/poi/comment/add", r -> {
            if (r.param("content") == null) {
                throw ApiError.bad("请输入评论内容");
            }
            return ok("评论成功");
        });
        post("api/locations", r -> {
            JsonObject o = obj("homeLocation");
            JsonObject p = st.list("poiSights").get(0);
            Api.putAll(o, Store.str(p, "name"), "poiSightName");
            Api.putAll(o, Store.str(p, "id"), "poiSightId");
            return o;
        });
        get("api/tours/byUser/{userId}", r -> a.pageAt("JourneyListVO", st.list("journeys"), 0, 100));
        get("api/tours/path/{id}", r -> a.get("journeys", r.param("id"), "行程"));
        // the traveller's state at a POI of the tours (1 entered, 2 left), shown by later reads of the tour
        post("api/tours/userPoi", r -> {
            String poiId = r.param("tourPoiId");
            boolean found = false;
            for (JsonObject tour : st.list("journeys")) {
                for (JsonElement day : tour.getAsJsonArray("days")) {
                    for (JsonElement poi : day.getAsJsonObject().getAsJsonArray("tourPOIs")) {
                        if (poiId != null && poiId.equals(Store.str(poi.getAsJsonObject(), "id"))) {
                            Api.putAll(poi.getAsJsonObject(), r.intParam("poiStatus", 0), "tourPoiStatus");
                            found = true;
                        }
                    }
                }
            }
            if (!found) {
                throw ApiError.notFound("景点");
            }
            return obj("updatePoi");
        });
        // a custom trip (its days and points under "tour", the rental under "car", absent without one) is
        // booked as an order of its product; it waits for the staff to confirm it and set its price
        post("api/tours/custom", r -> {
            JsonObject tour = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().getAsJsonObject("tour") : null;
            if (tour == null) {
                throw ApiError.bad("请先安排行程");
            }
            JsonObject p = st.get("products", Store.str(tour, "productId"), "产品");
            // made over the collection's first order, which may be an earlier custom trip: its trip parts go
            JsonObject order = st.insert("tourOrders");
            order.remove("tour");
            order.remove("car");
            Api.overlay(order, r.fields(), true);
            Api.setStatus(order, "unconfirmed", "待确认");
            Api.putAll(order, Store.str(p, "id"), "productId");
            Api.putAll(order, Store.str(p, "name"), "productName");
            Api.putAll(order, "0.00", "needPay", "actualPay", "totalMoney");
            Api.putAll(order.getAsJsonObject("orderInfo"), Store.str(order, "id"), "id");
            Api.putAll(order.getAsJsonObject("orderInfo"), Store.str(order, "orderSn"), "orderSn");
            Api.putAll(order.getAsJsonObject("orderInfo"), now(), "createDate");
            Api.putAll(order.getAsJsonObject("touristInfo"), Store.str(user(), "nickname"), "contactName");
            Api.putAll(order.getAsJsonObject("touristInfo"), Store.str(user(), "mobile"), "telephone");
            Api.putAll(order.getAsJsonObject("touristInfo"), "", "wx");
            Api.putAll(order, 0, "travelAdult", "travelChild");
            // the days submitted, from the rental's first day or without one from the product's first bookable
            // day (where the car step starts), signed the day before; nobody is counted, and it is priced and
            // paid and gets its itinerary once confirmed
            String start = order.has("car") ? Store.str(order.getAsJsonObject("car"), "startDate").substring(0, 10)
                    : Store.str(p, "canOrderDate");
            Api.putAll(order, start, "travelStartDate");
            tourProductAndDays(order, p, start, tour.getAsJsonArray("days").size());
            JsonObject info = order.getAsJsonObject("orderInfo");
            Api.putAll(info, "0", "tourId");
            Api.putAll(info, "", "note");
            Api.putAll(info, "0.00", "totalMoney");
            Api.putAll(info, 0, "travelAdult", "travelChild", "travelAdultPrice", "travelChildPrice");
            JsonObject pay = order.getAsJsonObject("payInfo");
            Api.putAll(pay, "0.00", "totalMoney", "price", "canceledMoney");
            Api.putAll(pay, 0, "needPay", "actualPay", "discount", "travelCount");
            Api.putAll(pay, "NOPAY", "payState");
            return ok("预订成功", order);
        });
        get("api/productTours/template", r -> Api.detail(st.all("journeys").get(0)));
        get("api/productTours/{tourId}/poiBackups/{poiCategory}", r ->
                a.page(r, "InsertDaysVO", a.select("insertDays", Api.keyword(r, "search"))));
        get("api/productTours/{id}/carBackups", r -> a.page(r, "CustomCarVO", st.list("customCars")));
        get("api/commons/dicts/TRAVEL_MEDIUM", r -> obj("tripModes"));
        get("api/faqs", r -> obj("faqs"));
    }

    /**
     * SearchVO: the destinations, products, sights and spots whose name holds the keyword (all of
     * them with no keyword), each row typed "destcity", "product", "sight" or "view". The app marks
     * the keyword inside each row's name, so only names are matched (ignoring case).
     */
    private JsonElement search(Req r) {
        JsonObject o = obj("search");
        String listKey = null;
        JsonObject template = new JsonObject();
        for (String key : o.keySet()) {
            JsonElement e = o.get(key);
            if (e.isJsonArray()) {
                listKey = key;
                if (e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
                    template = e.getAsJsonArray().get(0).getAsJsonObject();
                }
                break;
            }
        }
        if (listKey == null) {
            return o;
        }
        JsonArray rows = new JsonArray();
        String[][] sources = {{"destinations", "destcity"}, {"products", "product"},
                {"poiSights", "sight"}, {"spots", "view"}};
        String keyword = r.param("search");
        for (String[] src : sources) {
            for (JsonObject item : a.select(src[0], it -> keyword == null
                    || String.valueOf(Api.text(it, "name", "title")).toUpperCase().contains(keyword.toUpperCase()))) {
                JsonObject row = template.deepCopy();
                Api.putAll(row, Store.str(item, "id"), "id");
                Api.putAll(row, Api.text(item, "name", "title"), "name");
                Api.putAll(row, src[1], "type");
                Api.putAll(row, "116.3972,39.9163", "mapPoint");
                rows.add(row);
            }
        }
        o.add(listKey, rows);
        return o;
    }

    // ------------------------------------------------------------------ tour products, home, tour orders
    private void products() {
        get("api/commons/dicts/product_category", r -> obj("categories"));
        get("api/view/home/sliders", r -> obj("banners"));
        // the home page of the located city ("北京市"): the products leaving from it
        get("api/view/homepages", r -> {
            JsonObject o = obj("home");
            String city = r.param("locationCity", "").replaceAll("[市省]$", "");
            for (JsonObject p : a.select("products", p -> String.valueOf(Store.str(p, "leaveCityNames")).contains(city))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "image", "name", "price"}) {
                    row.add(k, p.get(k));
                }
                o.getAsJsonArray("perfectProducts").add(row);
                row = row.deepCopy();
                row.addProperty("price", Api.money(Store.num(p, "price")));
                o.getAsJsonArray("popularProducts").add(row);
            }
            return o;
        });
        get("api/products/populars", r -> a.page(r, "TravelModelVO", st.list("products")));
        get("api/products", r -> {
            List<JsonObject> items = a.select("products",
                    Api.eq(r, "productCategory", "productCategory", "category", "categoryCode"),
                    Api.keyword(r, "locationCity"));
            return a.page(r, r.param("size") != null ? "ProductSummaryVO" : "TravelModelVO", items);
        });
        // marked as a favourite when the asking user's favourites hold it
        get("api/products/{id}", r -> {
            JsonObject p = a.get("products", r.param("id"), "产品");
            Api.putAll(p, st.find("favorites", "productId", r.param("id")) != null, "favorite");
            return p;
        });
        post("api/specialOrder/save", r -> {
            JsonObject o = obj("customize");
            Api.putAll(o, "ok", "code");
            return o;
        });
        post("api/favorites", r -> {
            String pid = r.param("productId");
            JsonObject p = st.get("products", pid, "产品");
            if (st.find("favorites", "productId", pid) == null) {
                JsonObject f = st.insert("favorites");
                Api.putAll(f, pid, "productId");
                Api.putAll(f, Store.str(p, "name"), "productName", "name");
            }
            return ok("收藏成功");
        });
        delete("api/favorites", r -> {
            JsonObject f = st.find("favorites", "productId", r.param("productId"));
            if (f != null) {
                st.list("favorites").remove(f);
            }
            return ok("已取消收藏");
        });
        // the favourites screen always asks for page 1 and pages no further: all of them on one page
        get("api/favorites", r -> a.pageAt("CollectVO", st.list("favorites"), 0, 100));
        get("api/orders/confirm", r -> {
            JsonObject p = st.get("products", r.param("productId"), "产品");
            JsonObject o = obj("productReserve");
            Api.putAll(o, Store.str(p, "id"), "productId", "id");
            Api.putAll(o, Store.str(p, "name"), "productName", "name");
            // the product's bookable days at their prices (a child pays half); the deposit is 30%
            JsonObject template = o.getAsJsonArray("prices").get(0).getAsJsonObject();
            JsonArray days = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("prices")) {
                JsonObject day = e.getAsJsonObject();
                JsonObject row = template.deepCopy();
                long price = Math.round(Store.num(day, "price"));
                Api.putAll(row, Store.str(day, "startDate"), "startDate", "endDate");
                Api.putAll(row, price, "price", "adultPrice");
                Api.putAll(row, price / 2, "childPrice");
                Api.putAll(row, 1, "adultMinPerson");
                Api.putAll(row, 0, "childMinPerson");
                Api.putAll(row, Store.str(day, "restStock"), "restStock");
                days.add(row);
            }
            o.add("prices", days);
            Api.putAll(o, 0.3, "depositPercent");
            return o;
        });
        post("api/orders/submit", r -> {
            JsonObject p = st.get("products", r.param("productId"), "产品");
            if (r.param("contactName") == null || r.param("contactTelephone") == null) {
                throw ApiError.bad("请填写联系人信息");
            }
            int adult = r.intParam("travelAdult", 1);
            int child = r.intParam("travelChild", 0);
            // the price of the chosen day (the product's price when it names none)
            double price = Store.num(p, "price");
            for (JsonElement e : p.getAsJsonArray("prices")) {
                if (Store.str(e.getAsJsonObject(), "startDate").equals(r.param("travelStartDate"))) {
                    price = Store.num(e.getAsJsonObject(), "price");
                }
            }
            double amount = Math.round(price) * adult + Math.round(price) / 2 * child;
            JsonObject order = a.create("tourOrders", r);
            // it waits for its deposit; the deposit paid (stub/paid) makes it unconfirmed
            Api.setStatus(order, "created", "待付订金");
            Api.putAll(order, Store.str(p, "name"), "productName", "name");
            Api.putAll(order, Store.str(p, "id"), "productId");
            Api.putAll(order, Api.money(amount), "amount", "totalPrice", "orderAmount", "totalAmount", "totalMoney",
                    "needPay");
            Api.putAll(order, now(), "createDate", "createTime");
            Api.putAll(order, "0.00", "actualPay");
            // the detail parts copied from the collection's first order are made this order's
            JsonObject info = order.getAsJsonObject("orderInfo");
            Api.putAll(info, Store.str(order, "id"), "id");
            Api.putAll(info, Store.str(order, "orderSn"), "orderSn");
            Api.putAll(info, Api.money(amount), "totalMoney");
            Api.putAll(info, 1800, "depositPayRemaining");
            Api.putAll(info, adult, "travelAdult");
            Api.putAll(info, child, "travelChild");
            Api.putAll(info, Math.round(price), "travelAdultPrice");
            Api.putAll(info, Math.round(price) / 2, "travelChildPrice");
            // the product's itinerary (0 where it has none) from the day chosen, signed and paid the day before
            String start = r.param("travelStartDate", "");
            JsonObject tour = st.find("journeys", Store.str(p, "tourId"));
            Api.putAll(info, tour == null ? "0" : Store.str(tour, "id"), "tourId");
            tourProductAndDays(order, p, start, tour == null ? 1 : (int) Store.num(tour, "totalDays"));
            Api.putAll(info, now(), "createDate");
            Api.putAll(info, r.param("note", ""), "note");
            JsonObject tourist = order.getAsJsonObject("touristInfo");
            Api.putAll(tourist, r.param("contactName"), "contactName");
            Api.putAll(tourist, r.param("contactTelephone"), "telephone");
            Api.putAll(tourist, r.param("contactWx", ""), "wx");
            JsonObject pay = order.getAsJsonObject("payInfo");
            Api.putAll(pay, Api.money(amount), "totalMoney", "price");
            Api.putAll(pay, amount, "needPay");
            Api.putAll(pay, 0, "actualPay", "discount");
            Api.putAll(pay, "0.00", "canceledMoney");
            Api.putAll(pay, "NOPAY", "payState");
            Api.putAll(pay, String.valueOf(adult + child), "travelCount");
            JsonObject o = obj("reserveInfo");
            Api.putAll(o, Store.str(order, "id"), "id", "orderId");
            Api.putAll(o, Store.str(order, "sn"), "sn", "orderSn");
            Api.putAll(o, Api.money(amount), "amount", "totalAmount");
            return o;
        });
        get("api/orders", r -> {
            List<JsonObject> orders = a.select("tourOrders", Api.statusIs(r, "orderState"));
            orders.forEach(this::reviewable);
            return a.page(r, "OrderListVO", orders);
        });
        get("api/orders/{id}", r -> Api.detail(reviewable(st.get("tourOrders", r.param("id"), "订单"))));
        get("api/orders/{id}/states", r -> {
            JsonObject order = st.get("tourOrders", r.param("id"), "订单");
            JsonObject o = obj("orderStatus");
            Api.putAll(o, Api.status(order), "status", "orderState");
            // the order's current state, its product and (while it waits for the deposit) the seconds left
            JsonObject info = order.getAsJsonObject("orderInfo");
            String text = Api.text(order, "orderStateText");
            String date = info == null ? now() : Store.str(info, "createDate");
            Api.putAll(o, Api.status(order), "currStateCode");
            Api.putAll(o, text, "currStateText");
            Api.putAll(o, date, "currStateChangeDate");
            Api.putAll(o, Store.str(order, "orderSn"), "orderSn");
            Api.putAll(o, Store.str(order, "productName"), "productName");
            Api.putAll(o, info == null ? 0 : Store.num(info, "depositPayRemaining"), "depositPayRemaining");
            Api.putAll(o, "canceled".equals(Api.status(order)), "autoCanceled");
            JsonObject state = o.getAsJsonArray("orderStates").get(0).getAsJsonObject();
            Api.putAll(state, Api.status(order), "stateCode");
            Api.putAll(state, text, "stateText", "stateDesc");
            Api.putAll(state, date, "changeDate");
            JsonArray states = new JsonArray();
            states.add(state);
            o.add("orderStates", states);
            return o;
        });
        post("api/orders/{orderId}/payFinal", r -> {
            if (r.param("email") == null) {
                throw ApiError.bad("请填写邮箱");
            }
            return payInfo("payFinal", unpaid("tourOrders", r.param("orderId"), "订单"));
        });
        get("api/orders/{orderId}/payDeposit", r -> payInfo("deposit", unpaid("tourOrders", r.param("orderId"), "订单")));
        get("api/payment/services", r -> obj("payTypes"));
        post("api/payment/order/init", r -> {
            String sn = r.param("orderSn");
            if (sn == null) {
                throw ApiError.bad("缺少订单号");
            }
            if (findOrder(sn) == null) {
                throw ApiError.notFound("订单");
            }
            JsonObject o = obj(isCarPayment(r) ? "vpay" : "payment");
            Api.putAll(o, sn, "orderSn", "sn", "outTradeNo");
            String amount = r.param("amount", "0.00");
            Api.putAll(o, amount, "amount", "totalAmount");
            // the order string the payment stand-in is handed; the order stays unpaid until a
            // payment is reported (POST /stub/paid?sn=...)
            Api.putAll(o, "out_trade_no=" + sn + "&total_amount=" + amount + "&subject=订单支付",
                    "parameterString");
            JsonElement p = o.get("parameters");
            if (p != null && p.isJsonObject()) {
                Api.putAll(p.getAsJsonObject(), "prepay" + sn, "prepayid");
                Api.putAll(p.getAsJsonObject(), "Sign=WXPay", "package", "packageX");
                Api.putAll(p.getAsJsonObject(), String.valueOf(System.currentTimeMillis() / 1000), "timestamp");
            }
            return o;
        });
    }

    /** A completed tour order offers a review (comment) until its user has sent one about it. */
    private JsonObject reviewable(JsonObject order) {
        boolean reviewed = !a.select("comments", c -> "travel".equals(Store.str(c, "type"))
                && Store.str(order, "id").equals(Store.str(c, "orderId"))
                && Store.str(user(), "mobile").equals(Store.str(c, "mobile"))).isEmpty();
        Api.putAll(order, "completed".equals(Api.status(order)) && !reviewed, "comment");
        return order;
    }

    /** A tour order after a payment: created -> unconfirmed (the deposit), confirmed -> signed (the rest). */
    private void tourPaid(JsonObject o) {
        JsonObject pay = o.getAsJsonObject("payInfo");
        if ("created".equals(Api.status(o))) {
            Api.setStatus(o, "unconfirmed", "待确认");
            Api.putAll(pay, Math.floor(Store.num(pay, "needPay") * 0.3), "actualPay");
            Api.putAll(pay, "DEPOSIT", "payState");
        } else {
            Api.setStatus(o, "signed", "待出行");
            Api.putAll(pay, Store.num(pay, "needPay"), "actualPay");
            Api.putAll(pay, "PAID", "payState");
        }
        Api.putAll(o, Api.money(Store.num(pay, "actualPay")), "actualPay");
        // a cancelled order gives back what was paid
        Api.putAll(pay, Api.money(Store.num(pay, "actualPay")), "canceledMoney");
    }

    /** The order of any order collection with that id or sn. */
    private JsonObject findOrder(String sn) {
        for (String coll : st.collections.keySet()) {
            if (coll.endsWith("Orders")) {
                JsonObject o = st.find(coll, sn);
                if (o != null) {
                    return o;
                }
            }
        }
        return null;
    }

    private boolean isCarPayment(Req r) {
        String t = r.param("orderType", "");
        t = t.toLowerCase();
        return t.contains("car") || t.contains("rent") || t.contains("peccancy");
    }

    /** Whether the asking user holds a coupon of that template. */
    private boolean claimed(JsonObject template) {
        String id = Store.str(template, "couponTemplateId");
        return !a.select("userCoupons", c -> id.equals(Store.str(c, "couponTemplateId"))).isEmpty();
    }

    // ------------------------------------------------------------------ order helpers
    private JsonObject newOrder(String coll, Req r, String name, double amount) {
        JsonObject order = a.create(coll, r);
        if ("carOrders".equals(coll)) {
            Api.setStatus(order, "created", "待支付");
        } else if ("cartOrders".equals(coll)) {
            Api.setStatus(order, "cart_unpaid", "待支付");
        } else {
            Api.setStatus(order, "unpaid", "待支付");
        }
        if (name != null) {
            Api.putAll(order, name, "name", "productName", "commodityName", "hotelName", "scenicName");
        }
        Api.putAll(order, Api.money(amount), "amount", "payAmount", "totalPrice", "totalAmount", "orderAmount",
                "prepaid", "needPay", "rentFee", "totalMoney");
        Api.putAll(order, now(), "createDate", "createTime", "orderDate");
        Api.putAll(order, "0.00", "actualPay", "paidAmount", "paidMoney");
        return order;
    }

    /** PlaneOrderSubmitVO (and the like) for an order: its id, sn and amount. */
    private JsonObject payInfo(String objectName, JsonObject order) {
        JsonObject o = obj(objectName);
        Api.putAll(o, Store.str(order, "id"), "id", "orderId");
        Api.putAll(o, Api.text(order, "sn", "orderSn"), "sn", "orderSn");
        // a food or specialty order's "amount" is its quantity and "total" its money
        String amount = Api.text(order, "payAmount", "total", "amount", "totalPrice", "totalAmount", "orderAmount",
                "prepaid", "totalMoney");
        if (amount != null) {
            Api.putAll(o, amount, "amount", "totalAmount", "payAmount", "price", "prepaid", "totalPrice", "needPay",
                    "totalMoney");
            // a tour order is paid as a 30% deposit (whole yuan, cut off as the app shows it) and the rest
            double total = Double.parseDouble(amount);
            double deposit = Math.floor(total * 0.3);
            Api.putAll(o, Api.money(deposit), "depositMoney");
            Api.putAll(o, Api.money(total - deposit), "finalMoney");
        }
        return o;
    }

    private JsonObject unpaid(String coll, String id, String what) {
        JsonObject order = st.get(coll, id, what);
        String status = Api.status(order);
        if (status != null && Api.done(order)) {
            throw ApiError.bad("订单状态不可支付");
        }
        return order;
    }

    private JsonObject change(String coll, String id, String what, String code, String text) {
        JsonObject order = st.get(coll, id, what);
        Api.setStatus(order, code, text);
        return order;
    }

    // ------------------------------------------------------------------ rooms, food, specialties and their orders
    private void commodity() {
        get("api/commodity/room", r -> a.page(r, "HotelRoomVO", st.list("rooms")));
        get("api/commodity/room/{roomId}", r -> a.get("rooms", r.param("roomId"), "房间"));
        get("api/commodity/food", r -> a.page(r, "RestaurantFoodVO", st.list("foods")));
        get("api/commodity/food/{foodId}", r -> a.get("foods", r.param("foodId"), "美食"));
        get("api/commodity/shopping", r -> a.page(r, "ShoppingSpecialtyVO", a.select("specialties",
                Api.keyword(r, "name"), Api.eq(r, "produceAreaCode", "produceAreaCode"),
                Api.eq(r, "mountainCode", "mountainCode"))));
        // marked as a favourite when the asking user's favourites hold it
        get("api/commodity/shopping/{shoppingId}", r -> {
            JsonObject sp = a.get("specialties", r.param("shoppingId"), "商品");
            Api.putAll(sp, st.find("mallFavorites", "shoppingId", r.param("shoppingId")) != null, "favorites", "favorite");
            return sp;
        });

        post("api/commodity/roomOrder/submit", r -> {
            // price x rooms x nights, less the coupon
            JsonObject room = st.get("rooms", r.param("roomId"), "房间");
            int n = Math.max(1, r.intParam("roomCount", 1));
            String in = r.param("startDate", day(0)).substring(0, 10);
            String out = r.param("endDate", addDays(in, 1)).substring(0, 10);
            int nights = 0;
            for (String d = in; d.compareTo(out) < 0; d = addDays(d, 1)) {
                nights++;
            }
            double total = Store.num(room, "price") * n * Math.max(1, nights);
            double amount = withCoupon(r, total);
            JsonObject order = newOrder("roomOrders", r, Store.str(room, "name"), amount);
            order.addProperty("roomCount", String.valueOf(n));
            order.addProperty("startDate", in);
            order.addProperty("endDate", out);
            order.addProperty("day", String.valueOf(Math.max(1, nights)));
            order.addProperty("price", Store.num(room, "price"));
            ordered(order, room, total, amount, "hotel", "offerService", "roomNotice");
            noteCoupon(r, order);
            return payInfo("orderSubmit", order);
        });
        post("api/commodity/foodOrder/submit", r -> {
            JsonObject food = st.get("foods", r.param("foodId"), "美食");
            int n = Math.max(1, r.intParam("amount", 1));
            double amount = withCoupon(r, Store.num(food, "price") * n);
            JsonObject order = newOrder("foodOrders", r, Store.str(food, "name"), amount);
            // "amount" of a food order is the number of portions
            order.addProperty("amount", n);
            order.addProperty("foodId", (long) Store.num(food, "id"));
            ordered(order, food, Store.num(food, "price") * n, amount, "food", "combo", "offerService", "refundNotice",
                    "useNotice", "useDate");
            order.addProperty("validityNotice", Store.str(food, "startDate") + "至" + Store.str(food, "endDate"));
            noteCoupon(r, order);
            return payInfo("orderSubmit", order);
        });
        post("api/commodity/shoppingOrder/submit", r -> {
            // the chosen specification's price x quantity
            JsonObject sp = st.get("specialties", r.param("shoppingId"), "商品");
            if (r.param("address") == null) {
                throw ApiError.bad("请选择收货地址");
            }
            double price = specPrice(sp, r.param("specificationId"));
            int n = Math.max(1, r.intParam("amount", 1));
            // the specialty's freight, as the form counts it: charged below its limit where it takes one
            double freight = Boolean.parseBoolean(Store.str(sp, "freight")) && price * n < Store.num(sp, "freightLimit")
                    ? Store.num(sp, "freightFee") : 0;
            JsonObject order = newOrder("shoppingOrders", r, Store.str(sp, "name"), price * n + freight);
            order.addProperty("amount", String.valueOf(n));
            order.addProperty("total", price * n + freight);
            order.addProperty("freight", freight);
            order.addProperty("shoppingId", (long) Store.num(sp, "id"));
            // the specialty's pictures
            order.add("imgUrl", sp.get("imgUrl").deepCopy());
            order.add("imageUrl", sp.get("img"));
            // sold by the specialty's shop; not sent or checked yet
            order.add("shopping", sp.get("shopping").deepCopy());
            order.addProperty("poiId", (long) Store.num(sp.getAsJsonObject("shopping"), "id"));
            order.addProperty("logisticsId", "");
            order.addProperty("logisticsInfo", "暂无物流信息");
            order.add("orderCheck", new JsonArray());
            return payInfo("orderSubmit", order);
        });

        String[][] kinds = {{"roomOrder", "roomOrders", "CommodityRoomOrderListVO"},
                {"foodOrder", "foodOrders", "CommodityFoodOrderListVO"},
                {"shoppingOrder", "shoppingOrders", "CommodityShoppingOrderListVO"}};
        for (String[] k : kinds) {
            String base = "api/commodity/" + k[0];
            String coll = k[1];
            // a tab asks for several statuses at once ("paid,refunding,...")
            get(base, r -> a.page(r, k[2], a.select(coll, o -> r.all("status").isEmpty()
                    || r.all("status").contains(Api.status(o)))));
            // a paid (or shipped) order may be refunded until it is done
            get(base + "/{id}", r -> {
                JsonObject order = st.get(coll, r.param("id"), "订单");
                order.addProperty("refund", "paid".equals(Api.status(order)) || "shipped".equals(Api.status(order)));
                return Api.detail(order);
            });
            get(base + "/topay", r -> payInfo("orderSubmit", unpaid(coll, r.param("orderId"), "订单")));
            post(base + "/refund", r -> {
                JsonObject order = refundOrder(coll, r);
                if (!st.list("cartOrders").contains(order)) {
                    // a paid (or shipped) room, food or specialty order, refunded for a reason
                    String reason = r.param("refundCauseCode", r.param("cause"));
                    if (reason == null) {
                        throw ApiError.bad("请选择退款原因");
                    }
                    if (!"paid".equals(Api.status(order)) && !"shipped".equals(Api.status(order))) {
                        throw ApiError.bad("订单状态不可退款");
                    }
                    order.addProperty("refundCause", reason);
                    order.addProperty("refundDes", r.param("refundDes", ""));
                    Api.setStatus(order, "refunding", "退款中");
                } else {
                    // the mall line asked keeps its refund's reason (as the reason list words it) and the buyer's words
                    JsonObject line = line(order, r.param("orderId"));
                    for (JsonElement c : obj("refundInfo").getAsJsonArray("refundCause")) {
                        if (Store.str(c.getAsJsonObject(), "refundCode").equals(r.param("refundCauseCode"))) {
                            line.add("refundCause", c.getAsJsonObject().get("refundDes"));
                        }
                    }
                    line.addProperty("refundDes", r.param("refundDes", ""));
                    afterSale(order, r.param("orderId"), "refunding", "退款中", "refund");
                }
                return Api.detail(order);
            });
            // what a refund pays back (what was paid: payAmount, or a specialty order's total) and whether
            // the goods are on their way
            get(base + "/refund", r -> {
                JsonObject order = refundOrder(coll, r);
                JsonObject o = obj("refundInfo");
                Api.putAll(o, Api.money(Store.num(order, order.has("payAmount") ? "payAmount" : "total")), "refundFee");
                Api.putAll(o, "shipped".equals(Api.status(order)) || "cart_wait_receiving".equals(Api.status(order)),
                        "isShipped");
                return o;
            });
            get(base + "/arbitration", r -> {
                // a refused refund (or return) goes to the platform's arbitration
                JsonObject order = refundOrder(coll, r);
                String status = Api.status(order);
                if (st.list("cartOrders").contains(order)) {
                    return Api.detail(order);
                }
                if (!Boolean.parseBoolean(Store.str(order, "arbitration"))
                        || !"refused_refund".equals(status) && !"refused_sales".equals(status)) {
                    throw ApiError.bad("订单状态不可申请仲裁");
                }
                Api.setStatus(order, "arbitrationing", "仲裁中");
                return Api.detail(order);
            });
        }
        delete("api/commodity/shoppingOrder/{orderId}", r -> {
            a.delete("shoppingOrders", r.param("orderId"), "订单");
            return ok("删除成功");
        });
        post("api/commodity/shoppingOrder/salesReturn", r -> {
            JsonObject order = shopOrder(r.param("orderId"));
            if (st.list("cartOrders").contains(order)) {
                afterSale(order, r.param("orderId"), "sales_returning", "退货中", "salesReturn");
            } else {
                Api.setStatus(order, "sales_returning", "退货中");
            }
            return Api.detail(order);
        });
        get("api/commodity/shoppingOrder/salesReturn", r -> {
            // what a return pays back, as the refund info
            JsonObject order = shopOrder(r.param("orderId"));
            JsonObject o = obj("salesReturn");
            Api.putAll(o, Api.text(order, "sn", "orderSn"), "orderSN");
            Api.putAll(o, Api.money(Store.num(order, order.has("payAmount") ? "payAmount" : "total")), "refundFee");
            return o;
        });
        post("api/commodity/shoppingOrder/logistics", r -> {
            // the goods of an agreed return are sent back: tracking number (logisticsId) and carrier (logisticsCode)
            JsonObject order = shopOrder(r.param("orderId"));
            if (r.param("logisticsId") == null) {
                throw ApiError.bad("请填写物流单号");
            }
            if (r.param("logisticsCode") == null) {
                throw ApiError.bad("请选择物流公司");
            }
            boolean mall = st.list("cartOrders").contains(order);
            if (!mall && !"agree_returns".equals(Api.status(order))) {
                throw ApiError.bad("订单状态不可填写退货物流");
            }
            order.addProperty("logisticsCode", r.param("logisticsCode"));
            order.addProperty("logisticsId", r.param("logisticsId"));
            if (!mall) {
                Api.setStatus(order, "sales_returning", "商品已寄回，等待商家收货");
            }
            return ok("提交成功");
        });
        post("api/commodity/shoppingOrder/received", r -> {
            JsonObject order = shopOrder(r.param("orderId"));
            boolean mall = st.list("cartOrders").contains(order);
            Api.setStatus(order, mall ? "cart_completed" : "received", mall ? "交易完成" : "已收货");
            if (mall) {
                order.addProperty("receiptDate", now());
            }
            return Api.detail(order);
        });
    }

    /**
     * A mall order's line (as line finds it, in its list and detail copies) taken into an after-sale state: it
     * stops offering what was asked (refund or salesReturn) and offers its negotiation history. The order keeps
     * its own cart_ status.
     */
    private static void afterSale(JsonObject order, String id, String code, String text, String asked) {
        String lineId = Store.str(line(order, id), "id");
        for (JsonObject line : lines(order)) {
            if (lineId.equals(Store.str(line, "id"))) {
                Api.setStatus(line, code, text);
                line.addProperty(asked, false);
                line.addProperty("hasNegotiation", true);
            }
        }
    }

    /** The mall order list's tabs ask by their own codes; "refund" holds the orders with a line in an after-sale state. */
    private static Predicate<JsonObject> cartTab(String tab) {
        String[][] tabs = {{"unpaid", "cart_unpaid"}, {"waitSendGoods", "cart_wait_send_goods"},
                {"waitReceiving", "cart_wait_receiving"}, {"uncomment", "cart_completed"}};
        if (tab == null || tab.isEmpty() || "all".equals(tab)) {
            return o -> true;
        }
        if ("refund".equals(tab)) {
            return o -> lines(o).stream().anyMatch(l -> Api.status(l) != null && !Api.status(l).startsWith("cart_"));
        }
        for (String[] t : tabs) {
            if (t[0].equals(tab)) {
                return o -> t[1].equals(Api.status(o));
            }
        }
        return o -> tab.equals(Api.status(o));
    }

    /** The available coupon the request names (couponId), or null when it names none. */
    private JsonObject coupon(Req r) {
        return coupon(r.param("couponId"));
    }

    private JsonObject coupon(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject m : st.list("availableCoupons")) {
            for (JsonElement e : m.getAsJsonArray("couponDetailLists")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "couponId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw ApiError.notFound("优惠券");
    }

    /** amount less the request's coupon: cash off, or a discount in tenths. */
    private double withCoupon(Req r, double amount) {
        return withCoupon(coupon(r), amount);
    }

    private double withCoupon(JsonObject c, double amount) {
        if (c == null) {
            return amount;
        }
        if (amount < Store.num(c, "lowConsumeAmount")) {
            throw ApiError.bad("未达到优惠券使用条件");
        }
        double v = "cash".equals(Store.str(c, "couponType")) ? amount - Store.num(c, "amount")
                : amount * Store.num(c, "amount") / 10;
        return Math.max(0.01, Math.round(v * 100) / 100.0);
    }

    /**
     * What a room or food order's screens show of the item ordered, in place of the sample order's: the
     * item's keys (its hotel or restaurant, notes), picture, the price before the coupon and the coupon's
     * part of it; no checks yet.
     */
    private static void ordered(JsonObject order, JsonObject item, double total, double amount, String... keys) {
        for (String k : keys) {
            order.add(k, item.get(k).deepCopy());
        }
        order.add("imageUrl", item.get("img"));
        order.add("orderChecks", new JsonArray());
        order.addProperty("total", total);
        order.addProperty("discountAmount", Math.round((total - amount) * 100) / 100.0);
    }

    /** Notes the coupon an order used (or none) on the order. */
    private void noteCoupon(Req r, JsonObject order) {
        JsonObject c = coupon(r);
        order.addProperty("couponId", c == null ? 0 : (long) Store.num(c, "couponId"));
        order.addProperty("couponName", c == null ? "" : Store.str(c, "couponName"));
    }

    // ------------------------------------------------------------------ mall (MallApi, ApiService)
    private void mall() {
        post("api/commodity/shoppingCart", r -> {
            String shoppingId = r.param("shoppingId");
            JsonObject sp = st.get("specialties", shoppingId, "商品");
            int total = Math.max(1, r.intParam("total", 1));
            JsonObject group = st.find("cart", "poiId", r.param("poiId"));
            if (group == null) {
                group = st.list("cart").isEmpty() ? null : st.list("cart").get(0);
            }
            if (st.all("cart").isEmpty()) {
                throw new ApiError(500, "数据文件缺少购物车样例");
            }
            // a line is made over the first line of the user's group, or of the sample's
            JsonArray sample = st.all("cart").get(0).getAsJsonArray("shopping");
            if (group == null) {
                // the user's first line goes in a group of its own, made over the sample's
                group = st.insert("cart");
                group.add("shopping", new JsonArray());
            }
            JsonArray lines = group.getAsJsonArray("shopping");
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                if (shoppingId.equals(Store.str(line, "id"))) {
                    JsonObject checked = line.getAsJsonObject("checkedShopping");
                    // "total" is the stock, "checkedTotal" the count in the cart
                    Api.put(checked, (int) Store.num(checked, "checkedTotal") + total, "checkedTotal");
                    return ok("已加入购物车");
                }
            }
            JsonObject line = (lines.size() > 0 ? lines : sample).get(0).getAsJsonObject().deepCopy();
            line.addProperty("id", Long.parseLong(shoppingId));
            line.addProperty("shoppingCartId", st.nextId());
            line.addProperty("name", Store.str(sp, "name"));
            JsonObject checked = line.getAsJsonObject("checkedShopping");
            if (checked != null) {
                checked.addProperty("checkedTotal", total);
                if (r.param("specificationId") != null) {
                    checked.addProperty("specificationId", r.intParam("specificationId", 1));
                }
                Api.putAll(checked, specPrice(sp, r.param("specificationId")), "price");
            }
            lines.add(line);
            return ok("已加入购物车");
        });
        get("api/commodity/shoppingCart", r -> a.array(st.list("cart")));
        delete("api/commodity/shoppingCart", r -> {
            int n = 0;
            for (String id : r.all("shoppingCartId")) {
                n += cartLine(id, true) != null ? 1 : 0;
            }
            st.list("cart").removeIf(g -> g.getAsJsonArray("shopping").size() == 0);
            return ok("已删除" + n + "件商品");
        });
        put("api/commodity/shoppingCart", r -> {
            JsonObject line = cartLine(r.param("shoppingCartId"), false);
            if (line == null) {
                throw ApiError.notFound("购物车商品");
            }
            JsonObject checked = line.getAsJsonObject("checkedShopping");
            if (r.param("total") != null) {
                checked.addProperty("checkedTotal", Math.max(1, r.intParam("total", 1)));
            }
            if (r.param("newSpecificationId") != null) {
                checked.addProperty("specificationId", r.intParam("newSpecificationId", 1));
                Api.putAll(checked, specPrice(st.get("specialties", Store.str(line, "id"), "商品"),
                        r.param("newSpecificationId")), "price");
            }
            return ok("修改成功");
        });
        // the order's lines (orders[].shoppings[]: shoppingId, specificationId, total) priced from the chosen
        // specification of each specialty, less each shop's coupon (orders[].couponId); the lines bought leave the cart
        post("api/commodity/cartOrder", r -> {
            JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
            JsonArray orders = body.has("orders") && body.get("orders").isJsonArray()
                    ? body.getAsJsonArray("orders") : new JsonArray();
            double sum = 0;
            double pay = 0;
            double freight = 0;
            String name = null;
            JsonObject shopOf = null;
            JsonObject used = null;
            List<String> bought = new ArrayList<>();
            JsonArray bill = new JsonArray();
            for (JsonElement oe : orders) {
                JsonObject ob = oe.getAsJsonObject();
                if (ob.get("addressId") == null || ob.get("addressId").getAsInt() == 0) {
                    throw ApiError.bad("请选择收货地址");
                }
                double shop = 0;
                JsonArray lines = ob.has("shoppings") ? ob.getAsJsonArray("shoppings") : new JsonArray();
                for (JsonElement le : lines) {
                    JsonObject line = le.getAsJsonObject();
                    JsonObject sp = st.get("specialties", Store.str(line, "shoppingId"), "商品");
                    int n = (int) Math.max(1, Store.num(line, "total"));
                    String spec = "";
                    double price = Store.num(sp, "price");
                    for (JsonElement p : sp.getAsJsonArray("prices")) {
                        if (Store.str(p.getAsJsonObject(), "id").equals(Store.str(line, "specificationId"))) {
                            spec = Store.str(p.getAsJsonObject(), "name");
                            price = Store.num(p.getAsJsonObject(), "price");
                        }
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", st.nextId());
                    row.add("shoppingId", sp.get("id"));
                    row.add("name", sp.get("name"));
                    row.add("imageUrl", sp.get("img"));
                    row.addProperty("specification", spec);
                    row.addProperty("total", n);
                    row.addProperty("price", price);
                    row.addProperty("amount", price * n);
                    row.addProperty("status", "cart_unpaid");
                    row.addProperty("statusText", "待支付");
                    for (String flag : new String[]{"refund", "salesReturn", "hasNegotiation", "arbitration"}) {
                        row.addProperty(flag, false);
                    }
                    row.add("canReturn", sp.get("canReturn"));
                    bill.add(row);
                    shop += price * n;
                    freight += Store.num(sp, "freightFee");
                    name = name == null ? Store.str(sp, "name") : name;
                    shopOf = shopOf == null ? sp.getAsJsonObject("shopping") : shopOf;
                    bought.add(Store.str(line, "shoppingId"));
                }
                JsonObject coupon = coupon(Store.str(ob, "couponId"));
                used = coupon != null ? coupon : used;
                sum += shop;
                pay += withCoupon(coupon, shop);
            }
            if (name == null) {
                throw ApiError.bad("请选择要购买的商品");
            }
            for (JsonObject group : st.list("cart")) {
                JsonArray lines = group.getAsJsonArray("shopping");
                for (int k = lines.size() - 1; k >= 0; k--) {
                    if (bought.contains(Store.str(lines.get(k).getAsJsonObject(), "id"))) {
                        lines.remove(k);
                    }
                }
            }
            st.list("cart").removeIf(g -> g.getAsJsonArray("shopping").size() == 0);
            JsonObject order = newOrder("cartOrders", r, name, pay + freight);
            order.add("shoppingDetail", bill);
            order.add("detailVOS", bill);
            Api.putAll(order, sum + freight, "amount");
            Api.putAll(order, freight, "freight");
            Api.putAll(order, Math.round((sum - pay) * 100) / 100.0, "discountAmount");
            Api.putAll(order, used == null ? 0 : Store.num(used, "couponId"), "couponId");
            Api.putAll(order, used == null ? "" : Store.str(used, "couponName"), "couponName");
            // sent to the address chosen, with the buyer's remark
            JsonObject first = orders.get(0).getAsJsonObject();
            JsonObject to = st.get("addresses", Store.str(first, "addressId"), "地址");
            Api.putAll(order, Store.str(to, "name"), "name");
            Api.putAll(order, Store.str(to, "mobile"), "mobile");
            Api.putAll(order, (to.has("region") ? Store.str(to, "region") : "") + Store.str(to, "address"), "address");
            String remark = Api.text(first, "remark");
            Api.putAll(order, remark == null ? "" : remark, "remark");
            // sold by the shop of the first specialty bought; not paid, sent or received yet
            Api.putAll(order, (long) Store.num(shopOf, "id"), "poiId");
            Api.putAll(order, Store.str(shopOf, "name"), "poiName");
            Api.putAll(order, Store.str(shopOf, "telephone"), "shopTelephone");
            Api.putAll(order, Store.str(shopOf, "address"), "shopAddress");
            Api.putAll(order, "", "payDate", "shippedDate", "receiptDate");
            return payInfo("orderSubmit", order);
        });
        get("api/commodity/cartOrder/toPay", r ->
                payInfo("orderSubmit", unpaid("cartOrders", r.param("orderId"), "订单")));
        get("api/commodity/cartOrder", r ->
                a.page(r, "MallOrderListVO", a.select("cartOrders", cartTab(r.param("status")))));
        // with the order's parcels: how many, and the first one's id, number and carrier
        get("api/commodity/cartOrder/{shoppingCartId}", r -> {
            JsonObject order = a.get("cartOrders", r.param("shoppingCartId"), "订单");
            List<JsonObject> parcels = a.select("logistics", p -> Store.str(p, "orderId").equals(Store.str(order, "id")));
            order.addProperty("logisticsCount", parcels.size());
            String[][] fields = {{"logisticsId", "id"}, {"logisticsSn", "sn"}, {"logisticsInfo", "express"}};
            for (String[] f : fields) {
                order.addProperty(f[0], parcels.isEmpty() ? "" : Store.str(parcels.get(0), f[1]));
            }
            return order;
        });
        delete("api/commodity/cartOrder/{orderId}", r -> {
            a.delete("cartOrders", r.param("orderId"), "订单");
            return ok("删除成功");
        });
        get("api/commodity/cartOrder/received", r -> {
            change("cartOrders", r.param("orderId"), "订单", "cart_completed", "交易完成").addProperty("receiptDate", now());
            return ok("已确认收货");
        });
        get("api/commodity/cartOrder/negotiation", r -> {
            // the line asked: its goods and what its refund asked for
            JsonObject line = line(shopOrder(r.param("shoppingOrderId")), r.param("shoppingOrderId"));
            JsonObject o = obj("consult");
            for (String k : new String[]{"name", "imageUrl", "specification"}) {
                o.add(k, line.get(k));
            }
            JsonObject asked = o.getAsJsonArray("checked").get(0).getAsJsonObject();
            asked.addProperty("refundFee", Store.num(line, "amount"));
            asked.add("checkResult", line.get("refundCause"));
            asked.add("remark", line.get("refundDes"));
            asked.add("imageUrls", new JsonArray());
            o.add("checked", Store.array(java.util.Collections.singletonList(asked)));
            return o;
        });
        get("api/commodity/logistics", r -> a.array(a.select("logistics", Api.eq(r, "orderId", "orderId"))));
        // the parcel asked: an order's package (id) with its carrier and number, else a returned parcel by its
        // number (logisticsId) and carrier (logisticsCode); the traces stay the sample's
        get("api/commodity/logistics/detail", r -> {
            JsonObject o = obj("logisticsInfo");
            JsonObject p = st.find("logistics", r.param("id"));
            Api.putAll(o, p == null ? r.param("logisticsCode", "") : Store.str(p, "express"), "express");
            Api.putAll(o, p == null ? r.param("logisticsId", "") : Store.str(p, "sn"), "sn");
            return o;
        });
        // the asking user's name and picture, cart orders by the order list's tabs, its unused mall coupons and its points
        get("api/usercenter/shopping/mine", r -> {
            JsonObject o = obj("mallMine");
            Api.putAll(o, Api.text(user(), "nickname", "name", "mobile"), "userName");
            Api.putAll(o, Store.str(user(), "avatar"), "avatar");
            for (String tab : new String[]{"unpaid", "waitSendGoods", "waitReceiving", "uncomment"}) {
                Api.putAll(o, a.select("cartOrders", cartTab(tab)).size(), tab);
            }
            Api.putAll(o, a.select("userCoupons", c -> "unused".equals(Api.status(c)),
                    c -> "shopping".equals(Store.str(c, "merchantType"))).size(), "coupon");
            Api.putAll(o, points(), "memberPoint");
            return o;
        });
        get("api/commodity/shopping/favorites", r -> a.pageAt("MallCollectVO", st.list("mallFavorites"), 0, 100));
        post("api/commodity/shopping/favorites", r -> {
            JsonObject sp = st.get("specialties", r.param("shoppingId"), "商品");
            if (st.find("mallFavorites", "shoppingId", r.param("shoppingId")) == null) {
                JsonObject f = st.insert("mallFavorites");
                Api.putAll(f, r.param("shoppingId"), "shoppingId");
                Api.putAll(f, Store.str(sp, "name"), "name", "shoppingName");
            }
            return ok("收藏成功");
        });
        delete("api/commodity/shopping/favorites", r -> {
            JsonObject f = st.find("mallFavorites", "shoppingId", r.param("shoppingId"));
            if (f == null) {
                f = st.find("mallFavorites", r.param("shoppingId"));
            }
            if (f != null) {
                st.list("mallFavorites").remove(f);
            }
            return ok("已取消收藏");
        });
        // for each merchant asked (merchantId, its products' amounts) the coupons whose minimum the amount reaches
        post("api/user/coupon/order", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json != null && r.json.isJsonArray() ? r.json.getAsJsonArray() : new JsonArray()) {
                JsonObject asked = e.getAsJsonObject();
                double amount = 0;
                for (JsonElement p : asked.has("products") ? asked.getAsJsonArray("products") : new JsonArray()) {
                    amount += Store.num(p.getAsJsonObject(), "amount");
                }
                JsonObject mine = st.find("availableCoupons", "merchantId", Store.str(asked, "merchantId"));
                JsonArray coupons = new JsonArray();
                for (JsonElement c : mine == null ? new JsonArray() : mine.getAsJsonArray("couponDetailLists")) {
                    if (Store.num(c.getAsJsonObject(), "lowConsumeAmount") <= amount) {
                        coupons.add(c);
                    }
                }
                JsonObject row = new JsonObject();
                row.add("merchantId", asked.get("merchantId"));
                row.add("couponDetailLists", coupons);
                out.add(row);
            }
            return out;
        });
        get("api/user/coupon/receive", r -> {
            JsonObject c = st.find("merchantCoupons", "couponTemplateId", r.param("couponTemplateId"));
            if (c == null) {
                c = st.find("merchantCoupons", r.param("couponTemplateId"));
            }
            if (c == null) {
                throw ApiError.notFound("优惠券");
            }
            if (claimed(c)) {
                throw ApiError.bad("您已领取过该优惠券");
            }
            // the asking user's coupon, with its template's terms
            JsonObject mine = st.insert("userCoupons");
            for (String k : new String[]{"couponTemplateId", "couponName", "amount", "couponType", "consumeRule",
                    "lowConsumeAmount", "expireBegin", "expireEnd", "merchantType"}) {
                mine.add(k, c.get(k));
            }
            Api.setStatus(mine, "unused", "未使用");
            JsonObject o = obj("couponReceive");
            Api.putAll(o, "ok", "code");
            Api.putAll(o, "领取成功", "msg");
            return o;
        });
        // the templates, each marked drawn when the asking user holds a coupon of it
        get("api/coupon/template/merchant", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.list("merchantCoupons")) {
                JsonObject c = t.deepCopy();
                c.addProperty("drawStatus", claimed(t));
                out.add(c);
            }
            return a.array(out);
        });
        get("api/user/coupon", r ->
                a.page(r, "CouponListVO", a.select("userCoupons", Api.eq(r, "filter_eq_status", "status", "statusCode"),
                        Api.eq(r, "filter_eq_merchantType", "merchantType"))));
        get("api/coupons", r -> a.page(r, "CouponVO", st.list("coupons")));
        get("api/users/express/address", r -> a.array(st.list("addresses")));
        post("api/users/express/address", r -> {
            JsonObject addr = r.fields();
            if (addr.size() == 0) {
                throw ApiError.bad("请填写收货地址");
            }
            return ok("添加成功", a.create("addresses", r));
        });
        put("api/users/express/address/{id}", r ->
                ok("修改成功", a.update("addresses", r.param("id"), r, "地址")));
        delete("api/users/express/address/{id}", r -> {
            a.delete("addresses", r.param("id"), "地址");
            return ok("删除成功");
        });
    }

    /** The price of a specialty's specification with that id; the specialty's own price when none has it. */
    private static double specPrice(JsonObject sp, String specificationId) {
        double price = Store.num(sp, "price");
        for (JsonElement e : sp.getAsJsonArray("prices")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(specificationId)) {
                price = Store.num(e.getAsJsonObject(), "price");
            }
        }
        return price;
    }

    /** The cart line (in a merchant group's "shopping") with that shoppingCartId; removed when remove is set. */
    private JsonObject cartLine(String shoppingCartId, boolean remove) {
        for (JsonObject group : st.list("cart")) {
            JsonArray lines = group.getAsJsonArray("shopping");
            for (int i = 0; i < lines.size(); i++) {
                JsonObject line = lines.get(i).getAsJsonObject();
                if (String.valueOf(shoppingCartId).equals(Store.str(line, "shoppingCartId"))) {
                    if (remove) {
                        lines.remove(i);
                    }
                    return line;
                }
            }
        }
        return null;
    }

    /**
     * The mall cart order one of whose lines has that id (the mall's screens send a line's id), else a
     * shopping order of the travel side, else a mall cart order, by id or sn.
     */
    private JsonObject shopOrder(String id) {
        for (JsonObject order : st.list("cartOrders")) {
            for (JsonObject line : lines(order)) {
                if (String.valueOf(id).equals(Store.str(line, "id"))) {
                    return order;
                }
            }
        }
        JsonObject order = st.find("shoppingOrders", id);
        return order != null ? order : st.get("cartOrders", id, "订单");
    }

    /** The order of a refund, return or arbitration request (orderId): of the shopping side as shopOrder finds it. */
    private JsonObject refundOrder(String coll, Req r) {
        return "shoppingOrders".equals(coll) ? shopOrder(r.param("orderId")) : st.get(coll, r.param("orderId"), "订单");
    }

    /** The mall order's line with that id (its first, or the order itself without lines, when none has it). */
    private static JsonObject line(JsonObject order, String id) {
        List<JsonObject> all = lines(order);
        for (JsonObject line : all) {
            if (String.valueOf(id).equals(Store.str(line, "id"))) {
                return line;
            }
        }
        return all.isEmpty() ? order : all.get(0);
    }

    /** A mall cart order's lines, as its list row (shoppingDetail) and its detail (detailVOS) hold them. */
    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : new String[]{"shoppingDetail", "detailVOS"}) {
            for (JsonElement e : order.has(k) ? order.getAsJsonArray(k) : new JsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ bus charter (BusApi)
    private void bus() {
        // a data dictionary: the rows of data.json objects.dicts[code], in the dictionary VO's row shape
        get("api/commons/dicts/{code}", r -> {
            JsonObject o = obj("dict");
            JsonObject dicts = st.objects.has("dicts") ? st.objects.getAsJsonObject("dicts") : new JsonObject();
            JsonElement pairs = dicts.get(r.param("code"));
            if (pairs == null) {
                throw ApiError.notFound("字典 " + r.param("code"));
            }
            for (String key : o.keySet()) {
                JsonElement e = o.get(key);
                if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
                    JsonObject template = e.getAsJsonArray().get(0).getAsJsonObject();
                    JsonArray rows = new JsonArray();
                    for (JsonElement pe : pairs.getAsJsonArray()) {
                        JsonObject row = template.deepCopy();
                        Api.putAll(row, pe.getAsJsonArray().get(0).getAsString(), "code");
                        Api.putAll(row, pe.getAsJsonArray().get(1).getAsString(), "name");
                        rows.add(row);
                    }
                    o.add(key, rows);
                    break;
                }
            }
            return o;
        });
        get("api/busModels", r ->
                a.page(r, "BusReserveCarVO", a.select("busModels", Api.eq(r, "serviceType", "serviceType"))));
        // the trip and the models asked for (busModels: id, reserveAmount); priced per car and day
        post("api/busOrders", r -> {
            JsonObject body = r.fields();
            JsonArray asked = body.has("busModels") && body.get("busModels").isJsonArray()
                    ? body.getAsJsonArray("busModels") : new JsonArray();
            if (asked.size() == 0) {
                throw ApiError.bad("请选择预订车辆");
            }
            String type = r.param("serviceType", "DR");
            int days = Math.max(1, r.intParam("days", 1));
            JsonArray models = new JsonArray();
            double total = 0;
            for (JsonElement e : asked) {
                JsonObject m = st.get("busModels", Store.str(e.getAsJsonObject(), "id"), "车型");
                int count = (int) Store.num(e.getAsJsonObject(), "reserveAmount");
                double unit = Store.num(m, "DJ".equals(type) ? "djUnitPrice" : "drUnitPrice");
                total += unit * count * ("DJ".equals(type) ? 1 : days);
                JsonObject row = Api.brief(m);
                row.addProperty("reserveAmount", String.valueOf(count));
                row.addProperty("unitPrice", Api.money(unit));
                models.add(row);
            }
            JsonObject order = newOrder("busOrders", r, Store.str(models.get(0).getAsJsonObject(), "name"), total);
            JsonObject trip = order.getAsJsonObject("busOrder");
            for (String k : new String[]{"serviceType", "tripType", "startDate", "leaveCityName", "leaveAddress",
                    "destCityName", "destAddress"}) {
                trip.addProperty(k, r.param(k, ""));
            }
            // the stops are sent as {city, address} and answered as {name, address}
            JsonArray among = new JsonArray();
            for (JsonElement e : body.has("amongCities") ? body.getAsJsonArray("amongCities") : new JsonArray()) {
                JsonObject stop = e.getAsJsonObject().deepCopy();
                stop.addProperty("name", Store.str(stop, "city"));
                among.add(stop);
            }
            trip.add("amongCities", among);
            trip.addProperty("days", String.valueOf(days));
            // the trip type's name from the dictionary, with its kind in brackets
            JsonElement types = st.objects.getAsJsonObject("dicts").get("BUS_" + type + "_TRIP_TYPE");
            String tripText = "";
            for (JsonElement pair : types == null ? new JsonArray() : types.getAsJsonArray()) {
                if (pair.getAsJsonArray().get(0).getAsString().equals(r.param("tripType"))) {
                    String name = pair.getAsJsonArray().get(1).getAsString();
                    tripText = name.contains("（") ? name : name + ("DJ".equals(type) ? "（接送）" : "（包车）");
                }
            }
            trip.addProperty("tripTypeText", tripText);
            trip.addProperty("id", Store.num(order, "id"));
            trip.addProperty("totalPrice", Api.money(total));
            trip.addProperty("refundPrice", Api.money(total));
            order.add("busModels", models);
            // the asking user is the contact
            JsonObject u = user();
            Api.putAll(order.getAsJsonObject("user"), Store.str(u, "name"), "name");
            Api.putAll(order.getAsJsonObject("user"), Store.str(u, "mobile"), "mobile");
            Api.putAll(order, r.param("startDate", ""), "startDate");
            Api.putAll(order, r.param("leaveAddress", ""), "leaveAddress");
            // not yet submitted: the user confirms it on the next screen
            Api.setStatus(order, "reserving", "待提交");
            return Api.detail(order);
        });
        post("api/busOrders/{id}/toPay", r -> payInfo("busPayInfo", unpaid("busOrders", r.param("id"), "订单")));
        get("api/busOrders", r -> {
            String st2 = r.param("status");
            Predicate<JsonObject> p = "done".equals(st2) ? Api::done
                    : "ongoing".equals(st2) ? o -> !Api.done(o) : o -> true;
            return a.page(r, "VOrderListVO", a.select("busOrders", p));
        });
        get("api/busOrders/{id}", r -> a.get("busOrders", r.param("id"), "订单"));
        post("api/busOrders/{id}/cancel", r -> {
            change("busOrders", r.param("id"), "订单", "canceled", "已取消");
            return ok("订单已取消");
        });
        post("api/busOrders/{id}/drawback", r -> {
            JsonObject order = st.get("busOrders", r.param("id"), "订单");
            JsonObject trip = order.getAsJsonObject("busOrder");
            JsonObject o = obj("busPaidCancel");
            String refund = Api.text(trip, "refundPrice", "totalPrice");
            Api.putAll(o, refund, "refundAmount", "amount", "refundPrice");
            // the days left before the trip, the fee kept (the total less the refund) and what is paid back
            long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(Store.str(trip, "startDate").substring(0, 10))));
            String fee = Api.money(Store.num(trip, "totalPrice") - Double.parseDouble(refund));
            Api.putAll(o, days, "days");
            Api.putAll(o, fee, "fee");
            Api.putAll(o, "距出发还有" + days + "天，收取手续费¥" + fee, "refundTitle");
            Api.putAll(o, "订单金额¥" + Store.str(trip, "totalPrice") + "，扣除手续费¥" + fee + "，退款¥" + refund
                    + "将原路退回", "refundDesc");
            return o;
        });
        post("api/busOrders/{id}/refund", r -> {
            change("busOrders", r.param("id"), "订单", "refunding", "退款中");
            return ok("已申请退款");
        });
        post("api/busOrders/{id}/finish", r -> {
            change("busOrders", r.param("id"), "订单", "finish_paid", "已完成");
            return ok("订单已完成");
        });
        // the service prices a travel-car order (POST stub/busPrice?id=&totalPrice=): it is then to be paid
        post("stub/busPrice", r -> {
            JsonObject order = change("busOrders", r.param("id"), "订单", "unpaid", "待支付");
            String price = Api.money(Double.parseDouble(r.param("totalPrice")));
            Api.putAll(order, price, "totalPrice", "amount", "payAmount");
            Api.putAll(order.getAsJsonObject("busOrder"), price, "totalPrice", "refundPrice");
            order.getAsJsonObject("busOrder").addProperty("orderStatusDesc", "请在30分钟内完成支付，超时订单将自动取消");
            return ok("已核价");
        });
        // a travel-car (DL) order is priced by the service afterwards; the others are to be paid
        post("api/busOrders/{id}/confirm", r -> {
            JsonObject order = st.get("busOrders", r.param("id"), "订单");
            if ("DL".equals(Store.str(order.getAsJsonObject("busOrder"), "serviceType"))) {
                Api.setStatus(order, "unfilled", "价格核算中");
            } else {
                Api.setStatus(order, "unpaid", "待支付");
                order.getAsJsonObject("busOrder").addProperty("orderStatusDesc", "请在30分钟内完成支付，超时订单将自动取消");
            }
            return ok("订单已提交");
        });
    }

    // ------------------------------------------------------------------ car rental (CarRentalService)
    private void car() {
        get("api/carent/store/cities", r -> obj("carCities"));
        get("api/carent/store/mapLocation", r -> obj("mapLocation"));
        get("api/carent/store/mapSearch", r ->
                a.pageAt("ShopSearchVO", a.select("stores", Api.keyword(r, "storeName")), 0, 100));
        // the city's stores, grouped by district
        get("api/carent/store/area/{id}", r -> {
            JsonArray areas = new JsonArray();
            for (JsonObject store : a.select("stores", Api.eq(r, "id", "areaId"))) {
                String district = Api.text(store, "district", "areaName");
                JsonObject area = null;
                for (JsonElement e : areas) {
                    if (district.equals(Store.str(e.getAsJsonObject(), "areaName"))) {
                        area = e.getAsJsonObject();
                    }
                }
                if (area == null) {
                    area = new JsonObject();
                    area.addProperty("areaName", district);
                    area.addProperty("check", false);
                    area.add("stores", new JsonArray());
                    areas.add(area);
                }
                area.getAsJsonArray("stores").add(Api.brief(store));
            }
            JsonObject o = new JsonObject();
            o.add("areaStoreList", areas);
            return o;
        });
        get("api/carent/store/{storeId}", r -> a.get("stores", r.param("storeId"), "门店"));
        get("api/carent/storecar", r -> {
            // the price filter is the position of a range in the priceRange answer (min and max of the day rent)
            JsonArray ranges = obj("priceRange").getAsJsonArray("prices");
            int at = r.intParam("filter_eq_price", 0);
            JsonObject range = at >= 0 && at < ranges.size() ? ranges.get(at).getAsJsonObject() : new JsonObject();
            List<JsonObject> cars = a.select("cars", Api.eq(r, "filter_eq_carType", "carType", "carTypeCode"),
                    Api.eq(r, "filter_eq_brandId", "brandId"),
                    o -> (!range.has("min") || Store.num(o, "rentFee") >= Store.num(range, "min"))
                            && (!range.has("max") || Store.num(o, "rentFee") < Store.num(range, "max")));
            if ("asc".equalsIgnoreCase(r.param("priceSort")) || "desc".equalsIgnoreCase(r.param("priceSort"))) {
                boolean asc = "asc".equalsIgnoreCase(r.param("priceSort"));
                cars = new ArrayList<>(cars);
                cars.sort((x, y) -> Double.compare(Store.num(x, "price"), Store.num(y, "price")) * (asc ? 1 : -1));
            }
            return a.page(r, "CarTypeVO", cars);
        });
        get("api/carent/storecar/carTypes", r -> obj("carModels"));
        get("api/carent/storecar/brands", r -> obj("carBrands"));
        get("api/carent/storecar/priceRange", r -> obj("priceRange"));
        get("api/carent/storecar/dayFees", r -> obj("dayFees"));
        get("api/carent/orders/confirm", r -> {
            if (r.param("startDate") == null || r.param("endDate") == null) {
                throw ApiError.bad("请选择取还车时间");
            }
            JsonObject o = obj("carReserve");
            Api.putAll(o, r.param("startDate"), "startDate");
            Api.putAll(o, r.param("endDate"), "endDate");
            // the chosen car, its store and deposit, and its rent for the days asked
            JsonObject car = st.find("cars", r.param("storeCarModelId"));
            if (car != null) {
                int days = rentDays(r);
                int rent = carRent(o, car, days);
                Api.putAll(o, Api.text(car, "brandName") + Api.text(car, "carModelName"), "brandModel");
                Api.putAll(o, Api.text(car, "carConfig"), "carConfig");
                Api.putAll(o, Api.text(car, "modelImage"), "carModelImage");
                Api.putAll(o, days, "rentDays");
                Api.putAll(o, rent, "prepaid");
                Api.putAll(o, Store.str(car, "carDeposit"), "carDeposit");
                Api.putAll(o, "取车时冻结车辆押金¥" + Store.str(car, "carDeposit") + "，还车验车无误后解冻", "carDepositDesc");
                Api.putAll(o, Store.str(st.get("stores", Store.str(car, "storeId"), "门店"), "storeName"), "storeName");
            }
            Api.putAll(o, r.param("sendCarAddr", ""), "sendCarAddr");
            Api.putAll(o, r.param("originLocation", ""), "sendCarP");
            Api.putAll(o, r.param("takeCarAddr", ""), "takeCarAddr");
            Api.putAll(o, r.param("destLocation", ""), "takeCarP");
            return o;
        });
        post("api/carent/orders", r -> {
            JsonObject car = st.find("cars", r.param("storeCarModelId"));
            if (car == null) {
                car = st.list("cars").get(0);
            }
            if (r.param("startDate") == null || r.param("endDate") == null) {
                throw ApiError.bad("请选择取还车时间");
            }
            String name = Api.text(car, "brandName") + Api.text(car, "carModelName");
            // the costs as the confirm answer counts them, and the options asked for, charged with the rent
            JsonObject reserve = obj("carReserve");
            double charged = carRent(reserve, car, rentDays(r));
            JsonArray options = new JsonArray();
            for (JsonElement e : reserve.getAsJsonArray("options")) {
                if (r.all("options").contains(Store.str(e.getAsJsonObject(), "code"))) {
                    options.add(e);
                    charged += Store.num(e.getAsJsonObject(), "amount");
                }
            }
            JsonObject order = newOrder("carOrders", r, name, charged);
            order.add("costs", reserve.get("costs"));
            order.add("options", options);
            // the car's model, deposit and store (the car is rented where it stands)
            JsonObject store = st.get("stores", Store.str(car, "storeId"), "门店");
            Api.putAll(order, name, "brandModel");
            Api.putAll(order, Store.str(car, "id"), "carId");
            Api.putAll(order, Store.str(car, "carConfig"), "carConfig");
            Api.putAll(order, Store.str(car, "modelImage"), "carModelImage");
            Api.putAll(order, Store.str(car, "carDeposit"), "carDeposit");
            Api.putAll(order, Store.str(store, "id"), "storeId");
            Api.putAll(order, Store.str(store, "storeName"), "storeName");
            Api.putAll(order, rentDays(r), "rentDays");
            return payInfo("carOrderSub", order);
        });
        get("api/carent/orders", r -> {
            String on = r.param("ongoing");
            Predicate<JsonObject> p = "false".equals(on) ? Api::done
                    : "true".equals(on) ? o -> !Api.done(o) : o -> true;
            return a.page(r, "VOrderListVO", a.select("carOrders", p));
        });
        get("api/carent/orders/{orderId}", r -> a.get("carOrders", r.param("orderId"), "订单"));
        // without confirm=true the server only says what cancelling would mean
        post("api/carent/orders/{orderId}/cancel", r -> {
            JsonObject order = st.get("carOrders", r.param("orderId"), "订单");
            if (!"true".equals(r.param("confirm"))) {
                return ok("reserved".equals(Api.status(order)) ? "取消订单后，预付款将原路退还，确定取消吗？" : "确定取消该订单吗？");
            }
            // a paid order's prepayment is thawed as it is cancelled
            if ("reserved".equals(Api.status(order))) {
                Api.putAll(order, Api.money(Store.num(order, "totalPrice")), "thawedAmount");
                Api.putAll(order, now(), "thawDate");
            }
            change("carOrders", r.param("orderId"), "订单", "canceled", "已取消");
            return ok("订单已取消");
        });
        get("api/carent/orders/{id}/pay", r -> payInfo("carOrderSub", unpaid("carOrders", r.param("id"), "订单")));
        // the violation deposit still owed
        get("api/carent/orders/{id}/peccancyPay", r -> {
            JsonObject order = st.get("carOrders", r.param("id"), "订单");
            JsonObject o = payInfo("carOrderSub", order);
            Api.putAll(o, (int) Store.num(order, "peccancyRepay"), "prepaid");
            return o;
        });
        post("api/carent/orders/{orderId}/peccancy", r -> {
            JsonObject order = st.get("carOrders", r.param("orderId"), "订单");
            if (r.param("handleWay") == null) {
                throw ApiError.bad("请选择处理方式");
            }
            JsonObject peccancy = order.getAsJsonObject("carPeccancy");
            if (peccancy == null) {
                throw ApiError.bad("该订单没有违章记录");
            }
            peccancy.addProperty("handleWayCode", r.param("handleWay"));
            peccancy.addProperty("handleWayText", "user".equals(r.param("handleWay")) ? "自行处理" : "门店代办");
            return ok("提交成功");
        });
        get("api/users/identity/{userId}/user", r -> {
            JsonObject o = obj("identity");
            JsonObject u = user();
            JsonObject id = o.has("identity") && o.get("identity").isJsonObject() ? o.getAsJsonObject("identity") : o;
            boolean passed = Boolean.parseBoolean(Store.str(u, "authentication"));
            Api.putAll(id, passed, "passAuth");
            Api.putAll(id, Api.text(u, "identityCard"), "cardNo");
            Api.putAll(id, Api.text(u, "name"), "userName");
            id.addProperty("faceCardImg", Store.str(u, "_faceCardImg"));
            return o;
        });
    }

    /** Sets a carReserve answer's rent cost to the car's day rent times days, and returns it. */
    private static int carRent(JsonObject reserve, JsonObject car, int days) {
        int rent = (int) Math.round(Store.num(car, "rentFee") * days);
        JsonObject cost = reserve.getAsJsonArray("costs").get(0).getAsJsonObject();
        Api.putAll(cost, rent, "amount");
        Api.putAll(cost, "¥" + Store.str(car, "rentFee") + "/天 × " + days + "天", "remark");
        return rent;
    }

    /** Whole days from startDate to endDate ("yyyy-MM-dd HH:mm"), at least one. */
    private static int rentDays(Req r) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long ms = f.parse(r.param("endDate")).getTime() - f.parse(r.param("startDate")).getTime();
            return Math.max(1, (int) Math.ceil(ms / 86400000.0));
        } catch (Exception e) {
            return 1;
        }
    }

    // ------------------------------------------------------------------ plane, hotel, scenic tickets; travellers
    private void tickets() {
        get("api/ticket/airport", r -> obj("airports"));
        // the lowest seat price of the route's flights, per day from startDate on
        get("api/ticket/flight/dailyPrice", r -> {
            java.util.TreeMap<String, Long> low = new java.util.TreeMap<>();
            for (JsonObject f : routeFlights(r.param("deptCode"), r.param("arrCode"), null)) {
                String day = Store.str(f, "param1");
                if (r.param("startDate") == null || day.compareTo(r.param("startDate")) >= 0) {
                    long price = Math.round(lowestSeat(f));
                    low.merge(day, price, Math::min);
                }
            }
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, Long> e : low.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("depDate", e.getKey());
                d.addProperty("ticketPrice", e.getValue());
                out.add(d);
            }
            return out;
        });
        get("api/ticket/flight/stipulate", r -> obj("stipulate"));
        get("api/ticket/flight", r -> {
            if (r.param("orgAirportCode") == null || r.param("dstAirportCode") == null) {
                throw ApiError.bad("请选择出发和到达城市");
            }
            return a.pageAt("FlightVO", routeFlights(r.param("orgAirportCode"), r.param("dstAirportCode"),
                    r.param("date")), 0, 100);
        });
        // the flight and seat being booked, with the answer object's insurances and voucher
        get("api/ticket/flight/order/confirm", r -> {
            JsonObject o = obj("planeConfirm");
            JsonObject f = st.find("flights", "flightNo", r.param("flightNo"));
            if (f != null) {
                JsonObject fo = o.getAsJsonObject("flight");
                for (String k : new String[]{"flightNo", "depTime", "orgAirportName", "dstAirportName", "orgJetquay",
                        "dstJetquay"}) {
                    fo.add(k, f.get(k));
                }
                fo.addProperty("depDate", Store.str(f, "param1"));
                for (JsonElement seat : f.getAsJsonArray("seatItems")) {
                    JsonObject si = seat.getAsJsonObject();
                    if (Store.str(si, "seatCode").equals(r.param("seatCode"))) {
                        fo.add("seatMsg", si.get("seatMsg"));
                        fo.addProperty("audletParPrice", Math.round(Store.num(si, "parPrice")));
                        fo.addProperty("childParPrice", Math.round(Store.num(si, "parPrice") / 2));
                    }
                }
            }
            return o;
        });
        post("api/ticket/flight/order/submit", r -> {
            if (r.param("passengerIds") == null) {
                throw ApiError.bad("请选择乘机人");
            }
            double amount = Double.parseDouble(r.param("totalAmount", "0"));
            JsonObject order = newOrder("planeOrders", r, r.param("flightNo"), amount);
            // the booked flight and passengers, waiting for payment
            Api.setStatus(order, "wait_pay", "待支付");
            Api.putAll(order, Store.str(order, "sn"), "orderNo");
            Api.putAll(order, Api.money(amount), "totalAmount");
            JsonObject f = st.find("flights", "flightNo", r.param("flightNo"));
            if (f != null) {
                Api.putAll(order, Store.str(f, "airlineName"), "airlineName");
                Api.putAll(order, Store.str(f, "depTime"), "depTime");
                Api.putAll(order, Store.str(f, "arriTime"), "arriTime");
                Api.putAll(order, Store.str(f, "param1"), "depDate");
                Api.putAll(order, Store.str(f, "orgCityName"), "orgCityName");
                Api.putAll(order, Store.str(f, "dstCityName"), "dstCityName");
                JsonObject fo = order.getAsJsonObject("flight");
                for (String k : new String[]{"flightNo", "airlineName", "airlineLogo", "depTime", "arriTime", "arriDate",
                        "flightTime", "orgAirportName", "dstAirportName", "orgJetquay", "dstJetquay", "planeType",
                        "orgCityName", "dstCityName"}) {
                    fo.add(k, f.get(k));
                }
                fo.addProperty("depDate", Store.str(f, "param1"));
                // the day's weekday, and the cabin booked (seatClass is its seatCode) with its fare
                fo.addProperty("week", "周" + "一二三四五六日".charAt(
                        java.time.LocalDate.parse(Store.str(f, "param1")).getDayOfWeek().getValue() - 1));
                for (JsonElement seat : f.getAsJsonArray("seatItems")) {
                    JsonObject si = seat.getAsJsonObject();
                    if (Store.str(si, "seatCode").equals(r.param("seatClass"))) {
                        fo.add("seatMsg", si.get("seatMsg"));
                        fo.addProperty("parPrice", Api.money(Store.num(si, "parPrice")));
                    }
                }
            }
            JsonArray passengers = new JsonArray();
            for (String id : r.all("passengerIds")) {
                JsonObject p = st.find("passengers", id);
                if (p != null) {
                    passengers.add(Api.brief(p));
                }
            }
            order.add("passengerList", passengers);
            // the insurances chosen (by type id) and, when the itinerary is mailed, its address
            JsonObject confirm = obj("planeConfirm");
            JsonArray ins = new JsonArray();
            for (JsonElement p : confirm.getAsJsonArray("insProducts")) {
                for (JsonElement t : p.getAsJsonObject().getAsJsonArray("insTypeProducts")) {
                    if (r.all("insProductIds").contains(Store.str(t.getAsJsonObject(), "productId"))) {
                        JsonObject bought = new JsonObject();
                        bought.add("name", t.getAsJsonObject().get("className"));
                        bought.add("highestPrice", t.getAsJsonObject().get("highestPrice"));
                        ins.add(bought);
                    }
                }
            }
            order.add("insProducts", ins);
            JsonObject address = r.param("expressAddrId") == null ? null : st.find("addresses", r.param("expressAddrId"));
            JsonObject mail = confirm.getAsJsonObject("voucher");
            JsonObject voucher = new JsonObject();
            for (String k : new String[]{"name", "mobile", "region", "address"}) {
                voucher.addProperty(k, address == null ? "" : Store.str(address, k));
            }
            voucher.addProperty("content", address == null ? "不需要报销凭证" : Store.str(mail, "content"));
            voucher.addProperty("amount", Api.money(address == null ? 0 : Store.num(mail, "amount")));
            voucher.addProperty("type", Store.str(mail, "type"));
            order.add("voucher", voucher);
            return payInfo("orderSubmit", order);
        });
        get("api/ticket/flight/order", r ->
                a.page(r, "PlaneOrderListVO", a.select("planeOrders", Api.statusIs(r, "status"))));
        get("api/ticket/flight/order/{orderId}", r -> a.get("planeOrders", r.param("orderId"), "订单"));
        get("api/ticket/flight/order/{orderId}/pay", r ->
                payInfo("orderSubmit", unpaid("planeOrders", r.param("orderId"), "订单")));

        get("api/ticket/hotel", r -> {
            // the city's hotels, by keyword, star codes ("8000,10000") and price range ("150-200");
            // sortCode 2/3 sorts by start price up/down, 4 by decoration date (newest first)
            List<String> stars = r.all("star");
            String price = r.param("price", "");
            List<JsonObject> hotels = a.select("hotels", Api.keyword(r, "keyWords"), Api.keyword(r, "cityName"),
                    h -> stars.isEmpty() || stars.contains(Store.str(h, "starCode")),
                    h -> !price.contains("-") || Store.num(h, "startPrice") >= Double.parseDouble(price.split("-")[0])
                            && Store.num(h, "startPrice") <= Double.parseDouble(price.split("-")[1]));
            String sort = r.param("sortCode", "1");
            if ("2".equals(sort) || "3".equals(sort)) {
                hotels.sort((x, y) -> Double.compare(Store.num(x, "startPrice"), Store.num(y, "startPrice"))
                        * ("2".equals(sort) ? 1 : -1));
            } else if ("4".equals(sort)) {
                hotels.sort((x, y) -> Store.str(y, "decorateDate").compareTo(Store.str(x, "decorateDate")));
            }
            int limit = Math.max(1, r.intParam("limit", 10));
            return a.pageAt("HotelListVO", hotels, r.intParam("start", 0) / limit, limit);
        });
        get("api/ticket/hotel/room", r -> hotelDetail(r).get("roomInfoList"));
        get("api/ticket/hotel/{hotelId}", this::hotelDetail);
        post("api/ticket/hotel/order/confirm", this::hotelConfirm);
        post("api/ticket/hotel/order/submit", r -> {
            JsonObject h = st.get("hotels", r.param("hotelId"), "酒店");
            JsonObject confirm = hotelConfirm(r);
            int rooms = Math.max(1, r.intParam("roomNum", 1));
            if (rooms > Store.num(confirm, "restNum")) {
                throw ApiError.bad("房间不足");
            }
            double amount = 0;
            for (JsonElement e : confirm.getAsJsonArray("priceCalendar")) {
                amount += e.getAsJsonObject().get("prices").getAsDouble() * rooms;
            }
            JsonObject order = newOrder("hotelOrders", r, Api.text(h, "hotelName", "name"), amount);
            Api.setStatus(order, "wait_pay", "待支付");
            order.addProperty("orderNo", Store.str(order, "sn"));
            order.addProperty("hotelId", Store.num(h, "hotelId"));
            order.addProperty("ratePlanName", Store.str(confirm, "ratePlanName"));
            order.addProperty("roomName", Store.str(confirm, "ratePlanName"));
            order.addProperty("totalAmount", amount);
            order.addProperty("createDate", System.currentTimeMillis());
            order.addProperty("payTime", "");
            order.add("priceCalendars", confirm.get("priceCalendar"));
            // the hotel's address, phone and map point; the booked rate plan's meals, beds, confirmation and cancel terms
            order.addProperty("hotelAddr", Store.str(h, "address"));
            order.addProperty("hotelTel", Store.str(h, "telephone"));
            order.addProperty("location", Store.str(h, "location"));
            order.add("imageUrl", h.getAsJsonArray("pictures").get(0));
            order.add("breakfast", confirm.get("breakfast"));
            order.add("bedDesc", confirm.get("bedInfo"));
            order.add("confirmText", confirm.get("confirmName"));
            order.add("cancelCode", confirm.getAsJsonObject("cancel").get("type"));
            order.add("cancelPolicy", confirm.getAsJsonObject("cancel").get("name"));
            order.add("cancelRules", confirm.getAsJsonObject("cancel").get("desc"));
            // the guests are the passengers chosen (customerIds); the invoice is the title chosen, if any
            JsonObject body = r.fields();
            JsonArray guests = new JsonArray();
            for (JsonElement id : body.has("customerIds") ? body.getAsJsonArray("customerIds") : new JsonArray()) {
                JsonObject p = st.find("passengers", id.getAsString());
                if (p != null) {
                    JsonObject g = new JsonObject();
                    g.add("name", p.get("name"));
                    guests.add(g);
                }
            }
            order.add("customInfo", guests);
            JsonObject invoice = st.find("invoices", r.param("invoiceId"));
            order.addProperty("invoiceText", invoice == null ? "不需要发票" : Store.str(invoice, "titleDesc"));
            // the special requests are sent as codes (the app's SpecialRemarkEnum) and shown as their texts
            String[][] remarkTexts = {{"0", "无要求"}, {"2", "尽量安排无烟房"}, {"8", "尽量安排大床"}, {"10", "尽量安排双床房"},
                    {"11", "尽量安排吸烟房"}, {"12", "尽量高楼层"}, {"15", "尽量安排有窗房"}, {"16", "尽量安排安静房间"},
                    {"18", "尽量安排相近房间"}};
            JsonArray remarks = new JsonArray();
            for (JsonElement code : body.has("specialRemarks") ? body.getAsJsonArray("specialRemarks") : new JsonArray()) {
                for (String[] t : remarkTexts) {
                    if (t[0].equals(code.getAsString())) {
                        remarks.add(t[1]);
                    }
                }
            }
            order.add("specialRemarks", remarks);
            return payInfo("orderSubmit", order);
        });
        get("api/ticket/hotel/order", r ->
                a.page(r, "HotelOrderListVO", a.select("hotelOrders", Api.statusIs(r, "status"))));
        get("api/ticket/hotel/order/{orderId}", r -> a.get("hotelOrders", r.param("orderId"), "订单"));
        get("api/ticket/hotel/order/{orderId}/pay", r -> {
            JsonObject order = st.get("hotelOrders", r.param("orderId"), "订单");
            if (!"wait_pay".equals(Api.status(order))) {
                throw ApiError.bad("订单状态不可支付");
            }
            return payInfo("orderSubmit", order);
        });
        put("api/ticket/hotel/order/refund", r -> {
            JsonObject order = st.get("hotelOrders", r.param("orderId"), "订单");
            if (!"finish_pay".equals(Api.status(order))) {
                throw ApiError.bad("订单状态不可退款");
            }
            Api.setStatus(order, "refunding", "退款中");
            return ok("已申请退款");
        });

        get("api/ticket/scenic", r -> a.page1(r, "TicketSightsListVO",
                a.select("scenics", Api.keyword(r, "key")), "page", "pageSize"));
        get("api/ticket/scenic/order/confirm", r -> {
            // the reserve form of the scenic's ticket (disTickets) with that productId, at its price
            JsonObject o = obj("scenicReserve");
            Api.putAll(o, r.intParam("productId", 1), "productId");
            JsonObject scenic = scenicOf(r.param("productId"));
            JsonObject ticket = scenicTicket(scenic, r.param("productId"));
            if (ticket != null) {
                Api.putAll(o, Api.text(ticket, "productName"), "productName");
                Api.putAll(o, Api.text(scenic, "scenicId"), "scenicId");
                if (ticket.has("drawType")) {
                    // a mailed ticket: the form asks for a mailing address
                    o.add("drawType", ticket.get("drawType"));
                }
                String price = String.valueOf(Math.round(Store.num(ticket, "salePrice")));
                for (JsonElement day : o.getAsJsonArray("priceCalendar")) {
                    day.getAsJsonObject().addProperty("salePrice", price);
                }
            }
            return o;
        });
        get("api/ticket/scenic/order", r ->
                a.page(r, "TicketSightsOrderListVO", a.select("scenicOrders", Api.statusIs(r, "status"))));
        get("api/ticket/scenic/order/{orderId}", r -> a.get("scenicOrders", r.param("orderId"), "订单"));
        get("api/ticket/scenic/order/{orderId}/pay", r ->
                payInfo("payInfoBean", unpaid("scenicOrders", r.param("orderId"), "订单")));
        put("api/ticket/scenic/order/refund", r -> {
            // only a paid order (canRefund) may be refunded; the cause goes with the order
            JsonObject order = st.get("scenicOrders", r.param("orderId"), "订单");
            if (!"finish_pay".equals(Api.status(order))) {
                throw ApiError.bad("该订单不可退款");
            }
            change("scenicOrders", r.param("orderId"), "订单", "refunding", "退款中");
            order.addProperty("canRefund", false);
            order.addProperty("refundDesc", "退款原因: " + r.param("causeContent", ""));
            return ok("已申请退款");
        });
        post("api/ticket/scenic/order/submit", r -> {
            if (r.param("drawName") == null || r.param("drawMobile") == null) {
                throw ApiError.bad("请填写取票人信息");
            }
            JsonObject scenic = scenicOf(r.param("productId"));
            JsonObject ticket = scenicTicket(scenic, r.param("productId"));
            JsonObject order = newOrder("scenicOrders", r, Api.text(scenic, "name", "scenicName"),
                    Double.parseDouble(r.param("totalAmount", "0")));
            Api.putAll(order, Api.text(scenic, "scenicId"), "scenicId");
            Api.putAll(order, Api.text(scenic, "bookNotice"), "bookNotice");
            Api.putAll(order, Api.text(scenic, "defaultPic"), "imageUrl");
            if (ticket != null) {
                Api.putAll(order, Api.text(ticket, "productName"), "productName");
                Api.putAll(order, Api.text(ticket, "enterText"), "enterText");
            }
            // a new order waits for payment; its tourists are the travellers chosen by id
            Api.setStatus(order, "wait_pay", "待支付");
            order.addProperty("canRefund", false);
            order.addProperty("payWay", "");
            order.addProperty("refundDesc", "");
            order.addProperty("createDate", System.currentTimeMillis());
            order.addProperty("drawIdentity", r.param("drawIdentity", ""));
            Api.putAll(order, Store.str(order, "sn"), "orderNo");
            JsonArray tourists = new JsonArray();
            for (String id : r.all("touristIds")) {
                JsonObject p = st.find("passengers", id);
                if (p != null) {
                    JsonObject t = new JsonObject();
                    t.add("name", p.get("name"));
                    t.add("identityNo", p.get("identityNo"));
                    tourists.add(t);
                }
            }
            order.add("passengers", tourists);
            return payInfo("orderPayInfo", order);
        });
        get("api/ticket/scenic/{scenicId}", r -> a.get("scenics", r.param("scenicId"), "景区"));

        crud("api/users/invoice", "invoices", "发票");
        get("api/users/invoice/{userId}/user", r -> a.array(st.list("invoices")));
        get("api/users/invoice/{id}", r -> a.get("invoices", r.param("id"), "发票"));
        // invoice titles and invoices are one list; so are tourists and passengers (see the app's screens)
        crud("api/users/invoice/title", "invoices", "发票抬头");
        get("api/users/invoice/title", r -> a.array(st.list("invoices")));
        crud("api/users/tourist", "passengers", "出行人");
        get("api/users/tourist", r -> a.array(st.list("passengers")));
        crud("api/ticket/tour/passenger", "passengers", "乘客");
        get("api/ticket/tour/passenger", r -> a.array(st.list("passengers")));
    }

    /** The flights from org to dst (airport codes) on day (param1; any day when null). */
    private List<JsonObject> routeFlights(String org, String dst, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.list("flights")) {
            if (Store.str(f, "orgCity").equals(org) && Store.str(f, "dstCity").equals(dst)
                    && (day == null || day.equals(Store.str(f, "param1")))) {
                out.add(f);
            }
        }
        return out;
    }

    private static double lowestSeat(JsonObject flight) {
        double low = Double.MAX_VALUE;
        for (JsonElement seat : flight.getAsJsonArray("seatItems")) {
            low = Math.min(low, Store.num(seat.getAsJsonObject(), "parPrice"));
        }
        return low;
    }

    /** The scenic spot selling the ticket productId (its disTickets); the first one when none does. */
    private JsonObject scenicOf(String productId) {
        for (JsonObject scenic : st.list("scenics")) {
            if (scenicTicket(scenic, productId) != null) {
                return scenic;
            }
        }
        return st.list("scenics").get(0);
    }

    private static JsonObject scenicTicket(JsonObject scenic, String productId) {
        JsonElement tickets = Api.detail(scenic).get("disTickets");
        if (productId != null && tickets != null && tickets.isJsonArray()) {
            for (JsonElement t : tickets.getAsJsonArray()) {
                if (productId.equals(Store.str(t.getAsJsonObject(), "productId"))) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Today plus days, as yyyy-MM-dd. */
    private static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The yyyy-MM-dd date days after date. */
    /** A new tour order's product, with its price and picture, and its days from start, signed the day before. */
    private static void tourProductAndDays(JsonObject order, JsonObject p, String start, int days) {
        JsonObject product = order.getAsJsonObject("product");
        Api.putAll(product, Store.str(p, "id"), "id");
        Api.putAll(product, Store.str(p, "name"), "name");
        Api.putAll(product, Api.money(Store.num(p, "price")), "price");
        Api.putAll(product, Store.str(p, "image"), "image", "pcImage");
        Api.putAll(order, Store.str(p, "image"), "pcProductImage");
        JsonObject info = order.getAsJsonObject("orderInfo");
        Api.putAll(info, start, "travelStartDate");
        Api.putAll(info, addDays(start, days - 1), "travelEndDate");
        Api.putAll(info, addDays(start, -1), "signDeadline");
    }

    private static String addDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(new Date(f.parse(date).getTime() + days * 86400000L + 3600000L));
        } catch (java.text.ParseException e) {
            throw ApiError.bad("日期格式有误: " + date);
        }
    }

    /** The hotel's detail for the stay: each rate plan priced night by night from check-in to check-out. */
    private JsonObject hotelDetail(Req r) {
        JsonObject h = a.get("hotels", r.param("hotelId"), "酒店");
        String in = r.param("checkInDate", day(0));
        String out = r.param("checkOutDate", addDays(in, 1));
        h.addProperty("checkInDate", in);
        h.addProperty("checkOutDate", out);
        for (JsonElement room : h.getAsJsonArray("roomInfoList")) {
            for (JsonElement p : room.getAsJsonObject().getAsJsonArray("ratePlanInfo")) {
                JsonObject plan = p.getAsJsonObject();
                JsonArray nights = new JsonArray();
                for (String d = in; d.compareTo(out) < 0; d = addDays(d, 1)) {
                    JsonObject n = new JsonObject();
                    n.addProperty("date", d);
                    n.addProperty("prices", Store.num(plan, "ratePrice"));
                    n.addProperty("roomRate", Store.num(plan, "ratePrice"));
                    n.addProperty("taxAndFee", 0);
                    nights.add(n);
                }
                plan.add("priceCalendar", nights);
            }
        }
        return h;
    }

    /** The pre-order check (HotelOrderBeforeConfirmVO) of the request's hotel, room and rate plan. */
    private JsonObject hotelConfirm(Req r) {
        // the chosen rate plan of the room, priced night by night for the stay
        JsonObject h = hotelDetail(r);
        JsonObject room = null;
        for (JsonElement e : h.getAsJsonArray("roomInfoList")) {
            if (e.getAsJsonObject().get("roomId").getAsString().equals(r.param("roomId"))) {
                room = e.getAsJsonObject();
            }
        }
        if (room == null) {
            throw ApiError.notFound("房型");
        }
        JsonObject plan = null;
        for (JsonElement e : room.getAsJsonArray("ratePlanInfo")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(r.param("ratePlanId"))) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            throw ApiError.notFound("价格计划");
        }
        JsonObject o = obj("hotelConfirm").deepCopy();
        o.addProperty("hotelId", Store.str(h, "hotelId"));
        o.addProperty("roomId", Store.str(room, "roomId"));
        o.addProperty("ratePlanId", Store.str(plan, "id"));
        o.addProperty("ratePlanName", Store.str(plan, "name"));
        o.addProperty("breakfast", Store.str(plan, "breakfast"));
        o.addProperty("restNum", Store.num(plan, "restNum"));
        o.add("checkInDate", h.get("checkInDate"));
        o.add("checkOutDate", h.get("checkOutDate"));
        o.add("priceCalendar", plan.get("priceCalendar"));
        o.add("cancel", plan.get("cancel"));
        for (String k : new String[]{"bedInfo", "confirmName", "confirmDesc"}) {
            o.add(k, plan.get(k));
        }
        JsonObject u = user();
        Api.putAll(o, Api.text(u, "name", "nickname"), "contactName");
        Api.putAll(o, Api.text(u, "mobile"), "contactPhone");
        return o;
    }

    /** POST base (add), PUT base/{id} (update), DELETE base/{id} (remove) over coll. */
    private void crud(String base, String coll, String what) {
        post(base, r -> {
            if (r.fields().size() == 0) {
                throw ApiError.bad("请填写" + what + "信息");
            }
            return ok("添加成功", titleLabel(a.create(coll, r)));
        });
        put(base + "/{id}", r -> ok("修改成功", titleLabel(a.update(coll, r.param("id"), r, what))));
        delete(base + "/{id}", r -> {
            a.delete(coll, r.param("id"), what);
            return ok("删除成功");
        });
    }

    /** An invoice title's type is sent as enterprise/personal and kept as the label (企业/个人) its screens compare. */
    private static JsonObject titleLabel(JsonObject item) {
        String type = Store.str(item, "titleType");
        if ("enterprise".equals(type) || "personal".equals(type)) {
            item.addProperty("titleType", "enterprise".equals(type) ? "企业" : "个人");
        }
        return item;
    }

    /** The total of the current user's points records. */
    private long points() {
        long sum = 0;
        for (JsonObject p : st.list("pointRecords")) {
            sum += Math.round(Store.num(p, "userPoint"));
        }
        return sum;
    }

    // ------------------------------------------------------------------ profile, identity, points (UserApi)
    private void profile() {
        post("api/users/{userId}/avatar", r -> {
            if (r.files == 0) {
                throw ApiError.bad("请选择头像图片");
            }
            Api.putAll(st.get("users", r.param("userId"), "用户"), "https://img.example/avatar/" + st.nextId() + ".jpg",
                    "avatar");
            return ok("头像已更新");
        });
        get("api/users/careers", r -> obj("careers"));
        get("api/areas", r -> obj("areas"));
        // the signed-in user's name, picture and verification over the sample counts
        get("api/usercenter/mine", r -> {
            JsonObject o = obj("mine");
            JsonObject u = user();
            Api.putAll(o, Api.text(u, "nickname", "name", "mobile"), "userName");
            Api.putAll(o, Store.str(u, "avatar"), "avatar");
            Api.putAll(o, Boolean.parseBoolean(Store.str(u, "authentication")), "authentication");
            Api.putAll(o, points(), "memberPoint");
            return o;
        });
        // the points name and rules, with the total of the user's points records
        get("api/usercenter/point", r -> {
            JsonObject o = obj("points");
            Api.putAll(o, points(), "userPoint");
            return o;
        });
        post("api/users/{id}/modify", r -> {
            JsonObject u = st.get("users", r.param("id"), "用户");
            JsonObject f = r.fields();
            if (f.size() == 0) {
                throw ApiError.bad("没有要修改的内容");
            }
            Api.overlay(u, f, true);
            // the codes the pickers send come back as the names the profile shows
            if (f.has("gender")) {
                u.addProperty("genderName", "1".equals(f.get("gender").getAsString()) ? "女" : "男");
            }
            if (f.has("marital")) {
                u.addProperty("maritalName", "1".equals(f.get("marital").getAsString()) ? "已婚" : "未婚");
            }
            if (f.has("career")) {
                for (JsonElement c : obj("careers").getAsJsonArray("careers")) {
                    if (f.get("career").getAsString().equals(Store.str(c.getAsJsonObject(), "code"))) {
                        u.addProperty("careerName", Store.str(c.getAsJsonObject(), "name"));
                    }
                }
            }
            String[][] educations = {{"doctor", "博士及以上"}, {"master", "硕士"}, {"undergraduate", "本科"},
                    {"college", "大专"}, {"under_college", "大专以下"}};
            for (String[] e : educations) {
                if (f.has("education") && e[0].equals(f.get("education").getAsString())) {
                    u.addProperty("educationText", e[1]);
                }
            }
            JsonObject o = obj("modify");
            o.addProperty("msg", "修改成功");
            return o;
        });
        // the user's driving licence: none until one is uploaded
        get("api/users/driver/licence/user", r -> {
            JsonObject o = obj("driving");
            JsonObject u = st.find("users", r.param("userId"));
            o.add("driverLicence", u != null && u.has("_licence") ? u.get("_licence").deepCopy() : com.google.gson.JsonNull.INSTANCE);
            return o;
        });
        post("api/users/driver/licence", r -> {
            if (r.param("licenceNo") == null || r.param("userName") == null || r.param("obtainDate") == null) {
                throw ApiError.bad("请填写驾驶证信息");
            }
            if (r.files == 0) {
                throw ApiError.bad("请上传驾驶证正反页图片");
            }
            JsonObject u = st.find("users", r.param("userId"));
            if (u == null) {
                u = user();
            }
            JsonObject licence = new JsonObject();
            licence.addProperty("userName", r.param("userName"));
            licence.addProperty("licenceNo", r.param("licenceNo"));
            licence.addProperty("obtainDate", r.param("obtainDate"));
            u.add("_licence", licence);
            Api.putAll(u, true, "driverLicenceAuth");
            return ok("上传成功");
        });
        post("api/users/identity/{id}", r -> ok("上传成功"));
        post("api/users/identity", r -> {
            if (r.param("cardNo") == null || r.param("userName") == null) {
                throw ApiError.bad("请填写姓名和身份证号");
            }
            JsonObject u = user();
            Api.putAll(u, true, "authentication");
            Api.putAll(u, r.param("cardNo"), "identityCard");
            Api.putAll(u, r.param("userName"), "name");
            return ok("认证成功");
        });
        get("api/zhima/credit/score", r -> {
            // the Zhima check passes: the user counts as verified from now on, under the name and
            // card number sent to the certification
            JsonObject u = user();
            Api.putAll(u, true, "authentication");
            if (u.has("_certName")) {
                u.addProperty("name", Store.str(u, "_certName"));
                u.addProperty("identityCard", Store.str(u, "_certNo"));
            }
            JsonObject o = obj("zmf");
            Api.putAll(o, "true", "passed");
            return o;
        });
        get("api/zhima/credit/score/{openId}", r -> obj("zmPoint"));
        post("api/zhima/certification/certify", r -> {
            if (r.param("certName") == null || r.param("certNo") == null) {
                throw ApiError.bad("请填写姓名和身份证号");
            }
            JsonObject u = user();
            u.addProperty("_certName", r.param("certName"));
            u.addProperty("_certNo", r.param("certNo"));
            if (r.files > 0) {
                u.addProperty("_faceCardImg", "https://img.example/identity/" + Store.str(u, "id") + ".jpg");
            }
            return obj("zmxy");
        });
    }

    // ------------------------------------------------------------------ comments (UserApi, ApiService)
    private void comments() {
        // the signed-in user's own comments
        get("api/users/comment", r -> a.page(r, "MyCommentListModel", a.select("comments", hasImg(r),
                o -> Store.str(user(), "mobile").equals(Store.str(o, "mobile")))));
        get("api/users/comment/mine", r -> a.page(r, "MyCommentListModel", a.select("comments", hasImg(r),
                o -> Store.str(user(), "mobile").equals(Store.str(o, "mobile")))));
        // the mean grade of a product's reviews, overall and by aspect (the names in their level lists)
        get("api/users/comment/level/{type}", r -> {
            JsonArray all = new JsonArray();
            JsonObject byName = new JsonObject();
            for (JsonObject c : a.select("comments", reviewsOf(r))) {
                for (JsonElement e : c.has("level") && c.get("level").isJsonArray() ? c.getAsJsonArray("level") : new JsonArray()) {
                    String name = Api.text(e.getAsJsonObject(), "name");
                    if (!byName.has(name)) {
                        byName.add(name, new JsonArray());
                    }
                    all.add(Store.num(e.getAsJsonObject(), "grade"));
                    byName.getAsJsonArray(name).add(Store.num(e.getAsJsonObject(), "grade"));
                }
            }
            JsonObject level = new JsonObject();
            level.addProperty("level", mean(all));
            JsonArray info = new JsonArray();
            for (String name : byName.keySet()) {
                JsonObject aspect = new JsonObject();
                aspect.addProperty("name", name);
                aspect.addProperty("grade", mean(byName.getAsJsonArray(name)));
                info.add(aspect);
            }
            level.add("info", info);
            return level;
        });
        // a product's reviews
        get("api/users/comment/{type}", r -> a.page(r, "MyCommentListModel", a.select("comments", hasImg(r), reviewsOf(r))));
        post("api/users/comment/imgs", r -> {
            JsonArray urls = new JsonArray();
            for (int i = 0; i < Math.max(1, r.files); i++) {
                urls.add("https://img.example/comment/" + st.nextId() + ".jpg");
            }
            return urls;
        });
        post("api/users/comment/{type}", r -> {
            JsonObject c = st.insert("comments");
            JsonElement body = r.json;
            if (body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                    && body.getAsJsonArray().get(0).isJsonObject()) {
                Api.overlay(c, body.getAsJsonArray().get(0).getAsJsonObject(), false);
            } else {
                Api.overlay(c, r.fields(), false);
            }
            Api.putAll(c, now(), "createDate");
            Api.putAll(c, Store.str(user(), "nickname"), "nickname");
            // written by the signed-in user, about the product sent, with the photos uploaded
            Api.putAll(c, Store.str(user(), "mobile"), "mobile");
            Api.putAll(c, Store.str(user(), "avatar"), "userAvatar");
            Api.putAll(c, 0, "likes");
            Api.putAll(c, false, "isliked");
            c.addProperty("type", r.param("type"));
            // the mall sends a list of one review per product; the first is stored
            JsonObject sent = body != null && body.isJsonObject() ? body.getAsJsonObject()
                    : body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                    && body.getAsJsonArray().get(0).isJsonObject() ? body.getAsJsonArray().get(0).getAsJsonObject() : r.fields();
            c.addProperty("parentId", Api.text(sent, "parentId"));
            c.addProperty("orderId", Api.text(sent, "orderId"));
            JsonArray imgs = new JsonArray();
            if (sent.has("images") && sent.get("images").isJsonArray()) {
                for (JsonElement url : sent.getAsJsonArray("images")) {
                    JsonObject img = new JsonObject();
                    img.add("url", url);
                    img.add("basic", url);
                    img.add("thumb", url);
                    imgs.add(img);
                }
            }
            c.add("imgUrl", imgs);
            if (c.has("product") && c.get("product").isJsonObject()) {
                JsonObject product = c.getAsJsonObject("product");
                Api.putAll(product, Api.text(sent, "id"), "id");
                Api.putAll(product, Api.text(sent, "productName"), "name");
                Api.putAll(product, Api.text(sent, "productImg"), "img");
            }
            return ok("评论成功", c);
        });
        put("api/users/comment/{type}", r -> {
            JsonObject c = st.get("comments", r.param("id"), "评论");
            boolean liked = Boolean.parseBoolean(Api.text(c, "isliked"));
            Api.putAll(c, !liked, "isliked");
            Api.putAll(c, (int) Store.num(c, "likes") + (liked ? -1 : 1), "likes");
            return ok(liked ? "已取消点赞" : "点赞成功");
        });
        // on another user's liked comment it takes the like back; on one's own comment it deletes it
        delete("api/users/comment/{type}", r -> {
            JsonObject c = st.get("comments", r.param("id"), "评论");
            if (!Store.str(user(), "mobile").equals(Store.str(c, "mobile"))
                    && Boolean.parseBoolean(Api.text(c, "isliked"))) {
                Api.putAll(c, false, "isliked");
                Api.putAll(c, Math.max(0, (int) Store.num(c, "likes") - 1), "likes");
                return ok("点赞已取消");
            }
            a.delete("comments", r.param("id"), "评论");
            return ok("删除成功");
        });
    }

    /** A product's reviews: those of its type, about the product (id) and its place (parentId) asked. */
    private static Predicate<JsonObject> reviewsOf(Req r) {
        return Api.eq(r, "type", "type").and(Api.eq(r, "parentId", "parentId")).and(o -> r.param("id") == null
                || o.has("product") && r.param("id").equals(Store.str(o.getAsJsonObject("product"), "id")));
    }

    /** The mean of grades to one decimal, "0.0" when there are none. */
    private static String mean(JsonArray grades) {
        double sum = 0;
        for (JsonElement g : grades) {
            sum += g.getAsDouble();
        }
        return String.format("%.1f", grades.size() == 0 ? 0 : sum / grades.size());
    }

    private static Predicate<JsonObject> hasImg(Req r) {
        if (!"1".equals(r.param("hasImg"))) {
            return o -> true;
        }
        return o -> {
            for (String k : new String[]{"imageList", "images", "imgUrl", "imgs"}) {
                JsonElement e = o.get(k);
                boolean some = e != null && (e.isJsonArray() ? e.getAsJsonArray().size() > 0
                        : !e.isJsonNull() && !e.getAsString().isEmpty());
                if (some) {
                    return true;
                }
            }
            return false;
        };
    }

    // ------------------------------------------------------------------ distribution and withdraw
    private void distribution() {
        get("api/distributions/summary", r -> obj("distSummary"));
        get("api/distributions/withdraw/validator", r -> obj("validator"));
        // the travel side is paid from its own statements' balance, and the withdrawal becomes a statement
        post("api/distributions/withdraw", r -> {
            JsonObject balance = st.views("DistributionCommissionVO").getAsJsonObject("base");
            JsonElement done = withdraw(r, r.param("money"), r.param("alipayAccount"), balance, "waitWithDrawMoney");
            JsonObject row = st.insert("commissions");
            Api.putAll(row, "withdraw", "type");
            Api.putAll(row, "提现", "typeText");
            Api.putAll(row, "提现到支付宝" + r.param("alipayAccount"), "content");
            Api.putAll(row, Double.parseDouble(r.param("money")), "money");
            Api.putAll(row, 0, "productId");
            Api.putAll(row, true, "enabled");
            return done;
        });
        // the product asked, one entry a share channel: its name, picture and a link to it
        get("api/distributions/productShare", r -> {
            JsonObject p = st.get("products", r.param("productId"), "产品");
            JsonArray shares = a.array(st.list("productShares"));
            for (JsonElement e : shares) {
                JsonObject share = e.getAsJsonObject();
                Api.putAll(share, Store.str(p, "name"), "shareContent");
                Api.putAll(share, Store.str(p, "image"), "shareImage");
                Api.putAll(share, "https://m.example/share/" + Store.str(share, "code") + "?productId=" + Store.str(p, "id"), "shareURL");
            }
            return shares;
        });
        get("api/distributions/users", r -> a.page(r, "DistributionPersonVO", st.list("distPersons")));
        get("api/distributions/products", r -> a.page(r, "DistributionProductVO", st.list("distProducts")));
        get("api/distributions/regShare", r -> obj("regShare"));
        get("api/distributions/statements", r -> a.page(r, "DistributionCommissionVO", st.list("commissions")));
        get("api/distribution/user/mine", r -> obj("distInfo"));
        get("api/distribution/user/record", r -> a.page(r, "DistributionPersonHistoryVO",
                a.select("distRecords", Api.eq(r, "filter_eq_type", "type"))));
        get("api/distribution/user/withdraw/record", r ->
                a.page(r, "DistributionWithdrawHistoryVO", st.list("withdrawRecords")));
        get("api/distribution/user/commission/record", r ->
                a.page(r, "DistributionCommissionHistoryVO", st.list("commissionRecords")));
        get("api/distribution/user/commission/collect", r -> obj("distHistory"));
        get("api/distribution/user/posters", r -> obj("posters"));
        get("api/distribution/user/regAward", r -> obj("regAward"));
        post("api/distribution/user/withdraw/apply", r ->
                withdraw(r, r.param("withdrawAmount", r.param("amount")), r.param("alipayAccount"),
                        st.objects.getAsJsonObject("distHistory"), "canWithdrawMoney"));
        // binding needs the SMS code sent to the mobile (ApiService.sendVerifyCode)
        post("api/distribution/user/bind/alipay", r -> {
            String mobile = r.param("mobile");
            if (mobile == null || !st.checkCode(mobile, r.param("verifyCode"))) {
                throw ApiError.bad("验证码错误");
            }
            JsonObject bound = st.objects.getAsJsonObject("distHistory");
            Api.putAll(bound, r.param("alipayAccount"), "alipayAccount");
            Api.putAll(bound, r.param("username"), "username");
            return ok("绑定成功");
        });
    }

    /** Checks the amount against the withdraw rules (validator) and adds a withdraw record. */
    private JsonElement withdraw(Req r, String money, String account, JsonObject balance, String key) {
        double m;
        try {
            m = Double.parseDouble(money);
        } catch (Exception e) {
            throw ApiError.bad("请输入提现金额");
        }
        JsonObject rules = st.objects.getAsJsonObject("validator");
        double lowest = rules == null ? 0 : Store.num(rules, "lowestMoney");
        if (m <= 0 || m < lowest) {
            throw ApiError.bad("提现金额不能低于" + Api.money(Math.max(lowest, 0.01)) + "元");
        }
        if (account == null) {
            throw ApiError.bad("请填写支付宝账号");
        }
        // the balance of the side asked (the mall's commission/collect, the travel statements) pays it
        double can = Store.num(balance, key);
        if (m > can) {
            throw ApiError.bad("提现金额超出可提现金额");
        }
        balance.addProperty(key, Math.round((can - m) * 100) / 100.0);
        JsonObject rec = st.insert("withdrawRecords");
        Api.putAll(rec, Api.money(m), "amount", "money");
        Api.putAll(rec, now(), "createDate", "createTime");
        return ok("提现申请已提交");
    }

    // ------------------------------------------------------------------ translate, location sharing, misc
    /** The location-sharing rooms that have ended (numbers). */
    private final java.util.Set<String> endedRooms = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /** The key the IM accounts' signatures (userSig) are made with. */
    private final byte[] imKey = java.util.UUID.randomUUID().toString().getBytes();

    private void misc() {
        post("api/translations", r -> {
            String q = r.param("query");
            if (q == null) {
                throw ApiError.bad("请输入要翻译的内容");
            }
            JsonObject o = obj("translate");
            JsonObject dict = st.objects.has("glossary") ? st.objects.getAsJsonObject("glossary") : new JsonObject();
            String to = r.param("after", "en");
            String t = dict.has(q) && dict.getAsJsonObject(q).has(to) ? dict.getAsJsonObject(q).get(to).getAsString()
                    : "[" + to + "] " + q;
            Api.putAll(o, q, "original", "query", "src");
            Api.putAll(o, t, "dest", "translation", "result", "dst");
            return o;
        });
        get("api/commons/dicts/language", r -> obj("languages"));
        // the asking user's IM account: its user id as the identifier, signed with the stand-in's key
        get("api/im/account/login", r -> {
            JsonObject o = obj("imLogin");
            String identifier = Store.str(user(), "id");
            Api.putAll(o, identifier, "identifier");
            try {
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                mac.init(new javax.crypto.spec.SecretKeySpec(imKey, "HmacSHA256"));
                Api.putAll(o, java.util.Base64.getEncoder().encodeToString(mac.doFinal(identifier.getBytes("UTF-8"))), "userSig");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return o;
        });
        StubServer.Handler room = r -> {
            // a room the last sharer left (PUT) or its owner dismissed (DELETE) is gone; POST opens it again
            if ("GET".equals(r.method) && endedRooms.contains(r.param("num"))) {
                throw ApiError.notFound("房间");
            }
            if ("POST".equals(r.method)) {
                endedRooms.remove(r.param("num"));
            } else if (!"GET".equals(r.method)) {
                endedRooms.add(r.param("num"));
            }
            JsonObject o = obj("room");
            Api.putAll(o, r.param("num"), "num", "roomNum", "roomId");
            return o;
        };
        get("api/im/chat/room/{num}", room);
        post("api/im/chat/room/{num}", room);
        put("api/im/chat/room/{num}", room);
        delete("api/im/chat/room/{num}", room);
    }

    // ------------------------------------------------------------------ stand-in controls (not app calls)
    private void admin() {
        // POST /stub/paid?sn=... marks the order with that id or sn paid, as a finished payment would.
        post("stub/paid", r -> {
            JsonObject o = findOrder(r.param("sn", r.param("id")));
            if (o == null) {
                throw ApiError.notFound("订单");
            }
            if (st.list("carOrders").contains(o) && "returned".equals(Api.status(o))) {
                // a returned car's order is paid for its violation deposit
                o.addProperty("peccancyPayDate", now());
            } else if (st.list("carOrders").contains(o)) {
                // a paid car rental is reserved until the car is picked up
                Api.setStatus(o, "reserved", "已预订");
                o.addProperty("prepaidDate", now());
            } else if (st.list("planeOrders").contains(o)) {
                Api.setStatus(o, "effective", "已支付");
            } else if (st.list("scenicOrders").contains(o)) {
                // a paid scenic ticket order may be refunded
                Api.setStatus(o, "finish_pay", "已支付");
                o.addProperty("canRefund", true);
                o.addProperty("payWay", "支付宝");
            } else if (st.list("hotelOrders").contains(o)) {
                // hotel orders have their own codes (TicketHotelOrderListActivity) and a pay time in ms
                Api.setStatus(o, "finish_pay", "已支付");
                o.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            } else if (st.list("busOrders").contains(o)) {
                Api.setStatus(o, "paid_unmarked", "进行中");
            } else if (st.list("tourOrders").contains(o)) {
                // a tour order's deposit paid waits for confirmation; its final payment signs it
                tourPaid(o);
            } else if (st.list("cartOrders").contains(o)) {
                // a paid mall order waits for sending; its lines may be refunded
                Api.setStatus(o, "cart_wait_send_goods", "待发货");
                o.addProperty("payDate", now());
                for (JsonObject line : lines(o)) {
                    Api.setStatus(line, "cart_wait_send_goods", "待发货");
                    line.addProperty("refund", true);
                }
            } else {
                Api.setStatus(o, "paid", "已支付");
            }
            return ok("已支付", o);
        });
        // PUT /stub/object/{name} sets fields of an answer object, e.g. update?versionCode=2 to offer an update.
        put("stub/object/{name}", r -> {
            JsonObject o = st.objects.getAsJsonObject(r.param("name"));
            if (o == null) {
                throw ApiError.notFound(r.param("name"));
            }
            JsonObject f = r.fields();
            f.remove("name");
            Api.overlay(o, f, true);
            return o;
        });
        get("stub/sms", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", st.lastCode(r.param("mobile")));
            return o;
        });
    }

}
