/*
 * Registers the lesson routes on the CourseServer; each handler reads and changes the shared
 * Store, whose lists are JSON objects kept in memory. Play permission comes from one check,
 * mayPlay, which takes free lessons, owned courses still inside their download period, or lessons
 * bought on their own. The checkPriv route and the HLS playlist and segment routes all use that
 * check. A play URL carries a key made of the uid plus a SHA-1 prefix, so later playlist and
 * segment requests check that user again. Study records are shared by the HTTP calls and
 * socketMessage. Q&A answers and lesson comments share one comments list keyed by a target string,
 * and each like is also copied into a likes list for the comment's author.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import stubserver.CourseServer.Fail;
import stubserver.CourseServer.Plain;
import stubserver.CourseServer.Raw;
import stubserver.CourseServer.Reply;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, lessons: course and catalogue with play URLs, HLS playlists and
 * segments (served for real, to players and downloads), play permission (ownership or trial),
 * download expiry, study records and positions (also over the study-time socket), the lesson
 * Q&A (questions, answers, comments, likes) and lesson comments.
 */
public class VideoHandlers {
    private static final int SEGMENTS = 3;
    private static final int SEGMENT_SECONDS = 10;

    static void register(CourseServer s) {
        s.get("/app/algorithm/coursev1/{cid}", VideoHandlers::course);
        s.post("/app/video/catalogue", VideoHandlers::catalogue);
        s.get("/video/checkPriv/{video_id}", r -> map("allow", mayPlay(r, r.num("video_id", 0)) ? 1 : 0));
        s.get("/app/algorithm/course_expire/{course_id}", VideoHandlers::expireTimes);
        s.get("/app/algorithm/course/data/{v_course_id}", VideoHandlers::materials);
        s.get("/play/recommend_course/{v_course_id}", VideoHandlers::recommend);
        s.get("/hls/{video_id}/{key}/index.m3u8", VideoHandlers::playlist);
        s.get("/hls/{video_id}/{key}/{segment}", VideoHandlers::segment);
        s.get("/files/{name}", r -> new Raw("application/pdf", ("%PDF-1.4\n% " + r.str("name") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8)));
        s.post("/app/algorithm/addLearnRecord", VideoHandlers::addStudyRecord);
        s.get("/app/video/lastTime/{videoID}", VideoHandlers::lastTime);
        s.get("/app/algorithm/learnRecord2/{pageNo}/{pageSize}", VideoHandlers::studyRecords);
        // lesson Q&A (fast host: success is code 200)
        s.get("/app/question_list/{course_id}/{video_id}", VideoHandlers::questions);
        s.post("/app/question", VideoHandlers::askQuestion);
        s.post("/app/question_del", VideoHandlers::deleteQuestion);
        s.post("/app/question_focus", VideoHandlers::followQuestion);
        s.get("/app/answer_list/{answer_id}", VideoHandlers::answerList);
        s.post("/app/addQuestionAnswer", VideoHandlers::answer);
        s.post("/app/answer_del", VideoHandlers::deleteAnswer);
        s.post("/app/answer_recommend", VideoHandlers::recommendAnswer);
        s.post("/app/answer_spot", VideoHandlers::spotAnswer);
        s.post("/app/discuss_spot", r -> new Plain(CourseServer.envelope(200, "", spotComment(r, r.num("id", 0)))));
        s.post("/app/addQuestionAnswerComment", VideoHandlers::answerComment);
        s.get("/app/getAnswerCommentList/{answer_id}/page/{page}", r ->
                ok(map("answerCommentList", threads(r, "answer:" + r.num("answer_id", 0), r.num("page", 1)))));
        s.get("/app/getExercisesCommentList/{ques_id}/page/{page}", r ->
                ok(map("exercisesCommentList", threads(r, "ques:" + r.num("ques_id", 0), r.num("page", 1)))));
        // lesson comments
        s.get("/app/algorithm/comment_v1/get/{video_id}/{page}", r -> map("comment", flatComments(r, "video:" + r.num("video_id", 0), r.num("page", 1), 10)));
        s.get("/app/algorithm/comment/get/{vid}/{pageNo}/{pageSize}", VideoHandlers::videoComments);
        s.post("/app/algorithm/comment/add/{cid}/{vid}", r -> {
            addComment(r, "video:" + r.num("vid", 0), 0, r.str("content"));
            return "";
        });
        s.post("/app/algorithm/comment/reply/{comment_id}", VideoHandlers::replyVideoComment);
        s.get("/app/algorithm/comment/favour/{comment_id}", r -> {
            like(r, r.num("comment_id", 0));
            return "";
        });
    }

