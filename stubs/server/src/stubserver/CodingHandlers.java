package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.CourseServer.Fail;
import stubserver.CourseServer.Plain;
import stubserver.CourseServer.Reply;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, the coding course (a course of mode 6): detail and progress, the lesson
 * feed (text, choice and code items) with the user's answers, tasks checked against their
 * expected output, the pre-study survey; and the code runner: code saved as a file, run with the
 * machine's python3 under a time limit, its output sent back over the runner's WebSocket.
 */
public class CodingHandlers {
    private static final long RUN_SECONDS = 5;
    private static File runDir;

    static void register(CourseServer s) {
        s.get("/sys/course/isBuy", r -> ok(map("is_buy", bought(r, r.num("course_id", 0)))));
        s.post("/app/it/course/detail", CodingHandlers::detail);
        s.post("/app/it/study/syllabus", CodingHandlers::syllabus);
        s.post("/app/it/study/schedule", CodingHandlers::schedule);
        s.post("/app/it/user/saveSchedule", CodingHandlers::saveSchedule);
        s.post("/app/it/user/jumpPractice", r -> {
            progress(r, lessonOfSyllabus(r, r.num("syllabus_id", 0))).addProperty("jumped", true);
            return ok(null);
        });
        s.post("/app/it/study/knowledgePoints", CodingHandlers::knowledgePoints);
        s.post("/app/it/study/catalog", CodingHandlers::catalog);
        s.post("/app/it/study/classExercise", CodingHandlers::exercise);
        s.post("/app/it/study/classExerciseList", CodingHandlers::exerciseList);
        s.post("/app/it/user/savePractice", CodingHandlers::savePractice);
        s.post("/app/it/study/codeAnswer", CodingHandlers::codeAnswer);
        s.post("/app/it/user/submitExercise", CodingHandlers::submitExercise);
        s.post("/app/it/user/saveShare", r -> ok(map("share_title", "I passed a coding task", "share_content",
                r.str("result"), "share_img", "{server}/img/share.png", "link", "{server}/web/share_code.html")));
        s.get("/app/it/course/surveyContent", r -> ok(r.store.list("it_survey")));
        s.post("/app/it/course/survey", CodingHandlers::survey);
        // the code runner (its own host in the app; the same server here)
        s.post("/web/python/practice/file", CodingHandlers::saveCode);
        s.post("/auth", r -> new Plain(map("code", 200, "data", "runner-" + Long.toHexString(System.nanoTime()))));
        s.post("/", r -> new Plain(map("code", 200, "id", Long.toHexString(System.nanoTime()))));
    }

    static Reply ok(Object data) {
        return new Reply(200, "", data);
    }

    // ---- course data

    private static JsonObject codingCourse(Req r, int courseId) {
        JsonObject c = r.store.course(courseId);
        if (c == null || c.get("mode").getAsInt() != 6) throw new Fail(4404, "课程不存在");
        return c;
    }

    private static boolean bought(Req r, int courseId) {
        JsonObject u = r.user();
        return u != null && r.store.bought(u.get("uid").getAsInt(), courseId);
    }

    private static JsonObject itLesson(Req r, int videoId) {
        JsonObject l = r.store.find("it_lessons", "video_id", videoId);
        if (l == null) throw new Fail(4404, "课时不存在");
        return l;
    }

    private static JsonObject lessonOfSyllabus(Req r, int syllabusId) {
        for (JsonObject l : r.store.all("it_lessons")) {
            for (JsonElement s : l.getAsJsonArray("syllabus")) {
                if (s.getAsJsonObject().get("syllabus_id").getAsInt() == syllabusId) return l;
            }
        }
        throw new Fail(4404, "内容不存在");
    }

