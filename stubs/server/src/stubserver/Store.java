package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The course server stand-in's state: data.json loaded into memory (users, courses, lives,
 * orders, coupons, ...), the tokens handed out at login and the SMS codes sent. What a request
 * changes stays here for later requests; nothing is written back to the file.
 */
public class Store {
    private final JsonObject db;
    private final JsonObject initial;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject db) {
        this.db = db;
        this.initial = db.deepCopy();
    }

    /** Back to the data file's state: every change, session and code is dropped. */
    public synchronized void reset() {
        for (String key : new ArrayList<>(db.keySet())) db.remove(key);
        for (Map.Entry<String, JsonElement> e : initial.deepCopy().entrySet()) db.add(e.getKey(), e.getValue());
        tokens.clear();
        smsCodes.clear();
        verified.clear();
        objects.clear();
    }

    /** Loads stubs/server/data.json (or the file named by -Dstubserver.data). */
    public static Store load() throws IOException {
        String named = System.getProperty("stubserver.data");
        File file = named != null ? new File(named) : new File("stubs/server/data.json");
        return load(file);
    }

    public static Store load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- generic access

    public JsonObject db() {
        return db;
    }

    /** The named list, created empty when the data file has none. */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    public List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** First item of the list whose field equals value (compared as text). */
    public JsonObject find(String name, String field, Object value) {
        for (JsonObject o : all(name)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    /** Next free id of a list (one more than the largest value of the field). */
    public int nextId(String name, String field) {
        int max = 0;
        for (JsonObject o : all(name)) {
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    /** Items of one page (1-based) of num items. */
    public static <T> List<T> page(List<T> items, int page, int num) {
        if (num <= 0) num = 10;
        int from = Math.max(0, (page - 1) * num);
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + num)));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- users and sessions

    public JsonObject user(int uid) {
        return find("users", "uid", uid);
    }

    /** A user by phone, e-mail or name (how the app's password login names one). */
    public JsonObject userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        JsonObject u = find("users", "phone", account);
        if (u == null) u = find("users", "email", account);
        if (u == null) u = find("users", "user_name", account);
        return u;
    }

    public JsonObject userByToken(String token) {
        if (token == null) return null;
        Integer uid = tokens.get(token);
        return uid == null ? null : user(uid);
    }

    /** Starts a session: a fresh token for the user. */
    public String login(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.get("uid").getAsInt());
        return token.toString();
    }

    /** Ends the user's sessions. */
    public void logout(int uid) {
        tokens.values().removeIf(v -> v == uid);
    }

    public JsonObject newUser(String name) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextId("users", "uid"));
        u.addProperty("user_name", name);
        for (String f : new String[]{"password", "area_code", "phone", "email", "avatar_file", "province", "city"}) {
            u.addProperty(f, "");
        }
        u.addProperty("area_code", "86");
        for (String f : new String[]{"sex", "job_id", "edu_level", "is_vip"}) u.addProperty(f, 0);
        u.addProperty("vip_coin", "0");
        u.addProperty("balance", 0.0);
        JsonObject bind = new JsonObject();
        bind.addProperty("wx", "");
        bind.addProperty("qq", "");
        bind.addProperty("wb", "");
        u.add("bind", bind);
        list("users").add(u);
        return u;
    }

    // ---- SMS and e-mail codes: the code it would send goes to the log and is accepted once

    public String sendCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(target, code);
        CourseServer.LOG.info("code for " + target + ": " + code);
        return code;
    }

    /**
     * Checks a code without using it up: right, the target counts as verified (for the step that
     * follows, such as setting a password) until a step takes it.
     */
    public boolean checkCode(String target, String code) {
        if (code == null) return false;
        String sent = smsCodes.get(target);
        if (sent != null && sent.equals(code.trim())) {
            smsCodes.remove(target);
            verified.put(target, sent);
            return true;
        }
        return code.trim().equals(verified.get(target));
    }

    /** Uses the code up: the one sent (or just checked) for target; false when wrong or used. */
    public boolean takeCode(String target, String code) {
        if (!checkCode(target, code)) return false;
        verified.remove(target);
        return true;
    }

    /** Uses up a verification that checkCode made for target, whatever its code. */
    public boolean takeVerified(String target) {
        return verified.remove(target) != null;
    }

    /** The code last sent to target and not yet used (tests read it as a user reads the SMS). */
    public String lastCode(String target) {
        return smsCodes.get(target);
    }

    // ---- uploaded files (the object storage the app uploads avatars and pictures to)

    public void putObject(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    public byte[] object(String path) {
        return objects.get(path);
    }

    // ---- courses and ownership

    public JsonObject course(int courseId) {
        return find("courses", "course_id", courseId);
    }

    /** The lesson with this video id, or null. */
    public JsonObject lesson(int videoId) {
        for (JsonObject c : all("courses")) {
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                if (l.getAsJsonObject().get("video_id").getAsInt() == videoId) return l.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject courseOfLesson(int videoId) {
        for (JsonObject c : all("courses")) {
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                if (l.getAsJsonObject().get("video_id").getAsInt() == videoId) return c;
            }
        }
        return null;
    }

    /** Bought: a paid order (status 1) of the user holds the course. */
    public boolean bought(int uid, int courseId) {
        for (JsonObject o : where("orders", "uid", uid)) {
            if (o.get("status").getAsInt() != 1 || !SaleHandlers.counts(this, o) || SaleHandlers.isDeposit(o)) continue;
            for (JsonElement c : o.getAsJsonArray("course_ids")) {
                if (c.getAsInt() == courseId) return true;
            }
        }
        return false;
    }

    /** A single lesson bought on its own (a paid order holds its video id). */
    public boolean boughtLesson(int uid, int videoId) {
        for (JsonObject o : where("orders", "uid", uid)) {
            if (o.get("status").getAsInt() == 1 && o.has("video_ids")
                    && o.getAsJsonArray("video_ids").contains(new com.google.gson.JsonPrimitive(videoId))) return true;
        }
        return false;
    }

    /** May watch the whole course: free, or bought. */
    public boolean owns(int uid, int courseId) {
        JsonObject c = course(courseId);
        return c != null && (c.get("is_free").getAsInt() == 1 || bought(uid, courseId));
    }

    /**
     * The payment provider's report that an order is paid (the pay SDKs are stand-ins that answer
     * unpaid, so only a zero-amount order or a test calls this): the courses become owned, the
     * balance part is taken and the coupons are used up.
     */
    public synchronized boolean markPaid(String orderId) {
        JsonObject order = find("orders", "order_id", orderId);
        if (order == null || order.get("status").getAsInt() != 0) return false;
        order.addProperty("status", 1);
        order.addProperty("pay_time", now());
        JsonObject user = user(order.get("uid").getAsInt());
        double cut = order.has("account_cut") ? order.get("account_cut").getAsDouble() : 0;
        user.addProperty("balance", user.get("balance").getAsDouble() - cut);
        if (order.has("group_join")) SaleHandlers.joinPaid(this, order);
        if (order.has("coupon_ids")) {
            for (JsonElement id : order.getAsJsonArray("coupon_ids")) find("coupons", "id", id.getAsInt()).addProperty("used", 1);
        }
        return true;
    }

    public int cartCount(int uid) {
        return where("carts", "uid", uid).size();
    }
}
