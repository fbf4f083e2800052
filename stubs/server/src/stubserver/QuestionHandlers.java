package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.CourseServer.Fail;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, question bank: categories (type 1 interview, 2 written), question
 * lists and details, practice sets and their results (done and wrong answers, auto-removal on a
 * right redo), collections, wrong answers, last-seen history, question comments and likes,
 * search over course and question titles, the practice report.
 */
public class QuestionHandlers {

    static void register(CourseServer s) {
        s.get("/ques/category/type/{type}", QuestionHandlers::categories);
        s.get("/ques/wrong_num", r -> map("wrong", r.visitor() ? 0 : mine(r, "ques_wrong").size()));
        s.get("/ques/get_cate_report/type/{type_id}/cate_id/{cate_id}", QuestionHandlers::cateReport);
        s.post("/ques/statistics/quantity", r -> "");
        s.get("/ques/my/report/{plat_form}", QuestionHandlers::report);
        // interview questions
        s.post("/ques/stem", QuestionHandlers::stem);
        s.get("/ques/big_list/{kp_id}", QuestionHandlers::bigList);
        s.post("/ques/last_ques_position", QuestionHandlers::lastPosition);
        s.get("/ques/show/{ques_id}/{ans}", QuestionHandlers::show);
        s.get("/ques/add_history/ques_id/{ques_id}/cate_id/{cate_id}/type/{type}", QuestionHandlers::addHistory);
        s.get("/ques/commend_question/{kp_id}", QuestionHandlers::recommendCourses);
        // written practice
        s.get("/ques/practice/{kp_id}", QuestionHandlers::practice);
        s.post("/ques/back_data", QuestionHandlers::practiceResult);
        s.get("/ques/practice_next/{kp_id}", QuestionHandlers::nextCategory);
        s.get("/ques/select/{ques_id}", QuestionHandlers::select);
        // collections
        s.get("/ques/add_collection/ques_id/{ques_id}/type/{type}", r -> collect(r, true));
        s.get("/ques/del_collection/ques_id/{ques_id}/type/{type}", r -> collect(r, false));
        s.post("/ques/collection_list", QuestionHandlers::collectionList);
        s.get("/ques/collid_list/{type}", r -> idList(r, "ques_collections", r.num("type", 2)));
        // wrong answers
        s.get("/ques/wrong", QuestionHandlers::wrongOverview);
        s.get("/ques/wrong/{page}", QuestionHandlers::wrongList);
        s.get("/ques/auto/remove/wrong/ques/{status}", QuestionHandlers::autoRemove);
        s.get("/ques/del_wrong/{ques_id}", QuestionHandlers::deleteWrong);
        s.get("/ques/exercise/wrong/ques", QuestionHandlers::wrongQuestions);
        s.get("/ques/exercise/wrong/today", QuestionHandlers::wrongToday);
        s.get("/ques/exercise/cate/{cate_id}", QuestionHandlers::wrongOfCategory);
        s.get("/ques/wrongid_list/{type}", r -> idList(r, "ques_wrong", 2));
        // question comments (shared with the lesson exercises' comments)
        s.get("/app/app_comment/{ques_id}/page/{page}", r -> comments(r, r.num("page", 1), Integer.MAX_VALUE));
        s.get("/app/comment/{ques_id}/minid/{id}", r -> comments(r, 1, r.num("id", Integer.MAX_VALUE)));
        s.post("/app/comment/publish", QuestionHandlers::publish);
        s.post("/app/comment/thumbup", r -> VideoHandlers.spotComment(r, r.num("comment_id", 0)));
        s.get("/app/comment/getpage/{comment_id}", QuestionHandlers::commentPage);
        s.get("/app/android/reply/page/{page}", QuestionHandlers::repliesToMe);
        s.get("/app/android/comment/page/{page}", QuestionHandlers::myComments);
        // search (search host)
        s.get("/search/{keyword}", QuestionHandlers::search);
    }

    // ---- helpers

    private static List<JsonObject> mine(Req r, String list) {
        return r.store.where(list, "uid", r.uid());
    }

    private static JsonObject find(List<JsonObject> items, int quesId) {
        for (JsonObject o : items) if (o.get("ques_id").getAsInt() == quesId) return o;
        return null;
    }

    private static JsonObject question(Req r, int quesId) {
        JsonObject q = r.store.find("questions", "ques_id", quesId);
        if (q == null) throw new Fail(4404, "题目不存在");
        return q;
    }