    private static JsonObject exerciseById(Req r, int id) {
        for (JsonObject l : r.store.all("it_lessons")) {
            for (JsonElement e : l.getAsJsonArray("exercises")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        throw new Fail(4404, "练习不存在");
    }

    /** A lesson is open when it is a trial lesson or the course is bought. */
    private static boolean unlocked(Req r, JsonObject course, int videoId) {
        JsonObject lesson = r.store.lesson(videoId);
        return lesson != null && lesson.get("is_free").getAsInt() == 1 || bought(r, course.get("course_id").getAsInt());
    }

    /** The user's progress in one lesson: how far through the feed, answers, finished tasks. */
    private static JsonObject progress(Req r, JsonObject itLesson) {
        int uid = r.uid();
        for (JsonObject p : r.store.where("it_progress", "uid", uid)) {
            if (p.get("video_id").equals(itLesson.get("video_id"))) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid);
        p.add("video_id", itLesson.get("video_id"));
        p.addProperty("done", 0);
        p.add("answers", new JsonObject());
        p.add("tasks", new JsonObject());
        p.addProperty("time", Store.now());
        r.store.list("it_progress").add(p);
        return p;
    }

    private static boolean complete(Req r, JsonObject itLesson) {
        if (r.user() == null) return false;
        JsonObject p = progress(r, itLesson);
        if (p.get("done").getAsInt() < itLesson.getAsJsonArray("syllabus").size()) return false;
        for (JsonElement e : itLesson.getAsJsonArray("exercises")) {
            if (!p.getAsJsonObject("tasks").has(e.getAsJsonObject().get("id").getAsString())) return false;
        }
        return true;
    }

    private static int schedulePercent(Req r, JsonObject course) {
        int total = 0;
        int done = 0;
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            JsonObject it = r.store.find("it_lessons", "video_id", l.getAsJsonObject().get("video_id").getAsInt());
            if (it == null) continue;
            total += it.getAsJsonArray("syllabus").size();
            if (r.user() != null) done += Math.min(progress(r, it).get("done").getAsInt(), it.getAsJsonArray("syllabus").size());
        }
        return total == 0 ? 0 : done * 100 / total;
    }

    private static List<JsonObject> itLessons(Req r, JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            JsonObject it = r.store.find("it_lessons", "video_id", l.getAsJsonObject().get("video_id").getAsInt());
            if (it != null) out.add(it);
        }
        return out;
    }

    /** The lesson the user studied last, else the course's first: where a feed without video_id starts. */
    private static JsonObject currentLesson(Req r, JsonObject course) {
        JsonObject current = itLessons(r, course).get(0);
        long time = -1;
        for (JsonObject it : itLessons(r, course)) {
            JsonObject p = progress(r, it);
            if (p.get("done").getAsInt() > 0 && p.get("time").getAsLong() >= time) {
                current = it;
                time = p.get("time").getAsLong();
            }
        }
        return current;
    }

    private static String lessonName(Req r, int videoId) {
        return r.store.lesson(videoId).get("name").getAsString();
    }

    // ---- detail, catalogue, progress

    static Object detail(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        JsonArray lessons = new JsonArray();
        int shut = 0;
        int recent = 0;
        long recentTime = -1;
        for (JsonObject it : itLessons(r, course)) {
            int videoId = it.get("video_id").getAsInt();
            boolean open = unlocked(r, course, videoId);
            JsonArray questions = new JsonArray();
            for (JsonElement e : it.getAsJsonArray("exercises")) {
                JsonObject ex = e.getAsJsonObject();
                boolean done = r.user() != null && progress(r, it).getAsJsonObject("tasks").has(ex.get("id").getAsString());
                questions.add(CourseServer.GSON.toJsonTree(map("id", ex.get("id").getAsInt(), "video_id", videoId,
                        "name", ex.get("name").getAsString(), "img_url", "", "complete", done ? 1 : 0, "is_info", 0,
                        "is_must", ex.get("is_must").getAsInt(), "is_unlock", open ? 1 : 0)));
            }
            boolean read = r.user() != null && progress(r, it).get("done").getAsInt() >= it.getAsJsonArray("syllabus").size();
            lessons.add(CourseServer.GSON.toJsonTree(map("shut", ++shut, "name", lessonName(r, videoId), "video_id", videoId,
                    "complete", complete(r, it) ? 1 : 0, "is_unlock", open ? 1 : 0, "questions", questions,
                    "info", map("name", it.get("knowledge").getAsString(), "img_url", "", "complete", read ? 1 : 0, "is_unlock", open ? 1 : 0))));
            if (r.user() != null && progress(r, it).get("done").getAsInt() > 0 && progress(r, it).get("time").getAsLong() > recentTime) {
                recentTime = progress(r, it).get("time").getAsLong();
                recent = videoId;
            }
        }
        List<Object> stages = new ArrayList<>();
        stages.add(map("stage", 1, "name", course.get("course_title").getAsString(), "show", true, "lessons", lessons));
        return ok(map("course_info", map("course_title", course.get("course_title").getAsString(),
                "contact_info", course.get("contact_info").getAsString(), "course_qq", course.get("course_qq").getAsString()),
                "learning", map("schedule", r.user() == null ? 0 : schedulePercent(r, course), "recent_study", map("video_id", recent)),
                "syllabusList", stages));
    }

