package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.CourseServer.Fail;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, group buys of a course with a "group" offer: a group order is unpaid
 * until paid like any order; once paid its buyer starts a group or joins the one chosen, and the
 * course is theirs when the group has its number of members before it ends.
 */
public class SaleHandlers {

    static void register(CourseServer s) {
        s.post("/pdd/app", SaleHandlers::groupOrder);
        s.get("/pdd/order_status/{order_id}", SaleHandlers::groupOrderStatus);
        s.get("/pdd/end_top10/{course_id}", SaleHandlers::openGroups);
        s.get("/pdd/goupon_pay_page/{order_id}", SaleHandlers::groupPage);
        s.get("/pdd_order_end_time/{pdd_order_id}", r -> map("end_time", group(r, r.str("pdd_order_id")).get("end_time").getAsLong()));
    }

    static JsonObject offer(JsonObject course) {
        return course != null && course.has("group") ? course.getAsJsonObject("group") : null;
    }

    private static JsonObject group(Req r, String id) {
        JsonObject g = r.store.find("groups", "pdd_order_id", id);
        if (g == null) throw new Fail(4321, "拼团不存在");
        return g;
    }

    /** A group still taking members: not full and not ended (an ended one fails). */
    static boolean open(Store store, JsonObject g) {
        if (g.get("status").getAsInt() == 0 && g.get("end_time").getAsLong() <= Store.now()) g.addProperty("status", 2);
        return g.get("status").getAsInt() == 0;
    }

    /** Called when a group order is paid: its buyer starts or joins the group. */
    static void joinPaid(Store store, JsonObject order) {
        JsonObject course = store.course(order.getAsJsonArray("course_ids").get(0).getAsInt());
        JsonObject offer = offer(course);
        String join = order.get("group_join").getAsString();
        JsonObject g = join.isEmpty() ? null : store.find("groups", "pdd_order_id", join);
        if (g == null || !open(store, g)) {
            g = new JsonObject();
            g.addProperty("pdd_order_id", "G" + order.get("order_id").getAsString());
            g.add("course_id", course.get("course_id"));
            g.add("leader_uid", order.get("uid"));
            g.add("members", new JsonArray());
            g.addProperty("end_time", Store.now() + offer.get("hours").getAsLong() * 3600);
            g.addProperty("status", 0);
            store.list("groups").add(g);
        }
        JsonObject member = new JsonObject();
        member.add("uid", order.get("uid"));
        member.add("order_id", order.get("order_id"));
        member.addProperty("add_time", Store.now());
        g.getAsJsonArray("members").add(member);
        if (g.getAsJsonArray("members").size() >= offer.get("scale").getAsInt()) g.addProperty("status", 1);
        order.add("group", g.get("pdd_order_id"));
    }

    /** A paid group order counts once its group is complete. */
    static boolean counts(Store store, JsonObject order) {
        if (!order.has("group_join")) return true;
        if (!order.has("group")) return false;
        JsonObject g = store.find("groups", "pdd_order_id", order.get("group").getAsString());
        return g != null && g.get("status").getAsInt() == 1;
    }

