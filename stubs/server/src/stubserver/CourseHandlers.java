package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.CourseServer.Fail;
import stubserver.CourseServer.Reply;

import static stubserver.StartHandlers.card;
import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, courses and buying: course detail (ownership from paid orders alone,
 * free courses and trial lessons open), cart, checkout, orders (unpaid until the payment
 * provider reports them paid: {@link Store#markPaid}), coupons, buy record, pay requests.
 */
public class CourseHandlers {

    static void register(CourseServer s) {
        s.get("/app/algorithm/course/coursev32/{course_id}", CourseHandlers::detail);
        s.post("/sys/get_class_audition", CourseHandlers::audition);
        s.post("/course_detail_live_msg", CourseHandlers::danmu);
        s.get("/dist/create_code", r -> map("url", "{server}/web/share_" + r.num("course_id", 0) + ".html"));
        // cart
        s.get("/cart/add/{cid}", CourseHandlers::addToCart);
        s.get("/cart/inCart/{cid}", r -> map("in_cart", cartItem(r, r.num("cid", 0)) != null ? 1 : 0));
        s.get("/cart/cart", r -> cart(r));
        s.get("/cart/remove/{cid}", CourseHandlers::removeFromCart);
        s.post("/cart/change", CourseHandlers::chooseInCart);
        // checkout and orders
        s.get("/app/order/preorder", CourseHandlers::preorder);
        s.get("/app/v26/cart/check", CourseHandlers::preorder);
        s.get("/app/v34/cart/order", CourseHandlers::createOrder);
        s.get("/my/orders2/{page}/{size}", CourseHandlers::orders);
        s.get("/sys/cancel_order/{oid}", CourseHandlers::cancelOrder);
        s.get("/order/delete/{oid}", CourseHandlers::deleteOrder);
        s.get("/order/detail/{oid}", CourseHandlers::orderDetail);
        s.get("/my/courses", CourseHandlers::boughtCourses);
        s.get("/order/recommend_course/{page}", CourseHandlers::recommendCourses);
        s.get("/cart/recommend_course/{page}", CourseHandlers::recommendCourses);
        s.get("/dist/course_list", r -> map("data", distCourses(r)));
        s.get("/pay/alipay/app_charge/oid/{oid}/plat/{type}", CourseHandlers::alipay);
        s.get("/pay/alipay/app_charge/oid/{oid}/plat/{type}/hb_num/{hb_num}", CourseHandlers::alipay);
        s.get("/pay/wxpay/app_charge/oid/{oid}/plat/{type}", CourseHandlers::wxpay);
        // coupons
        s.get("/app/coupon/check/{course_id}", CourseHandlers::courseCoupons);
        s.get("/app/coupon/select/{course_id}/{coupon_id}", CourseHandlers::selectCoupon);
        s.get("/app/v26/coupon/cancel/{course_id}", CourseHandlers::cancelCoupon);
        s.get("/app/coupon/all/{pageNo}/{pageSize}", CourseHandlers::myCoupons);
        s.get("/app/coursecoupon.php", CourseHandlers::validCourseCoupons);
        s.post("/app/coupon/exchange", CourseHandlers::exchangeCoupon);
        s.get("/app/coupon/exchange", CourseHandlers::exchangeCoupon);
        s.post("/pay/miandan/{code}", CourseHandlers::voucher);
        s.get("/app/v26/shareCoupon/{type}/{course_id}", CourseHandlers::shareCoupon);
        s.get("/sys/red_packet/balance", r -> map("coupon_amount", money(redPacket(r.needUser()))));
        s.post("/sys/red_packet/compose", CourseHandlers::composeRedPacket);
        s.get("/sys/red_packet/share_url/{course_id}", CourseHandlers::redPacketShare);
        s.post("/sys/red_packet/bind_mobile", CourseHandlers::bindRedPacket);
        s.get("/sys/coupon/expansion", r -> new JsonArray());
        s.post("/sys/end_expansion", r -> new Reply(200, "", null));
        s.post("/sys/add/blessing", CourseHandlers::blessing);
        // single lessons
        s.get("/app/order/class_preorder/{courseId}/{videoId}", CourseHandlers::lessonPreorder);
        s.post("/app/order/class_submit", CourseHandlers::lessonOrder);
        s.get("/class_order_status/{oid}", CourseHandlers::lessonOrderStatus);
        s.get("/sys/get_course_price", CourseHandlers::coursePrice);
        // distribution earnings and withdrawals
        s.get("/dist/app/dist_bill_list", CourseHandlers::distAccount);
        s.get("/dist/app/unaffirm_bill_input", r -> map("un_affirm", money(distSum(r, 0)), "data", Store.page(bills(r, 0), r.num("page", 1), 10)));
        s.get("/dist/app/dist_bill_input", CourseHandlers::distIncome);
        s.get("/dist/app/dist_bill_output", CourseHandlers::distWithdrawals);
        s.get("/dist/app/is_bound", r -> {
            if (r.needUser().getAsJsonObject("bind").get("wx").getAsString().isEmpty()) throw new Fail(4801, "请先绑定微信");
            return new JsonArray();
        });
        s.get("/dist/app/dist_tixian_detail", r -> map("account", money(distBalance(r)), "nickname",
                r.needUser().get("user_name").getAsString(), "avatar", r.needUser().get("avatar_file").getAsString()));
        s.post("/dist/dist_tixian", CourseHandlers::withdraw);
        s.get("/dist/order_detail", CourseHandlers::distOrderDetail);
        s.get("/dist/rank_list/{course_id}", CourseHandlers::distRank);
        s.get("/dist/app/poster_list/{course_id}", CourseHandlers::posters);
        s.get("/wx/user_temporary_qrcode/{uid}", r -> map("url", "{server}/img/qrcode_" + r.num("uid", 0) + ".png"));
    }

    // ---- single lessons (lessons with is_class and a class_price are sold one by one)

    private static JsonObject sellableLesson(Req r, int videoId) {
        JsonObject lesson = r.store.lesson(videoId);
        if (lesson == null) throw new Fail(4404, "课时不存在");
        if (!lesson.has("is_class") || lesson.get("is_class").getAsInt() != 1) throw new Fail(4311, "该课时不单独出售");
        JsonObject course = r.store.courseOfLesson(videoId);
        if (r.store.owns(r.uid(), course.get("course_id").getAsInt()) || r.store.boughtLesson(r.uid(), videoId)) {
            throw new Fail(4302, "您已购买该课时");
        }
        return lesson;
    }

    static Object lessonPreorder(Req r) {
        JsonObject lesson = sellableLesson(r, r.num("videoId", 0));
        JsonObject course = r.store.courseOfLesson(lesson.get("video_id").getAsInt());
        List<Object> items = new ArrayList<>();
        items.add(map("image_name", course.get("image_name").getAsString(), "course_title", lesson.get("name").getAsString(),
                "price1", lesson.get("class_price").getAsString()));
        return map("total_sale", lesson.get("class_price").getAsString(), "course", items,
                "user_account", money(r.needUser().get("balance").getAsDouble()));
    }

    /** The course page's 20-second task of a campaign: done (code 200) and kept once per user and course. */
    static Object blessing(Req r) {
        int uid = r.uid();
        int courseId = r.num("course_id", 0);
        if (r.store.course(courseId) == null) throw new Fail(4404, "课程不存在");
        for (JsonObject b : r.store.where("blessings", "uid", uid)) {
            if (b.get("course_id").getAsInt() == courseId) return new Reply(200, "", null);
        }
        JsonObject done = new JsonObject();
        done.addProperty("uid", uid);
        done.addProperty("course_id", courseId);
        done.addProperty("type", r.num("type", 0));
        done.addProperty("time", Store.now());
        r.store.list("blessings").add(done);
        return new Reply(200, "", null);
    }

    static Object lessonOrder(Req r) {
        JsonObject user = r.needUser();
        JsonObject lesson = sellableLesson(r, r.num("video_id", 0));
        double price = lesson.get("class_price").getAsDouble();
        double accountCut = r.num("ischeck", 0) == 1 ? Math.min(price, user.get("balance").getAsDouble()) : 0;
        String oid = "L" + (1000000 + r.store.list("orders").size() + 1) + (Store.now() % 1000);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", oid);
        order.addProperty("uid", user.get("uid").getAsInt());
        order.add("course_ids", new JsonArray());
        JsonArray videos = new JsonArray();
        videos.add(lesson.get("video_id"));
        order.add("video_ids", videos);
        order.addProperty("amount", price);
        order.add("coupon_ids", new JsonArray());
        order.addProperty("coupon_amount", 0);
        order.addProperty("account_cut", accountCut);
        order.addProperty("pay_amount", price - accountCut);
        order.addProperty("status", 0);
        order.addProperty("created", Store.now());
        r.store.list("orders").add(order);
        boolean free = price - accountCut <= 0.001;
        if (free) r.store.markPaid(oid);
        return map("oid", oid, "order_id", oid, "pay_jump", 0, "is_free", free ? 1 : 0);
    }

    static Object lessonOrderStatus(Req r) {
        JsonObject order = ownOrder(r);
        boolean paid = order.get("status").getAsInt() == 1;
        return map("errno", paid ? "0" : "1", "msg", paid ? "支付成功" : "订单未支付",
                "data", map("now_price", order.get("pay_amount").getAsDouble()));
    }

    /** Prices by course id, outside the envelope's data bean (the app reads it as plain JSON). */
    static Object coursePrice(Req r) {
        JsonObject course = course(r, "course_id");
        Map<String, Object> prices = new java.util.LinkedHashMap<>();
        prices.put(course.get("course_id").getAsString(), map("course_id", course.get("course_id").getAsString(),
                "sale_price", course.get("price1").getAsString(), "is_break_sale", 0));
        return prices;
    }

    // ---- distribution: a promoter earns a tip on each course bought through their share; confirmed tips can be withdrawn

    private static List<JsonObject> bills(Req r, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.store.where("dist_bills", "uid", r.uid())) {
            if (status >= 0 && b.get("status").getAsInt() != status) continue;
            JsonObject v = b.deepCopy();
            JsonObject course = r.store.course(b.get("course_id").getAsInt());
            JsonObject buyer = r.store.user(b.get("buy_uid").getAsInt());
            v.addProperty("course_name", course == null ? "" : course.get("course_title").getAsString());
            v.addProperty("buy_user_name", buyer == null ? "" : buyer.get("user_name").getAsString());
            v.addProperty("audit_time", AccountHandlers.date(b.get("time").getAsLong()));
            // order_type 0: the order bought courses (it has an order detail); 1: a single lesson
            JsonObject order = r.store.find("orders", "order_id", b.get("order_id").getAsString());
            v.addProperty("order_type", order != null && order.has("video_ids") ? 1 : 0);
            out.add(0, v);
        }
        return out;
    }

    private static double distSum(Req r, int status) {
        double sum = 0;
        for (JsonObject b : r.store.where("dist_bills", "uid", r.uid())) {
            if (b.get("status").getAsInt() == status) sum += b.get("tip_amount").getAsDouble();
        }
        return sum;
    }

    /** Confirmed tips less what was withdrawn. */
    static double distBalance(Req r) {
        double out = 0;
        for (JsonObject w : r.store.where("withdrawals", "uid", r.uid())) out += w.get("pay_amount").getAsDouble();
        return distSum(r, 1) - out;
    }

    static Object distAccount(Req r) {
        return map("account", distBalance(r), "un_affirm", distSum(r, 0), "data", Store.page(bills(r, -1), r.num("page", 1), 10));
    }

    static Object distIncome(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject b : bills(r, 1)) {
            out.add(map("type_name", "Share: " + b.get("course_name").getAsString(), "tip_amount", money(b.get("tip_amount").getAsDouble()),
                    "audit_time", b.get("audit_time").getAsString()));
        }
        return Store.page(out, r.num("page", 1), 10);
    }

    static Object distWithdrawals(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject w : r.store.where("withdrawals", "uid", r.uid())) {
            out.add(0, map("type_name", "Withdraw to WeChat", "pay_amount", money(w.get("pay_amount").getAsDouble()),
                    "apply_time", AccountHandlers.date(w.get("time").getAsLong())));
        }
        return Store.page(out, r.num("page", 1), 10);
    }

    static Object withdraw(Req r) {
        JsonObject user = r.needUser();
        double amount = r.dbl("pay_amount", 0);
        if (amount <= 0) throw new Fail(4802, "请输入提现金额");
        if (amount > distBalance(r) + 1e-9) throw new Fail(4803, "提现金额超过可提现余额");
        if (user.getAsJsonObject("bind").get("wx").getAsString().isEmpty()) throw new Fail(4801, "请先绑定微信");
        JsonObject w = new JsonObject();
        w.addProperty("uid", user.get("uid").getAsInt());
        w.addProperty("pay_amount", amount);
        w.addProperty("time", Store.now());
        r.store.list("withdrawals").add(w);
        return "";
    }

    static Object distOrderDetail(Req r) {
        for (JsonObject b : bills(r, -1)) {
            if (b.get("dist_id").getAsString().equals(r.str("id")) || b.get("order_id").getAsString().equals(r.str("id"))) return b;
        }
        throw new Fail(4306, "订单不存在");
    }

    /** Share posters of a course: a picture each, with where the user's head and QR code go. */
    static Object posters(Req r) {
        int courseId = course(r, "course_id").get("course_id").getAsInt();
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            out.add(map("poster", "{server}/img/poster_" + courseId + "_" + i + ".png", "isSelected", i == 1,
                    "square", "{server}/img/poster_" + courseId + "_" + i + "_thumb.png", "header_position_x", "40",
                    "header_position_y", "40", "qr_code_x", "520", "qr_code_y", "1000", "qr_code_width", "160", "qr_code_height", "160"));
        }
        return out;
    }

    /** Promoters of the course by their confirmed tips (answered outside the envelope). */
    static Object distRank(Req r) {
        java.util.Map<Integer, Double> sums = new java.util.TreeMap<>();
        for (JsonObject b : r.store.where("dist_bills", "course_id", r.num("course_id", 0))) {
            if (b.get("status").getAsInt() == 1) sums.merge(b.get("uid").getAsInt(), b.get("tip_amount").getAsDouble(), Double::sum);
        }
        List<Object> out = new ArrayList<>();
        for (java.util.Map.Entry<Integer, Double> e : sums.entrySet()) {
            JsonObject u = r.store.user(e.getKey());
            out.add(map("user_name", u.get("user_name").getAsString(), "head_imgurl", u.get("avatar_file").getAsString(), "amount", money(e.getValue())));
        }
        return new CourseServer.Plain(map("errno", 0, "code", 0, "msg", "", "data", out));
    }

    // ---- helpers

    static double price(JsonObject course) {
        return Double.parseDouble(course.get("price1").getAsString());
    }

    /** What the user pays for the course: its price, less what their bargain has cut. */
    static double price(Store store, int uid, JsonObject course) {
        return price(course) - SaleHandlers.bargainCut(store, uid, course);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private static JsonObject course(Req r, String param) {
        JsonObject c = r.store.course(r.num(param, 0));
        if (c == null) throw new Fail(4404, "课程不存在");
        return c;
    }

    private static JsonObject cartItem(Req r, int courseId) {
        for (JsonObject item : r.store.where("carts", "uid", r.uid())) {
            if (item.get("course_id").getAsInt() == courseId) return item;
        }
        return null;
    }

    private static JsonObject coupon(Store store, int id) {
        return store.find("coupons", "id", id);
    }

    /** Why the coupon can't go on this course and price, or null when it can. */
    static String couponProblem(Store store, JsonObject coupon, int uid, int courseId, double amount) {
        if (coupon == null || coupon.get("owner").getAsInt() != uid) return "优惠券不存在";
        if (coupon.get("used").getAsInt() != 0) return "优惠券已使用";
        if (coupon.get("expire_time").getAsLong() <= Store.now()) return "优惠券已过期";
        int limit = coupon.get("limit_course").getAsInt();
        if (limit != 0 && limit != courseId) return "该优惠券不适用于此课程";
        if (amount < coupon.get("limit_amount").getAsDouble()) return "未达到优惠券使用金额";
        return null;
    }

    /** The coupon's discount on one cart item (0 without one). */
    private static double discount(Store store, JsonObject item) {
        JsonObject c = coupon(store, item.get("coupon_id").getAsInt());
        if (c == null) return 0;
        JsonObject course = store.course(item.get("course_id").getAsInt());
        return Math.min(price(store, item.get("uid").getAsInt(), course), c.get("amount").getAsDouble());
    }

    private static JsonObject cartCourse(Req r, JsonObject item) {
        JsonObject course = r.store.course(item.get("course_id").getAsInt());
        JsonObject c = card(r.store, course, r.user());
        double cut = discount(r.store, item);
        c.addProperty("cid", course.get("course_id").getAsInt());
        c.addProperty("is_check", item.get("selected").getAsInt());
        c.addProperty("coupon_id", item.get("coupon_id").getAsInt());
        c.addProperty("coupon_amount", money(cut));
        c.addProperty("pay_price", money(price(r.store, r.uid(), course) - cut));
        c.addProperty("pay_way", 1);
        return c;
    }

    // ---- course detail

    static Object detail(Req r) {
        JsonObject course = course(r, "course_id");
        JsonObject user = r.user();
        int courseId = course.get("course_id").getAsInt();
        int uid = user == null ? 0 : user.get("uid").getAsInt();
        boolean bought = user != null && r.store.bought(uid, courseId);
        boolean open = user != null && r.store.owns(uid, courseId) || course.get("is_free").getAsInt() == 1;
        JsonObject info = card(r.store, course, user);
        info.addProperty("is_baoming", bought ? 1 : 0);
        // isbaoming: sign-up is open (the course is on sale); is_baoming: this user bought it
        info.addProperty("isbaoming", 1);
        info.addProperty("in_cart", user != null && cartItem(r, courseId) != null ? 1 : 0);
        info.addProperty("intro", "<p>" + course.get("simpledescription").getAsString() + "</p>");
        info.addProperty("teacher_name", course.get("teachers").getAsString());
        info.addProperty("course_hour", String.valueOf(course.getAsJsonArray("lessons").size()));
        info.addProperty("share_url", "{server}/web/course_" + courseId + ".html");
        info.addProperty("amount", course.get("price1").getAsString());
        info.addProperty("kefu_qq", course.get("course_qq").getAsString());
        info.addProperty("start_time", "2026-01-05");
        info.addProperty("share_img", course.get("image_name").getAsString());
        info.addProperty("customer", "");
        info.addProperty("activity_image", "");
        info.addProperty("activity_background_image", "");
        info.addProperty("dist_first_level_tip", 0);
        JsonArray service = new JsonArray();
        service.add("Lifetime access");
        service.add("Teacher Q&A");
        info.add("service", service);
        for (String zero : new String[]{"group_status", "is_dist", "is_deposit", "course_type", "is_vip", "is_big_course", "share_status", "start"}) {
            info.addProperty(zero, 0);
        }
        AiHandlers.courseFields(r.store, courseId, info);
        if (course.has("red_packet")) info.addProperty("share_status", 1);
        if (course.has("course_type")) info.add("course_type", course.get("course_type"));
        if (course.has("dist")) {
            // a distribution course: sharing it earns the tip on each purchase through the share
            info.addProperty("is_dist", 1);
            info.add("dist_first_level_tip", course.getAsJsonObject("dist").get("tip"));
        }
        if (SaleHandlers.presale(course) != null) {
            info.addProperty("is_deposit", bought ? 0 : SaleHandlers.depositState(r, course));
            info.add("deposit_info", CourseServer.GSON.toJsonTree(SaleHandlers.depositInfo(course)));
        }
        boolean bargain = SaleHandlers.bargainOffer(course) != null;
        JsonObject offer = SaleHandlers.offer(course);
        Map<String, Object> groupInfo = map("is_group", 0, "person_num", 0, "group_list", new JsonArray(),
                "group_status", map("id", 0, "course_id", courseId, "status", 0, "target", 0, "pre_price", 0, "end_time", 0));
        if (offer != null) {
            // a group-buy course with its offer, the user's group and the open ones: group_status 3,
            // or 4 once this user is in one of its open groups (the page then shows the invite button)
            Map<String, Object> pdd = SaleHandlers.groupInfo(r, course);
            info.addProperty("group_status", pdd.get("groupon_member") != null ? 4 : 3);
            info.add("pdd_group_info", CourseServer.GSON.toJsonTree(pdd));
            double groupPrice = Double.parseDouble(offer.get("price").getAsString());
            groupInfo = map("is_group", 1, "person_num", 0, "oid2", "0", "to_pay_amount", groupPrice,
                    "group_status", map("id", 0, "course_id", courseId, "status", 1, "target", offer.get("scale").getAsInt(),
                            "pre_price", groupPrice, "end_time", 0),
                    "group_list", java.util.Collections.singletonList(map("groupon_num", offer.get("scale").getAsInt(),
                            "groupon_price", groupPrice)));
        }
        JsonArray lessons = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject lesson = new JsonObject();
            lesson.add("name", l.get("name"));
            lesson.add("video_id", l.get("video_id"));
            lesson.addProperty("is_video", 1);
            lesson.addProperty("is_audition", !open && l.get("is_free").getAsInt() == 1 ? 1 : 0);
            boolean lessonBought = user != null && r.store.boughtLesson(uid, l.get("video_id").getAsInt());
            lesson.addProperty("video_auth", open || lessonBought ? 1 : 0);
            lesson.addProperty("is_class", !open && !lessonBought && l.has("is_class") ? l.get("is_class").getAsInt() : 0);
            lesson.addProperty("is_preview", 0);
            lesson.addProperty("class_price", l.has("class_price") ? l.get("class_price").getAsString() : "0");
            lesson.add("point", new JsonArray());
            lesson.add("practice", AiHandlers.practice(r, courseId, l.get("video_id").getAsInt()));
            lessons.add(lesson);
        }
        JsonObject stage = new JsonObject();
        stage.addProperty("stage_name", course.get("course_title").getAsString());
        stage.add("lesson", lessons);
        JsonArray stages = new JsonArray();
        stages.add(stage);
        return map("course_info", info, "group_info", groupInfo,
                "is_bargain", bargain ? 1 : 0, "stage_info", stages,
                "record_info", bargain ? SaleHandlers.bargainRecord(r, course) : new JsonArray());
    }

    /** A trial lesson plays for everyone; others need the course. */
    static Object audition(Req r) {
        JsonObject lesson = r.store.lesson(r.num("video_id", 0));
        if (lesson == null) throw new Fail(4404, "课程不存在");
        if (lesson.get("is_free").getAsInt() != 1) throw new Fail(4403, "该课时需购买课程后观看");
        return new Reply(200, "", null);
    }

    /** The course's sign-ups (paid orders), one a call in turn, as the detail's scrolling message. */
    static Object danmu(Req r) {
        int courseId = r.num("course_id", 0);
        List<JsonObject> signUps = new ArrayList<>();
        for (JsonObject o : r.store.all("orders")) {
            if (o.get("status").getAsInt() == 1 && o.getAsJsonArray("course_ids").contains(new com.google.gson.JsonPrimitive(courseId))) {
                signUps.add(o);
            }
        }
        if (signUps.isEmpty()) return map("data", null, "info", null);
        JsonObject cursor = r.store.obj("danmu_cursor");
        int next = cursor.has("" + courseId) ? cursor.get("" + courseId).getAsInt() : 0;
        cursor.addProperty("" + courseId, next + 1);
        JsonObject u = r.store.user(signUps.get(next % signUps.size()).get("uid").getAsInt());
        return map("data", "1", "info", map("data", map("avatar", u.get("avatar_file").getAsString(),
                "user_name", u.get("user_name").getAsString(), "live_msg", "报名了这门课程")));
    }

    // ---- cart

    static Object cart(Req r) {
        List<JsonObject> items = r.store.where("carts", "uid", r.uid());
        JsonArray courses = new JsonArray();
        double total = 0;
        for (JsonObject item : items) {
            JsonObject c = cartCourse(r, item);
            courses.add(c);
            if (item.get("selected").getAsInt() == 1) total += Double.parseDouble(c.get("pay_price").getAsString());
        }
        return map("course", courses, "total", money(total));
    }

    static Object addToCart(Req r) {
        JsonObject course = course(r, "cid");
        int uid = r.uid();
        int courseId = course.get("course_id").getAsInt();
        if (course.get("is_free").getAsInt() == 1) throw new Fail(4301, "免费课程无需购买");
        if (r.store.bought(uid, courseId)) throw new Fail(4302, "您已购买该课程");
        if (cartItem(r, courseId) == null) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid);
            item.addProperty("course_id", courseId);
            item.addProperty("selected", 1);
            item.addProperty("coupon_id", 0);
            r.store.list("carts").add(item);
        }
        return "";
    }

    static Object removeFromCart(Req r) {
        JsonObject item = cartItem(r, r.num("cid", 0));
        if (item == null) throw new Fail(4303, "购物车中没有该课程");
        r.store.list("carts").remove(item);
        return cart(r);
    }

    /** Chooses the cart's courses to check out: course_id is a JSON list ("[11,12]") or one id. */
    static Object chooseInCart(Req r) {
        List<Integer> chosen = new ArrayList<>();
        String ids = r.str("course_id");
        if (ids.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) chosen.add(e.getAsInt());
        } else if (!ids.isEmpty()) {
            chosen.add(Integer.parseInt(ids));
        }
        for (JsonObject item : r.store.where("carts", "uid", r.uid())) {
            item.addProperty("selected", chosen.contains(item.get("course_id").getAsInt()) ? 1 : 0);
        }
        // a course chosen for checkout straight from its page (group join) joins the cart chosen
        for (int courseId : chosen) {
            JsonObject course = r.store.course(courseId);
            if (course == null || cartItem(r, courseId) != null || course.get("is_free").getAsInt() == 1
                    || r.store.bought(r.uid(), courseId)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("uid", r.uid());
            item.addProperty("course_id", courseId);
            item.addProperty("selected", 1);
            item.addProperty("coupon_id", 0);
            r.store.list("carts").add(item);
        }
        return cart(r);
    }

    private static List<JsonObject> chosen(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : r.store.where("carts", "uid", r.uid())) {
            if (item.get("selected").getAsInt() == 1) out.add(item);
        }
        return out;
    }

    // ---- checkout and orders

    static Object preorder(Req r) {
        JsonObject user = r.needUser();
        JsonArray courses = new JsonArray();
        double total = 0;
        for (JsonObject item : chosen(r)) {
            JsonObject c = cartCourse(r, item);
            c.addProperty("price1", Double.parseDouble(c.get("pay_price").getAsString()));
            courses.add(c);
            total += c.get("price1").getAsDouble();
        }
        if (courses.size() == 0) throw new Fail(4304, "请选择要购买的课程");
        return map("course", courses, "total", money(total), "user_account", money(user.get("balance").getAsDouble()),
                "full_amount", 0, "cut_amount", 0);
    }

    /** Creates an unpaid order of the chosen cart courses; one with nothing left to pay is paid at once. */
    static Object createOrder(Req r) {
        JsonObject user = r.needUser();
        int uid = user.get("uid").getAsInt();
        List<JsonObject> items = chosen(r);
        if (items.isEmpty()) throw new Fail(4304, "请选择要购买的课程");
        JsonArray ids = new JsonArray();
        JsonArray coupons = new JsonArray();
        double amount = 0;
        double cut = 0;
        for (JsonObject item : items) {
            int courseId = item.get("course_id").getAsInt();
            if (r.store.bought(uid, courseId)) throw new Fail(4302, "您已购买该课程");
            JsonObject course = r.store.course(courseId);
            ids.add(courseId);
            amount += price(r.store, uid, course);
            int couponId = item.get("coupon_id").getAsInt();
            if (couponId != 0) {
                String problem = couponProblem(r.store, coupon(r.store, couponId), uid, courseId, price(course));
                if (problem != null) throw new Fail(4305, problem);
                coupons.add(couponId);
                cut += discount(r.store, item);
            }
        }
        double due = amount - cut;
        double accountCut = r.str("ischeck").equals("true") || r.str("ischeck").equals("1")
                ? Math.min(due, user.get("balance").getAsDouble()) : 0;
        JsonObject order = new JsonObject();
        String oid = "O" + (1000000 + r.store.list("orders").size() + 1) + (Store.now() % 1000);
        order.addProperty("order_id", oid);
        order.addProperty("uid", uid);
        order.add("course_ids", ids);
        order.addProperty("amount", amount);
        order.add("coupon_ids", coupons);
        order.addProperty("coupon_amount", cut);
        order.addProperty("account_cut", accountCut);
        order.addProperty("pay_amount", due - accountCut);
        order.addProperty("status", 0);
        order.addProperty("created", Store.now());
        r.store.list("orders").add(order);
        for (JsonObject item : items) r.store.list("carts").remove(item);
        boolean free = due - accountCut <= 0.001;
        if (free) r.store.markPaid(oid);
        return map("order_id", oid, "is_free", free ? 1 : 0);
    }

    private static JsonObject ownOrder(Req r) {
        JsonObject order = r.store.find("orders", "order_id", r.str("oid"));
        if (order == null || order.get("uid").getAsInt() != r.uid()) throw new Fail(4306, "订单不存在");
        return order;
    }

    private static JsonObject orderView(Req r, JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("oid", o.get("order_id"));
        v.add("order_id", o.get("order_id"));
        // type 0: a plain order (1, 2: group buy; 5, 6: deposit and final payment)
        v.addProperty("type", 0);
        v.addProperty("amount", money(o.get("amount").getAsDouble()));
        v.addProperty("pay_amount", money(o.get("pay_amount").getAsDouble()));
        v.addProperty("account_cut", money(o.has("account_cut") ? o.get("account_cut").getAsDouble() : 0));
        v.addProperty("coupon_amount", money(o.has("coupon_amount") ? o.get("coupon_amount").getAsDouble() : 0));
        v.addProperty("status", o.get("status").getAsInt());
        v.addProperty("is_buy", o.get("status").getAsInt() == 1 ? 1 : 0);
        v.addProperty("pay_time", o.has("pay_time") ? o.get("pay_time").getAsLong() : 0);
        v.addProperty("member_num", 0);
        v.addProperty("is_overdue", o.get("status").getAsInt() == 2 ? 1 : 0);
        v.addProperty("add_time", o.get("created").getAsLong());
        JsonArray courses = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("course_ids")) {
            JsonObject c = r.store.course(id.getAsInt());
            if (c == null) continue;
            JsonObject card = card(r.store, c, r.user());
            card.addProperty("amount", c.get("price0").getAsString());
            card.addProperty("sale_price", c.get("price1").getAsString());
            card.addProperty("coupon_amount", "0");
            courses.add(card);
        }
        if (o.has("video_ids")) {
            for (JsonElement id : o.getAsJsonArray("video_ids")) {
                JsonObject c = card(r.store, r.store.courseOfLesson(id.getAsInt()), r.user());
                c.addProperty("course_title", r.store.lesson(id.getAsInt()).get("name").getAsString());
                c.add("amount", r.store.lesson(id.getAsInt()).get("class_price"));
                c.add("sale_price", r.store.lesson(id.getAsInt()).get("class_price"));
                c.addProperty("coupon_amount", "0");
                courses.add(c);
            }
        }
        v.add("course", courses);
        JsonArray pdd = new JsonArray();
        JsonObject group = o.has("group") ? r.store.find("groups", "pdd_order_id", o.get("group").getAsString()) : null;
        if (group != null) {
            // a group order: type 2, with the group's members
            v.addProperty("type", 2);
            v.addProperty("member_num", group.getAsJsonArray("members").size());
            for (JsonElement m : group.getAsJsonArray("members")) {
                JsonObject u = r.store.user(m.getAsJsonObject().get("uid").getAsInt());
                pdd.add(CourseServer.GSON.toJsonTree(map("user_avatar", u.get("avatar_file").getAsString())));
            }
        }
        v.add("pdd_info", pdd);
        return v;
    }

    static Object orders(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.where("orders", "uid", r.uid())) {
            // a cancelled order leaves the list
            if (o.get("status").getAsInt() != 2) out.add(0, orderView(r, o));
        }
        return map("orders", Store.page(out, r.num("page", r.num("pageNo", 1)), r.num("size", 10)));
    }

    static Object cancelOrder(Req r) {
        JsonObject order = ownOrder(r);
        if (order.get("status").getAsInt() != 0) throw new Fail(4307, "只能取消未支付的订单");
        order.addProperty("status", 2);
        return new Reply(200, "订单已取消", null);
    }

    static Object deleteOrder(Req r) {
        JsonObject order = ownOrder(r);
        if (order.get("status").getAsInt() == 1) throw new Fail(4307, "已支付的订单不能删除");
        r.store.list("orders").remove(order);
        return "";
    }

    static Object orderDetail(Req r) {
        JsonObject v = orderView(r, ownOrder(r));
        v.addProperty("pay", v.get("pay_amount").getAsString());
        return v;
    }

    static Object boughtCourses(Req r) {
        int uid = r.uid();
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.all("courses")) {
            if (r.store.bought(uid, c.get("course_id").getAsInt())) out.add(card(r.store, c, r.user()));
        }
        return map("courses", out);
    }

    /** Courses the user has not bought, for empty lists. */
    static Object recommendCourses(Req r) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.all("courses")) {
            if (user != null && r.store.bought(user.get("uid").getAsInt(), c.get("course_id").getAsInt())) continue;
            out.add(card(r.store, c, user));
        }
        return Store.page(out, r.num("page", 1), 10);
    }

    /** The distribution courses the user has not bought, with the tip sharing one earns. */
    static Object distCourses(Req r) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.all("courses")) {
            if (!c.has("dist") || user != null && r.store.bought(user.get("uid").getAsInt(), c.get("course_id").getAsInt())) continue;
            JsonObject card = card(r.store, c, user);
            card.add("first_level_tip", c.getAsJsonObject("dist").get("tip"));
            out.add(card);
        }
        return Store.page(out, r.num("page", 1), 10);
    }

    private static JsonObject unpaidOrder(Req r) {
        JsonObject order = ownOrder(r);
        if (order.get("status").getAsInt() != 0) throw new Fail(4307, "订单已支付或已取消");
        return order;
    }

    /** The order string the Alipay SDK is handed; the payment itself is Alipay's (a stand-in here). */
    static Object alipay(Req r) {
        JsonObject order = unpaidOrder(r);
        // In this stub the order string holds only out_trade_no, total_amount and hb_num as plain
        // query pairs. A real Alipay app-payment order string also carries app_id, method,
        // timestamp, version and a sign, with the trade fields inside biz_content, and nothing
        // here calls Alipay.
        return map("str", "out_trade_no=" + order.get("order_id").getAsString() + "&total_amount="
                + money(order.get("pay_amount").getAsDouble()) + "&hb_num=" + r.num("hb_num", 0));
    }

    static Object wxpay(Req r) {
        JsonObject order = unpaidOrder(r);
        // These are the fields the WeChat Pay app SDK takes, but here partnerid and sign are fixed
        // strings and prepayid is built from the order id. With WeChat Pay, the prepay id comes
        // back from its order request and the sign is computed over these fields with the merchant
        // key.
        Map<String, Object> str = map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub-partner",
                "prepayid", "wx" + order.get("order_id").getAsString(), "noncestr", Long.toHexString(Store.now()),
                "timestamp", Store.now(), "package", "Sign=WXPay", "sign", "stub-sign");
        return map("str", str);
    }

    // ---- coupons

    private static JsonObject couponView(Store store, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject course = store.course(c.get("limit_course").getAsInt());
        v.addProperty("course_title", course == null ? "All courses" : course.get("course_title").getAsString());
        v.addProperty("expand_start_amount", 0);
        v.addProperty("expand_limit_amount", 0);
        v.addProperty("expand_status", 0);
        return v;
    }

    static Object courseCoupons(Req r) {
        int uid = r.uid();
        JsonObject course = course(r, "course_id");
        int courseId = course.get("course_id").getAsInt();
        JsonObject item = cartItem(r, courseId);
        int inUse = item == null ? 0 : item.get("coupon_id").getAsInt();
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        JsonArray using = new JsonArray();
        for (JsonObject c : r.store.where("coupons", "owner", uid)) {
            if (c.get("id").getAsInt() == inUse) using.add(couponView(r.store, c));
            else if (couponProblem(r.store, c, uid, courseId, price(course)) == null && !usedInCart(r, c)) valid.add(couponView(r.store, c));
            else invalid.add(couponView(r.store, c));
        }
        return map("valid_coupons", valid, "inuse_coupon", using, "invalid_coupons", invalid);
    }

    private static boolean usedInCart(Req r, JsonObject coupon) {
        for (JsonObject item : r.store.where("carts", "uid", r.uid())) {
            if (item.get("coupon_id").getAsInt() == coupon.get("id").getAsInt()) return true;
        }
        return false;
    }

    static Object selectCoupon(Req r) {
        int uid = r.uid();
        JsonObject course = course(r, "course_id");
        JsonObject item = cartItem(r, course.get("course_id").getAsInt());
        if (item == null) throw new Fail(4303, "购物车中没有该课程");
        JsonObject c = coupon(r.store, r.num("coupon_id", 0));
        String problem = couponProblem(r.store, c, uid, course.get("course_id").getAsInt(), price(course));
        if (problem == null && usedInCart(r, c) && item.get("coupon_id").getAsInt() != c.get("id").getAsInt()) {
            problem = "该优惠券已用于其他课程";
        }
        if (problem != null) throw new Fail(4305, problem);
        item.addProperty("coupon_id", c.get("id").getAsInt());
        return map("coupon_amount", money(discount(r.store, item)));
    }

    static Object cancelCoupon(Req r) {
        JsonObject item = cartItem(r, r.num("course_id", 0));
        if (item == null) throw new Fail(4303, "购物车中没有该课程");
        item.addProperty("coupon_id", 0);
        return map("coupon_amount", "0.00");
    }

    static Object myCoupons(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.where("coupons", "owner", r.uid())) out.add(couponView(r.store, c));
        return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 10));
    }

    static Object validCourseCoupons(Req r) {
        int uid = r.uid();
        JsonObject course = course(r, "cid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.where("coupons", "owner", uid)) {
            if (couponProblem(r.store, c, uid, course.get("course_id").getAsInt(), price(course)) == null) out.add(couponView(r.store, c));
        }
        return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 10));
    }

    /** A free-course voucher: its course becomes the user's (a paid order of nothing to pay). */
    static Object voucher(Req r) {
        JsonObject user = r.needUser();
        JsonObject v = r.store.find("vouchers", "code", r.str("code").toUpperCase());
        if (v == null) throw new Fail(4308, "兑换码无效");
        if (v.get("used_by").getAsInt() != 0) throw new Fail(4309, "兑换码已被使用");
        JsonObject course = r.store.course(v.get("course_id").getAsInt());
        int uid = user.get("uid").getAsInt();
        if (r.store.bought(uid, course.get("course_id").getAsInt())) throw new Fail(4302, "您已购买该课程");
        String oid = "V" + (1000000 + r.store.list("orders").size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", oid);
        order.addProperty("uid", uid);
        JsonArray ids = new JsonArray();
        ids.add(course.get("course_id"));
        order.add("course_ids", ids);
        order.addProperty("amount", 0.0);
        order.addProperty("pay_amount", 0.0);
        order.addProperty("status", 0);
        order.addProperty("created", Store.now());
        r.store.list("orders").add(order);
        r.store.markPaid(oid);
        v.addProperty("used_by", uid);
        return map("ctype", 3, "v_course_id", course.get("course_id").getAsInt(), "course_id", course.get("course_id").getAsInt(),
                "course_expire", Integer.parseInt(course.get("course_expire").getAsString()), "image_name", course.get("image_name").getAsString(),
                "course_title", course.get("course_title").getAsString());
    }

    /** Sharing a course earns a 10 coupon for it, once a course. */
    static Object shareCoupon(Req r) {
        int uid = r.uid();
        JsonObject course = course(r, "course_id");
        String code = "SHARE-" + uid + "-" + course.get("course_id").getAsInt();
        if (r.store.find("coupons", "code", code) != null) return "已领取过分享优惠券";
        JsonObject c = new JsonObject();
        c.addProperty("id", r.store.nextId("coupons", "id"));
        c.addProperty("code", code);
        c.addProperty("amount", 10);
        c.addProperty("limit_amount", 0);
        c.add("limit_course", course.get("course_id"));
        c.addProperty("ctype", 1);
        c.addProperty("owner", uid);
        c.addProperty("expire_time", Store.now() + 30 * 86400L);
        c.addProperty("used", 0);
        r.store.list("coupons").add(c);
        return "分享成功，获得10元优惠券";
    }

    static double redPacket(JsonObject user) {
        return user.has("red_packet") ? user.get("red_packet").getAsDouble() : 0;
    }

    /**
     * The user's red-packet share of a course (share_status 1): a friend who takes it through
     * bind_mobile adds the course's packet to the sharer's balance.
     */
    static Object redPacketShare(Req r) {
        JsonObject user = r.needUser();
        JsonObject course = course(r, "course_id");
        if (!course.has("red_packet")) throw new Fail(4313, "该课程没有红包");
        int courseId = course.get("course_id").getAsInt();
        JsonObject share = null;
        for (JsonObject s : r.store.where("packet_shares", "uid", user.get("uid").getAsInt())) {
            if (s.get("course_id").getAsInt() == courseId) share = s;
        }
        if (share == null) {
            share = new JsonObject();
            share.addProperty("code", "RP" + user.get("uid").getAsInt() + "C" + courseId);
            share.add("uid", user.get("uid"));
            share.addProperty("course_id", courseId);
            share.add("mobiles", new JsonArray());
            r.store.list("packet_shares").add(share);
        }
        String code = share.get("code").getAsString();
        return map("url", "{server}/web/red_packet_" + code + ".html", "command", "￥" + code + "￥");
    }

    /** A friend takes a shared red packet with their phone (once a phone): the sharer's balance grows. */
    static Object bindRedPacket(Req r) {
        JsonObject user = r.needUser();
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonObject share = r.store.find("packet_shares", "code", body.has("unique_code") ? body.get("unique_code").getAsString() : "");
        if (share == null) throw new Fail(4314, "红包不存在");
        String mobile = body.has("mobile") ? body.get("mobile").getAsString() : user.get("phone").getAsString();
        if (mobile.isEmpty()) throw new Fail(4315, "请输入手机号");
        if (share.get("uid").getAsInt() == user.get("uid").getAsInt()) throw new Fail(4316, "不能领取自己分享的红包");
        if (share.getAsJsonArray("mobiles").contains(new com.google.gson.JsonPrimitive(mobile))) throw new Fail(4317, "该手机号已领取过");
        share.getAsJsonArray("mobiles").add(mobile);
        double amount = r.store.course(share.get("course_id").getAsInt()).getAsJsonObject("red_packet").get("amount").getAsDouble();
        JsonObject sharer = r.store.user(share.get("uid").getAsInt());
        sharer.addProperty("red_packet", redPacket(sharer) + amount);
        return new Reply(200, "领取成功", map("amount", money(amount)));
    }

    /** Turns part of the red-packet balance into a coupon for any course: type 1-4 is 10, 20, 50 or 100 yuan. */
    static Object composeRedPacket(Req r) {
        JsonObject user = r.needUser();
        int[] amounts = {10, 20, 50, 100};
        int type = r.num("type", 0);
        if (type < 1 || type > amounts.length) throw new Fail(4312, "请选择要合成的优惠券");
        int amount = amounts[type - 1];
        if (redPacket(user) < amount) throw new Fail(4312, "红包余额不足" + amount + "元，无法合成");
        user.addProperty("red_packet", redPacket(user) - amount);
        JsonObject c = new JsonObject();
        c.addProperty("id", r.store.nextId("coupons", "id"));
        c.addProperty("code", "RP-" + user.get("uid").getAsInt() + "-" + Store.now());
        c.addProperty("amount", amount);
        c.addProperty("limit_amount", 0);
        c.addProperty("limit_course", 0);
        c.addProperty("ctype", 1);
        c.addProperty("owner", user.get("uid").getAsInt());
        c.addProperty("expire_time", Store.now() + 30 * 86400L);
        c.addProperty("used", 0);
        r.store.list("coupons").add(c);
        return new Reply(200, "合成成功", null);
    }

    /** Claims an unclaimed coupon by its code. */
    static Object exchangeCoupon(Req r) {
        int uid = r.uid();
        String code = r.str("code");
        if (code.isEmpty()) throw new Fail(4308, "请输入兑换码");
        JsonObject c = r.store.find("coupons", "code", code);
        if (c == null) throw new Fail(4308, "兑换码无效");
        if (c.get("owner").getAsInt() == uid) throw new Fail(4309, "您已领取过该优惠券");
        if (c.get("owner").getAsInt() != 0) throw new Fail(4309, "兑换码已被使用");
        if (c.get("expire_time").getAsLong() <= Store.now()) throw new Fail(4310, "兑换码已过期");
        c.addProperty("owner", uid);
        JsonObject v = couponView(r.store, c);
        v.addProperty("v_course_id", c.get("limit_course").getAsInt());
        v.addProperty("course_expire", 0);
        v.addProperty("image_name", "");
        return v;
    }
}
