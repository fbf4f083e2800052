/*
 * Registers GET and POST routes on a CourseServer; each handler reads the request's user and the
 * shared Store and returns JSON-like data, mostly ordered maps built from key-value pairs, or a
 * Raw body with a content type. Course lists go through card, which copies a course, drops its
 * lessons and adds an is_baoming bought flag. Live rooms go through live, which adds is_prepare
 * for subscription and auth for access. Two handlers change the store: live subscriptions and
 * device tokens are appended to its lists. Image routes draw a 160 by 100 PNG in one colour taken
 * from the name's hash, and page routes return a bare HTML page titled with the name.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Course server stand-in, start and main tabs: recommend page, live lists and subscriptions,
 * hot words, learning and free courses, user info and badges, cart count, update check, home
 * popup, gifts, push token; and the images and web pages that the data names.
 */
public class StartHandlers {

    static void register(CourseServer s) {
        s.get("/app/algorithm/home/v30/recommend", StartHandlers::recommend);
        s.get("/app/live/list", r -> lives(r, "all"));
        s.get("/app/live/free_list", r -> lives(r, "free"));
        s.get("/app/live/bought_list", r -> lives(r, "bought"));
        s.get("/app/live/detail/{room_id}", StartHandlers::liveDetail);
        s.post("/m/live/prepare", StartHandlers::subscribeLive);
        s.get("/app/live/mylive_num", StartHandlers::myLiveNum);
        s.get("/search_hot_word", StartHandlers::hotWords);
        s.get("/app/home/v30/learning/{page}/{num}", StartHandlers::learning);
        s.get("/app/home/v30/freeCourses/{page}/{num}", StartHandlers::freeCourses);
        s.post("/u/i/v30", StartHandlers::userInfo);
        s.get("/app/my/info", StartHandlers::myInfo);
        s.post("/app/user/get_badge", StartHandlers::badge);
        s.get("/cart/num", r -> map("num", r.visitor() ? 0 : r.store.cartCount(r.uid())));
        s.get("/app/update/android", r -> r.store.obj("update"));
        s.get("/app/home/popup", StartHandlers::popup);
        s.get("/sys/user/new_users_gift", StartHandlers::newUserGifts);
        s.get("/sys/window", r -> r.store.obj("window_gift"));
        s.post("/sys/user/set_user_device_token", StartHandlers::pushToken);
        s.post("/app/ad", r -> map("info", r.store.obj("ad")));
        s.post("/banner/statistics", r -> new JsonArray());
        s.get("/app/redir/{id}", r -> map("redirect_url", ""));
        s.get("/app/algorithm/home/live/moreV2_1/{cid}/{pageNo}/{pageSize}", StartHandlers::moreCourses);
        s.get("/img/{name}", StartHandlers::image);
        s.get("/Public/Image/{name}", StartHandlers::image);
        s.get("/dist/get_distcode_pic/{course_id}/{name}", StartHandlers::image);
        s.get("/python", r -> page(r, "Python course " + r.str("id")));
        s.get("/web/{name}", StartHandlers::page);
        s.get("/apk/{name}", r -> new CourseServer.Raw("application/vnd.android.package-archive",
                ("stand-in package " + r.str("name")).getBytes(StandardCharsets.UTF_8)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A course as the lists show it (no lessons), with whether the user has bought it. */
    static JsonObject card(Store store, JsonObject course, JsonObject user) {
        JsonObject c = course.deepCopy();
        c.remove("lessons");
        c.addProperty("v_course_id", course.get("course_id").getAsInt());
        c.addProperty("id", course.get("course_id").getAsInt());
        c.addProperty("title", course.get("course_title").getAsString());
        c.addProperty("price", course.get("price1").getAsString());
        c.addProperty("lesson_num", course.getAsJsonArray("lessons").size());
        c.addProperty("is_baoming", user != null && store.bought(user.get("uid").getAsInt(), course.get("course_id").getAsInt()) ? 1 : 0);
        return c;
    }

    static JsonArray cards(Store store, JsonArray ids, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject c = store.course(id.getAsInt());
            if (c != null) out.add(card(store, c, user));
        }
        return out;
    }

    static Object recommend(Req r) {
        JsonObject user = r.user();
        JsonArray recommend = new JsonArray();
        for (JsonObject row : r.store.all("recommend")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("title", row.get("title").getAsString());
            bean.add("course", cards(r.store, row.getAsJsonArray("course_ids"), user));
            recommend.add(bean);
        }
        return map("banner", r.store.list("banners"), "category", r.store.list("categories"),
                "recommend", recommend, "num", recommend.size(), "vip_img", r.store.db().get("vip_img"));
    }

    /** A live room with the user's subscription (is_prepare) filled in. */
    static JsonObject live(Req r, JsonObject room, JsonObject user) {
        JsonObject l = room.deepCopy();
        boolean subscribed = user != null && subscribed(r.store, user, room.get("room_id").getAsString());
        l.addProperty("is_prepare", subscribed ? 1 : 0);
        int courseId = room.get("course_id").getAsInt();
        boolean open = room.get("is_free").getAsInt() == 1 || (user != null && courseId > 0
                && r.store.owns(user.get("uid").getAsInt(), courseId));
        l.addProperty("auth", open ? 1 : 0);
        return l;
    }

    private static boolean subscribed(Store store, JsonObject user, String roomId) {
        for (JsonObject s : store.where("live_subscriptions", "uid", user.get("uid").getAsInt())) {
            if (s.get("room_id").getAsString().equals(roomId)) return true;
        }
        return false;
    }

    static Object lives(Req r, String which) {
        JsonObject user = r.user();
        if (which.equals("bought") && user == null) r.needUser();
        JsonArray out = new JsonArray();
        for (JsonObject room : r.store.all("lives")) {
            JsonObject l = live(r, room, user);
            if (which.equals("free") && room.get("is_free").getAsInt() != 1) continue;
            if (which.equals("bought") && (room.get("is_free").getAsInt() == 1 || l.get("auth").getAsInt() != 1)
                    && l.get("is_prepare").getAsInt() != 1) continue;
            out.add(l);
        }
        return out;
    }

    static Object liveDetail(Req r) {
        JsonObject room = r.store.find("lives", "room_id", r.str("room_id"));
        if (room == null) throw new CourseServer.Fail(404, "直播不存在");
        return live(r, room, r.user());
    }

    static Object subscribeLive(Req r) {
        JsonObject user = r.needUser();
        String roomId = r.str("room_id");
        if (r.store.find("lives", "room_id", roomId) == null) throw new CourseServer.Fail(404, "直播不存在");
        if (subscribed(r.store, user, roomId)) return map("status", 1, "msg", "已经预约过了");
        JsonObject s = new JsonObject();
        s.addProperty("uid", user.get("uid").getAsInt());
        s.addProperty("room_id", roomId);
        r.store.list("live_subscriptions").add(s);
        return map("status", 0, "msg", "预约成功");
    }

    static Object myLiveNum(Req r) {
        if (r.visitor()) return map("living_num", 0);
        JsonObject user = r.needUser();
        int n = 0;
        for (JsonObject room : r.store.all("lives")) {
            JsonObject l = live(r, room, user);
            if (room.get("live_status").getAsInt() == 1 && (l.get("is_prepare").getAsInt() == 1
                    || (room.get("course_id").getAsInt() > 0 && l.get("auth").getAsInt() == 1))) n++;
        }
        return map("living_num", n);
    }

    /** More courses of a category (0: all), paged. */
    static Object moreCourses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.all("courses")) {
            if (r.num("cid", 0) == 0 || c.get("category_id").getAsInt() == r.num("cid", 0)) out.add(card(r.store, c, r.user()));
        }
        return map("courses", Store.page(out, r.num("pageNo", 1), r.num("pageSize", 10)));
    }