    static Reply ok(Object data) {
        return new Reply(200, "", data);
    }

    // ---- permission and play URLs

    /** Free courses, bought courses until their download period ends, and trial lessons play. */
    static boolean mayPlay(Req r, int videoId) {
        JsonObject user = r.user();
        return mayPlay(r.store, user == null ? 0 : user.get("uid").getAsInt(), videoId);
    }

    /** The same for a user known by uid (0: a visitor). */
    static boolean mayPlay(Store store, int uid, int videoId) {
        JsonObject course = store.courseOfLesson(videoId);
        if (course == null) throw new Fail(4404, "课时不存在");
        if (store.lesson(videoId).get("is_free").getAsInt() == 1) return true;
        return uid != 0 && (store.owns(uid, course.get("course_id").getAsInt()) && Store.now() < expireTime(store, uid, course)
                || store.boughtLesson(uid, videoId));
    }

    /** The key in a play URL: it names the lesson and the user it was handed out for. */
    static String key(int videoId, int uid) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(("stub-play-" + videoId + "-" + uid).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(uid + "-");
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every lesson has its URL (the app asks checkPriv before it plays one); the playlist and
     * segments are served only while the URL's user may play the lesson.
     */
    static String playUrl(Req r, int videoId) {
        JsonObject user = r.user();
        return "{server}/hls/" + videoId + "/" + key(videoId, user == null ? 0 : user.get("uid").getAsInt()) + "/index.m3u8";
    }

    private static void checkKey(Req r) {
        int videoId = r.num("video_id", 0);
        String key = r.str("key");
        int uid = key.matches("\\d+-[0-9a-f]+") ? Integer.parseInt(key.substring(0, key.indexOf('-'))) : -1;
        if (r.store.lesson(videoId) == null || uid < 0 || !key(videoId, uid).equals(key) || !mayPlay(r.store, uid, videoId)) {
            throw new Fail(4403, "无权播放");
        }
    }

    static Object playlist(Req r) {
        checkKey(r);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
        m3u8.append("#EXT-X-ENDLIST\n");
        return new Raw("application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A segment: MPEG-TS packets (sync byte, the lesson and segment numbers as payload). */
    static Object segment(Req r) {
        checkKey(r);
        String seg = r.str("segment");
        if (!seg.matches("seg\\d+\\.ts") || Integer.parseInt(seg.replaceAll("\\D", "")) >= SEGMENTS) throw new Fail(404, "not found");
        // Each segment is 64 packets of 188 bytes that start with the TS sync byte and carry only
        // the lesson id and segment name as text, so a player gets valid MPEG-TS framing but no
        // picture or sound.
        byte[] body = new byte[188 * 64];
        for (int p = 0; p < 64; p++) {
            body[p * 188] = 0x47;
            body[p * 188 + 1] = 0x1f;
            body[p * 188 + 2] = (byte) 0xff;
            body[p * 188 + 3] = 0x10;
            byte[] text = (r.str("video_id") + ":" + seg).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, body, p * 188 + 4, text.length);
        }
        return new Raw("video/mp2t", body);
    }

    // ---- course, catalogue, materials

    /** A lesson for the course call; the catalogue has some of the flags as booleans. */
    private static JsonObject lessonView(Req r, JsonObject course, JsonObject l, boolean catalogue) {
        int videoId = l.get("video_id").getAsInt();
        JsonObject user = r.user();
        boolean owned = user != null && r.store.owns(user.get("uid").getAsInt(), course.get("course_id").getAsInt());
        JsonObject v = new JsonObject();
        v.addProperty("id", videoId);
        v.addProperty("video_id", videoId);
        v.add("course_id", course.get("course_id"));
        v.add("v_course_id", course.get("course_id"));
        v.add("name", l.get("name"));
        v.add("course_tile", course.get("course_title"));
        v.add("duration", l.get("duration"));
        v.add("is_free", l.get("is_free"));
        boolean lessonBought = user != null && r.store.boughtLesson(user.get("uid").getAsInt(), videoId);
        v.addProperty("video_auth", owned || lessonBought ? 1 : 0);
        v.addProperty("download_auth", owned || lessonBought ? 1 : 0);
        v.addProperty("play_url", playUrl(r, videoId));
        v.addProperty("url", v.get("play_url").getAsString());
        v.addProperty("thumb_img", "thumb_" + videoId + ".png");
        v.addProperty("img", course.get("image_name").getAsString());
        v.addProperty("size", "3 MB");
        v.addProperty("video_size", 3);
        int isClass = l.has("is_class") ? l.get("is_class").getAsInt() : 0;
        if (catalogue) {
            v.addProperty("is_live", false);
            v.addProperty("is_class", isClass == 1);
            v.addProperty("is_preview", false);
        } else {
            v.addProperty("is_live", 0);
            v.addProperty("is_class", isClass);
            v.addProperty("is_preview", 0);
        }
        v.addProperty("class_price", l.has("class_price") ? l.get("class_price").getAsDouble() : 0);
        v.addProperty("expire_time", expireTime(r, course));
        AiHandlers.lessonFields(r, course, videoId, v);
        return v;
    }

    static Object course(Req r) {
        JsonObject course = r.store.course(r.num("cid", 0));
        if (course == null) return new Plain(CourseServer.envelope(4404, "课程不存在", null));
        JsonObject c = StartHandlers.card(r.store, course, r.user());
        c.addProperty("share_url", "{server}/web/course_" + course.get("course_id").getAsInt() + ".html");
        c.add("course_id_1", course.get("course_id"));
        c.addProperty("amount", course.get("price1").getAsString());
        c.addProperty("is_course", 1);
        c.addProperty("is_aist", AiHandlers.isAist(r.store, course.get("course_id").getAsInt()));
        JsonArray lessons = new JsonArray();
        for (JsonElement l : course.getAsJsonArray("lessons")) lessons.add(lessonView(r, course, l.getAsJsonObject(), false));
        List<Object> teachers = new ArrayList<>();
        teachers.add(map("teacher_name", course.get("teachers").getAsString(), "desc", "Teacher", "img", ""));
        return new Plain(map("errno", 0, "code", 0, "msg", "", "course", c, "lessons", lessons, "teacher", teachers));
    }

    private static JsonObject lastStudy(Req r, int courseId) {
        JsonObject user = r.user();
        if (user == null) return null;
        JsonObject last = null;
        for (JsonObject s : r.store.where("study", "uid", user.get("uid").getAsInt())) {
            if (s.get("course_id").getAsInt() == courseId && (last == null || s.get("time").getAsLong() > last.get("time").getAsLong())) last = s;
        }
        return last;
    }

    static Object catalogue(Req r) {
        JsonObject course = r.store.course(r.num("v_course_id", 0));
        if (course == null) throw new Fail(4404, "课程不存在");
        JsonObject c = StartHandlers.card(r.store, course, r.user());
        JsonObject last = lastStudy(r, course.get("course_id").getAsInt());
        c.addProperty("last_video_id", last == null ? 0 : last.get("video_id").getAsInt());
        c.addProperty("current_video_id", r.num("video_id", 0));
        c.addProperty("course_price", course.get("price1").getAsString());
        c.addProperty("is_course", true);
        c.addProperty("is_aist", AiHandlers.isAist(r.store, course.get("course_id").getAsInt()));
        c.addProperty("is_dist", false);
        JsonArray lessons = new JsonArray();
        for (JsonElement l : course.getAsJsonArray("lessons")) lessons.add(lessonView(r, course, l.getAsJsonObject(), true));
        JsonObject stage = new JsonObject();
        stage.addProperty("stage", 1);
        stage.addProperty("stage_name", course.get("course_title").getAsString());
        stage.add("lessons", lessons);
        stage.addProperty("is_open", 1);
        stage.addProperty("is_end", 1);
        // the course's materials come as a stage of their own
        JsonObject means = new JsonObject();
        means.addProperty("stage", "material");
        means.addProperty("stage_name", "Materials");
        means.add("data", CourseServer.GSON.toJsonTree(materials(r)));
        means.addProperty("is_open", 1);
        JsonArray stages = new JsonArray();
        stages.add(stage);
        stages.add(means);
        return ok(map("course", c, "lessons", stages));
    }

    /** The course's materials: open to owners only. */
    static Object materials(Req r) {
        JsonObject course = r.store.course(r.num("v_course_id", 0));
        if (course == null) throw new Fail(4404, "课程不存在");
        JsonObject user = r.user();
        boolean owned = user != null && r.store.owns(user.get("uid").getAsInt(), course.get("course_id").getAsInt());
        JsonArray files = new JsonArray();
        int id = course.get("course_id").getAsInt();
        files.add(CourseServer.GSON.toJsonTree(map("file_id", id * 10 + 1, "file_name", "slides_" + id + ".pdf",
                "path", owned ? "{server}/files/slides_" + id + ".pdf" : "")));
        Object data = map("dir_name", course.get("course_title").getAsString(), "auth", owned ? 1 : 0,
                "download_auth", owned ? 1 : 0, "file_num", files.size(), "files", files);
        return r.path.contains("/course/data/") ? java.util.Collections.singletonList(data) : data;
    }

    static Object recommend(Req r) {
        List<Object> out = new ArrayList<>();
        JsonObject course = r.store.course(r.num("v_course_id", 0));
        for (JsonObject c : r.store.all("courses")) {
            if (course != null && c.get("category_id").equals(course.get("category_id")) && c != course) {
                int learners = 0;
                for (JsonObject u : r.store.all("users")) {
                    if (r.store.bought(u.get("uid").getAsInt(), c.get("course_id").getAsInt())) learners++;
                }
                out.add(map("course_id", c.get("course_id").getAsInt(), "course_title", c.get("course_title").getAsString(),
                        "simpledescription", c.get("simpledescription").getAsString(), "image_name", c.get("image_name").getAsString(),
                        "price0", c.get("price0").getAsString(), "price1", c.get("price1").getAsString(), "count", learners));
            }
        }
        return out;
    }

    /** Until when the user may keep the course's downloads: purchase plus the course's days. */
    static long expireTime(Req r, JsonObject course) {
        JsonObject user = r.user();
        return user == null ? 0 : expireTime(r.store, user.get("uid").getAsInt(), course);
    }

    /** The same for a user known by uid. */
    static long expireTime(Store store, int uid, JsonObject course) {
        int days = Integer.parseInt(course.get("course_expire").getAsString());
        if (course.get("is_free").getAsInt() == 1 || days == 0) return 4102444800L;
        long paid = 0;
        for (JsonObject o : store.where("orders", "uid", uid)) {
            if (o.get("status").getAsInt() == 1 && o.getAsJsonArray("course_ids").contains(course.get("course_id"))) {
                paid = Math.max(paid, o.has("pay_time") ? o.get("pay_time").getAsLong() : o.get("created").getAsLong());
            }
        }
        return paid == 0 ? 0 : paid + days * 86400L;
    }

    static Object expireTimes(Req r) {
        r.needUser();
        JsonObject course = r.store.course(r.num("course_id", 0));
        if (course == null) throw new Fail(4404, "课程不存在");
        List<Object> out = new ArrayList<>();
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            out.add(map("id", l.getAsJsonObject().get("video_id").getAsInt(), "expire_time", expireTime(r, course)));
        }
        return out;
    }

    // ---- study records

    /** Keeps the user's last lesson of a course and the position in it (seconds). */
    static JsonObject record(Store store, int uid, int courseId, int videoId) {
        for (JsonObject s : store.where("study", "uid", uid)) {
            if (s.get("video_id").getAsInt() == videoId) {
                s.addProperty("time", Store.now());
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("uid", uid);
        s.addProperty("course_id", courseId);
        s.addProperty("video_id", videoId);
        s.addProperty("position", 0);
        s.addProperty("time", Store.now());
        store.list("study").add(s);
        return s;
    }

    static Object addStudyRecord(Req r) {
        int uid = r.uid();
        int videoId = r.num("lesson_id", 0);
        JsonObject course = r.store.courseOfLesson(videoId);
        if (course == null) throw new Fail(4404, "课时不存在");
        record(r.store, uid, course.get("course_id").getAsInt(), videoId);
        return "";
    }

    static Object lastTime(Req r) {
        int uid = r.uid();
        for (JsonObject s : r.store.where("study", "uid", uid)) {
            if (s.get("video_id").getAsInt() == r.num("videoID", 0)) {
                return map("time", s.get("position").getAsInt(), "time_stamp", s.get("time").getAsLong());
            }
        }
        return map("time", 0, "time_stamp", 0);
    }

    static Object studyRecords(Req r) {
        int uid = r.uid();
        List<Object> out = new ArrayList<>();
        for (JsonObject s : r.store.where("study", "uid", uid)) {
            out.add(map("last_time", s.get("time").getAsLong(), "course_id", s.get("course_id").getAsInt(),
                    "last_lesson", map("video_id", s.get("video_id").getAsInt(), "video_time", s.get("position").getAsInt())));
        }
        return map("record", Store.page(out, r.num("pageNo", 1), r.num("pageSize", 10)));
    }

    /** One message of the study-time socket (JSON with mtype); returns the answer or null. */
    static String socketMessage(Store store, String text) {
        JsonObject m = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        JsonObject user = store.userByToken(m.has("token") ? m.get("token").getAsString() : null);
        if (user == null || !m.has("video_id")) return null;
        int uid = user.get("uid").getAsInt();
        int videoId = m.get("video_id").getAsInt();
        JsonObject course = store.courseOfLesson(videoId);
        if (course == null) return null;
        String type = m.has("mtype") ? m.get("mtype").getAsString() : "";
        if (type.equals("watch_time")) {
            JsonObject s = record(store, uid, course.get("course_id").getAsInt(), videoId);
            if (m.has("position")) s.addProperty("position", m.get("position").getAsInt());
            return null;
        }
        if (type.equals("recent_learn")) {
            JsonObject s = record(store, uid, course.get("course_id").getAsInt(), videoId);
            return CourseServer.GSON.toJson(map("mtype", "recent_learn", "data", map("video_id", videoId,
                    "posiiton", s.get("position").getAsInt())));
        }
        return null;
    }

    // ---- lesson Q&A

    private static JsonObject author(Req r, int uid) {
        JsonObject u = r.store.user(uid);
        return u != null ? u : new JsonObject();
    }

    private static String name(JsonObject u) {
        return u.has("user_name") ? u.get("user_name").getAsString() : "";
    }

    private static String avatar(JsonObject u) {
        return u.has("avatar_file") ? u.get("avatar_file").getAsString() : "";
    }

    private static int me(Req r) {
        JsonObject u = r.user();
        return u == null ? 0 : u.get("uid").getAsInt();
    }

    private static JsonObject answerView(Req r, JsonObject a) {
        JsonObject author = author(r, a.get("uid").getAsInt());
        int agree = 0;
        int against = 0;
        int mine = 0;
        for (JsonElement s : a.getAsJsonArray("spots")) {
            JsonObject spot = s.getAsJsonObject();
            if (spot.get("type").getAsInt() == 1) agree++;
            else against++;
            if (spot.get("uid").getAsInt() == me(r)) mine = spot.get("type").getAsInt();
        }
        JsonObject v = new JsonObject();
        v.add("answer_id", a.get("answer_id"));
        v.add("question_id", a.get("question_id"));
        v.addProperty("user_name", name(author));
        v.addProperty("avatar_file", avatar(author));
        v.add("answer_content", a.get("content"));
        v.add("answer_image", a.get("images"));
        v.addProperty("agree_count", agree);
        v.addProperty("against_count", against);
        v.addProperty("comment_count", r.store.where("comments", "target", "answer:" + a.get("answer_id").getAsInt()).size());
        v.add("is_recommend", a.get("recommend"));
        v.addProperty("this_user_answer", a.get("uid").getAsInt() == me(r) ? 1 : 0);
        v.addProperty("user_is_spot", mine);
        return v;
    }

    static Object questions(Req r) {
        int videoId = r.num("video_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject q : r.store.where("video_questions", "video_id", videoId)) {
            JsonObject author = author(r, q.get("uid").getAsInt());
            JsonObject v = new JsonObject();
            v.add("question_id", q.get("question_id"));
            v.addProperty("category_id", 0);
            // a user's asked question: type 4 (the app's Q&A row, answered and agreed with there)
            v.addProperty("type", 4);
            v.add("published_uid", q.get("uid"));
            v.addProperty("publish_avatar", avatar(author));
            v.addProperty("publish_name", name(author));
            v.add("question_content", q.get("content"));
            v.add("question_detail", q.get("detail"));
            v.add("question_image", q.get("images"));
            v.addProperty("analysis", "");
            JsonArray answers = new JsonArray();
            for (JsonObject a : r.store.where("video_answers", "question_id", q.get("question_id").getAsInt())) answers.add(answerView(r, a));
            v.add("answer", answers);
            v.addProperty("count_comment", answers.size());
            v.addProperty("this_user_add", q.get("uid").getAsInt() == me(r) ? 1 : 0);
            v.addProperty("user_is_follow", q.getAsJsonArray("followers").contains(new com.google.gson.JsonPrimitive(me(r))) ? 1 : 0);
            v.add("optionList", new JsonArray());
            out.add(v);
        }
        JsonArray reversed = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) reversed.add(out.get(i));
        return ok(map("questions", reversed, "teachers", new JsonArray(), "is_delete_answer", false, "is_recommend_answer", false));
    }

    static Object askQuestion(Req r) {
        int uid = r.uid();
        int videoId = r.num("video_id", 0);
        if (r.store.lesson(videoId) == null) throw new Fail(4404, "课时不存在");
        if (r.str("question_content").isEmpty()) throw new Fail(4501, "请输入问题");
        JsonObject q = new JsonObject();
        q.addProperty("question_id", r.store.nextId("video_questions", "question_id"));
        q.addProperty("uid", uid);
        q.addProperty("course_id", r.num("course_id", 0));
        q.addProperty("video_id", videoId);
        q.addProperty("content", r.str("question_content"));
        q.addProperty("detail", r.str("question_detail"));
        JsonElement images = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("question_image") : null;
        q.add("images", images == null || images.isJsonNull() ? new JsonArray() : images);
        q.add("followers", new JsonArray());
        q.addProperty("time", Store.now());
        r.store.list("video_questions").add(q);
        return ok(map("question_id", q.get("question_id").getAsInt()));
    }

    private static JsonObject question(Req r) {
        JsonObject q = r.store.find("video_questions", "question_id", r.num("question_id", 0));
        if (q == null) throw new Fail(4404, "问题不存在");
        return q;
    }

    static Object deleteQuestion(Req r) {
        JsonObject q = question(r);
        if (q.get("uid").getAsInt() != r.uid()) throw new Fail(4403, "只能删除自己的问题");
        r.store.list("video_questions").remove(q);
        return ok(null);
    }

    /** type 1 follows, 0 stops following. */
    static Object followQuestion(Req r) {
        int uid = r.uid();
        JsonArray followers = question(r).getAsJsonArray("followers");
        followers.remove(new com.google.gson.JsonPrimitive(uid));
        if (r.num("type", 1) == 1) followers.add(uid);
        return ok(null);
    }

    static Object answerList(Req r) {
        JsonObject a = r.store.find("video_answers", "answer_id", r.num("answer_id", 0));
        if (a == null) throw new Fail(4404, "回答不存在");
        List<Object> out = new ArrayList<>();
        for (JsonObject other : r.store.where("video_answers", "question_id", a.get("question_id").getAsInt())) out.add(answerView(r, other));
        return ok(out);
    }

    static Object answer(Req r) {
        int uid = r.uid();
        JsonObject q = question(r);
        if (r.str("answer_content").isEmpty()) throw new Fail(4501, "请输入回答");
        JsonObject a = new JsonObject();
        a.addProperty("answer_id", r.store.nextId("video_answers", "answer_id"));
        a.add("question_id", q.get("question_id"));
        a.addProperty("uid", uid);
        a.addProperty("content", r.str("answer_content"));
        JsonElement images = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("answer_image") : null;
        a.add("images", images == null || images.isJsonNull() ? new JsonArray() : images);
        a.addProperty("recommend", 0);
        a.add("spots", new JsonArray());
        a.addProperty("time", Store.now());
        r.store.list("video_answers").add(a);
        return ok(answerView(r, a));
    }

    private static JsonObject answerOf(Req r) {
        JsonObject a = r.store.find("video_answers", "answer_id", r.num("answer_id", 0));
        if (a == null) throw new Fail(4404, "回答不存在");
        return a;
    }

    static Object deleteAnswer(Req r) {
        JsonObject a = answerOf(r);
        if (a.get("uid").getAsInt() != r.uid()) throw new Fail(4403, "只能删除自己的回答");
        r.store.list("video_answers").remove(a);
        return ok(null);
    }

    /** The asker marks an answer as the recommended one. */
    static Object recommendAnswer(Req r) {
        JsonObject a = answerOf(r);
        JsonObject q = r.store.find("video_questions", "question_id", a.get("question_id").getAsInt());
        if (q == null || q.get("uid").getAsInt() != r.uid()) throw new Fail(4403, "只有提问者可以推荐回答");
        for (JsonObject other : r.store.where("video_answers", "question_id", a.get("question_id").getAsInt())) other.addProperty("recommend", 0);
        a.addProperty("recommend", 1);
        return ok(null);
    }

    /** type 1 agrees, 2 disagrees; the same again takes it back. */
    static Object spotAnswer(Req r) {
        int uid = r.uid();
        JsonArray spots = answerOf(r).getAsJsonArray("spots");
        int type = r.num("type", 1);
        JsonObject mine = null;
        for (JsonElement s : spots) if (s.getAsJsonObject().get("uid").getAsInt() == uid) mine = s.getAsJsonObject();
        if (mine != null) spots.remove(mine);
        if (mine == null || mine.get("type").getAsInt() != type) {
            JsonObject spot = new JsonObject();
            spot.addProperty("uid", uid);
            spot.addProperty("type", type);
            spots.add(spot);
        }
        return ok(null);
    }

    static Object answerComment(Req r) {
        JsonObject a = answerOf(r);
        if (r.str("message").isEmpty()) throw new Fail(4501, "请输入评论");
        JsonObject c = addComment(r, "answer:" + a.get("answer_id").getAsInt(), r.num("parent_id", 0), r.str("message"));
        return ok(map("id", c.get("id").getAsInt()));
    }

    // ---- comments (one list for every target: "video:ID", "answer:ID", "ques:ID")

    static JsonObject addComment(Req r, String target, int parentId, String content) {
        int uid = r.uid();
        if (content == null || content.trim().isEmpty()) throw new Fail(4501, "请输入评论内容");
        if (parentId != 0 && r.store.find("comments", "id", parentId) == null) throw new Fail(4404, "评论不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", r.store.nextId("comments", "id"));
        c.addProperty("target", target);
        c.addProperty("uid", uid);
        c.addProperty("parent_id", parentId);
        c.addProperty("content", content.trim());
        c.addProperty("time", Store.now());
        c.add("likes", new JsonArray());
        r.store.list("comments").add(c);
        return c;
    }

    /** Likes a comment, or takes the like back; true when it is liked now. */
    static boolean like(Req r, int commentId) {
        int uid = r.uid();
        JsonObject c = r.store.find("comments", "id", commentId);
        if (c == null) throw new Fail(4404, "评论不存在");
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
        if (c.getAsJsonArray("likes").remove(me)) {
            for (JsonObject l : r.store.where("likes", "comment_id", commentId)) {
                if (l.get("from_uid").getAsInt() == uid) r.store.list("likes").remove(l);
            }
            return false;
        }
        c.getAsJsonArray("likes").add(me);
        // the comment's author sees the like among the likes received
        JsonObject l = new JsonObject();
        l.addProperty("id", r.store.nextId("likes", "id"));
        l.add("uid", c.get("uid"));
        l.addProperty("from_uid", uid);
        l.addProperty("comment_id", commentId);
        l.add("content", c.get("content"));
        l.addProperty("time", Store.now());
        r.store.list("likes").add(l);
        return true;
    }

    static Object spotComment(Req r, int commentId) {
        return map("state", like(r, commentId) ? 1 : 0);
    }

    /** A comment with its author, time and likes, under the names the app's lists use. */
    static JsonObject commentView(Req r, JsonObject c, String textField) {
        JsonObject author = author(r, c.get("uid").getAsInt());
        JsonObject v = new JsonObject();
        v.add("id", c.get("id"));
        v.add("comm_id", c.get("id"));
        v.add("uid", c.get("uid"));
        v.add("parent_id", c.get("parent_id"));
        v.addProperty("name", name(author));
        v.addProperty("user_name", name(author));
        v.addProperty("avatar", avatar(author));
        v.add(textField, c.get("content"));
        String time = AccountHandlers.date(c.get("time").getAsLong());
        v.addProperty("show_time", time);
        v.addProperty("add_time", time);
        v.addProperty("add_at", time);
        int likes = c.getAsJsonArray("likes").size();
        v.addProperty("agree_count", likes);
        v.addProperty("fav_num", likes);
        v.addProperty("like_num", likes);
        boolean mine = c.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(me(r)));
        v.addProperty("is_spot", mine ? 1 : 0);
        v.addProperty("is_like", mine ? 1 : 0);
        JsonObject parent = c.get("parent_id").getAsInt() == 0 ? null : r.store.find("comments", "id", c.get("parent_id").getAsInt());
        String replyName = parent == null ? "" : name(author(r, parent.get("uid").getAsInt()));
        v.addProperty("author_name", replyName);
        v.addProperty("reply_name", replyName);
        return v;
    }

    /** Top comments of a target, newest first, each with its replies as children. */
    static List<Object> threads(Req r, String target, int page) {
        List<JsonObject> all = r.store.where("comments", "target", target);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : all) {
            if (c.get("parent_id").getAsInt() != 0) continue;
            JsonObject v = commentView(r, c, "message");
            v.add("content", v.get("message"));
            JsonArray children = new JsonArray();
            for (JsonObject reply : all) {
                if (rootOf(r, reply) == c.get("id").getAsInt() && reply != c) {
                    JsonObject cv = commentView(r, reply, "message");
                    cv.add("content", cv.get("message"));
                    cv.add("reply", new JsonArray()); // replies of a reply are listed flat under the top comment
                    children.add(cv);
                }
            }
            v.add("children", children);
            v.add("reply", children);
            out.add(0, v);
        }
        return Store.page(out, page, 10);
    }