    private static List<Object> members(Store store, JsonObject g) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = store.user(m.get("uid").getAsInt());
            out.add(map("pdd_order_id", g.get("pdd_order_id").getAsString(), "uid", m.get("uid").getAsInt(),
                    "user_name", u.get("user_name").getAsString(), "avatar", u.get("avatar_file").getAsString(),
                    "add_time", m.get("add_time").getAsLong(), "user_type", m.get("uid").equals(g.get("leader_uid")) ? 1 : 0));
        }
        return out;
    }

    /** The detail's group panel: the offer, the user's own open group and the others to join. */
    static Map<String, Object> groupInfo(Req r, JsonObject course) {
        JsonObject offer = offer(course);
        JsonObject user = r.user();
        int done = 0;
        Map<String, Object> mine = null;
        List<Object> others = new ArrayList<>();
        for (JsonObject g : r.store.where("groups", "course_id", course.get("course_id").getAsInt())) {
            if (g.get("status").getAsInt() == 1) done += g.getAsJsonArray("members").size();
            if (!open(r.store, g)) continue;
            boolean member = false;
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (user != null && m.getAsJsonObject().get("uid").getAsInt() == user.get("uid").getAsInt()) member = true;
            }
            JsonObject leader = r.store.user(g.get("leader_uid").getAsInt());
            int missing = offer.get("scale").getAsInt() - g.getAsJsonArray("members").size();
            if (member) {
                mine = map("pdd_order_id", g.get("pdd_order_id").getAsString(), "end_time", g.get("end_time").getAsLong(),
                        "share_url", "{server}/web/group_" + g.get("pdd_order_id").getAsString() + ".html", "member", members(r.store, g));
            } else {
                others.add(map("pdd_order_id", g.get("pdd_order_id").getAsString(), "uid", leader.get("uid").getAsInt(),
                        "user_name", leader.get("user_name").getAsString(), "avatar", leader.get("avatar_file").getAsString(),
                        "avatar_file", leader.get("avatar_file").getAsString(), "add_time", g.get("end_time").getAsLong(),
                        "end_time", g.get("end_time").getAsLong(), "number", missing, "user_type", 1));
            }
        }
        return map("price", offer.get("price").getAsString(), "scale", offer.get("scale").getAsInt(), "person_num", done,
                "now_groupon_total", others.size(), "groupon_member", mine, "now_groupon_list", others);
    }

    /** An unpaid group order: a new group, or joining pdd_order_id. */
    static Object groupOrder(Req r) {
        JsonObject user = r.needUser();
        JsonObject course = r.store.course(r.num("course_id", 0));
        JsonObject offer = offer(course);
        if (offer == null) throw new Fail(4322, "该课程没有拼团");
        int uid = user.get("uid").getAsInt();
        if (r.store.bought(uid, course.get("course_id").getAsInt())) throw new Fail(4302, "您已购买该课程");
        String join = r.str("pdd_order_id");
        if (join.equals("0") || join.equals("false") || join.equals("true")) join = "";
        if (!join.isEmpty()) {
            JsonObject g = group(r, join);
            if (!open(r.store, g)) throw new Fail(4323, "该团已结束");
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (m.getAsJsonObject().get("uid").getAsInt() == uid) throw new Fail(4324, "您已在该团中");
            }
        }
        double price = Double.parseDouble(offer.get("price").getAsString());
        String oid = "P" + (1000000 + r.store.list("orders").size() + 1) + (Store.now() % 1000);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", oid);
        order.addProperty("uid", uid);
        JsonArray ids = new JsonArray();
        ids.add(course.get("course_id"));
        order.add("course_ids", ids);
        order.addProperty("amount", price);
        order.addProperty("pay_amount", price);
        order.addProperty("account_cut", 0.0);
        order.addProperty("group_join", join);
        order.addProperty("status", 0);
        order.addProperty("created", Store.now());
        r.store.list("orders").add(order);
        return map("msg", "", "data", map("oid", oid, "pay_jump", 1));
    }

    private static JsonObject ownOrder(Req r) {
        JsonObject order = r.store.find("orders", "order_id", r.str("order_id"));
        if (order == null || order.get("uid").getAsInt() != r.uid()) throw new Fail(4306, "订单不存在");
        return order;
    }

    static Object groupOrderStatus(Req r) {
        JsonObject order = ownOrder(r);
        return map("info", map("pay_status", order.get("status").getAsInt() == 1 ? 1 : 0,
                "pdd_order_id", order.has("group") ? order.get("group").getAsString() : order.get("group_join").getAsString()));
    }

    static Object openGroups(Req r) {
        JsonObject course = r.store.course(r.num("course_id", 0));
        if (offer(course) == null) return new ArrayList<>();
        return groupInfo(r, course).get("now_groupon_list");
    }

    /** The page after paying a group order: the group, its members and whether it is complete. */
    static Object groupPage(Req r) {
        JsonObject order = ownOrder(r);
        if (!order.has("group")) throw new Fail(4325, "订单未支付");
        JsonObject g = group(r, order.get("group").getAsString());
        open(r.store, g);
        JsonObject course = r.store.course(g.get("course_id").getAsInt());
        JsonObject offer = offer(course);
        Map<String, Object> info = map("course_id", course.get("course_id").getAsInt(), "course_title", course.get("course_title").getAsString(),
                "image_name", course.get("image_name").getAsString(), "simpledescription", course.get("simpledescription").getAsString());
        List<Object> courses = new ArrayList<>();
        courses.add(info);
        List<Object> lists = new ArrayList<>();
        lists.add(map("title", "Group courses", "course", courses));
        return map("is_success", g.get("status").getAsInt() == 1 ? 1 : 0, "scale", offer.get("scale").getAsString(),
                "number", offer.get("scale").getAsInt() - g.getAsJsonArray("members").size(), "end_time", g.get("end_time").getAsLong(),
                "pdd_price", offer.get("price").getAsString(), "person_num", g.getAsJsonArray("members").size(),
                "share_url", "{server}/web/group_" + g.get("pdd_order_id").getAsString() + ".html", "course_info", info,
                "groupon_member", members(r.store, g), "course_list", lists);
    }
}