    static Object hotWords(Req r) {
        JsonObject hot = r.store.obj("hot_words");
        JsonObject info = new JsonObject();
        info.add("recommend_word", hot.get("recommend_word"));
        info.add("hot_words", hot.get("hot_words"));
        info.add("courses", cards(r.store, hot.getAsJsonArray("course_ids"), r.user()));
        return map("info", info);
    }

    /** Courses the user learns: bought ones and those with study records, last studied first. */
    static Object learning(Req r) {
        JsonObject user = r.needUser();
        int uid = user.get("uid").getAsInt();
        List<JsonObject> records = new ArrayList<>(r.store.where("study", "uid", uid));
        Collections.sort(records, (a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<Integer> ids = new ArrayList<>();
        for (JsonObject s : records) {
            if (!ids.contains(s.get("course_id").getAsInt())) ids.add(s.get("course_id").getAsInt());
        }
        for (JsonObject c : r.store.all("courses")) {
            int id = c.get("course_id").getAsInt();
            if (!ids.contains(id) && r.store.bought(uid, id)) ids.add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject course = r.store.course(id);
            if (course == null) continue;
            JsonObject rec = card(r.store, course, user);
            JsonObject last = null;
            for (JsonObject s : records) {
                if (s.get("course_id").getAsInt() == id) {
                    last = s;
                    break;
                }
            }
            int lessons = course.getAsJsonArray("lessons").size();
            int studied = 0;
            for (JsonObject s : records) if (s.get("course_id").getAsInt() == id) studied++;
            rec.addProperty("last_lesson", last == null ? 0 : last.get("video_id").getAsInt());
            JsonObject lesson = last == null ? null : r.store.lesson(last.get("video_id").getAsInt());
            rec.addProperty("lesson_name", lesson == null ? "" : lesson.get("name").getAsString());
            rec.addProperty("seconds", last == null ? 0 : last.get("position").getAsInt());
            rec.addProperty("ago", last == null ? 0 : last.get("time").getAsLong());
            rec.addProperty("process", lessons == 0 ? "0%" : (studied * 100 / lessons) + "%");
            AiHandlers.recordFields(r.store, uid, id, rec);
            out.add(rec);
        }
        return map("record", Store.page(out, r.num("page", 1), r.num("num", 10)));
    }

    static Object freeCourses(Req r) {
        JsonObject user = r.user();
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject c : r.store.all("courses")) {
            if (c.get("is_free").getAsInt() == 1) free.add(card(r.store, c, user));
        }
        return map("courses", Store.page(free, r.num("page", 1), r.num("num", 10)));
    }

    static Object userInfo(Req r) {
        JsonObject u = r.needUser();
        int uid = u.get("uid").getAsInt();
        int week = 0;
        long last = 0;
        for (JsonObject s : r.store.where("study", "uid", uid)) {
            if (Store.now() - s.get("time").getAsLong() < 7 * 86400) week++;
            last = Math.max(last, s.get("time").getAsLong());
        }
        return map("uid", uid, "user_name", u.get("user_name").getAsString(),
                "avatar_file", u.get("avatar_file").getAsString(), "access_token", r.token(),
                "is_vip", u.get("is_vip").getAsInt(), "vip_coin", u.get("vip_coin").getAsString(),
                "w_lear_num", week, "last_learn_time", (int) last);
    }

    static int unreadMessages(Store store, JsonObject user) {
        int uid = user.get("uid").getAsInt();
        JsonArray read = user.has("read_messages") ? user.getAsJsonArray("read_messages") : new JsonArray();
        int n = 0;
        for (JsonObject m : store.all("messages")) {
            int to = m.get("uid").getAsInt();
            if ((to == 0 || to == uid) && !read.contains(m.get("id"))) n++;
        }
        return n;
    }

    /** The launcher badge: unread messages of the user, or of the device's user, else the public ones. */
    static Object badge(Req r) {
        JsonObject user = r.visitor() ? null : r.needUser();
        if (user == null) {
            JsonObject device = r.store.find("device_tokens", "device_token", r.str("device_token"));
            if (device != null) user = r.store.user(device.get("uid").getAsInt());
        }
        if (user == null) return map("badge", r.store.where("messages", "uid", 0).size());
        return map("badge", unreadMessages(r.store, user));
    }

    static int validCoupons(Store store, int uid) {
        int n = 0;
        for (JsonObject c : store.where("coupons", "owner", uid)) {
            if (c.get("used").getAsInt() == 0 && c.get("expire_time").getAsLong() > Store.now()) n++;
        }
        return n;
    }

    /** The user's counts; a visitor (the store tab asks before any login) gets zeros. */
    static Object myInfo(Req r) {
        if (r.visitor()) {
            return map("cart_num", 0, "pay_status", 0, "account_amount", "0.00", "coupon_num", 0, "unread_notice_num", 0);
        }
        JsonObject u = r.needUser();
        int uid = u.get("uid").getAsInt();
        int unpaid = 0;
        for (JsonObject o : r.store.where("orders", "uid", uid)) if (o.get("status").getAsInt() == 0) unpaid++;
        return map("cart_num", r.store.cartCount(uid), "pay_status", unpaid > 0 ? 1 : 0,
                "account_amount", String.format("%.2f", u.get("balance").getAsDouble()),
                "coupon_num", validCoupons(r.store, uid), "unread_notice_num", unreadMessages(r.store, u));
    }

    /** The gifts with their course's title and picture. */
    private static JsonArray gifts(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : r.store.all("new_user_gifts")) {
            JsonObject gift = g.deepCopy();
            JsonObject c = r.store.course(g.get("course_id").getAsInt());
            gift.addProperty("course_title", c == null ? "Coupon " + g.get("price").getAsString() : c.get("course_title").getAsString());
            gift.addProperty("simpledescription", c == null ? "For any course" : c.get("simpledescription").getAsString());
            gift.addProperty("image_name", c == null ? "" : c.get("image_name").getAsString());
            gift.addProperty("price1", c == null ? g.get("price").getAsString() : c.get("price0").getAsString());
            out.add(gift);
        }
        return out;
    }