    private static int rootOf(Req r, JsonObject c) {
        while (c.get("parent_id").getAsInt() != 0) {
            JsonObject parent = r.store.find("comments", "id", c.get("parent_id").getAsInt());
            if (parent == null) break;
            c = parent;
        }
        return c.get("id").getAsInt();
    }

    /** All comments of a target, newest first (replies too, with their storey). */
    static List<Object> flatComments(Req r, String target, int page, int size) {
        List<Object> out = new ArrayList<>();
        int storey = 0;
        for (JsonObject c : r.store.where("comments", "target", target)) {
            JsonObject v = commentView(r, c, "content");
            v.addProperty("storey", ++storey);
            v.addProperty("status", 1);
            out.add(0, v);
        }
        return Store.page(out, page, size);
    }

    static Object videoComments(Req r) {
        List<Object> comments = threads(r, "video:" + r.num("vid", 0), r.num("pageNo", 1));
        // this list's rows read add_time as epoch seconds and their like from status
        for (Object c : comments) {
            JsonObject v = (JsonObject) c;
            v.add("add_time", r.store.find("comments", "id", v.get("id").getAsInt()).get("time"));
            v.add("status", v.get("is_spot")); // 1: liked by the reader
        }
        return map("comment", comments);
    }

    static Object replyVideoComment(Req r) {
        JsonObject parent = r.store.find("comments", "id", r.num("comment_id", 0));
        if (parent == null) throw new Fail(4404, "评论不存在");
        addComment(r, parent.get("target").getAsString(), parent.get("id").getAsInt(), r.str("content"));
        return "";
    }
}
