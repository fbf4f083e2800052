package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import stubserver.CourseServer.Fail;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, the AI course (is_aist): a course named in data.json's "aist" section
 * has a practice after each lesson (written questions with their options, right answer and
 * explanation), open to the users who bought the course once the course has begun. The user's
 * hand-in is scored against the right answers and kept ("aist_results", one per user and
 * practice), which marks the practice tested for that user; the analysis answers from it.
 */
public class AiHandlers {

    static void register(CourseServer s) {
        s.get("/app/aist/get_questions/{video_id}/{qid}", AiHandlers::questions);
        s.post("/app/aist/submit", AiHandlers::submit);
        s.get("/app/aist/analysis/{video_id}/{qid}", AiHandlers::analysis);
        s.get("/app/aist/share_data/{course_id}/{video_id}", AiHandlers::shareData);
    }

    /** The course's AI data, or null for a course that is no AI course. */
    static JsonObject aist(Store store, int courseId) {
        return store.find("aist", "course_id", courseId);
    }

    static boolean isAist(Store store, int courseId) {
        return aist(store, courseId) != null;
    }

    private static JsonObject practiceOf(JsonObject aist, int videoId) {
        for (JsonElement p : aist.getAsJsonArray("practices")) {
            if (p.getAsJsonObject().get("video_id").getAsInt() == videoId) return p.getAsJsonObject();
        }
        return null;
    }

    private static boolean begun(JsonObject aist) {
        return Store.now() >= aist.get("start").getAsLong();
    }