    /** New-user gifts go to users with no order yet (and to visitors, who may register). */
    private static boolean isNewUser(Req r) {
        JsonObject user = r.user();
        return user == null || r.store.where("orders", "uid", user.get("uid").getAsInt()).isEmpty();
    }

    static Object popup(Req r) {
        JsonObject live = null;
        for (JsonObject room : r.store.all("lives")) {
            if (room.get("live_status").getAsInt() == 1) {
                live = room.deepCopy();
                live.add("desc", room.get("live_desc"));
                live.add("avatar", room.get("live_teacher_avatar"));
                live.add("image_name", room.get("live_img"));
                live.add("simpledescription", room.get("live_desc"));
                live.add("teacher_name", room.get("live_teacher_name"));
                live.add("course_title", room.get("live_title"));
                break;
            }
        }
        return map("ad_popup", r.store.obj("popup"), "live_course", live,
                "new_user_gift", isNewUser(r) ? gifts(r) : new JsonArray());
    }

    static Object newUserGifts(Req r) {
        return isNewUser(r) ? gifts(r) : new JsonArray();
    }

    static Object pushToken(Req r) {
        JsonObject user = r.user();
        JsonObject t = r.store.find("device_tokens", "device_token", r.str("device_token"));
        if (t == null) {
            t = new JsonObject();
            t.addProperty("device_token", r.str("device_token"));
            r.store.list("device_tokens").add(t);
        }
        t.addProperty("source", r.num("source", 0));
        t.addProperty("uid", user == null ? 0 : user.get("uid").getAsInt());
        return new JsonArray();
    }

    /** A solid placeholder picture (PNG), its colour taken from the name. */
    static Object image(Req r) throws Exception {
        int w = 160;
        int h = 100;
        int hash = r.str("name").hashCode();
        byte[] rgb = {(byte) (96 + (hash & 0x7f)), (byte) (96 + ((hash >> 8) & 0x7f)), (byte) (96 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", header.put((byte) 0).put((byte) 0).put((byte) 0).array());
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(data);
        z.write(raw.toByteArray());
        z.close();
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new CourseServer.Raw("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        byte[] len = java.nio.ByteBuffer.allocate(4).putInt(data.length).array();
        out.write(len, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    static Object page(Req r) {
        return page(r, r.str("name").replace(".html", ""));
    }

    /** A plain web page with its title (the pages the data and the app link to). */
    static Object page(Req r, String name) {
        String html = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
        return new CourseServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
