/*
 * Stand-in for the app's backend, not the real service: the endpoints of network/Api.kt and the
 * state behind them (devices and tokens, users and their one-time sign-in ids, registered
 * products, purchase information and its photos, shelf tags, check-ins, coupons, content tokens).
 * Replies use the JSON names of the app's model classes. Backend serialises access to it.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import standin.backend.Backend.Auth;
import standin.backend.Backend.Fail;
import standin.backend.Backend.Reply;
import standin.backend.Backend.Req;

final class Service {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] MASTER_KEYS = {"product_id", "middle_category_name", "form_name", "jan_code", "series_name",
            "sale_plan_date", "rep_product_flg", "chat_link", "support_link", "image_path", "sub_brand_name_en",
            "sub_brand_name_jp", "note_kit_name"};
    static final String[] IMAGE_KINDS = {"warranty", "receipt", "serial"};
    static final int ORDERS_PAGE = 3, REPAIR_PAGE = 3, CONTENTS_PAGE = 10, CATALOG_PAGE = 10, POPS_PAGE = 20;

    static final class Dev {
        final String id = UUID.randomUUID().toString();
        final JsonObject info = obj("created_at", now());
        String token, refresh;
        long expires;
        User user;
        User signedUp;
        final List<JsonObject> shelfTags = new ArrayList<>();
    }

    static final class User {
        final JsonObject seed;
        final String hash, enc, lastName;
        final List<JsonObject> products = new ArrayList<>();
        final List<JsonObject> pops = new ArrayList<>();
        final Map<String, byte[]> images = new HashMap<>();
        final List<JsonObject> couponHistory = new ArrayList<>();
        final List<JsonObject> checkIns = new ArrayList<>();

        User(JsonObject seed) {
            this.seed = seed;
            this.hash = str(seed, "hash_ccid");
            this.enc = str(seed, "enc_ccid");
            this.lastName = str(seed, "last_name");
        }

        List<JsonObject> orders() {
            return objects(seed.getAsJsonArray("orders")).stream()
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "order_date")).reversed()).toList();
        }
    }

    private record OneTimeId(User user, long expires) {
    }

    boolean maintenance;
    Duration tokenLifetime = Duration.ofHours(1);
    final Map<String, Dev> devices = new LinkedHashMap<>();
    private final Map<String, OneTimeId> oneTimeIds = new HashMap<>();
    private final Set<String> contentTokens = new TreeSet<>();
    private final List<JsonObject> ocrLogs = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<JsonObject> products, contents, categories, coupons;
    private final JsonObject repair;
    private final Supplier<String> base;
    private final SecureRandom random = new SecureRandom();
    private int sequence;

    Service(JsonObject data, Supplier<String> base) {
        this.base = base;
        this.products = objects(data.getAsJsonArray("products"));
        this.contents = objects(data.getAsJsonArray("contents"));
        this.categories = objects(data.getAsJsonArray("categories"));
        this.coupons = objects(data.getAsJsonArray("check_in_coupons"));
        this.repair = data.getAsJsonObject("repair");
        for (JsonObject p : products) {
            String form = str(p, "form_name");
            p.addProperty("image_path", base.get() + "images/products/" + form + ".png");
            p.addProperty("support_link", "https://support.example/products/" + form + "/");
            p.addProperty("chat_link", "https://support.example/chat/");
            for (String key : new String[]{"sub_brand_name_en", "sub_brand_name_jp", "note_kit_name"}) p.addProperty(key, "");
        }
        for (JsonObject seed : objects(data.getAsJsonArray("users"))) users.add(newUser(seed));
    }

    void register(Backend b) {
        // devices and tokens
        b.route("POST", "v2/device", Auth.NONE, this::registerDevice);
        b.route("PUT", "v2/device", Auth.DEVICE, r -> updateDevice(r, r.device));
        b.route("GET", "v2/device", Auth.DEVICE, this::getDevice);
        b.route("POST", "v2/device/token", Auth.DEVICE, this::checkToken);
        b.route("PUT", "v1/device", Auth.NONE, this::refreshToken);
        b.route("GET", "v1/emergency", Auth.NONE, r -> "OK");
        // sign-in
        b.route("GET", "v1/user/auth_without_sso", Auth.NONE, r -> signInRedirect(r, "signin"));
        b.route("GET", "v1/user/signup", Auth.NONE, r -> signInRedirect(r, "signup"));
        b.route("GET", "signin", Auth.NONE, this::signInPage);
        b.route("GET", "signup", Auth.NONE, this::signUpPage);
        b.route("POST", "v1/user/auth/success", Auth.DEVICE, this::authSuccess);
        b.route("GET", "v1/user/sign_status", Auth.DEVICE, r -> obj("is_logged_in", r.user() != null));
        b.route("POST", "v1/user/signout", Auth.USER, r -> { r.device.user = null; return "OK"; });
        // user profile, points, coupons, orders, services
        b.route("GET", "v1/user/cdp_profile", Auth.USER, this::cdpProfile);
        b.route("GET", "v1/user/point", Auth.USER, this::point);
        b.route("GET", "v1/user/coupon", Auth.USER, this::coupon);
        b.route("GET", "v2/user/orders", Auth.USER, this::orders);
        b.route("GET", "v1/user/service_info", Auth.USER, this::serviceInfo);
        b.route("GET", "v1/user/pro_support", Auth.USER, r -> obj("is_pro_support", bool(r.user().seed, "pro_support")));
        b.route("GET", "v1/user/repair_products", Auth.USER, this::repairProducts);
        // product master, catalog, model info, repair answers
        b.route("GET", "v1/products", Auth.NONE, r -> products.stream().map(Service::master).toList());
        b.route("GET", "v2/catalog/categories", Auth.DEVICE, r -> obj("categories", categories.stream().map(this::category).toList()));
        b.route("GET", "v2/catalog/products/{category_id}", Auth.DEVICE, this::catalogProducts);
        b.route("GET", "v1/model_info", Auth.DEVICE, this::modelInfo);
        b.route("GET", "v2/repair_products/{form_name}", Auth.DEVICE, this::repairAnswer);
        // registered products and purchase information
        b.route("GET", "v2/user/products", Auth.USER, r -> r.user().products);
        b.route("POST", "v2/user/products", Auth.USER, this::addProduct);
        b.route("DELETE", "v1/user/products", Auth.USER, this::deleteProduct);
        b.route("POST", "v2/user/purchase_info", Auth.USER, this::createPop);
        b.route("GET", "v2/user/purchase_info", Auth.USER, this::searchPops);
        b.route("GET", "v2/user/purchase_info/{pop_id}", Auth.USER, r -> pop(r.user(), r.vars[0]));
        b.route("PUT", "v2/user/purchase_info/{pop_id}", Auth.USER, this::updatePop);
        b.route("PUT", "v2/user/purchase_info/{pop_id}/images", Auth.USER, this::updatePopImage);
        b.route("GET", "images/{pop_id}/{kind}", Auth.NONE, this::popImage);
        // OCR
        b.route("POST", "v1/ocr/product_barcode", Auth.DEVICE, this::ocrLabel);
        b.route("POST", "v1/ocr/receipt", Auth.DEVICE, this::ocrReceipt);
        b.route("POST", "v1/ocr/log", Auth.DEVICE, r -> { ocrLogs.add(r.json()); return new JsonObject(); });
        // contents
        b.route("GET", "v5/contents", Auth.NONE, this::contents);
        b.route("GET", "v1/user/segments", Auth.USER, this::segments);
        // shelf tags and the shelf-tag product page
        b.route("POST", "v2/shelf_tag", Auth.DEVICE, this::addShelfTag);
        b.route("GET", "v2/shelf_tag", Auth.DEVICE, r -> obj("count", r.device.shelfTags.size(), "shelf_tag_histories", r.device.shelfTags));
        b.route("DELETE", "v2/shelf_tag", Auth.DEVICE, this::deleteShelfTag);
        b.route("GET", "eplate/{product}", Auth.NONE, this::productPage);
        // store check-in and check-in coupons
        b.route("GET", "v2/check_in_coupon/{issuer_no}", Auth.DEVICE, r -> checkInCoupon(r.vars[0]));
        b.route("GET", "v2/user/check_in_coupon", Auth.USER, r -> obj("total", r.user().couponHistory.size(), "coupon_histories", r.user().couponHistory));
        b.route("POST", "v2/user/check_in_coupon", Auth.USER, this::receiveCoupon);
        b.route("GET", "v2/user/check_in", Auth.USER, r -> obj("check_in_histories", r.user().checkIns));
        b.route("POST", "v2/user/check_in", Auth.USER, this::checkIn);
    }

    /** The device whose live token is in the Authorization header, or null. */
    Dev bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring(7).trim();
        for (Dev d : devices.values()) {
            if (token.equals(d.token) && d.expires > System.currentTimeMillis()) return d;
        }
        return null;
    }

    // ---- devices and tokens

    private Object registerDevice(Req r) {
        Dev d = new Dev();
        devices.put(d.id, d);
        return updateDevice(r, d);
    }

    /** Device, first registration or PUT v2/device: stores what it reports and answers its tokens. */
    private Object updateDevice(Req r, Dev d) {
        JsonObject body = r.json();
        for (String key : new String[]{"device_model", "os_version", "os", "xsandroid_id"}) d.info.addProperty(key, str(body, key));
        d.info.addProperty("updated_at", now());
        if (d.token == null) issueTokens(d);
        return token(d);
    }

    private Object getDevice(Req r) {
        JsonObject out = obj("device_id", r.device.id, "enc_ccid", r.device.user == null ? "" : r.device.user.enc);
        r.device.info.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private Object checkToken(Req r) {
        String token = str(r.json(), "device_token");
        Dev d = devices.values().stream().filter(x -> token.equals(x.token)).findFirst().orElse(null);
        boolean active = d != null && d.expires > System.currentTimeMillis();
        String expiresAt = d == null ? "" : STAMP.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(d.expires), ZoneId.systemDefault()));
        return obj("active", active, "expires_at", expiresAt);
    }

    /** PUT v1/device: a known refresh token rotates both tokens; anything else is 401. */
    private Object refreshToken(Req r) {
        String refresh = str(r.json(), "refresh_token");
        Dev d = devices.values().stream().filter(x -> !refresh.isEmpty() && refresh.equals(x.refresh)).findFirst()
                .orElseThrow(() -> new Fail(401, "unknown refresh token"));
        issueTokens(d);
        return token(d);
    }

    private void issueTokens(Dev d) {
        d.token = randomHex();
        d.refresh = randomHex();
        d.expires = System.currentTimeMillis() + tokenLifetime.toMillis();
    }

    private static JsonObject token(Dev d) {
        return obj("device_id", d.id, "device_token", d.token, "refresh_token", d.refresh);
    }

    // ---- sign-in stand-in

    /** 302 with the page in a JSON body and no Location header, so the client does not follow it. */
    private Object signInRedirect(Req r, String page) {
        String device = r.device == null ? "" : "?d=" + r.device.id;
        return Reply.of(302, "application/json; charset=utf-8", Backend.GSON.toJson(obj("Location", base.get() + page + device)));
    }

    /** Mints a one-time id for a user (query user=hash, else the device's new sign-up, else the first). */
    private Object signInPage(Req r) {
        Dev d = devices.get(r.query.getOrDefault("d", ""));
        String hash = r.q("user");
        User user = hash != null ? users.stream().filter(u -> u.hash.equals(hash)).findFirst().orElseThrow(() -> new Fail(404, "no such user"))
                : d != null && d.signedUp != null ? d.signedUp : users.get(0);
        String otid = randomHex();
        oneTimeIds.put(otid, new OneTimeId(user, System.currentTimeMillis() + 600_000));
        return page("Sign in", "Sign in as " + user.lastName, "mysony://user/auth/callback?stcd=0000&OTID=" + otid);
    }

    private Object signUpPage(Req r) {
        JsonObject seed = obj("hash_ccid", randomHex(), "enc_ccid", "ENC-" + randomHex().substring(0, 8).toUpperCase(),
                "last_name", "新規", "orders", new JsonArray());
        User user = newUser(seed);
        users.add(user);
        Dev d = devices.get(r.query.getOrDefault("d", ""));
        if (d != null) d.signedUp = user;
        return page("Sign up", "Account created", "mysony://user/signup/callback?stcd=0000");
    }

    private static Reply page(String title, String text, String callback) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + callback
                + "\"><title>" + title + " (stand-in)</title></head><body><p>" + text + "</p><a id=\"callback\" href=\""
                + callback + "\">Continue</a></body></html>";
        return Reply.of(200, "text/html; charset=utf-8", html);
    }

    /** Trades a one-time id (single use) for the user and binds the calling device to them. */
    private Object authSuccess(Req r) {
        OneTimeId otid = oneTimeIds.remove(str(r.json(), "one_time_id2"));
        if (otid == null || otid.expires < System.currentTimeMillis()) throw new Fail(400, "unknown one-time id");
        r.device.user = otid.user;
        return obj("hash_ccid", otid.user.hash, "enc_ccid", otid.user.enc, "last_name", otid.user.lastName);
    }

    // ---- user data

    private Object cdpProfile(Req r) {
        JsonObject p = r.user().seed.getAsJsonObject("cdp_profile");
        return p != null ? p : obj("area", "", "status", "default", "category", new JsonArray(), "update_date", null);
    }

    private Object point(Req r) {
        JsonObject p = r.user().seed.getAsJsonObject("point");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"point", "soon_expire_point", "next_month_expire_point", "month_after_next_expire_point"}) {
            out.addProperty(key, p == null || !p.has(key) ? "0" : str(p, key));
        }
        return out;
    }

    private Object coupon(Req r) {
        JsonObject c = r.user().seed.getAsJsonObject("coupon");
        List<JsonObject> discount = c == null ? List.of() : objects(c.getAsJsonArray("discount_coupons"));
        List<JsonObject> amount = c == null ? List.of() : objects(c.getAsJsonArray("amount_coupons"));
        long endOfMonth = java.util.stream.Stream.concat(discount.stream(), amount.stream())
                .filter(x -> x.get("end_of_this_month_flg").getAsInt() == 1).count();
        return obj("total", discount.size() + amount.size(), "end_of_this_month", endOfMonth,
                "discount_coupons", discount, "amount_coupons", amount);
    }

    /** Newest first, ORDERS_PAGE per page; without page every order. Totals are summed from the details. */
    private Object orders(Req r) {
        List<JsonObject> all = r.user().orders();
        List<JsonObject> shown = r.q("page") == null ? all : page(all, r.q("page"), ORDERS_PAGE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shown) {
            JsonObject copy = o.deepCopy();
            long total = 0;
            for (JsonObject d : objects(o.getAsJsonArray("order_detail_list"))) {
                total += Long.parseLong(str(d, "price")) * d.get("number").getAsLong();
            }
            copy.addProperty("order_total_amount", String.valueOf(total));
            out.add(copy);
        }
        return obj("all_count", all.size(), "order_count", out.size(), "order_payment_list", out);
    }

    private Object serviceInfo(Req r) {
        List<JsonObject> list = objects(r.user().seed.getAsJsonArray("service_info_list"));
        return obj("service_count", list.size(), "service_info_list", list);
    }

    /** Store-bought products that can be repaired: the order details that name a master product. */
    private Object repairProducts(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : r.user().orders()) {
            for (JsonObject d : objects(order.getAsJsonArray("order_detail_list"))) {
                JsonObject m = product(p -> str(p, "product_id").equals(str(d, "product_id")));
                if (m == null) continue;
                String warranty = str(d, "warrant_type");
                all.add(obj("product_name", str(m, "product_name"), "purchase_date", str(order, "order_date").substring(0, 8),
                        "order_number", str(order, "order_number"), "serial_number", firstSerial(d),
                        "warranty_product_name", warranty.isEmpty() ? "" : "長期保証<" + warranty + ">",
                        "image_url", str(m, "image_path"), "product_code", str(m, "product_id"), "product_model", str(m, "form_name"),
                        "warranty_product_code", "", "warranty_product_model", "", "warranty_period", str(m, "warranty_period")));
            }
        }
        List<JsonObject> shown = page(all, r.q("page"), REPAIR_PAGE);
        return obj("all_count", all.size(), "count", shown.size(), "repair_product_list", shown);
    }

    // ---- product master, catalog, model info, repair answers

    private static JsonObject master(JsonObject p) {
        JsonObject m = new JsonObject();
        for (String key : MASTER_KEYS) m.add(key, p.get(key));
        return m;
    }

    private JsonObject category(JsonObject c) {
        String id = str(c, "id");
        List<JsonObject> series = products.stream().filter(p -> str(p, "category_id").equals(id)).map(p -> str(p, "series_name"))
                .distinct().map(s -> catalogNode(id + "-" + s, s, "")).toList();
        JsonObject node = catalogNode(id, str(c, "name"), str(c, "memo"));
        node.add("series", Backend.GSON.toJsonTree(series));
        return node;
    }

    private static JsonObject catalogNode(String id, String name, String memo) {
        return obj("id", id, "name", name, "image_url", "/images/categories/" + id + ".png", "memo", memo,
                "accesories_url", "", "completed_products_url", "", "series", new JsonArray(), "sub_categories", new JsonArray(),
                "subsub_categories", new JsonArray(), "link_url", null);
    }

    /** Products of a category id, or of a series id (category-series) as listed by the categories call. */
    private Object catalogProducts(Req r) {
        String id = r.vars[0];
        List<JsonObject> all = products.stream().filter(p -> str(p, "category_id").equals(id)
                || (str(p, "category_id") + "-" + str(p, "series_name")).equals(id)).toList();
        LocalDate now = LocalDate.now();
        List<JsonObject> out = page(all, r.q("page"), CATALOG_PAGE).stream().map(p -> {
            LocalDate sale = LocalDate.parse(str(p, "sale_plan_date"));
            return obj("name", str(p, "series_name"), "product_name", str(p, "product_name"), "open_form_name", str(p, "form_name"),
                    "copy", str(p, "copy"), "disp_release_date", sale.format(DateTimeFormatter.ofPattern("yyyy年M月d日発売")),
                    "disp_price", String.format("%,d円（税込）", Long.parseLong(str(p, "price"))), "image_url", str(p, "image_path"),
                    "url", "https://shop.example/item/" + str(p, "form_name") + "/", "is_new", sale.isAfter(now.minusDays(180)));
        }).toList();
        return obj("products", out);
    }

    private Object modelInfo(Req r) {
        String model = r.query.getOrDefault("cs_model_name", "");
        JsonObject p = product(x -> str(x, "form_name").equalsIgnoreCase(model));
        if (p == null) throw new Fail(404, "unknown model " + model);
        return obj("cs_model_name", str(p, "form_name"), "user_classification", str(p, "user_classification"),
                "business_trip_service_classification", str(p, "business_trip_service_classification"),
                "warranty_period", str(p, "warranty_period"));
    }

    /** Repair answer by category; a representative product's components are the other products of its series. */
    private Object repairAnswer(Req r) {
        JsonObject p = product(x -> str(x, "form_name").equals(r.vars[0]));
        JsonObject rule = p == null ? null : repair.getAsJsonObject(str(p, "middle_category_name"));
        if (rule == null) {
            return obj("repairable", false, "display", null, "components", new JsonArray(), "symptoms", new JsonArray(),
                    "repair_type", "", "selectable_services", new JsonArray());
        }
        List<JsonObject> components = products.stream().filter(x -> str(p, "rep_product_flg").equals("1") && x != p
                        && str(x, "series_name").equals(str(p, "series_name")))
                .map(x -> obj("comp_form_name", str(x, "form_name"), "component_categories", str(x, "middle_category_name"))).toList();
        return obj("repairable", true, "display", null, "components", components, "symptoms", rule.get("symptoms"),
                "repair_type", str(rule, "repair_type"), "selectable_services", rule.get("selectable_services"));
    }

    // ---- registered products and purchase information

    private User newUser(JsonObject seed) {
        User u = new User(seed);
        for (JsonObject order : u.orders()) {
            for (JsonObject d : objects(order.getAsJsonArray("order_detail_list"))) {
                JsonObject m = product(p -> str(p, "product_id").equals(str(d, "product_id")));
                if (m == null) continue;
                String date = str(order, "order_date");
                String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
                JsonObject own = ownProduct(m, day + "T" + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14),
                        true, "ST0001", "直営店");
                own.addProperty("order_detail_id", str(d, "order_detail_id"));
                own.addProperty("serial_number", firstSerial(d));
                own.addProperty("purchase_date", day);
                u.products.add(own);
            }
        }
        return u;
    }

    private JsonObject ownProduct(JsonObject m, String registeredAt, boolean store, String shopType, String shop) {
        return obj("own_product_mgt_cd", "OP" + (++sequence), "open_form_name", str(m, "form_name"),
                "middle_category_name", str(m, "middle_category_name"), "image_url", str(m, "image_path"),
                "registered_at", registeredAt, "store_purchased", store, "order_detail_id", null, "serial_number", null,
                "purchase_date", null, "purchase_shop", shop, "purchase_shop_type_code", shopType);
    }

    private Object addProduct(Req r) {
        JsonObject body = r.json();
        String id = str(body, "product_id");
        JsonObject m = product(p -> str(p, "product_id").equals(id));
        if (m == null) throw new Fail(404, "unknown product_id " + id);
        JsonObject own = ownProduct(m, now(), false, str(body, "purchase_shop_type_code"), str(body, "purchase_shop"));
        r.user().products.add(own);
        return own;
    }

    private Object deleteProduct(Req r) {
        String code = r.query.getOrDefault("own_product_mgt_cd", "");
        User u = r.user();
        if (!u.products.removeIf(p -> str(p, "own_product_mgt_cd").equals(code))) throw new Fail(404, "unknown product " + code);
        u.pops.removeIf(p -> str(p, "own_product_mgt_no").equals(code));
        return "OK";
    }

    /** One purchase information record per registered product; asking again returns the same pop_id. */
    private Object createPop(Req r) {
        String code = str(r.json(), "own_product_id");
        User u = r.user();
        JsonObject own = u.products.stream().filter(p -> str(p, "own_product_mgt_cd").equals(code)).findFirst()
                .orElseThrow(() -> new Fail(404, "unknown own_product_id " + code));
        JsonObject pop = u.pops.stream().filter(p -> str(p, "own_product_mgt_no").equals(code)).findFirst().orElse(null);
        if (pop == null) {
            String t = now();
            pop = obj("update_data", t, "pop_id", "POP" + (++sequence), "own_product_mgt_no", code, "form_name", str(own, "open_form_name"),
                    "serial_no", null, "purchase_date", null, "purchase_shop", null, "purchase_shop_type_code", null,
                    "warranty_start", null, "warranty_end", null, "repair_terms_agreement", null, "product_code", null, "pop_status", 1,
                    "internal_note", "", "customer_note", null, "image_type", 0, "warranty_image_status", 0, "receipt_image_status", 0,
                    "serial_image_status", 0, "confirmed_by", "", "confirmed_at", "", "created_by", u.hash, "created_at", t,
                    "updated_at", t, "updated_by", u.hash, "warranty_image", null, "receipt_image", null, "serial_image", null);
            u.pops.add(pop);
        }
        return obj("own_product_id", code, "pop_id", str(pop, "pop_id"));
    }

    private Object searchPops(Req r) {
        String code = r.q("own_product_mgt_no");
        List<JsonObject> pops = code != null
                ? r.user().pops.stream().filter(p -> str(p, "own_product_mgt_no").equals(code)).toList()
                : page(r.user().pops, r.q("page"), POPS_PAGE);
        return obj("pops", pops);
    }

    private static JsonObject pop(User u, String popId) {
        return u.pops.stream().filter(p -> str(p, "pop_id").equals(popId)).findFirst()
                .orElseThrow(() -> new Fail(404, "unknown pop_id " + popId));
    }

    /** Stores the fields sent; a missing warranty end follows from the purchase date and the model's warranty period. */
    private Object updatePop(Req r) {
        JsonObject pop = pop(r.user(), r.vars[0]);
        JsonObject body = r.json();
        for (String key : new String[]{"form_name", "serial_no", "purchase_date", "warranty_start", "warranty_end",
                "repair_terms_agreement", "product_code", "purchase_shop", "pop_status"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) pop.add(key, body.get(key));
        }
        String bought = str(pop, "purchase_date");
        JsonObject m = product(p -> str(p, "form_name").equals(str(pop, "form_name")));
        if (str(pop, "warranty_end").isEmpty() && !bought.isEmpty() && m != null) {
            LocalDate start = LocalDate.parse(bought);
            pop.addProperty("warranty_start", bought);
            pop.addProperty("warranty_end", start.plusMonths(Long.parseLong(str(m, "warranty_period"))).toString());
        }
        touch(pop, r.user());
        return pop;
    }

    /** image_type 1 warranty, 2 receipt, 3 serial; delete=1 removes that photo. */
    private Object updatePopImage(Req r) {
        User u = r.user();
        JsonObject pop = pop(u, r.vars[0]);
        JsonObject body = r.json();
        int type = body.has("image_type") ? body.get("image_type").getAsInt() : 0;
        if (type < 1 || type > 3) throw new Fail(400, "image_type must be 1, 2 or 3");
        String kind = IMAGE_KINDS[type - 1];
        String key = str(pop, "pop_id") + "/" + kind;
        if (body.has("delete") && body.get("delete").getAsInt() == 1) {
            u.images.remove(key);
            pop.addProperty(kind + "_image_status", 0);
            pop.add(kind + "_image", JsonNull.INSTANCE);
        } else {
            byte[] bytes = decodeImage(str(body, "image"));
            u.images.put(key, bytes);
            pop.addProperty(kind + "_image_status", 1);
            pop.add(kind + "_image", obj("url", base.get() + "images/" + key, "confirmed_at", null));
        }
        pop.addProperty("image_type", type);
        touch(pop, u);
        return pop;
    }

    private Object popImage(Req r) {
        String key = r.vars[0] + "/" + r.vars[1];
        byte[] bytes = users.stream().map(u -> u.images.get(key)).filter(b -> b != null).findFirst()
                .orElseThrow(() -> new Fail(404, "no image " + key));
        return new Reply(200, "image/jpeg", bytes);
    }

    private static void touch(JsonObject pop, User u) {
        String t = now();
        pop.addProperty("update_data", t);
        pop.addProperty("updated_at", t);
        pop.addProperty("updated_by", u.hash);
    }

    // ---- OCR

    /** Reads the label photo's barcodes: the EAN/JAN is the POS number, a Code 128/39 the serial. */
    private Object ocrLabel(Req r) throws IOException {
        BarcodeReader.Result read = BarcodeReader.read(decodeImage(str(r.json(), "image")));
        JsonObject m = read.pos().isEmpty() ? null : product(p -> str(p, "jan_code").equals(read.pos()));
        return obj("ocr_product_code", m == null ? "" : str(m, "product_id"), "ocr_serial_no", read.serial(),
                "ocr_pos_no", read.pos(), "ocr_open_form_name", m == null ? "" : str(m, "form_name"));
    }

    /** Plain stand-in: any readable photo gives today's date and no shop. */
    private Object ocrReceipt(Req r) {
        decodeImage(str(r.json(), "image"));
        return obj("ocr_purchase_date", LocalDate.now().toString(), "ocr_purchase_shop", "");
    }

    private static byte[] decodeImage(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new Fail(400, "image is not a picture");
            return bytes;
        } catch (IllegalArgumentException | IOException e) {
            throw new Fail(400, "image is not base64 picture data");
        }
    }

    // ---- contents

    /**
     * Filters (each skipped when empty): id, content_category, product_category, store (comma lists),
     * products and content_middle_categories (';' or ',' lists); screen=home drops home-disabled records.
     * sort empty: newest first, otherwise by priority. A known Token header is valid; otherwise a new token.
     */
    private Object contents(Req r) {
        List<String> ids = list(r.q("id"));
        Predicate<JsonObject> keep = c -> true;
        if (!ids.isEmpty()) keep = keep.and(c -> ids.contains(str(c, "content_id")));
        List<String> cats = list(r.q("content_category"));
        if (!cats.isEmpty()) keep = keep.and(c -> cats.contains(str(c, "content_category")));
        List<String> productCats = list(r.q("product_category"));
        if (!productCats.isEmpty()) keep = keep.and(c -> productCats.contains(str(c, "product_category")));
        List<String> stores = list(r.q("store"));
        if (!stores.isEmpty()) keep = keep.and(c -> stores.stream().anyMatch(s -> bool(c, "is_store_" + s)));
        List<String> forms = list(r.q("products"));
        if (!forms.isEmpty()) keep = keep.and(c -> values(c, "products").stream().anyMatch(forms::contains));
        List<String> middle = list(r.q("content_middle_categories"));
        if (!middle.isEmpty()) keep = keep.and(c -> values(c, "content_middle_categories").stream().anyMatch(middle::contains));
        if ("home".equals(r.q("screen"))) keep = keep.and(c -> !bool(c, "is_home_disabled"));
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject c) -> c.get("published_at").getAsLong()).reversed();
        Comparator<JsonObject> order = r.query.getOrDefault("sort", "").isEmpty() ? newest
                : Comparator.comparingInt((JsonObject c) -> c.get("priority").getAsInt()).thenComparing(newest);
        List<JsonObject> all = contents.stream().filter(keep).sorted(order).toList();
        List<JsonObject> shown = r.q("page") == null ? all : page(all, r.q("page"), CONTENTS_PAGE);

        String token = r.header("Token");
        boolean valid = token != null && contentTokens.contains(token);
        if (!valid) {
            token = randomHex();
            contentTokens.add(token);
        }
        return obj("count", all.size(), "contents", shown.stream().map(Service::record).toList(), "token", token, "valid", valid);
    }

    /** The banners aimed at the user's interests (customer_coi against the CDP profile categories). */
    private Object segments(Req r) {
        JsonObject profile = r.user().seed.getAsJsonObject("cdp_profile");
        List<String> interests = profile == null ? List.of() : values(profile, "category");
        List<JsonObject> out = contents.stream().filter(c -> "banner".equals(str(c, "content_category"))
                && values(c, "customer_coi").stream().anyMatch(interests::contains)).map(Service::record).toList();
        return obj("count", out.size(), "contents", out, "token", "", "valid", true);
    }

    private static JsonObject record(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("products");
        String id = str(c, "content_id");
        if (!out.has("url")) out.addProperty("url", "https://contents.example/" + id + "/");
        if (!out.has("image_url")) out.addProperty("image_url", "/images/contents/" + id + ".jpg");
        if (!out.has("store_name")) out.addProperty("store_name", "");
        if (!out.has("customer_coi")) out.add("customer_coi", new JsonArray());
        return out;
    }

    // ---- shelf tags and the product page behind their QR codes

    private Object addShelfTag(Req r) {
        JsonObject entry = r.json();
        entry.addProperty("created_at", now());
        r.device.shelfTags.removeIf(s -> str(s, "product_cd").equals(str(entry, "product_cd")));
        r.device.shelfTags.add(0, entry);
        return entry;
    }

    private Object deleteShelfTag(Req r) {
        String code = str(r.json(), "product_cd");
        if (!r.device.shelfTags.removeIf(s -> str(s, "product_cd").equals(code))) throw new Fail(404, "no history for " + code);
        return new Reply(204, "text/plain", new byte[0]);
    }

    /** JSONP-like product info for a QR URL eplate/<product id or JAN>?s_tc=st_pp_qr_e-plate_<store>. */
    private Object productPage(Req r) {
        String key = r.vars[0];
        JsonObject p = product(x -> str(x, "product_id").equals(key) || str(x, "jan_code").equals(key));
        if (p == null) throw new Fail(404, "unknown product " + key);
        JsonObject info = obj("model", str(p, "form_name"), "product_name", str(p, "product_name"), "image", str(p, "image_path"));
        return Reply.of(200, "text/javascript; charset=utf-8", "jsonp1(" + Backend.GSON.toJson(info) + ");");
    }

    // ---- check-in and check-in coupons

    private JsonObject checkInCoupon(String issuerNo) {
        JsonObject c = coupons.stream().filter(x -> str(x, "issuer_no").equals(issuerNo)).findFirst()
                .orElseThrow(() -> new Fail(404, "unknown coupon " + issuerNo));
        return c.deepCopy();
    }

    private Object receiveCoupon(Req r) {
        User u = r.user();
        JsonObject coupon = checkInCoupon(str(r.json(), "issuer_no"));
        String issuerNo = str(coupon, "issuer_no");
        JsonObject history = u.couponHistory.stream().filter(h -> str(h, "issuer_no").equals(issuerNo)).findFirst().orElse(null);
        String t = now();
        if (history == null) {
            history = coupon;
            history.addProperty("created_at", t);
            u.couponHistory.add(0, history);
        }
        return obj("enc_ccid", u.enc, "coupon_name", str(coupon, "coupon_name"), "issuer_no", issuerNo,
                "created_at", str(history, "created_at"), "updated_at", t);
    }

    private Object checkIn(Req r) {
        JsonObject body = r.json();
        if (str(body, "beacon_unit_id").isEmpty()) throw new Fail(400, "beacon_unit_id missing");
        JsonObject entry = obj("beacon_unit_id", str(body, "beacon_unit_id"), "store_name", str(body, "store_name"), "created_at", now());
        r.user().checkIns.add(0, entry);
        return entry;
    }

    // ---- helpers

    private JsonObject product(Predicate<JsonObject> test) {
        return products.stream().filter(test).findFirst().orElse(null);
    }

    private static String firstSerial(JsonObject detail) {
        JsonArray serials = detail.getAsJsonArray("serial_number");
        return serials == null || serials.isEmpty() ? "" : serials.get(0).getAsString();
    }

    static <T> List<T> page(List<T> all, String page, int size) {
        int n;
        try {
            n = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        } catch (NumberFormatException e) {
            throw new Fail(400, "page must be a number");
        }
        int from = Math.max(0, (n - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<String> list(String value) {
        if (value == null || value.isBlank()) return List.of();
        return Arrays.stream(value.split("[,;]")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** The strings of an array member, reading {"data": x} items as x. */
    private static List<String> values(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.get(key) instanceof JsonArray array) {
            for (JsonElement e : array) out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "data") : e.getAsString());
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonPrimitive p && p.isBoolean() && p.getAsBoolean();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], Backend.GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    static String now() {
        return STAMP.format(LocalDateTime.now());
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
