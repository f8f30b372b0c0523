package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of the school feature grid, first part: the homeland feed (life sketches and their
 * attachments), teacher evaluations, homework, the weekly timetable, home-school messages with
 * teachers, pick-up card records, campus cameras and recipes.
 * <p>
 * Collections used (besides the core ones): lifesketches (newId, classesId, studentId, sendId,
 * content, createTime), lifesketchAttachments (attachmentId, lifeSketchId 0 until released,
 * attachmentUrl, attachmentType, timeLength, userId), weekEvaluates (newsId, studentId, sendId
 * teacher, title, content, createTime, flag), homeworks (newsId, classesId, sendId teacher,
 * title, content, createTime, beginTime, endTime), lessons (lessonId, classesId, week 1..7,
 * section, subjectName, beginTime, endTime), messages (messageId, parentId 0 for a thread,
 * fromType parent|teacher, sendId, receiveId, title, content, createTime, isReaded),
 * cardRecords (id, studentId, checkInTime, checkOutTime, headImaegUrl, remark), cameras (key,
 * schoolId, classId, name, uid, pwd, position, status), foods (foodId, schoolId, foodDate (the
 * seed names a weekday instead, which Store places in the current week),
 * foodDetail, list).
 */
public class SchoolRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("emp/news/lifesketch", this::classLifeSketches);
        r.post("emp/news/student{studentId}", this::studentLifeSketches);
        r.post("emp/news/upload", this::uploadAttachments);
        r.post("emp/news/upload/{type}", this::uploadAttachments);
        r.post("emp/news/release/lifesketch", this::releaseLifeSketch);
        r.post("emp/news/edit/lifesketch", this::editLifeSketch);
        r.post("emp/news/delete/lifesketch", this::deleteLifeSketch);
        r.post("emp/news/update/timelength", this::updateTimeLength);
        r.post("emp/news/weekevaluate", this::evaluations);
        r.post("emp/news/dailywork", this::homework);
        r.post("emp/lesson/week", this::timetable);
        r.post("emp/teacher/list", this::teachers);
        r.post("emp/msgboard/list", this::messages);
        r.post("emp/msgboard/add", this::addMessage);
        r.post("emp/msgboard/detail{messageId}", this::messageDetail);
        r.post("emp/msgboard/delete/reply/{messageId}", this::deleteReply);
        r.post("emp/msgboard/delete{messageId}", this::deleteMessage);
        r.post("emp/msgboard/update/status", this::messageStatus);
        r.post("emp/shuttle/record", this::cardRecords);
        r.post("emp/monitor/all", this::cameras);
        r.post("emp/food/list", this::recipes);
    }

    // ---- homeland

    /** The class's life sketches, newest first, one page (Lifesketch with attachList). */
    private Object classLifeSketches(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        int classesId = req.intParam("classesId", 0);
        if (!classIdsOf(s, user).contains(classesId)) {
            throw Reply.fail(2200, "没有数据");
        }
        return sketchPage(s, s.findAll("lifesketches", "classesId", classesId), req);
    }

    /** One child's life sketches (DetailHomelandActivity); only the child's parents may see them. */
    private Object studentLifeSketches(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(s, req.requireUser(), req.var("studentId"));
        return sketchPage(s, s.findAll("lifesketches", "studentId", student.get("studentId")), req);
    }

    /**
     * Keeps the attachments of a coming post: the urls already uploaded to the storage service
     * (comma separated, type IMAGE/AUDIO/VIDEO) or the file parts sent here. Answers
     * {"attachmentIds":"id,id"} (the app cuts the ids out of the object's text).
     */
    private Object uploadAttachments(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String type = req.var("type") != null ? req.var("type") : req.param("type");
        if (type == null || type.isEmpty()) {
            type = "AUDIO";
        }
        List<String> urls = new ArrayList<String>();
        String sent = req.param("urls");
        if (sent != null) {
            for (String url : sent.split(",")) {
                if (!url.trim().isEmpty()) {
                    urls.add(url.trim());
                }
            }
        }
        for (Request.Part part : req.files()) {
            String key = "news/" + s.nextId("newsFiles", "id") + "-" + part.filename;
            s.putFile(key, part.contentType, part.bytes);
            urls.add(CoreRoutes.BUCKET_URL + key);
        }
        if (urls.isEmpty()) {
            throw Reply.fail(1001, "请选择上传的文件");
        }
        StringBuilder ids = new StringBuilder();
        for (String url : urls) {
            JSONObject a = new JSONObject(true);
            a.put("attachmentUrl", url);
            a.put("attachmentType", type.toUpperCase());
            a.put("timeLength", null);
            a.put("lifeSketchId", 0);
            a.put("userId", user.get("userId"));
            s.insert("lifesketchAttachments", "attachmentId", a);
            ids.append(ids.length() > 0 ? "," : "").append(a.get("attachmentId"));
        }
        JSONObject data = new JSONObject(true);
        data.put("attachmentIds", ids.toString());
        return data;
    }

    /** Posts a life sketch for one of the user's children with the attachments kept before. */
    private Object releaseLifeSketch(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject student = ownChild(s, user, req.param("studentId"));
        String content = req.param("content");
        String ids = req.param("attachmentIds");
        if ((content == null || content.trim().isEmpty()) && (ids == null || ids.trim().isEmpty())) {
            throw Reply.fail(1001, "请输入内容");
        }
        JSONObject sketch = new JSONObject(true);
        sketch.put("newId", s.nextId("lifesketches", "newId"));
        sketch.put("schoolId", student.get("schoolId"));
        sketch.put("classesId", student.get("classesId"));
        sketch.put("studentId", student.get("studentId"));
        sketch.put("sendId", user.get("userId"));
        sketch.put("content", content == null ? "" : content);
        sketch.put("createTime", Store.now());
        s.insert("lifesketches", "newId", sketch);
        attach(s, user, sketch.getIntValue("newId"), ids);
        return null;
    }

    /** Changes the text of the user's own sketch, adds and removes attachments. */
    private Object editLifeSketch(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject sketch = ownSketch(s, user, req.requireParam("newId"));
        if (req.params().containsKey("content")) {
            sketch.put("content", req.param("content"));
        }
        attach(s, user, sketch.getIntValue("newId"), req.param("AddAttachIds"));
        final int newId = sketch.getIntValue("newId");
        final List<String> drop = ids(req.param("deleteAttachIds"));
        s.removeIf("lifesketchAttachments", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject a) {
                return a.getIntValue("lifeSketchId") == newId && drop.contains(a.getString("attachmentId"));
            }
        });
        return null;
    }

    /** Deletes the user's own sketch and its attachments. */
    private Object deleteLifeSketch(Request req) {
        Store s = req.store();
        JSONObject sketch = ownSketch(s, req.requireUser(), req.requireParam("newId"));
        s.remove("lifesketches", "newId", sketch.get("newId"));
        s.remove("lifesketchAttachments", "lifeSketchId", sketch.get("newId"));
        return null;
    }

    /** Records an audio attachment's length in seconds. */
    private Object updateTimeLength(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject a = s.find("lifesketchAttachments", "attachmentId", req.requireParam("attachmentId"));
        if (a == null || !Store.same(a.get("userId"), user.get("userId"))) {
            throw Reply.fail(4004, "附件不存在");
        }
        a.put("timeLength", req.intParam("timeLength", 0));
        return null;
    }

    // ---- evaluations, homework, timetable

    /**
     * WeekEvlauate list of the user's children (or of the chosen one) whose createTime lies
     * between beginTime and endTime (days, both included), newest first, one page.
     */
    private Object evaluations(Request req) {
        final Store s = req.store();
        JSONObject user = req.requireUser();
        final List<Integer> students = new ArrayList<Integer>();
        int chosen = req.intParam("studentId", 0);
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (chosen == 0 || chosen == child.getIntValue("studentId")) {
                students.add(child.getIntValue("studentId"));
            }
        }
        final String from = day(req.param("beginTime"), "0000-00-00");
        final String to = day(req.param("endTime"), "9999-99-99");
        List<JSONObject> found = s.filter("weekEvaluates", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject e) {
                return students.contains(e.getIntValue("studentId")) && inDays(e.getString("createTime"), from, to);
            }
        });
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject e : newestFirst(found)) {
            JSONObject o = e.clone();
            JSONObject student = s.find("students", "studentId", e.get("studentId"));
            JSONObject teacher = s.find("teachers", "teacherId", e.get("sendId"));
            o.put("studentName", student == null ? null : student.get("studentName"));
            o.put("classesId", student == null ? null : student.get("classesId"));
            o.put("classesName", student == null ? null : className(s, student.get("classesId")));
            o.put("schoolId", student == null ? null : student.get("schoolId"));
            o.put("sendName", teacher == null ? null : teacher.get("realName"));
            o.put("sendPhoto", teacher == null ? null : teacher.get("photo"));
            out.add(o);
        }
        return Store.page(out, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /** Homework of one of the user's classes set between beginTime and endTime, newest first. */
    private Object homework(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        final int classesId = req.intParam("classesId", 0);
        if (!classIdsOf(s, user).contains(classesId)) {
            throw Reply.fail(2200, "没有数据");
        }
        final String from = day(req.param("beginTime"), "0000-00-00");
        final String to = day(req.param("endTime"), "9999-99-99");
        List<JSONObject> found = s.filter("homeworks", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject h) {
                return h.getIntValue("classesId") == classesId && inDays(h.getString("createTime"), from, to);
            }
        });
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject h : newestFirst(found)) {
            JSONObject o = h.clone();
            JSONObject teacher = s.find("teachers", "teacherId", h.get("sendId"));
            o.put("sender", teacher == null ? null : teacher.get("realName"));
            o.put("userPhoto", teacher == null ? null : teacher.get("photo"));
            o.put("classesName", className(s, classesId));
            out.add(o);
        }
        return Store.page(out, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /**
     * ClassesWork {weekItem: {classesId, classesName, weeks: 7 days of the asked week (0 = this
     * week, -1 the last, 1 the next) from Sunday, as the app indexes them (日 一 ... 六), each
     * {week (the lessons' 1 Monday .. 7 Sunday), date, lessonList}}}.
     */
    private Object timetable(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        int classesId = req.intParam("classesId", 0);
        if (!classIdsOf(s, user).contains(classesId)) {
            throw Reply.fail(2200, "没有数据");
        }
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
                .plusWeeks(req.intParam("week", 0));
        JSONArray weeks = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate date = sunday.plusDays(i);
            int day = date.getDayOfWeek().getValue();
            List<JSONObject> lessons = new ArrayList<JSONObject>();
            for (JSONObject l : s.findAll("lessons", "classesId", classesId)) {
                if (l.getIntValue("week") == day) {
                    lessons.add(l);
                }
            }
            Collections.sort(lessons, Comparator.comparing((JSONObject l) -> l.getString("beginTime")));
            JSONObject w = new JSONObject(true);
            w.put("week", day);
            w.put("date", date.toString());
            w.put("lessonList", lessons);
            weeks.add(w);
        }
        JSONObject item = new JSONObject(true);
        item.put("classesId", classesId);
        item.put("classesName", className(s, classesId));
        item.put("weeks", weeks);
        JSONObject data = new JSONObject(true);
        data.put("weekItem", item);
        return data;
    }

    // ---- messages with teachers

    /** The teachers of the user's children's classes (MessageTeacher). */
    private Object teachers(Request req) {
        Store s = req.store();
        List<Integer> classes = classIdsOf(s, req.requireUser());
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : s.all("teachers")) {
            if (classes.contains(t.getIntValue("classesId"))) {
                JSONObject o = new JSONObject(true);
                o.put("teacherId", t.get("teacherId"));
                o.put("realName", t.get("realName"));
                o.put("userName", t.get("userName"));
                o.put("cellphone", t.get("cellphone"));
                out.add(o);
            }
        }
        return out;
    }

    /** The user's message threads (sent to or received from teachers), newest first, one page. */
    private Object messages(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : newestFirst(s.findAll("messages", "parentId", 0))) {
            if (involves(m, user)) {
                out.add(messageBean(s, m));
            }
        }
        return Store.page(out, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /**
     * A new thread to a teacher of the user's children (parentId absent), or a reply in one of the
     * user's threads (parentId = the thread). Content must not be blank.
     */
    private Object addMessage(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String content = req.requireParam("content");
        int parentId = req.intParam("parentId", 0);
        JSONObject m = new JSONObject(true);
        if (parentId != 0) {
            JSONObject thread = s.find("messages", "messageId", parentId);
            if (thread == null || !Store.same(thread.get("parentId"), 0) || !involves(thread, user)) {
                throw Reply.fail(4004, "留言不存在");
            }
            m.put("receiveId", teacherOf(thread));
        } else {
            JSONObject teacher = s.find("teachers", "teacherId", req.requireParam("receiveId"));
            if (teacher == null || !classIdsOf(s, user).contains(teacher.getIntValue("classesId"))) {
                throw Reply.fail(4004, "老师不存在");
            }
            m.put("receiveId", teacher.get("teacherId"));
        }
        m.put("messageId", s.nextId("messages", "messageId"));
        m.put("parentId", parentId);
        m.put("fromType", "parent");
        m.put("sendId", user.get("userId"));
        m.put("title", req.param("title"));
        m.put("content", content);
        m.put("createTime", Store.now());
        m.put("isReaded", 1);
        s.insert("messages", "messageId", m);
        return null;
    }

    /** DetailMessage {"theme-msg": thread, "reply-msg": replies oldest first}. */
    private Object messageDetail(Request req) {
        Store s = req.store();
        JSONObject thread = ownThread(s, req.requireUser(), req.var("messageId"));
        List<JSONObject> replies = new ArrayList<JSONObject>();
        for (JSONObject m : s.findAll("messages", "parentId", thread.get("messageId"))) {
            replies.add(messageBean(s, m));
        }
        JSONObject data = new JSONObject(true);
        data.put("theme-msg", messageBean(s, thread));
        data.put("reply-msg", replies);
        return data;
    }

    /** Deletes one of the user's threads with its replies. */
    private Object deleteMessage(Request req) {
        Store s = req.store();
        JSONObject thread = ownThread(s, req.requireUser(), req.var("messageId"));
        s.remove("messages", "parentId", thread.get("messageId"));
        s.remove("messages", "messageId", thread.get("messageId"));
        return null;
    }

    /** Deletes a reply the user wrote. */
    private Object deleteReply(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject m = s.find("messages", "messageId", req.var("messageId"));
        if (m == null || Store.same(m.get("parentId"), 0) || !"parent".equals(m.getString("fromType"))
                || !Store.same(m.get("sendId"), user.get("userId"))) {
            throw Reply.fail(4004, "回复不存在");
        }
        s.remove("messages", "messageId", m.get("messageId"));
        return null;
    }

    /** Marks one of the user's threads read (type 1) or unread (type 0). */
    private Object messageStatus(Request req) {
        Store s = req.store();
        JSONObject thread = ownThread(s, req.requireUser(), req.requireParam("emailId"));
        thread.put("isReaded", req.intParam("type", 1));
        return null;
    }

    // ---- card records, cameras, recipes

    /** A child's check-in/out records whose check-in day lies between beginTime and endTime. */
    private Object cardRecords(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(s, req.requireUser(), req.requireParam("studentId"));
        final String from = day(req.param("beginTime"), "0000-00-00");
        final String to = day(req.param("endTime"), "9999-99-99");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : s.findAll("cardRecords", "studentId", student.get("studentId"))) {
            if (inDays(c.getString("checkInTime"), from, to)) {
                JSONObject o = c.clone();
                o.put("schoolId", student.get("schoolId"));
                out.add(o);
            }
        }
        Collections.sort(out, Comparator.comparing((JSONObject c) -> c.getString("checkInTime")).reversed());
        return Store.page(out, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /** The cameras of the user's children's schools: the whole school's and their classes'. */
    private Object cameras(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        List<Integer> classes = classIdsOf(s, user);
        List<Integer> schools = schoolIdsOf(s, user);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : s.all("cameras")) {
            if (schools.contains(c.getIntValue("schoolId"))
                    && (c.getIntValue("classId") == 0 || classes.contains(c.getIntValue("classId")))) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The recipes of the user's children's schools for the week that starts on startdate (the
     * app sends this week's Sunday), by date, one page (size "pagSize"); 2200 when there are none.
     */
    private Object recipes(Request req) {
        Store s = req.store();
        final List<Integer> schools = schoolIdsOf(s, req.requireUser());
        final String from = day(req.requireParam("startdate"), null);
        final String to = LocalDate.parse(from).plusDays(6).toString();
        List<JSONObject> found = s.filter("foods", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject f) {
                return schools.contains(f.getIntValue("schoolId")) && inDays(f.getString("foodDate"), from, to);
            }
        });
        Collections.sort(found, Comparator.comparing((JSONObject f) -> f.getString("foodDate")));
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject f : Store.page(found, req.intParam("page", 1), req.intParam("pagSize", 10))) {
            JSONObject o = f.clone();
            JSONObject school = s.find("schools", "schoolId", f.get("schoolId"));
            o.put("schoolName", school == null ? null : school.get("schoolName"));
            o.put("weekday", LocalDate.parse(f.getString("foodDate")).getDayOfWeek().getValue());
            out.add(o);
        }
        if (out.isEmpty() && req.intParam("page", 1) <= 1) {
            throw Reply.fail(2200, "暂无食谱");
        }
        return out;
    }

    // ---- helpers

    private static List<Integer> classIdsOf(Store s, JSONObject user) {
        List<Integer> out = new ArrayList<Integer>();
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            out.add(child.getIntValue("classesId"));
        }
        return out;
    }

    private static List<Integer> schoolIdsOf(Store s, JSONObject user) {
        List<Integer> out = new ArrayList<Integer>();
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            out.add(child.getIntValue("schoolId"));
        }
        return out;
    }

    private static String className(Store s, Object classesId) {
        JSONObject c = s.find("classes", "classesId", classesId);
        return c == null ? null : c.getString("classesName");
    }

    /** One of the user's children, or 4004. */
    private static JSONObject ownChild(Store s, JSONObject user, Object studentId) {
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (Store.same(child.get("studentId"), studentId)) {
                return child;
            }
        }
        throw Reply.fail(4004, "学生不存在");
    }

    private static JSONObject ownSketch(Store s, JSONObject user, Object newId) {
        JSONObject sketch = s.find("lifesketches", "newId", newId);
        if (sketch == null || !Store.same(sketch.get("sendId"), user.get("userId"))) {
            throw Reply.fail(4004, "动态不存在");
        }
        return sketch;
    }

    /** Binds the user's unbound attachments (ids "1,2") to a sketch. */
    private static void attach(Store s, JSONObject user, int newId, String ids) {
        for (String id : ids(ids)) {
            JSONObject a = s.find("lifesketchAttachments", "attachmentId", id);
            if (a != null && Store.same(a.get("userId"), user.get("userId")) && a.getIntValue("lifeSketchId") == 0) {
                a.put("lifeSketchId", newId);
            }
        }
    }

    private static List<String> ids(String text) {
        List<String> out = new ArrayList<String>();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    private static List<JSONObject> sketchPage(Store s, List<JSONObject> sketches, Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject sk : Store.page(newestFirst(sketches), req.intParam("page", 1), req.intParam("pageSize", 10))) {
            JSONObject o = sk.clone();
            JSONObject student = s.find("students", "studentId", sk.get("studentId"));
            JSONObject sender = s.find("users", "userId", sk.get("sendId"));
            o.put("studentName", student == null ? null : student.get("studentName"));
            o.put("classesName", className(s, sk.get("classesId")));
            o.put("photo", sender == null ? null : sender.get("userPhoto"));
            List<JSONObject> attachList = new ArrayList<JSONObject>();
            for (JSONObject a : s.findAll("lifesketchAttachments", "lifeSketchId", sk.get("newId"))) {
                JSONObject ao = a.clone();
                ao.remove("userId");
                attachList.add(ao);
            }
            o.put("attachList", attachList);
            out.add(o);
        }
        return out;
    }

    private static boolean involves(JSONObject m, JSONObject user) {
        boolean fromParent = "parent".equals(m.getString("fromType"));
        return Store.same(fromParent ? m.get("sendId") : m.get("receiveId"), user.get("userId"));
    }

    private static Object teacherOf(JSONObject thread) {
        return "parent".equals(thread.getString("fromType")) ? thread.get("receiveId") : thread.get("sendId");
    }

    private static JSONObject ownThread(Store s, JSONObject user, Object messageId) {
        JSONObject m = s.find("messages", "messageId", messageId);
        if (m == null || !Store.same(m.get("parentId"), 0) || !involves(m, user)) {
            throw Reply.fail(4004, "留言不存在");
        }
        return m;
    }

    /** A message as MsgBorad: names and photos of both sides; a thread also its reply counts. */
    private static JSONObject messageBean(Store s, JSONObject m) {
        JSONObject o = new JSONObject(true);
        boolean fromParent = "parent".equals(m.getString("fromType"));
        JSONObject parent = s.find("users", "userId", fromParent ? m.get("sendId") : m.get("receiveId"));
        JSONObject teacher = s.find("teachers", "teacherId", fromParent ? m.get("receiveId") : m.get("sendId"));
        String parentName = parent == null ? null : parent.getString("realname");
        String teacherName = teacher == null ? null : teacher.getString("realName");
        o.put("messageId", m.get("messageId"));
        o.put("parentId", m.get("parentId"));
        o.put("sendId", m.get("sendId"));
        o.put("receiveId", m.get("receiveId"));
        o.put("sender", fromParent ? parentName : teacherName);
        o.put("receiver", fromParent ? teacherName : parentName);
        o.put("senderPhoto", fromParent ? (parent == null ? null : parent.get("userPhoto")) : (teacher == null ? null : teacher.get("photo")));
        o.put("receiverPhoto", fromParent ? (teacher == null ? null : teacher.get("photo")) : (parent == null ? null : parent.get("userPhoto")));
        o.put("title", m.get("title"));
        o.put("content", m.get("content"));
        o.put("createTime", m.get("createTime"));
        o.put("isReaded", m.getIntValue("isReaded"));
        if (Store.same(m.get("parentId"), 0)) {
            int total = 0;
            int fromTeacher = 0;
            for (JSONObject r : s.findAll("messages", "parentId", m.get("messageId"))) {
                total++;
                if (!"parent".equals(r.getString("fromType"))) {
                    fromTeacher++;
                }
            }
            o.put("total", total);
            o.put("isReply", fromTeacher);
        }
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>(list);
        Collections.sort(out, Comparator.comparing((JSONObject o) -> String.valueOf(o.get("createTime"))).reversed());
        return out;
    }

    /** The yyyy-MM-dd part of a date the app sent, or def when it is blank. */
    private static String day(String value, String def) {
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        String v = value.trim();
        try {
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v).toString();
        } catch (DateTimeParseException e) {
            throw Reply.fail(1002, "日期格式错误: " + value);
        }
    }

    private static boolean inDays(String time, String from, String to) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String d = time.substring(0, 10);
        return d.compareTo(from) >= 0 && d.compareTo(to) <= 0;
    }
}