    static Object knowledgePoints(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        List<Object> out = new ArrayList<>();
        for (JsonObject it : itLessons(r, course)) {
            int videoId = it.get("video_id").getAsInt();
            int size = it.getAsJsonArray("syllabus").size();
            int done = r.user() == null ? 0 : Math.min(size, progress(r, it).get("done").getAsInt());
            out.add(map("is_open", unlocked(r, course, videoId), "video_id", videoId, "kl_point", it.get("knowledge").getAsString(),
                    "video_name", lessonName(r, videoId), "is_unlock", unlocked(r, course, videoId) ? 1 : 0,
                    "schedule", done * 100 / size, "is_show", done > 0, "complete", complete(r, it) ? 1 : 0));
        }
        return ok(out);
    }

    static Object catalog(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        List<Object> out = new ArrayList<>();
        for (JsonObject it : itLessons(r, course)) {
            int videoId = it.get("video_id").getAsInt();
            boolean open = unlocked(r, course, videoId);
            List<Object> questions = new ArrayList<>();
            for (JsonElement e : it.getAsJsonArray("exercises")) {
                questions.add(map("id", e.getAsJsonObject().get("id").getAsInt(), "name", e.getAsJsonObject().get("name").getAsString(),
                        "is_unlock", open ? 1 : 0, "video_id", videoId));
            }
            List<Object> syllabus = new ArrayList<>();
            int n = 0;
            for (JsonElement e : it.getAsJsonArray("syllabus")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("type").getAsInt() != 1) continue;
                syllabus.add(map("id", s.get("syllabus_id").getAsInt(), "number", ++n, "content", s.get("content").getAsString(),
                        "catalogue", 1, "video_id", videoId));
            }
            int size = it.getAsJsonArray("syllabus").size();
            out.add(map("video_id", videoId, "name", lessonName(r, videoId),
                    "schedule", r.user() == null ? 0 : Math.min(size, progress(r, it).get("done").getAsInt()) * 100 / size,
                    "complete", complete(r, it) ? 1 : 0, "is_unlock", open ? 1 : 0, "questions", questions, "syllabus", syllabus, "show", true));
        }
        return ok(out);
    }

    /** The lesson feed: every item with the user's answer; a locked lesson ends the trial. */
    static Object syllabus(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        JsonObject it = itLesson(r, r.num("video_id", 0));
        boolean open = unlocked(r, course, it.get("video_id").getAsInt());
        JsonArray list = new JsonArray();
        if (open) {
            JsonObject answers = progress(r, it).getAsJsonObject("answers");
            for (JsonElement e : it.getAsJsonArray("syllabus")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject v = s.deepCopy();
                v.add("video_id", it.get("video_id"));
                v.addProperty("catalogue", s.get("type").getAsInt() == 1 ? 1 : 0);
                v.addProperty("code_id", s.has("code_ques") ? s.getAsJsonObject("code_ques").get("c_id").getAsInt() : 0);
                JsonObject answer = answers.getAsJsonObject(s.get("syllabus_id").getAsString());
                v.add("user_answer", answer == null ? CourseServer.GSON.toJsonTree(map("answer", "", "result", "",
                        "submitted", false, "is_finish", 0, "is_jump", 0)) : answer);
                v.addProperty("ending", answer == null || !answer.has("ending") ? 0 : answer.get("ending").getAsInt());
                if (!v.has("unit_questions")) v.add("unit_questions", new JsonArray());
                list.add(v);
            }
        }
        return ok(map("syllabus_list", list, "course_price", course.get("price1").getAsString(),
                "is_pay", bought(r, course.get("course_id").getAsInt()) ? 1 : 0, "end_trial", open ? 0 : 1));
    }

    static Object schedule(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        JsonObject it = r.num("video_id", 0) == 0 ? currentLesson(r, course) : itLesson(r, r.num("video_id", 0));
        List<JsonObject> all = itLessons(r, course);
        int index = all.indexOf(it);
        JsonObject next = index + 1 < all.size() ? all.get(index + 1) : null;
        JsonObject p = progress(r, it);
        JsonArray items = it.getAsJsonArray("syllabus");
        int done = Math.min(p.get("done").getAsInt(), items.size());
        int current = done == 0 ? items.get(0).getAsJsonObject().get("syllabus_id").getAsInt()
                : items.get(done - 1).getAsJsonObject().get("syllabus_id").getAsInt();
        return ok(map("unit_info_id", 0, "current_video_id", it.get("video_id").getAsInt(),
                "current_video_name", lessonName(r, it.get("video_id").getAsInt()), "current_syllabus_id", current,
                "next_video_id", next == null ? 0 : next.get("video_id").getAsInt(),
                "next_video_name", next == null ? "" : lessonName(r, next.get("video_id").getAsInt()),
                "is_pay", bought(r, course.get("course_id").getAsInt()) ? 1 : 0,
                "page_info", map("total_pages", 1, "current_page", 1, "total_video_syllabus", items.size(), "done_video_syllabus", done),
                "teacher_avatar", "{server}/img/teacher_py.png"));
    }

    /** The user has read up to this item of the feed. */
    static Object saveSchedule(Req r) {
        int syllabusId = r.num("syllabus_id", 0);
        JsonObject it = lessonOfSyllabus(r, syllabusId);
        JsonObject p = progress(r, it);
        JsonArray items = it.getAsJsonArray("syllabus");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get("syllabus_id").getAsInt() == syllabusId) {
                p.addProperty("done", Math.max(p.get("done").getAsInt(), i + 1));
            }
        }
        p.addProperty("time", Store.now());
        return ok(null);
    }

    // ---- answers, tasks, code

    private static String clean(String output) {
        return output == null ? "" : output.replace("\r", "").trim();
    }

    /** The line of the code that the traceback in output names, or "". */
    private static String errorLine(String output) {
        Matcher m = Pattern.compile("line (\\d+)").matcher(output == null ? "" : output);
        String line = "";
        while (m.find()) line = m.group(1);
        return output != null && output.contains("Error") ? (line.isEmpty() ? "1" : line) : "";
    }

    /**
     * Saves an answer of the feed: type 1 a choice (result is whether it was right), type 2 a
     * code run (right when its output is the item's expected output); type 3 a task's run.
     */
    static Object savePractice(Req r) {
        if (r.num("type", 2) == 3) {
            // A task's run: it passes when it raised no error; submitExercise checks its output.
            String error = errorLine(r.str("result"));
            return ok(map("res", error.isEmpty() ? "right" : "wrong", "error_line", error,
                    "ending", error.isEmpty() ? "1" : "0", "error_log", error.isEmpty() ? "" : r.str("result")));
        }
        int syllabusId = r.num("syllabus_id", 0);
        JsonObject it = lessonOfSyllabus(r, syllabusId);
        JsonObject item = null;
        for (JsonElement e : it.getAsJsonArray("syllabus")) {
            if (e.getAsJsonObject().get("syllabus_id").getAsInt() == syllabusId) item = e.getAsJsonObject();
        }
        String result = r.str("result");
        String error = errorLine(result);
        int ending;
        if (r.num("type", 2) == 1) {
            ending = result.equals("1") ? 1 : 0;
        } else {
            String expected = item.has("code_ques") ? item.getAsJsonObject("code_ques").get("answer").getAsString() : "";
            ending = error.isEmpty() && clean(result).equals(clean(expected)) ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("answer", r.str("answer"));
        answer.addProperty("result", result);
        answer.addProperty("submitted", true);
        answer.addProperty("is_finish", ending);
        answer.addProperty("is_jump", 0);
        answer.addProperty("ending", ending);
        progress(r, it).getAsJsonObject("answers").add(String.valueOf(syllabusId), answer);
        return ok(map("res", ending == 1 ? "right" : "wrong", "error_line", error.isEmpty() && ending == 0 ? "1" : error,
                "ending", String.valueOf(ending), "error_log", ending == 1 ? "" : result));
    }

    static Object codeAnswer(Req r) {
        int syllabusId = r.num("syllabus_id", 0);
        for (JsonElement e : lessonOfSyllabus(r, syllabusId).getAsJsonArray("syllabus")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("syllabus_id").getAsInt() == syllabusId && s.has("code_ques")) return ok(s.getAsJsonObject("code_ques"));
        }
        throw new Fail(4404, "该内容没有代码答案");
    }

    static Object exerciseList(Req r) {
        JsonObject course = codingCourse(r, r.num("course_id", 0));
        JsonObject it = itLesson(r, r.num("video_id", 0));
        List<JsonObject> all = itLessons(r, course);
        int index = all.indexOf(it);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : it.getAsJsonArray("exercises")) {
            JsonObject ex = e.getAsJsonObject();
            out.add(map("id", ex.get("id").getAsInt(), "name", ex.get("name").getAsString(), "grade", 1,
                    "is_must", ex.get("is_must").getAsInt(),
                    "is_complete", progress(r, it).getAsJsonObject("tasks").has(ex.get("id").getAsString()) ? 1 : 0));
        }
        return ok(map("exercises", out, "next_video_id", index + 1 < all.size() ? all.get(index + 1).get("video_id").getAsInt() : 0));
    }

    static Object exercise(Req r) {
        JsonObject ex = exerciseById(r, r.num("id", 0));
        JsonObject it = null;
        for (JsonObject l : r.store.all("it_lessons")) if (l.getAsJsonArray("exercises").contains(ex)) it = l;
        int videoId = it.get("video_id").getAsInt();
        JsonObject course = r.store.courseOfLesson(videoId);
        boolean open = unlocked(r, course, videoId);
        JsonObject record = progress(r, it).getAsJsonObject("tasks").getAsJsonObject(ex.get("id").getAsString());
        JsonArray exercises = it.getAsJsonArray("exercises");
        int at = 0;
        for (int i = 0; i < exercises.size(); i++) if (exercises.get(i).equals(ex)) at = i;
        List<JsonObject> all = itLessons(r, course);
        int index = all.indexOf(it);
        Map<String, Object> e = map("video_id", videoId, "course_id", course.get("course_id").getAsInt(),
                "thinking", ex.get("thinking").getAsString(), "id", ex.get("id").getAsInt(), "is_must", ex.get("is_must").getAsInt(),
                "name", ex.get("name").getAsString(), "info", ex.get("info").getAsString(),
                // the app shows and runs "answer" as the reference code; the expected output stays here
                "answer", ex.get("answer_code").getAsString(),
                "answer_code", ex.get("answer_code").getAsString(), "code", ex.get("code").getAsString(),
                "result", record == null ? "" : record.get("result").getAsString(),
                "code_record", record == null ? map("is_submit", 0, "answer_code", "", "result", "") : record);
        return ok(map("exercise", open ? e : null, "end_trial", open ? 0 : 1, "course_price", course.get("price1").getAsString(),
                "next_id", at + 1 < exercises.size() ? exercises.get(at + 1).getAsJsonObject().get("id").getAsInt() : 0,
                "next_video_id", index + 1 < all.size() ? all.get(index + 1).get("video_id").getAsInt() : 0));
    }

    /** A task's code and output: done when the output is the task's expected output. */
    static Object submitExercise(Req r) {
        JsonObject ex = exerciseById(r, r.num("ques_id", 0));
        if (!clean(r.str("result")).equals(clean(ex.get("answer").getAsString()))) {
            throw new Fail(4901, "运行结果不正确，请再试一次");
        }
        JsonObject it = itLesson(r, r.num("video_id", 0));
        JsonObject record = new JsonObject();
        record.addProperty("is_submit", 1);
        record.addProperty("answer_code", r.str("code"));
        record.addProperty("result", r.str("result"));
        progress(r, it).getAsJsonObject("tasks").add(ex.get("id").getAsString(), record);
        return ok(null);
    }

    static Object survey(Req r) {
        JsonObject s = new JsonObject();
        s.addProperty("uid", r.uid());
        for (String f : new String[]{"course_id", "industry", "post", "work_years", "reason", "base"}) s.addProperty(f, r.str(f));
        r.store.list("it_surveys").add(s);
        return ok(null);
    }

    // ---- the runner

    static synchronized File runDir() throws IOException {
        if (runDir == null) {
            runDir = Files.createTempDirectory("stubserver-run").toFile();
            runDir.deleteOnExit();
        }
        return runDir;
    }

    /** Saves the code to run as a file; the runner socket is then sent its name. */
    static Object saveCode(Req r) throws IOException {
        String code = r.str("code");
        if (code.isEmpty()) throw new Fail(4902, "代码为空");
        File file = File.createTempFile("run_", ".py", runDir());
        Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
        return ok(map("filename", file.getName()));
    }

    /** Runs a saved file with python3 (time limit RUN_SECONDS): what it printed, or its error. */
    static String run(String fileName) {
        try {
            File file = new File(runDir(), new File(fileName.trim()).getName());
            if (!file.isFile()) return "File not found: " + fileName.trim();
            File out = new File(runDir(), file.getName() + ".out");
            Process p = new ProcessBuilder("python3", file.getName()).directory(runDir())
                    .redirectErrorStream(true).redirectOutput(out).start();
            if (!p.waitFor(RUN_SECONDS, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return "TimeoutError: the program ran longer than " + RUN_SECONDS + " seconds";
            }
            String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            out.delete();
            return text.replace(file.getAbsolutePath(), file.getName());
        } catch (IOException | InterruptedException e) {
            return "Error: " + e.getMessage();
        }
    }
}
