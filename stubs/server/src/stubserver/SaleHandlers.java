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
 * Course server stand-in, the course detail's special sales. Group buys (a course with a "group"
 * offer): a group order is unpaid until paid like any order; once paid its buyer starts a group
 * or joins the one chosen, and the course is theirs when the group has its number of members
 * before it ends. Presales (a course with a "deposit"): a paid deposit lowers the price by its
 * deduction, and the final payment, within its window, makes the course theirs. Bargains (a
 * course with a "bargain"): the user starts one with a first cut, friends each cut once, enough
 * friends unlock one more cut; until it ends the course costs its price less the cuts (never
 * below the floor).
 */
public class SaleHandlers {

    static void register(CourseServer s) {
        s.post("/pdd/app", SaleHandlers::groupOrder);
        s.get("/app/personinfo", r -> map("real_name", field(r.needUser(), "real_name"), "cellphone", field(r.needUser(), "cellphone"),
                "qq", field(r.needUser(), "qq")));
        s.post("/app/grouppay", SaleHandlers::groupPay);
        s.get("/pdd/order_status/{order_id}", SaleHandlers::groupOrderStatus);
        s.get("/pdd/end_top10/{course_id}", SaleHandlers::openGroups);
        s.get("/pdd/goupon_pay_page/{order_id}", SaleHandlers::groupPage);
        s.get("/app/order/deposit_preorder/{course_id}", SaleHandlers::depositPreorder);
        s.post("/app/order/deposit_submit", SaleHandlers::depositOrder);
        s.get("/app/deposit/final/preorder", r -> finalDetail(r, null));
        s.post("/app/order/final_preorder", r -> finalDetail(r, chosenIds(r)));
        s.post("/app/order/final_submit", SaleHandlers::finalOrder);
        s.post("/app/deposit/detail", SaleHandlers::depositDetail);
        s.post("/app/deposit/coupon", SaleHandlers::depositCoupon);
        s.get("/sys/deposit/notice", r -> map("num", awaitingFinal(r).size()));
        s.get("/sys/user_status", r -> map("result", r.needUser().get("phone").getAsString().isEmpty() ? 1 : 2));
        s.post("/sys/bind_send_sms_new", SaleHandlers::bindSendSms);
        s.post("/sys/bind_phone", SaleHandlers::bindPhone);
        s.get("/sys/to_kanjia/{course_id}/{type}/{parent_uid}", SaleHandlers::cut);
        s.get("/sys/receive_limit/{course_id}", SaleHandlers::receiveTool);
        s.get("/sys/course_detail/bargain_info/{course_id}", SaleHandlers::bargainInfo);
        s.get("/sys/friends_bargain_list/{course_id}/{type}", SaleHandlers::friends);
        s.get("/sys/user_kanjia_step/{course_id}", SaleHandlers::bargainStep);
        s.post("/sys/revoke_course_bargain", SaleHandlers::revokeBargain);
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

    /** The app counts a group's end down from the seconds left, not from its epoch end. */
    static long secondsLeft(JsonObject g) {
        return Math.max(0, g.get("end_time").getAsLong() - Store.now());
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
                mine = map("pdd_order_id", g.get("pdd_order_id").getAsString(), "end_time", secondsLeft(g),
                        "share_url", "{server}/web/group_" + g.get("pdd_order_id").getAsString() + ".html", "member", members(r.store, g));
            } else {
                others.add(map("pdd_order_id", g.get("pdd_order_id").getAsString(), "uid", leader.get("uid").getAsInt(),
                        "user_name", leader.get("user_name").getAsString(), "avatar", leader.get("avatar_file").getAsString(),
                        "avatar_file", leader.get("avatar_file").getAsString(), "add_time", g.get("end_time").getAsLong(),
                        "end_time", secondsLeft(g), "number", missing, "user_type", 1));
            }
        }
        return map("price", offer.get("price").getAsString(), "scale", offer.get("scale").getAsInt(), "person_num", done,
                "now_groupon_total", others.size(), "groupon_member", mine, "now_groupon_list", others);
    }

    /** An unpaid group order: a new group, or joining pdd_order_id (the same unpaid one again for the same group). */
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
        // the user's unpaid order for the same course and group is the one to pay
        for (JsonObject o : r.store.where("orders", "uid", uid)) {
            if (o.get("status").getAsInt() == 0 && o.has("group_join") && o.get("group_join").getAsString().equals(join)
                    && o.getAsJsonArray("course_ids").get(0).getAsInt() == course.get("course_id").getAsInt()) {
                return map("msg", "", "data", map("oid", o.get("order_id").getAsString(), "pay_jump", o.get("pay_amount").getAsDouble() > 0 ? 0 : 1));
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
        // pay_jump 1 skips the payment step: only for an order with nothing to pay
        return map("msg", "", "data", map("oid", oid, "pay_jump", price > 0 ? 0 : 1));
    }

    private static String field(JsonObject user, String name) {
        return user.has(name) ? user.get(name).getAsString() : "";
    }

    /** The older group sign-up: saves the contact details, then a group order like /pdd/app. */
    static Object groupPay(Req r) {
        JsonObject user = r.needUser();
        if (r.str("real_name").isEmpty() || r.str("cellphone").isEmpty()) throw new Fail(4326, "请填写姓名和手机号");
        for (String f : new String[]{"real_name", "cellphone", "qq"}) user.addProperty(f, r.str(f));
        r.params.put("pdd_order_id", "");
        Map<?, ?> order = (Map<?, ?>) groupOrder(r);
        return map("oid", ((Map<?, ?>) order.get("data")).get("oid"));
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
        if (!order.has("group_join")) throw new Fail(4327, "不是拼团订单");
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
                "number", offer.get("scale").getAsInt() - g.getAsJsonArray("members").size(), "end_time", secondsLeft(g),
                "pdd_price", offer.get("price").getAsString(), "person_num", g.getAsJsonArray("members").size(),
                "share_url", "{server}/web/group_" + g.get("pdd_order_id").getAsString() + ".html", "course_info", info,
                "groupon_member", members(r.store, g), "course_list", lists);
    }

    // ---- presale deposits

    static JsonObject presale(JsonObject course) {
        return course != null && course.has("deposit") ? course.getAsJsonObject("deposit") : null;
    }

    /** The user's paid (or, with unpaid, unpaid) order of the kind for the course, or null. */
    static JsonObject order(Store store, int uid, int courseId, String kind, boolean paid) {
        for (JsonObject o : store.where("orders", "uid", uid)) {
            if (kind.equals(o.has("kind") ? o.get("kind").getAsString() : "")
                    && o.getAsJsonArray("course_ids").contains(new com.google.gson.JsonPrimitive(courseId))
                    && o.get("status").getAsInt() == (paid ? 1 : 0)) return o;
        }
        return null;
    }

    /** A deposit is a down payment, not the course. */
    static boolean isDeposit(JsonObject order) {
        return order.has("kind") && order.get("kind").getAsString().equals("deposit");
    }

    private static String date(long t) {
        return AccountHandlers.date(t);
    }

    /** The detail's presale state: 1 the deposit can be paid, 2 the final payment is due. */
    static int depositState(Req r, JsonObject course) {
        JsonObject user = r.user();
        if (presale(course) == null) return 0;
        if (user == null) return 1;
        return order(r.store, user.get("uid").getAsInt(), course.get("course_id").getAsInt(), "deposit", true) != null ? 2 : 1;
    }

    static Map<String, Object> depositInfo(JsonObject course) {
        JsonObject d = presale(course);
        double price = Double.parseDouble(course.get("price1").getAsString());
        return map("deposit_amount", d.get("amount").getAsInt(), "deduction_amount", d.get("deduction").getAsInt(),
                "deposit_coupon", 0, "start_timestamp", d.get("final_start").getAsLong(),
                "low_price", (int) (price - d.get("deduction").getAsInt()), "deposit_start_time", "",
                // the course page reads the deposit deadline as "MM月dd日 HH:mm"
                "deposit_end_time", new java.text.SimpleDateFormat("MM月dd日 HH:mm").format(new java.util.Date(d.get("final_end").getAsLong() * 1000)),
                "final_start_time", date(d.get("final_start").getAsLong()), "final_end_time", date(d.get("final_end").getAsLong()));
    }

    private static JsonObject presaleCourse(Req r, int courseId) {
        JsonObject course = r.store.course(courseId);
        if (presale(course) == null) throw new Fail(4331, "该课程没有预售");
        return course;
    }

    static Object depositPreorder(Req r) {
        JsonObject user = r.needUser();
        JsonObject course = presaleCourse(r, r.num("course_id", 0));
        JsonObject d = presale(course);
        List<Object> courses = new ArrayList<>();
        courses.add(map("course_id", course.get("course_id").getAsInt(), "course_title", course.get("course_title").getAsString(),
                "simpledescription", course.get("simpledescription").getAsString(), "image_name", course.get("image_name").getAsString(),
                "sale_price", d.get("amount").getAsInt()));
        return map("total_sale", CourseHandlers.money(d.get("amount").getAsDouble()), "user_account",
                CourseHandlers.money(user.get("balance").getAsDouble()), "uid", user.get("uid").getAsInt(),
                "final_start_time", date(d.get("final_start").getAsLong()), "final_end_time", date(d.get("final_end").getAsLong()),
                "course", courses);
    }

    private static JsonObject newOrder(Req r, String prefix, String kind, List<Integer> courseIds, double amount, boolean useBalance) {
        JsonObject user = r.needUser();
        double accountCut = useBalance ? Math.min(amount, user.get("balance").getAsDouble()) : 0;
        JsonObject order = new JsonObject();
        String oid = prefix + (1000000 + r.store.list("orders").size() + 1) + (Store.now() % 1000);
        order.addProperty("order_id", oid);
        order.add("uid", user.get("uid"));
        order.add("course_ids", CourseServer.GSON.toJsonTree(courseIds));
        order.addProperty("amount", amount);
        order.addProperty("account_cut", accountCut);
        order.addProperty("pay_amount", amount - accountCut);
        order.addProperty("kind", kind);
        order.addProperty("status", 0);
        order.addProperty("created", Store.now());
        r.store.list("orders").add(order);
        if (amount - accountCut <= 0.001) r.store.markPaid(oid);
        return order;
    }

    static Object depositOrder(Req r) {
        int uid = r.uid();
        JsonObject course = presaleCourse(r, r.num("course_id", 0));
        int courseId = course.get("course_id").getAsInt();
        if (r.store.bought(uid, courseId)) throw new Fail(4302, "您已购买该课程");
        if (order(r.store, uid, courseId, "deposit", true) != null) throw new Fail(4332, "您已支付定金");
        if (presale(course).get("final_end").getAsLong() < Store.now()) throw new Fail(4333, "预售已结束");
        JsonObject o = newOrder(r, "D", "deposit", java.util.Collections.singletonList(courseId),
                presale(course).get("amount").getAsDouble(), r.num("ischeck", 0) == 1);
        return map("order_id", o.get("order_id").getAsString(), "is_free", o.get("status").getAsInt());
    }

    /** Courses whose deposit is paid and whose final payment is not yet made. */
    static List<JsonObject> awaitingFinal(Req r) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.all("courses")) {
            int id = c.get("course_id").getAsInt();
            if (presale(c) != null && order(r.store, uid, id, "deposit", true) != null && !r.store.bought(uid, id)) out.add(c);
        }
        return out;
    }

    private static List<Integer> chosenIds(Req r) {
        List<Integer> ids = new ArrayList<>();
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("course_ids")) {
            for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("course_ids")) ids.add(e.getAsInt());
        }
        return ids;
    }

    static Object finalDetail(Req r, List<Integer> only) {
        JsonObject user = r.needUser();
        List<Object> courses = new ArrayList<>();
        double total = 0;
        long end = 0;
        for (JsonObject c : awaitingFinal(r)) {
            if (only != null && !only.contains(c.get("course_id").getAsInt())) continue;
            JsonObject d = presale(c);
            double due = Double.parseDouble(c.get("price1").getAsString()) - d.get("deduction").getAsDouble();
            total += due;
            end = Math.max(end, d.get("final_end").getAsLong());
            courses.add(map("course_id", c.get("course_id").getAsInt(), "course_title", c.get("course_title").getAsString(),
                    "image_name", c.get("image_name").getAsString(), "deduction_amount", d.get("deduction").getAsInt(),
                    "sale_price", c.get("price1").getAsString(), "price0", c.get("price0").getAsString(),
                    "price1", c.get("price1").getAsString(), "is_coupon", 0, "coupon_num", 0, "coupon_amount", 0,
                    "pay_way", 1, "coupon_desc", ""));
        }
        return map("total_sale", CourseHandlers.money(total), "user_account", CourseHandlers.money(user.get("balance").getAsDouble()),
                "courses", courses, "final_end_time", end == 0 ? "" : date(end), "full_amount", 0, "cut_amount", 0,
                "full_rule", new ArrayList<>(), "user_info", map("real_name", user.get("user_name").getAsString(),
                        "cellphone", user.get("phone").getAsString(), "qq", "", "avatar_file", user.get("avatar_file").getAsString()));
    }

    /** The final payment of the chosen presale courses, within their windows. */
    static Object finalOrder(Req r) {
        List<Integer> ids = chosenIds(r);
        if (ids.isEmpty()) throw new Fail(4304, "请选择要购买的课程");
        List<Integer> due = new ArrayList<>();
        for (JsonObject c : awaitingFinal(r)) due.add(c.get("course_id").getAsInt());
        double amount = 0;
        for (int id : ids) {
            if (!due.contains(id)) throw new Fail(4334, "该课程没有待付的尾款");
            JsonObject c = r.store.course(id);
            JsonObject d = presale(c);
            if (Store.now() < d.get("final_start").getAsLong() || Store.now() > d.get("final_end").getAsLong()) {
                throw new Fail(4335, "不在尾款支付时间内");
            }
            amount += Double.parseDouble(c.get("price1").getAsString()) - d.get("deduction").getAsDouble();
        }
        boolean balance = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("ischeck")
                && r.json.getAsJsonObject().get("ischeck").getAsInt() == 1;
        JsonObject o = newOrder(r, "F", "final", ids, amount, balance);
        return map("order_id", o.get("order_id").getAsString(), "is_free", o.get("status").getAsInt());
    }

    private static JsonObject depositOrderOf(Req r) {
        JsonObject o = r.store.find("orders", "order_id", r.str("order_id"));
        if (o == null || o.get("uid").getAsInt() != r.uid() || !isDeposit(o)) throw new Fail(4306, "订单不存在");
        return o;
    }

    static Object depositDetail(Req r) {
        JsonObject o = depositOrderOf(r);
        JsonObject c = r.store.course(o.getAsJsonArray("course_ids").get(0).getAsInt());
        return map("order_id", o.get("order_id").getAsString(), "pay_amount", CourseHandlers.money(o.get("pay_amount").getAsDouble()),
                "course_info", map("course_title", c.get("course_title").getAsString(), "image_name", c.get("image_name").getAsString(),
                        "sale_price", c.get("price1").getAsString()));
    }

    /** After a paid deposit, sharing earns a coupon for the final payment (once an order). */
    static Object depositCoupon(Req r) {
        JsonObject o = depositOrderOf(r);
        if (o.get("status").getAsInt() != 1) throw new Fail(4325, "订单未支付");
        String code = "DEP-" + o.get("order_id").getAsString();
        JsonObject c = r.store.find("coupons", "code", code);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", r.store.nextId("coupons", "id"));
            c.addProperty("code", code);
            c.addProperty("amount", 20);
            c.addProperty("limit_amount", 300);
            c.add("limit_course", o.getAsJsonArray("course_ids").get(0));
            c.addProperty("ctype", 1);
            c.addProperty("owner", r.uid());
            c.addProperty("expire_time", Store.now() + 30 * 86400L);
            c.addProperty("used", 0);
            r.store.list("coupons").add(c);
        }
        return map("amount", 20, "limit_amount", 300, "start_time", date(Store.now()), "end_time", date(c.get("expire_time").getAsLong()),
                "expire_time", date(c.get("expire_time").getAsLong()), "share_title", "I reserved a course",
                "share_content", "Join me with a presale deposit", "share_img", "{server}/img/share.png",
                "share_url", "{server}/web/presale.html");
    }

    // ---- bargains

    static JsonObject bargainOffer(JsonObject course) {
        return course != null && course.has("bargain") ? course.getAsJsonObject("bargain") : null;
    }

    /** The user's bargain on the course (the latest), or null. */
    static JsonObject bargain(Store store, int uid, int courseId) {
        JsonObject found = null;
        for (JsonObject b : store.where("bargains", "uid", uid)) {
            if (b.get("course_id").getAsInt() == courseId) found = b;
        }
        return found;
    }

    private static double cuts(JsonObject b) {
        double sum = 0;
        for (JsonElement c : b.getAsJsonArray("cuts")) sum += c.getAsJsonObject().get("amount").getAsDouble();
        return sum;
    }

    /** What the user's live bargain takes off the course's price (0 without one). */
    static double bargainCut(Store store, int uid, JsonObject course) {
        JsonObject b = bargain(store, uid, course.get("course_id").getAsInt());
        if (b == null || b.get("revoked").getAsBoolean() || b.get("end_time").getAsLong() < Store.now()) return 0;
        return cuts(b);
    }

    private static JsonObject bargainCourse(Req r) {
        JsonObject course = r.store.course(r.num("course_id", 0));
        if (bargainOffer(course) == null) throw new Fail(4341, "该课程没有砍价活动");
        return course;
    }

    /** One cut, kept above the floor price. */
    private static double addCut(JsonObject course, JsonObject b, int byUid, double wanted) {
        double price = CourseHandlers.price(course);
        double floor = Double.parseDouble(bargainOffer(course).get("floor").getAsString());
        double amount = Math.max(0, Math.min(wanted, price - floor - cuts(b)));
        if (amount <= 0) throw new Fail(4342, "已经砍到最低价了");
        JsonObject c = new JsonObject();
        c.addProperty("uid", byUid);
        c.addProperty("amount", amount);
        c.addProperty("time", Store.now());
        b.getAsJsonArray("cuts").add(c);
        return amount;
    }

    private static int friendCount(JsonObject b) {
        int n = 0;
        for (JsonElement c : b.getAsJsonArray("cuts")) {
            if (c.getAsJsonObject().get("uid").getAsInt() != b.get("uid").getAsInt()) n++;
        }
        return n;
    }

    /**
     * type 1 starts the user's bargain with its first cut; type 2 uses the extra cut that enough
     * friends unlocked; a parent_uid other than 0 is a friend's cut on that user's bargain.
     */
    static Object cut(Req r) {
        JsonObject user = r.needUser();
        int uid = user.get("uid").getAsInt();
        JsonObject course = bargainCourse(r);
        JsonObject offer = bargainOffer(course);
        int courseId = course.get("course_id").getAsInt();
        if (user.get("phone").getAsString().isEmpty()) throw new Fail(4343, "请先绑定手机号");
        int parent = r.num("parent_uid", 0);
        if (parent != 0 && parent != uid) {
            JsonObject b = bargain(r.store, parent, courseId);
            if (b == null || !live(b)) throw new Fail(4344, "该砍价已结束");
            for (JsonElement c : b.getAsJsonArray("cuts")) {
                if (c.getAsJsonObject().get("uid").getAsInt() == uid) throw new Fail(4345, "您已经帮好友砍过了");
            }
            return map("amount", addCut(course, b, uid, offer.get("friend_cut").getAsDouble()), "user_status", 2);
        }
        if (r.store.bought(uid, courseId)) throw new Fail(4302, "您已购买该课程");
        JsonObject b = bargain(r.store, uid, courseId);
        if (r.num("type", 1) == 2) {
            if (b == null || !live(b)) throw new Fail(4344, "该砍价已结束");
            if (b.get("limit_status").getAsInt() != 1) throw new Fail(4346, "请先领取砍价道具");
            double amount = addCut(course, b, uid, offer.get("tool_cut").getAsDouble());
            b.addProperty("limit_status", 2);
            return map("amount", amount, "user_status", 2);
        }
        if (b != null && live(b)) throw new Fail(4347, "您已经发起过砍价了");
        b = new JsonObject();
        b.addProperty("uid", uid);
        b.addProperty("course_id", courseId);
        b.addProperty("start", Store.now());
        b.addProperty("end_time", Store.now() + offer.get("hours").getAsLong() * 3600);
        b.addProperty("limit_status", 0);
        b.addProperty("revoked", false);
        b.add("cuts", new JsonArray());
        r.store.list("bargains").add(b);
        return map("amount", addCut(course, b, uid, offer.get("cut").getAsDouble()), "user_status", 2);
    }

    private static boolean live(JsonObject b) {
        return !b.get("revoked").getAsBoolean() && b.get("end_time").getAsLong() >= Store.now();
    }

    private static JsonObject myBargain(Req r, JsonObject course) {
        JsonObject b = bargain(r.store, r.uid(), course.get("course_id").getAsInt());
        if (b == null || b.get("revoked").getAsBoolean()) throw new Fail(4348, "您还没有发起砍价");
        return b;
    }

    /** Enough friends' cuts unlock one more cut for the user. */
    static Object receiveTool(Req r) {
        JsonObject course = bargainCourse(r);
        JsonObject b = myBargain(r, course);
        int needed = bargainOffer(course).get("limit_people").getAsInt() - friendCount(b);
        if (needed > 0) return new CourseServer.Reply(4349, "还需" + needed + "位好友助力才能领取", null);
        if (b.get("limit_status").getAsInt() != 0) return new CourseServer.Reply(4350, "已经领取过了", null);
        b.addProperty("limit_status", 1);
        return null;
    }

    static Object bargainInfo(Req r) {
        JsonObject course = bargainCourse(r);
        JsonObject b = myBargain(r, course);
        return map("is_end", live(b) ? 0 : 1, "share_like", "{server}/web/bargain_" + course.get("course_id").getAsInt() + "_" + r.uid() + ".html",
                "bargain_price", cuts(b), "end_time", b.get("end_time").getAsLong());
    }

    static Object friends(Req r) {
        JsonObject course = bargainCourse(r);
        JsonObject b = myBargain(r, course);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("cuts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == b.get("uid").getAsInt()) continue;
            JsonObject u = r.store.user(c.get("uid").getAsInt());
            list.add(map("assist_uid", c.get("uid").getAsInt(), "amount", CourseHandlers.money(c.get("amount").getAsDouble()),
                    "avatar_file", u.get("avatar_file").getAsString(), "user_name", u.get("user_name").getAsString()));
        }
        return map("list", list, "out_list", new ArrayList<>());
    }

    /** 0 a bargain is running, 2 none (a normal purchase asks to cancel a running one first). */
    static Object bargainStep(Req r) {
        JsonObject b = bargain(r.store, r.uid(), r.num("course_id", 0));
        return map("status", b != null && live(b) ? 0 : 2);
    }

    static Object revokeBargain(Req r) {
        JsonObject b = bargain(r.store, r.uid(), r.num("course_id", 0));
        if (b == null || !live(b)) throw new Fail(4348, "没有进行中的砍价");
        b.addProperty("revoked", true);
        return new CourseServer.Reply(200, "已取消砍价", null);
    }

    /** The detail's bargain record: -1 not started, 0 running, 1 ended. */
    static List<Object> bargainRecord(Req r, JsonObject course) {
        JsonObject offer = bargainOffer(course);
        JsonObject user = r.user();
        JsonObject b = user == null ? null : bargain(r.store, user.get("uid").getAsInt(), course.get("course_id").getAsInt());
        if (b != null && b.get("revoked").getAsBoolean()) b = null;
        double price = CourseHandlers.price(course);
        List<Object> out = new ArrayList<>();
        out.add(map("amount", CourseHandlers.money(price - (b == null ? 0 : cuts(b))), "status", b == null ? -1 : live(b) ? 0 : 1,
                "add_time", b == null ? 0 : b.get("start").getAsLong(), "limit_status", b == null ? 0 : b.get("limit_status").getAsInt(),
                "left_time", b == null ? 0 : b.get("end_time").getAsLong(), "assist_num", b == null ? 0 : friendCount(b),
                "price", course.get("price1").getAsString(), "limit_people", offer.get("limit_people").getAsInt()));
        return out;
    }

    /** The bargain's phone binding: the code it would text goes to the log. */
    static Object bindSendSms(Req r) {
        r.needUser();
        String phone = r.str("phone_num");
        if (!phone.matches("\\d{5,15}")) return new CourseServer.Plain(map("errno", 4001, "msg", "手机号格式不正确"));
        JsonObject other = r.store.find("users", "phone", phone);
        if (other != null && other != r.needUser()) return new CourseServer.Plain(map("errno", 4220, "msg", "该手机号已绑定其他账号"));
        r.store.sendCode(phone);
        return new CourseServer.Plain(map("errno", 0, "msg", "验证码已发送"));
    }

    static Object bindPhone(Req r) {
        JsonObject user = r.needUser();
        String phone = r.str("phone_num");
        if (!r.store.takeCode(phone, r.str("vali_code"))) throw new Fail(4003, "验证码错误或已失效");
        user.addProperty("phone", phone);
        return null;
    }
}
