package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of the home tab's features: binding children by QR code or invitation code, managing
 * children, the child test pages and the parents' circle.
 * <p>
 * Collections used: students, studentParents (studentId, userId), classes, schools, users;
 * inviteCodes (code, studentId); friendCircles (id, creatorId, content, dtCreate),
 * friendCircleAttachments (id, friendCircleId, attachUrl, attachType, creatorId),
 * friendCircleReplies (id, friendCircleId, creatorId, content, dtCreate) and the user field
 * replyReadTime (read by CoreRoutes' unread reply count); examQuestions (id, title, options,
 * answer) and examResults (id, userId, studentId, title, score, total, dtCreate, answers).
 */
public class HomeRoutes implements Routes {

    /** Where a family QR code points: the app binds the student named by the last path piece. */
    public static final String BIND_URL = "http://api.example/emp/entrance/bind/";

    @Override
    public void register(Router r) {
        r.post("emp/entrance/code/{code}", this::byCode);
        r.post("emp/entrance/bind/{studentId}", this::bind);
        r.post("emp/entrance/reletive/{classId}/{studentId}", this::joinClass);
        r.post("emp/entrance/addchild", this::addChild);
        r.any("emp/entrance/qrcode/create/{studentId}", this::inviteCode);
        r.post("emp/student/info/{studentId}", this::studentInfo);
        r.post("emp/student/update", this::updateStudent);
        r.post("emp/student/delete/{studentId}", this::unbind);
        r.post("emp/friendcircle/list", this::circles);
        r.post("emp/friendcircle/userhome", this::userCircles);
        r.post("emp/friendcircle/upload", this::attachments);
        r.post("emp/friendcircle/publish", this::publish);
        r.post("emp/friendcircle/reply", this::reply);
        r.post("emp/friendcircle/delete", this::deleteCircle);
        r.post("emp/friendcircle/updateUnreadReply", this::readReplies);
        r.get("emp/exampage/paper.action", this::paperPage);
        r.post("emp/exampage/submit.action", this::submitPaper);
        r.get("emp/exampage/resultlist.action", this::resultsPage);
        r.get("emp/exampage/resultdetail.action", this::resultPage);
    }

    // ---- children

    /**
     * An invitation code (StudentListBean1): a family code names a student (with its class), a
     * class code (classes.classesCode) names only a class. Anything else answers 1004.
     */
    private Object byCode(Request req) {
        Store s = req.store();
        req.requireUser();
        String code = req.var("code").trim();
        JSONObject invite = s.find("inviteCodes", "code", code);
        JSONObject student = invite == null ? null : s.find("students", "studentId", invite.get("studentId"));
        JSONObject o = new JSONObject(true);
        if (student != null) {
            o.putAll(CoreRoutes.studentBean(s, student));
            o.put("classesName", o.remove("className"));
            return o;
        }
        for (JSONObject classes : s.all("classes")) {
            if (code.equalsIgnoreCase(classes.getString("classesCode"))) {
                JSONObject school = s.find("schools", "schoolId", classes.get("schoolId"));
                o.put("classesId", classes.get("classesId"));
                o.put("classesName", classes.get("classesName"));
                o.put("schoolId", classes.get("schoolId"));
                o.put("schoolName", school == null ? null : school.get("schoolName"));
                return o;
            }
        }
        throw Reply.fail(1004, "无效邀请码");
    }

    /** Adds the student to the user's children (BindChildBean); 1004 for an unknown student. */
    private Object bind(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject student = s.find("students", "studentId", req.varInt("studentId"));
        if (student == null) {
            throw Reply.fail(1004, "宝贝不存在");
        }
        link(s, user, student);
        JSONObject school = s.find("schools", "schoolId", student.get("schoolId"));
        JSONObject o = new JSONObject(true);
        o.put("studentId", student.get("studentId"));
        o.put("schoolId", student.get("schoolId"));
        o.put("schoolName", school == null ? null : school.get("schoolName"));
        o.put("schoolAddress", school == null ? null : school.get("schoolAddress"));
        return o;
    }

    /** Puts one of the user's children into a class (and the class's school). */
    private Object joinClass(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(s, req.requireUser(), req.varInt("studentId"));
        JSONObject classes = s.find("classes", "classesId", req.varInt("classId"));
        if (classes == null) {
            throw Reply.fail(1004, "班级不存在");
        }
        student.put("classesId", classes.get("classesId"));
        student.put("schoolId", classes.get("schoolId"));
        return null;
    }