    private static JsonObject category(Req r, int kpId) {
        JsonObject c = r.store.find("ques_categories", "kp_id", kpId);
        if (c == null) throw new Fail(4404, "分类不存在");
        return c;
    }

    private static boolean has(Req r, String list, int quesId) {
        JsonObject user = r.user();
        if (user == null) return false;
        return find(r.store.where(list, "uid", user.get("uid").getAsInt()), quesId) != null;
    }

    private static void add(Req r, String list, JsonObject q) {
        if (find(mine(r, list), q.get("ques_id").getAsInt()) != null) return;
        JsonObject o = new JsonObject();
        o.addProperty("uid", r.uid());
        o.add("ques_id", q.get("ques_id"));
        o.add("kp_id", q.get("kp_id"));
        o.add("type", q.get("type"));
        o.addProperty("time", Store.now());
        r.store.list(list).add(o);
    }

    private static int comments(Req r, int quesId) {
        return r.store.where("comments", "target", "ques:" + quesId).size();
    }

    /** A written question as the practice, collection and wrong lists show it. */
    private static JsonObject written(Req r, JsonObject q) {
        JsonObject v = new JsonObject();
        v.add("id", q.get("ques_id"));
        v.add("ques_id", q.get("ques_id"));
        v.add("ques", q.get("ques"));
        v.add("analysis", q.get("analysis"));
        v.add("cate_id", q.get("kp_id"));
        v.add("category_id", q.get("kp_id"));
        String cate = r.store.find("ques_categories", "kp_id", q.get("kp_id").getAsInt()).get("kp_name").getAsString();
        v.addProperty("cate", cate);
        v.addProperty("category_name", cate);
        v.addProperty("is_coll", has(r, "ques_collections", q.get("ques_id").getAsInt()) ? 1 : 0);
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("answer_id", o.get("opt_id"));
            options.add(o);
        }
        v.add("options", options);
        v.add("opt", options);
        return v;
    }

    // ---- categories and reports

    static Object categories(Req r) {
        int type = r.num("type", 1);
        JsonArray out = new JsonArray();
        JsonObject user = r.user();
        for (JsonObject c : r.store.where("ques_categories", "type", type)) {
            int kp = c.get("kp_id").getAsInt();
            int done = 0;
            if (user != null) {
                for (JsonObject d : r.store.where("ques_done", "uid", user.get("uid").getAsInt())) {
                    if (d.get("kp_id").getAsInt() == kp) done++;
                }
            }
            JsonObject v = c.deepCopy();
            v.addProperty("ques_num", r.store.where("questions", "kp_id", kp).size());
            v.addProperty("is_cate", 1);
            v.addProperty("is_done", done);
            v.addProperty("numAdd", 0);
            v.addProperty("lastUpdateTime", 0);
            v.addProperty("isNew", false);
            out.add(v);
        }
        int collections = 0;
        int wrong = 0;
        if (user != null) {
            for (JsonObject o : mine(r, "ques_collections")) if (o.get("type").getAsInt() == type) collections++;
            for (JsonObject o : mine(r, "ques_wrong")) if (o.get("type").getAsInt() == type) wrong++;
        }
        return map("info", map("category", out, "collection", collections, "wrong", wrong));
    }

    static Object cateReport(Req r) {
        int kp = r.num("cate_id", 0);
        int total = r.store.where("questions", "kp_id", kp).size();
        int done = 0;
        for (JsonObject d : mine(r, "ques_done")) if (d.get("kp_id").getAsInt() == kp) done++;
        int right = done;
        for (JsonObject w : mine(r, "ques_wrong")) if (w.get("kp_id").getAsInt() == kp) right--;
        return map("ques_num", total, "is_done", done, "is_not_done", total - done,
                "rate", done == 0 ? "0%" : (Math.max(0, right) * 100 / done) + "%");
    }

    static Object report(Req r) {
        List<JsonObject> done = mine(r, "ques_done");
        Set<Long> days = new HashSet<>();
        for (JsonObject d : done) days.add(d.get("time").getAsLong() / 86400);
        int users = r.store.all("users").size();
        int fewer = 0;
        for (JsonObject u : r.store.all("users")) {
            if (r.store.where("ques_done", "uid", u.get("uid").getAsInt()).size() < done.size()) fewer++;
        }
        return map("total_num", done.size(), "practice_days", days.size(),
                "exceed_rate", (users == 0 ? 0 : fewer * 100 / users) + "%", "qr_code_image", "{server}/img/qrcode.png");
    }

    // ---- interview questions

    private static final int PAGE = 10;

    static Object stem(Req r) {
        int kp = r.num("kp_id", 0);
        category(r, kp);
        List<JsonObject> qs = r.store.where("questions", "kp_id", kp);
        JsonObject last = lastSeen(r, kp);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i);
            int id = q.get("ques_id").getAsInt();
            out.add(map("ques_id", id, "ques", q.get("ques").getAsString(), "position", i + 1, "category_id", kp,
                    "read_num", q.get("read_num").getAsString(), "comment_num", String.valueOf(comments(r, id)),
                    "is_done", has(r, "ques_done", id) ? 1 : 0,
                    "last_ques", last != null && last.get("ques_id").getAsInt() == id ? 1 : 0,
                    "page", i / PAGE + 1, "isNew", false, "lastUpdateTime", 0));
        }
        return map("info", Store.page(out, r.num("page", 1), PAGE));
    }

    static Object bigList(Req r) {
        int kp = r.num("kp_id", 0);
        category(r, kp);
        JsonArray out = new JsonArray();
        for (JsonObject q : r.store.where("questions", "kp_id", kp)) {
            int id = q.get("ques_id").getAsInt();
            out.add(CourseServer.GSON.toJsonTree(map("ques_id", id, "category_id", kp, "comment_num", comments(r, id),
                    "is_coll", has(r, "ques_collections", id) ? 1 : 0, "is_done", has(r, "ques_done", id) ? 1 : 0,
                    "read_num", q.get("read_num").getAsInt())));
        }
        JsonObject last = lastSeen(r, kp);
        return map("last", map("history_ques_id", last == null ? 0 : last.get("ques_id").getAsInt()), "info", out);
    }

    private static JsonObject lastSeen(Req r, int kp) {
        JsonObject user = r.user();
        if (user == null) return null;
        for (JsonObject h : r.store.where("ques_history", "uid", user.get("uid").getAsInt())) {
            if (h.get("kp_id").getAsInt() == kp) return h;
        }
        return null;
    }

    static Object lastPosition(Req r) {
        int kp = r.num("kp_id", 0);
        JsonObject last = lastSeen(r, kp);
        int rank = 0;
        if (last != null) {
            List<JsonObject> qs = r.store.where("questions", "kp_id", kp);
            for (int i = 0; i < qs.size(); i++) if (qs.get(i).get("ques_id").equals(last.get("ques_id"))) rank = i;
        }
        return map("info", map("page", rank / PAGE + 1, "rank", rank % PAGE));
    }

    /** One question with its answer; reading it counts it as read (and, signed in, as done). */
    static Object show(Req r) {
        JsonObject q = question(r, r.num("ques_id", 0));
        q.addProperty("read_num", q.get("read_num").getAsInt() + 1);
        if (r.user() != null) add(r, "ques_done", q);
        int id = q.get("ques_id").getAsInt();
        return map("info", map("ques", q.get("ques").getAsString(), "analysis", q.get("analysis").getAsString(),
                "comment_num", String.valueOf(comments(r, id)), "read_num", q.get("read_num").getAsString(),
                "is_coll", has(r, "ques_collections", id) ? 1 : 0), "data", "");
    }

    static Object addHistory(Req r) {
        JsonObject q = question(r, r.num("ques_id", 0));
        int uid = r.uid();
        JsonObject h = lastSeen(r, q.get("kp_id").getAsInt());
        if (h == null) {
            h = new JsonObject();
            h.addProperty("uid", uid);
            h.add("kp_id", q.get("kp_id"));
            r.store.list("ques_history").add(h);
        }
        h.add("ques_id", q.get("ques_id"));
        h.addProperty("type", r.num("type", 1));
        return map("ques_id", q.get("ques_id").getAsInt());
    }

    static Object recommendCourses(Req r) {
        JsonObject c = category(r, r.num("kp_id", 0));
        List<Object> out = new ArrayList<>();
        for (JsonObject course : r.store.where("courses", "category_id", c.get("course_category").getAsInt())) {
            out.add(map("course_id", course.get("course_id").getAsInt(), "kp_id", c.get("kp_id").getAsInt(),
                    "course_title", course.get("course_title").getAsString(), "image_name", course.get("image_name").getAsString(),
                    "type", course.get("mode").getAsInt() == 6 ? 6 : 1));
        }
        return out;
    }

    // ---- written practice

    /** A practice set of the category: up to five questions, those not done yet first. */
    static Object practice(Req r) {
        category(r, r.num("kp_id", 0));
        List<JsonObject> fresh = new ArrayList<>();
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject q : r.store.where("questions", "kp_id", r.num("kp_id", 0))) {
            (has(r, "ques_done", q.get("ques_id").getAsInt()) ? seen : fresh).add(q);
        }
        fresh.addAll(seen);
        JsonArray out = new JsonArray();
        for (JsonObject q : fresh.subList(0, Math.min(5, fresh.size()))) out.add(written(r, q));
        return map("info", out, "data", "");
    }

    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.split("[,\\[\\]\\s]+")) {
            if (!s.isEmpty()) out.add(Integer.parseInt(s));
        }
        return out;
    }

    /**
     * A finished practice: every done question counts as done, the wrong ones go to the wrong
     * answers; with auto-removal on, a wrong answer done right now leaves them.
     */
    static Object practiceResult(Req r) {
        JsonObject user = r.needUser();
        List<Integer> done = ids(r.str("done_ids"));
        List<Integer> wrong = ids(r.str("wrong_ids"));
        boolean autoRemove = user.has("auto_remove") && user.get("auto_remove").getAsInt() == 1;
        for (int id : done) {
            JsonObject q = question(r, id);
            add(r, "ques_done", q);
            if (wrong.contains(id)) {
                add(r, "ques_wrong", q);
                find(mine(r, "ques_wrong"), id).addProperty("time", Store.now());
            } else if (autoRemove) {
                JsonObject w = find(mine(r, "ques_wrong"), id);
                if (w != null) r.store.list("ques_wrong").remove(w);
            }
        }
        return map("msg", "已提交");
    }

    static Object nextCategory(Req r) {
        JsonObject c = category(r, r.num("kp_id", 0));
        List<JsonObject> same = r.store.where("ques_categories", "type", c.get("type").getAsInt());
        int next = 0;
        for (int i = 0; i < same.size(); i++) {
            if (same.get(i) == c && i + 1 < same.size()) next = same.get(i + 1).get("kp_id").getAsInt();
        }
        return map("info", map("next", next), "data", "");
    }

    static Object select(Req r) {
        return map("info", written(r, question(r, r.num("ques_id", 0))));
    }

    // ---- collections

    static Object collect(Req r, boolean on) {
        JsonObject q = question(r, r.num("ques_id", 0));
        JsonObject have = find(mine(r, "ques_collections"), q.get("ques_id").getAsInt());
        if (on) {
            if (have != null) throw new Fail(4601, "已收藏");
            add(r, "ques_collections", q);
        } else {
            if (have == null) throw new Fail(4601, "未收藏");
            r.store.list("ques_collections").remove(have);
        }
        return map("errno", 0, "msg", "ok");
    }

    static Object collectionList(Req r) {
        int type = r.num("type", 2);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(r, "ques_collections")) {
            if (c.get("type").getAsInt() != type) continue;
            out.add(0, written(r, question(r, c.get("ques_id").getAsInt())));
        }
        return map("info", Store.page(out, r.num("page", 1), PAGE), "data", "");
    }

    static Object idList(Req r, String list, int type) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : mine(r, list)) {
            int id = o.get("ques_id").getAsInt();
            if (o.get("type").getAsInt() == type) out.add(0, map("id", id, "ques_id", id, "is_coll", has(r, "ques_collections", id) ? 1 : 0,
                    "category_id", o.get("kp_id").getAsInt(), "kp_name", category(r, o.get("kp_id").getAsInt()).get("kp_name").getAsString()));
        }
        return map("info", out);
    }

    // ---- wrong answers

    static Object wrongOverview(Req r) {
        JsonObject user = r.needUser();
        List<JsonObject> wrong = mine(r, "ques_wrong");
        long today = Store.now() / 86400;
        int todayNum = 0;
        List<Object> cates = new ArrayList<>();
        for (JsonObject c : r.store.where("ques_categories", "type", 2)) {
            int n = 0;
            for (JsonObject w : wrong) if (w.get("kp_id").getAsInt() == c.get("kp_id").getAsInt()) n++;
            if (n > 0) cates.add(map("kp_id", c.get("kp_id").getAsInt(), "name", c.get("kp_name").getAsString(), "wrong_num", n));
        }
        for (JsonObject w : wrong) if (w.get("time").getAsLong() / 86400 == today) todayNum++;
        return map("total_wrong_num", wrong.size(), "today_wrong_num", todayNum, "cates_info", cates,
                "auto_remove_ques_status", user.has("auto_remove") ? user.get("auto_remove").getAsString() : "0");
    }

    static Object wrongList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : mine(r, "ques_wrong")) out.add(0, written(r, question(r, w.get("ques_id").getAsInt())));
        return map("info", Store.page(out, r.num("page", 1), PAGE), "data", "");
    }

    static Object wrongQuestions(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : mine(r, "ques_wrong")) out.add(0, written(r, question(r, w.get("ques_id").getAsInt())));
        return out;
    }

    static Object wrongToday(Req r) {
        List<Integer> out = new ArrayList<>();
        long today = Store.now() / 86400;
        for (JsonObject w : mine(r, "ques_wrong")) {
            if (w.get("time").getAsLong() / 86400 == today) out.add(w.get("ques_id").getAsInt());
        }
        return out;
    }

    static Object wrongOfCategory(Req r) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject w : mine(r, "ques_wrong")) {
            if (w.get("kp_id").getAsInt() == r.num("cate_id", 0)) out.add(w.get("ques_id").getAsInt());
        }
        return out;
    }

    static Object autoRemove(Req r) {
        int status = r.num("status", 0);
        if (status != 0 && status != 1) throw new Fail(4602, "参数错误");
        r.needUser().addProperty("auto_remove", status);
        return null;
    }

    static Object deleteWrong(Req r) {
        JsonObject w = find(mine(r, "ques_wrong"), r.num("ques_id", 0));
        if (w == null) throw new Fail(4404, "错题不存在");
        r.store.list("ques_wrong").remove(w);
        return null;
    }

    // ---- comments on questions

    private static JsonObject dataBean(Req r, JsonObject c, int storey) {
        JsonObject v = VideoHandlers.commentView(r, c, "content");
        v.addProperty("storey", storey);
        v.add("reply", CourseServer.GSON.toJsonTree(map("reply_name", v.get("reply_name").getAsString())));
        return v;
    }

    /** A question's comments, newest first; minId keeps those older than a given one. */
    static Object comments(Req r, int page, int minId) {
        int quesId = r.num("ques_id", 0);
        List<JsonObject> all = r.store.where("comments", "target", "ques:" + quesId);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).get("id").getAsInt() < minId) out.add(0, dataBean(r, all.get(i), i + 1));
        }
        return map("ques_id", quesId, "total", all.size(), "data", Store.page(out, page, PAGE));
    }

    static Object publish(Req r) {
        int target = r.num("target_id", 0);
        if (r.store.find("questions", "ques_id", target) == null) throw new Fail(4404, "题目不存在");
        JsonObject c = VideoHandlers.addComment(r, "ques:" + target, r.num("parent_id", 0), r.str("content"));
        List<Object> out = new ArrayList<>();
        out.add(dataBean(r, c, r.store.where("comments", "target", "ques:" + target).size()));
        return out;
    }

    /** Where a comment stands in its question's list: page and place on it. */
    static Object commentPage(Req r) {
        JsonObject c = r.store.find("comments", "id", r.num("comment_id", 0));
        if (c == null) throw new Fail(4404, "评论不存在");
        List<JsonObject> all = r.store.where("comments", "target", c.get("target").getAsString());
        int index = all.size() - 1 - all.indexOf(c);
        return map("page", index / PAGE + 1, "few", index % PAGE);
    }

    private static Object targetData(JsonObject c) {
        String[] t = c.get("target").getAsString().split(":");
        int id = Integer.parseInt(t[1]);
        return map("target_id", id, "video_id", t[0].equals("video") ? id : 0, "course_id", 0, "kp_id", 0,
                "comment_type", t[0].equals("ques") ? 1 : 2, "ques_type", 1);
    }

    static Object repliesToMe(Req r) {
        int uid = r.uid();
        List<Object> out = new ArrayList<>();
        for (JsonObject reply : r.store.all("comments")) {
            JsonObject parent = reply.get("parent_id").getAsInt() == 0 ? null : r.store.find("comments", "id", reply.get("parent_id").getAsInt());
            if (parent == null || parent.get("uid").getAsInt() != uid) continue;
            JsonObject sender = r.store.user(reply.get("uid").getAsInt());
            out.add(0, map("send_uid", reply.get("uid").getAsInt(), "send_username", sender.get("user_name").getAsString(),
                    "send_avatar", sender.get("avatar_file").getAsString(), "u_comm_id", parent.get("id").getAsInt(),
                    "send_comm_id", reply.get("id").getAsInt(), "u_content", parent.get("content").getAsString(),
                    "reply_content", reply.get("content").getAsString(), "replying", 1, "comment_table", 1,
                    "add_at", AccountHandlers.date(reply.get("time").getAsLong()), "is_read", 1,
                    "is_like", reply.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0,
                    "target_data", targetData(reply)));
        }
        return Store.page(out, r.num("page", 1), PAGE);
    }

    static Object myComments(Req r) {
        JsonObject me = r.needUser();
        List<Object> out = new ArrayList<>();
        for (JsonObject c : r.store.where("comments", "uid", me.get("uid").getAsInt())) {
            String[] t = c.get("target").getAsString().split(":");
            JsonObject q = t[0].equals("ques") ? r.store.find("questions", "ques_id", Integer.parseInt(t[1])) : null;
            out.add(0, map("comm_id", c.get("id").getAsInt(), "target_id", Integer.parseInt(t[1]), "comment_table", 1,
                    "add_at", AccountHandlers.date(c.get("time").getAsLong()), "content", c.get("content").getAsString(),
                    "title", q == null ? "" : q.get("ques").getAsString(), "avatar", me.get("avatar_file").getAsString(),
                    "username", me.get("user_name").getAsString(), "is_like", 0,
                    "replying", c.get("parent_id").getAsInt() == 0 ? 0 : 1, "target_data", targetData(c)));
        }
        return Store.page(out, r.num("page", 1), PAGE);
    }

    // ---- search

    /** Search over course titles and descriptions (type course) or question titles (type question). */
    static Object search(Req r) {
        String word = r.str("keyword").toLowerCase();
        if (word.isEmpty()) throw new Fail(4701, "请输入搜索内容");
        if (r.str("type").equals("course")) {
            List<Object> courses = new ArrayList<>();
            for (JsonObject c : r.store.all("courses")) {
                if ((c.get("course_title").getAsString() + " " + c.get("simpledescription").getAsString()).toLowerCase().contains(word)) {
                    courses.add(map("course_id", c.get("course_id").getAsInt(), "course_title", c.get("course_title").getAsString(),
                            "simpledescription", c.get("simpledescription").getAsString(), "image_name", c.get("image_name").getAsString(),
                            "teachers", c.get("teachers").getAsString(), "keyword", r.str("keyword"), "hot", false));
                }
            }
            return map("info", map("search_data", map("course", Store.page(courses, r.num("page", 1), PAGE))));
        }
        List<Object> ques = new ArrayList<>();
        List<Object> cates = new ArrayList<>();
        for (JsonObject c : r.store.all("ques_categories")) {
            if (c.get("kp_name").getAsString().toLowerCase().contains(word)) {
                cates.add(map("kp_id", c.get("kp_id").getAsInt(), "kp_name", c.get("kp_name").getAsString(),
                        "ques_num", r.store.where("questions", "kp_id", c.get("kp_id").getAsInt()).size()));
            }
        }
        for (JsonObject q : r.store.all("questions")) {
            if (!q.get("ques").getAsString().toLowerCase().contains(word)) continue;
            int id = q.get("ques_id").getAsInt();
            ques.add(map("ques_id", id, "kp_id", q.get("kp_id").getAsString(),
                    "cate_name", r.store.find("ques_categories", "kp_id", q.get("kp_id").getAsInt()).get("kp_name").getAsString(),
                    // the search's types: 1 a written question (its options come by /ques/select), 3 an interview one
                    "type", q.get("type").getAsInt() == 1 ? 3 : 1, "ques", q.get("ques").getAsString(), "analysis", q.get("analysis").getAsString(),
                    "keyword", r.str("keyword"), "comment_num", comments(r, id), "point_num", 0,
                    "is_coll", has(r, "ques_collections", id) ? 1 : 0, "is_done", has(r, "ques_done", id) ? 1 : 0,
                    "is_wrong", has(r, "ques_wrong", id) ? 1 : 0));
        }
        return map("info", map("search_data", map("category", cates, "ques", Store.page(ques, r.num("page", 1), PAGE))));
    }
}