    /** The course's start date while it has not begun, "" once it has. */
    private static String startText(JsonObject aist) {
        return begun(aist) ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(aist.get("start").getAsLong() * 1000));
    }

    private static JsonObject result(Store store, int uid, int qid) {
        for (JsonObject res : store.where("aist_results", "uid", uid)) {
            if (res.get("qid").getAsInt() == qid) return res;
        }
        return null;
    }

    /**
     * A lesson's practice as the course page and the player read it: qid, title, is_open (bought
     * and begun) and is_tested (this user handed it in); a lesson without one has qid 0, closed.
     */
    static JsonObject practice(Req r, int courseId, int videoId) {
        JsonObject aist = aist(r.store, courseId);
        JsonObject p = aist == null ? null : practiceOf(aist, videoId);
        JsonObject user = r.user();
        int uid = user == null ? 0 : user.get("uid").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("qid", p == null ? 0 : p.get("qid").getAsInt());
        out.addProperty("title", p == null ? "" : p.get("title").getAsString());
        out.addProperty("is_open", p != null && user != null && r.store.owns(uid, courseId) && begun(aist));
        out.addProperty("is_tested", p != null && user != null && result(r.store, uid, p.get("qid").getAsInt()) != null);
        return out;
    }

    /** The course page's AI fields. */
    static void courseFields(Store store, int courseId, JsonObject info) {
        JsonObject aist = aist(store, courseId);
        info.addProperty("is_aist", aist != null);
        if (aist == null) return;
        info.addProperty("aist_start_time", startText(aist));
        info.add("aist_teacher_wechat", aist.get("teacher_wechat"));
    }

    /** A lesson of the player's course call and catalogue: in an AI course, its practice and the start date. */
    static void lessonFields(Req r, JsonObject course, int videoId, JsonObject lesson) {
        JsonObject aist = aist(r.store, course.get("course_id").getAsInt());
        if (aist == null) return;
        lesson.add("practice", practice(r, course.get("course_id").getAsInt(), videoId));
        lesson.addProperty("aist_start_time", startText(aist));
    }

    /** A learning record's AI fields: the teacher's WeChat and the share of practices handed in ("40%"). */
    static void recordFields(Store store, int uid, int courseId, JsonObject rec) {
        JsonObject aist = aist(store, courseId);
        rec.addProperty("is_aist", aist != null);
        if (aist == null) return;
        JsonArray practices = aist.getAsJsonArray("practices");
        int tested = 0;
        for (JsonElement p : practices) {
            if (result(store, uid, p.getAsJsonObject().get("qid").getAsInt()) != null) tested++;
        }
        rec.add("aist_teacher_wechat", aist.get("teacher_wechat"));
        rec.addProperty("aist_schedule", (practices.size() == 0 ? 0 : tested * 100 / practices.size()) + "%");
    }

    /** The practice of the lesson with this qid, for a user who bought the course once it has begun. */
    private static JsonObject openPractice(Req r, int videoId, int qid) {
        int uid = r.uid();
        JsonObject course = r.store.courseOfLesson(videoId);
        JsonObject aist = course == null ? null : aist(r.store, course.get("course_id").getAsInt());
        JsonObject p = aist == null ? null : practiceOf(aist, videoId);
        if (p == null || p.get("qid").getAsInt() != qid) throw new Fail(4404, "练习不存在");
        if (!r.store.owns(uid, course.get("course_id").getAsInt())) throw new Fail(4403, "购买课程后才能练习");
        if (!begun(aist)) throw new Fail(4405, "课程尚未开课");
        return p;
    }

    private static JsonArray options(JsonObject question) {
        JsonArray out = new JsonArray();
        for (JsonElement o : question.getAsJsonArray("options")) {
            out.add(CourseServer.GSON.toJsonTree(map("opt_id", o.getAsJsonObject().get("opt_id").getAsInt(),
                    "des", o.getAsJsonObject().get("des").getAsString())));
        }
        return out;
    }

    /** The practice's questions with their options and right option (AiQuestionData). */
    static Object questions(Req r) {
        JsonObject p = openPractice(r, r.num("video_id", 0), r.num("qid", 0));
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            list.add(CourseServer.GSON.toJsonTree(map("id", q.get("id").getAsInt(), "ques", q.get("ques").getAsString(),
                    "answer_id", q.get("answer_id").getAsInt(), "options", options(q))));
        }
        return map("qtitle", p.get("title").getAsString(), "list", list);
    }

    /**
     * A hand-in: {qid, video_id, course_id, cost_time, answer_records}, the records a list of
     * {ques_id, user_answer} (the app sends it as a string of JSON with single quotes). Scored
     * against the right options and kept as the user's result, in place of an earlier one.
     */
    static Object submit(Req r) {
        int uid = r.uid();
        int videoId = r.num("video_id", 0);
        JsonObject p = openPractice(r, videoId, r.num("qid", 0));
        JsonElement given = r.json.getAsJsonObject().get("answer_records");
        JsonArray records = given.isJsonArray() ? given.getAsJsonArray() : JsonParser.parseString(given.getAsString()).getAsJsonArray();
        JsonObject answers = new JsonObject();
        for (JsonElement e : records) {
            JsonObject a = e.getAsJsonObject();
            answers.addProperty(a.get("ques_id").getAsString(), a.get("user_answer").getAsInt());
        }
        int right = 0;
        JsonArray questions = p.getAsJsonArray("questions");
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            JsonElement chosen = answers.get(q.get("id").getAsString());
            if (chosen != null && chosen.getAsInt() == q.get("answer_id").getAsInt()) right++;
        }
        JsonObject old = result(r.store, uid, p.get("qid").getAsInt());
        if (old != null) r.store.list("aist_results").remove(old);
        JsonObject res = new JsonObject();
        res.addProperty("uid", uid);
        res.add("qid", p.get("qid"));
        res.addProperty("video_id", videoId);
        res.add("course_id", r.store.courseOfLesson(videoId).get("course_id"));
        res.addProperty("cost_time", r.str("cost_time"));
        res.add("answers", answers);
        res.addProperty("right", right);
        res.addProperty("time", Store.now());
        r.store.list("aist_results").add(res);
        return map("score", questions.size() == 0 ? 0 : right * 100 / questions.size(), "right", right, "total", questions.size());
    }

    /** The user's kept hand-in against the right options, with each question's explanation (AistQuestion). */
    static Object analysis(Req r) {
        JsonObject p = openPractice(r, r.num("video_id", 0), r.num("qid", 0));
        JsonObject res = result(r.store, r.uid(), p.get("qid").getAsInt());
        if (res == null) throw new Fail(4406, "尚未完成该练习");
        JsonObject answers = res.getAsJsonObject("answers");
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int chosen = answers.has(q.get("id").getAsString()) ? answers.get(q.get("id").getAsString()).getAsInt() : 0;
            int answer = q.get("answer_id").getAsInt();
            list.add(CourseServer.GSON.toJsonTree(map("id", q.get("id").getAsInt(), "ques", q.get("ques").getAsString(),
                    "analysis", q.get("analysis").getAsString(), "answer_id", answer, "user_answer", chosen,
                    "compare", chosen == answer ? 1 : 0, "options", options(q))));
        }
        return map("qtitle", p.get("title").getAsString(), "cost_time", res.get("cost_time").getAsString(), "list", list);
    }

    /**
     * The share card after a lesson of an AI course (AiShareData): the days the user learned in the
     * course (study records and hand-ins), and as action_power the share of the course's other
     * learners with less done (lessons studied and practices handed in) than the user.
     */
    static Object shareData(Req r) {
        int uid = r.uid();
        int videoId = r.num("video_id", 0);
        JsonObject course = r.store.courseOfLesson(videoId);
        if (course == null || !isAist(r.store, course.get("course_id").getAsInt())) throw new Fail(4404, "课程不存在");
        int courseId = course.get("course_id").getAsInt();
        Set<String> days = new HashSet<>();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (String list : new String[]{"study", "aist_results"}) {
            for (JsonObject s : r.store.where(list, "uid", uid)) {
                if (s.get("course_id").getAsInt() == courseId) days.add(day.format(new java.util.Date(s.get("time").getAsLong() * 1000)));
            }
        }
        int others = 0;
        int behind = 0;
        for (JsonObject u : r.store.all("users")) {
            int other = u.get("uid").getAsInt();
            if (other == uid || !r.store.bought(other, courseId)) continue;
            others++;
            if (done(r.store, other, courseId) < done(r.store, uid, courseId)) behind++;
        }
        JsonObject lesson = r.store.lesson(videoId);
        return map("action_power", (others == 0 ? 100 : behind * 100 / others) + "%", "learn_day_count", days.size(),
                "title", "我在「" + course.get("course_title").getAsString() + "」坚持学习了" + days.size() + "天",
                "desc", "完成了《" + lesson.get("name").getAsString() + "》",
                "image", course.get("image_name").getAsString(),
                "url", "{server}/web/course_" + courseId + ".html");
    }

    /** Lessons studied and practices handed in by the user in the course. */
    private static int done(Store store, int uid, int courseId) {
        int n = 0;
        for (String list : new String[]{"study", "aist_results"}) {
            for (JsonObject s : store.where(list, "uid", uid)) if (s.get("course_id").getAsInt() == courseId) n++;
        }
        return n;
    }
}