    /** A new child of the user (CreatChildInformationParam); classId 0 means no class yet. */
    private Object addChild(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject student = new JSONObject(true);
        student.put("studentName", req.requireParam("studentName").trim());
        student.put("sex", req.param("sex"));
        student.put("birthday", req.param("birthday"));
        student.put("photo", firstUrl(req.param("photo")));
        JSONObject classes = s.find("classes", "classesId", req.intParam("classId", 0));
        student.put("classesId", classes == null ? null : classes.get("classesId"));
        student.put("schoolId", classes == null ? null : classes.get("schoolId"));
        student.put("mobile", user.get("mobile"));
        student.put("entryTime", Store.now().substring(0, 10));
        s.insert("students", "studentId", student);
        link(s, user, student);
        return null;
    }

    /**
     * The family invitation of one of the user's children (erweimabean): the code (made once per
     * child) and the QR url that binds the child.
     */
    private Object inviteCode(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(s, req.requireUser(), req.varInt("studentId"));
        JSONObject invite = s.find("inviteCodes", "studentId", student.get("studentId"));
        if (invite == null) {
            invite = new JSONObject(true);
            invite.put("code", String.format("%06d", 100000 + s.nextId("inviteCodes", "id") * 7919 % 900000));
            invite.put("studentId", student.get("studentId"));
            s.insert("inviteCodes", "id", invite);
        }
        JSONObject o = new JSONObject(true);
        o.put("code", invite.get("code"));
        o.put("qrUrl", BIND_URL + student.get("studentId"));
        return o;
    }

    /** One student (StudentListBean), or null data when there is none with that id. */
    private Object studentInfo(Request req) {
        Store s = req.store();
        req.requireUser();
        JSONObject student = s.find("students", "studentId", req.varInt("studentId"));
        return student == null ? null : CoreRoutes.studentBean(s, student);
    }

    /** Changes one of the user's children (UpdataChild); the name must not be blank. */
    private Object updateStudent(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(s, req.requireUser(), req.intParam("studentId", 0));
        student.put("studentName", req.requireParam("studentName").trim());
        for (String field : new String[]{"sex", "birthday"}) {
            if (req.param(field) != null) {
                student.put(field, req.param(field));
            }
        }
        if (req.param("photo") != null && !req.param("photo").trim().isEmpty()) {
            student.put("photo", firstUrl(req.param("photo")));
        }
        return null;
    }

    /** Takes the child off the user's list (the student stays, bound to its other parents). */
    private Object unbind(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        final int studentId = req.varInt("studentId");
        int n = req.store().removeIf("studentParents", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("userId"), userId) && Store.same(o.get("studentId"), studentId);
            }
        });
        if (n == 0) {
            throw Reply.fail(1004, "不是您的宝贝");
        }
        return null;
    }

    // ---- parents' circle

    /** Every post, newest first, one page (FriendListParam page from 1, pageSize). */
    private Object circles(Request req) {
        req.requireUser();
        return circlePage(req, null);
    }

    /** The posts of one user (MyCircleParam userId), newest first, one page. */
    private Object userCircles(Request req) {
        req.requireUser();
        return circlePage(req, req.requireParam("userId"));
    }

    /**
     * Records uploaded files as attachments not yet in a post (ReleaseFileParam type IMAGE, AUDIO
     * or VIDEO, urls "a,b"); answers AttachIds {"attachmentIds":"1,2"}.
     */
    private Object attachments(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String type = req.requireParam("type").toUpperCase();
        List<String> ids = new ArrayList<String>();
        for (String url : req.requireParam("urls").split(",")) {
            if (url.trim().isEmpty()) {
                continue;
            }
            JSONObject a = new JSONObject(true);
            a.put("attachUrl", url.trim());
            a.put("attachType", type);
            a.put("creatorId", user.get("userId"));
            a.put("friendCircleId", null);
            s.insert("friendCircleAttachments", "id", a);
            ids.add(a.getString("id"));
        }
        JSONObject o = new JSONObject(true);
        o.put("attachmentIds", String.join(",", ids));
        return o;
    }

    /** A new post (PushCircleParam content, attachmentIds "1,2"); it needs text or attachments. */
    private Object publish(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String content = req.param("content") == null ? "" : req.param("content").trim();
        List<JSONObject> attachments = new ArrayList<JSONObject>();
        String ids = req.param("attachmentIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JSONObject a = id.trim().isEmpty() ? null : s.find("friendCircleAttachments", "id", id.trim());
            if (a != null && Store.same(a.get("creatorId"), user.get("userId")) && a.get("friendCircleId") == null) {
                attachments.add(a);
            }
        }
        if (content.isEmpty() && attachments.isEmpty()) {
            throw Reply.fail(1001, "请输入内容");
        }
        JSONObject circle = new JSONObject(true);
        circle.put("creatorId", user.get("userId"));
        circle.put("content", content);
        circle.put("dtCreate", Store.now());
        s.insert("friendCircles", "id", circle);
        for (JSONObject a : attachments) {
            a.put("friendCircleId", circle.get("id"));
        }
        return null;
    }

    /** A reply to a post (ReplyCircleParam id, content); answers the reply (ReplyListBean). */
    private Object reply(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject circle = s.find("friendCircles", "id", req.intParam("id", 0));
        if (circle == null) {
            throw Reply.fail(1004, "话题不存在");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("friendCircleId", circle.get("id"));
        reply.put("creatorId", user.get("userId"));
        reply.put("content", req.requireParam("content"));
        reply.put("dtCreate", Store.now());
        s.insert("friendCircleReplies", "id", reply);
        return replyBean(s, reply);
    }

    /** Deletes one of the user's own posts with its replies and attachments. */
    private Object deleteCircle(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        int id = req.intParam("id", 0);
        JSONObject circle = s.find("friendCircles", "id", id);
        if (circle == null) {
            throw Reply.fail(1004, "话题不存在");
        }
        if (!Store.same(circle.get("creatorId"), user.get("userId"))) {
            throw Reply.fail(1005, "只能删除自己的话题");
        }
        s.remove("friendCircles", "id", id);
        s.remove("friendCircleReplies", "friendCircleId", id);
        s.remove("friendCircleAttachments", "friendCircleId", id);
        return null;
    }

    /** The user has read the replies to their posts: the unread count starts from now. */
    private Object readReplies(Request req) {
        req.requireUser().put("replyReadTime", Store.now());
        return null;
    }

    // ---- the child test pages (web pages the app shows in a WebView)

    /** The test paper: every question with its options, as a form posted to submit.action. */
    private Object paperPage(Request req) {
        StringBuilder html = new StringBuilder("<form method=\"post\" action=\"submit.action\">");
        html.append(hidden("userId", req.param("userId"))).append(hidden("childId", req.param("childId")));
        for (JSONObject q : req.store().all("examQuestions")) {
            html.append("<p>").append(esc(q.getString("title"))).append("</p>");
            JSONArray options = q.getJSONArray("options");
            for (int i = 0; i < options.size(); i++) {
                html.append("<label><input type=\"radio\" name=\"q").append(q.get("id")).append("\" value=\"")
                        .append(i).append("\">").append(esc(options.getString(i))).append("</label>");
            }
        }
        return page("能力测评", html.append("<button type=\"submit\">提交</button></form>").toString());
    }

    /** Scores the answers (q{id} = option index) and keeps the result; then shows the results. */
    private Object submitPaper(Request req) {
        Store s = req.store();
        JSONObject user = s.find("users", "userId", req.requireParam("userId"));
        if (user == null) {
            throw Reply.fail(2001, "用户不存在");
        }
        List<JSONObject> questions = s.all("examQuestions");
        int right = 0;
        JSONObject answers = new JSONObject(true);
        for (JSONObject q : questions) {
            String answer = req.param("q" + q.get("id"));
            answers.put(q.getString("id"), answer);
            right += Store.same(answer, q.get("answer")) ? 1 : 0;
        }
        JSONObject result = new JSONObject(true);
        result.put("userId", user.get("userId"));
        String childId = req.param("childId");
        result.put("studentId", childId == null || childId.isEmpty() ? null : Integer.valueOf(childId));
        result.put("title", "能力测评 " + Store.now().substring(0, 10));
        result.put("score", questions.isEmpty() ? 0 : right * 100 / questions.size());
        result.put("total", 100);
        result.put("answers", answers);
        result.put("dtCreate", Store.now());
        s.insert("examResults", "id", result);
        return resultsPage(req);
    }

    /** The results of the user (and of childId when given), newest first, one page. */
    private Object resultsPage(Request req) {
        final String userId = req.requireParam("userId");
        final String childId = req.param("childId") == null || req.param("childId").isEmpty() ? null : req.param("childId");
        List<JSONObject> results = req.store().filter("examResults", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("userId"), userId) && (childId == null || Store.same(o.get("studentId"), childId));
            }
        });
        Collections.reverse(results);
        StringBuilder html = new StringBuilder("<ul>");
        for (JSONObject r : Store.page(results, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            html.append("<li><a href=\"javascript:nativeMethod.toActivity('detail','").append(r.get("id"))
                    .append("')\">").append(esc(r.getString("title"))).append(" ").append(r.get("score"))
                    .append("分</a></li>");
        }
        if (results.isEmpty()) {
            html.append("<li>还没有测评结果</li>");
        }
        html.append("</ul><a href=\"javascript:nativeMethod.toActivity('forward','')\">开始测评</a>");
        return page("测评结果", html.toString());
    }

    /** One result of the user: its score and the answer to each question. */
    private Object resultPage(Request req) {
        Store s = req.store();
        JSONObject r = s.find("examResults", "id", req.requireParam("id"));
        if (r == null || !Store.same(r.get("userId"), req.param("userId"))) {
            return Reply.raw(404, "text/html;charset=utf-8", "<p>没有这个测评结果</p>".getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder html = new StringBuilder("<h2>").append(esc(r.getString("title"))).append("：")
                .append(r.get("score")).append("分</h2><ol>");
        JSONObject answers = r.getJSONObject("answers");
        for (JSONObject q : s.all("examQuestions")) {
            String answer = answers == null ? null : answers.getString(q.getString("id"));
            html.append("<li>").append(esc(q.getString("title")))
                    .append(Store.same(answer, q.get("answer")) ? " ✓" : " ✗").append("</li>");
        }
        return page("测评结果", html.append("</ol>").toString());
    }

    // ---- helpers

    private static void link(Store s, JSONObject user, JSONObject student) {
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (Store.same(child.get("studentId"), student.get("studentId"))) {
                return;
            }
        }
        JSONObject link = new JSONObject(true);
        link.put("studentId", student.get("studentId"));
        link.put("userId", user.get("userId"));
        link.put("relation", "家长");
        s.insert("studentParents", "id", link);
    }

    private static JSONObject ownChild(Store s, JSONObject user, int studentId) {
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (Store.same(child.get("studentId"), studentId)) {
                return child;
            }
        }
        throw Reply.fail(1004, "不是您的宝贝");
    }

    private static String firstUrl(String urls) {
        return urls == null || urls.trim().isEmpty() ? null : urls.split(",")[0].trim();
    }

    private static List<JSONObject> circlePage(Request req, final String userId) {
        Store s = req.store();
        List<JSONObject> posts = s.filter("friendCircles", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return userId == null || Store.same(o.get("creatorId"), userId);
            }
        });
        Collections.reverse(posts);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject post : Store.page(posts, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            out.add(circleBean(s, post));
        }
        return out;
    }

    /** A post as FriendCircle, with its creator's name and photo, attachments and replies. */
    private static JSONObject circleBean(Store s, JSONObject post) {
        JSONObject o = new JSONObject(true);
        JSONObject creator = s.find("users", "userId", post.get("creatorId"));
        o.put("id", post.get("id"));
        o.put("creatorId", post.get("creatorId"));
        o.put("creator", creator == null ? null : creator.get("realname"));
        o.put("headerPic", creator == null ? null : creator.get("userPhoto"));
        o.put("content", post.get("content"));
        o.put("dtCreate", post.get("dtCreate"));
        o.put("deleteFlag", 0);
        o.put("attachList", s.findAll("friendCircleAttachments", "friendCircleId", post.get("id")));
        List<JSONObject> replies = new ArrayList<JSONObject>();
        for (JSONObject reply : s.findAll("friendCircleReplies", "friendCircleId", post.get("id"))) {
            replies.add(replyBean(s, reply));
        }
        o.put("replyList", replies);
        return o;
    }

    private static JSONObject replyBean(Store s, JSONObject reply) {
        JSONObject o = new JSONObject(true);
        o.putAll(reply);
        JSONObject creator = s.find("users", "userId", reply.get("creatorId"));
        o.put("creator", creator == null ? null : creator.get("realname"));
        return o;
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return Reply.raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value == null ? "" : value) + "\">";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
