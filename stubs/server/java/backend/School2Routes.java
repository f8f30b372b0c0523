package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of the school feature grid, second part: health records, class albums and likes, the
 * class space, the class contacts, the school's course resources and their likes, the school
 * introduction and the principal's mailbox.
 * <p>
 * Collections used (seed/school2.json): healthRecords (studentId, time), classAlbums (classesId),
 * classAlbumPhotos (albumId), classAlbumLikes (photoId, userId), classSpaces (classesid, with its
 * attachList), schoolResources (dictId = the course category), schoolResourceStars (resourceId,
 * userId), schoolInfos (schoolId), principals (schoolId, presidentId, realName) and
 * principalMails (a letter has parentId -1; its replies carry the letter's emailId as parentId).
 * Contacts are the seed's teachers of the user's children's classes and the school's principal.
 * The app shows its own text per code (CallbackMessage): what is not there answers 2200 (数据为空).
 */
public class School2Routes implements Routes {

    @Override
    public void register(Router r) {
        r.post("emp/health/record", this::healthRecords);
        r.post("emp/album/classes", this::albums);
        r.post("emp/album/photo", this::photos);
        r.post("emp/album/like/{photoId}", this::like);
        r.post("emp/album/del/like/{photoId}", this::unlike);
        r.post("emp/res/space/list", this::spaces);
        r.post("emp/res/space/release", this::release);
        r.post("emp/res/space/delete/{csId}", this::deleteSpace);
        r.post("emp/contacts", this::contacts);
        r.post("emp/resource/list", this::resources);
        r.post("emp/resource/scan/{id}", this::scan);
        r.post("emp/resource/star/{id}", this::star);
        r.post("emp/school/info", this::schoolInfo);
        r.post("emp/mail/master", this::mails);
        r.post("emp/mail/detail/{id}", this::mailDetail);
        r.post("emp/mail/send", this::sendMail);
        r.post("emp/mail/delete/{id}", this::deleteMail);
        r.post("emp/mail/deleteall/{id}", this::deleteMailRecord);
    }

    // ---- health records

    /**
     * The records of one of the user's children (HealthRecord), newest first, within beginTime and
     * endTime (days, both included; empty or absent = open), one page (page from 1).
     */
    private Object healthRecords(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        final int studentId = req.intParam("studentId", 0);
        JSONObject student = childOf(s, user, studentId);
        final String begin = day(req.param("beginTime"));
        final String end = day(req.param("endTime"));
        List<JSONObject> list = s.filter("healthRecords", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                String d = day(o.getString("time"));
                return Store.same(o.get("studentId"), studentId) && (begin == null || d.compareTo(begin) >= 0)
                        && (end == null || d.compareTo(end) <= 0);
            }
        });
        sortDesc(list, "time");
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject classes = s.find("classes", "classesId", student.get("classesId"));
        JSONObject school = s.find("schools", "schoolId", student.get("schoolId"));
        for (JSONObject o : Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            JSONObject r = o.clone();
            r.put("studentName", student.get("studentName"));
            r.put("studentNo", student.get("studentNo"));
            r.put("classesId", student.get("classesId"));
            r.put("classesName", classes == null ? null : classes.get("classesName"));
            r.put("schoolId", student.get("schoolId"));
            r.put("schoolName", school == null ? null : school.get("schoolName"));
            out.add(r);
        }
        return out;
    }

    // ---- class albums

    /** The albums of a class (ClassPhoto), newest first, with their first picture and count. */
    private Object albums(Request req) {
        Store s = req.store();
        requireClass(s, req.requireUser(), req.intParam("classesId", 0));
        List<JSONObject> list = s.findAll("classAlbums", "classesId", req.intParam("classesId", 0));
        sortDesc(list, "creTime");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            JSONObject o = a.clone();
            List<JSONObject> photos = s.findAll("classAlbumPhotos", "albumId", a.get("albumId"));
            o.put("picCount", photos.size());
            o.put("firstPic", photos.isEmpty() ? null : photos.get(0).getString("photourl"));
            out.add(o);
        }
        return out;
    }

    /** The photos of an album (PhotoDetail) with their like count and the user's own like; each is seen once more. */
    private Object photos(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject album = s.find("classAlbums", "albumId", req.intParam("albumId", 0));
        if (album == null) {
            throw Reply.fail(2200, "相册不存在");
        }
        requireClass(s, user, album.getIntValue("classesId"));
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> list = s.findAll("classAlbumPhotos", "albumId", album.get("albumId"));
        for (JSONObject p : Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            p.put("seecount", p.getIntValue("seecount") + 1);
            out.add(photoBean(s, p, user));
        }
        return out;
    }

    /** Likes a photo once per user; a second like answers 3004 (the app's "你已经点赞了不能重复点赞"). */
    private Object like(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject photo = photo(s, req.varInt("photoId"));
        if (liked(s, photo, user)) {
            throw Reply.fail(3004, "已经点过赞了");
        }
        JSONObject like = new JSONObject(true);
        like.put("photoId", photo.get("photoId"));
        like.put("userId", user.get("userId"));
        like.put("userName", user.get("realname"));
        like.put("createTime", Store.now());
        s.insert("classAlbumLikes", "likeId", like);
        return photoBean(s, photo, user);
    }

    /** Takes the user's like back; without one it answers 2200 (the app's "数据为空"). */
    private Object unlike(Request req) {
        Store s = req.store();
        final JSONObject user = req.requireUser();
        final JSONObject photo = photo(s, req.varInt("photoId"));
        int n = s.removeIf("classAlbumLikes", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("photoId"), photo.get("photoId")) && Store.same(o.get("userId"), user.get("userId"));
            }
        });
        if (n == 0) {
            throw Reply.fail(2200, "还没有点赞");
        }
        return photoBean(s, photo, user);
    }

    private static JSONObject photo(Store s, int photoId) {
        JSONObject photo = s.find("classAlbumPhotos", "photoId", photoId);
        if (photo == null) {
            throw Reply.fail(2200, "照片不存在");
        }
        return photo;
    }

    private static boolean liked(Store s, JSONObject photo, JSONObject user) {
        for (JSONObject o : s.findAll("classAlbumLikes", "photoId", photo.get("photoId"))) {
            if (Store.same(o.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject photoBean(Store s, JSONObject photo, JSONObject user) {
        JSONObject o = photo.clone();
        o.put("praisecount", s.findAll("classAlbumLikes", "photoId", photo.get("photoId")).size());
        o.put("isLike", liked(s, photo, user) ? 0 : 1);
        return o;
    }

    // ---- class space

    /** The posts of a class (ClassesSpcItem with attachList), newest first, one page. */
    private Object spaces(Request req) {
        Store s = req.store();
        int classesId = req.intParam("classesId", 0);
        requireClass(s, req.requireUser(), classesId);
        List<JSONObject> list = s.findAll("classSpaces", "classesid", classesId);
        sortDesc(list, "createTime");
        return Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /**
     * Posts to a class space (SpaceReleaseParam): text, and for type 0 (pictures) the uploaded
     * URLs joined by commas, for type 1 (voice) one URL and its timeLength. Text and attachments
     * may not both be empty (1001).
     */
    private Object release(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        int classesId = req.intParam("classesId", 0);
        JSONObject classes = requireClass(s, user, classesId);
        String text = req.param("text") == null ? "" : req.param("text").trim();
        String urls = req.param("urls");
        if (text.isEmpty() && (urls == null || urls.trim().isEmpty())) {
            throw Reply.fail(1001, "请输入内容");
        }
        JSONObject post = new JSONObject(true);
        post.put("csId", s.nextId("classSpaces", "csId"));
        post.put("classesid", classesId);
        post.put("text", text);
        post.put("photo", user.get("userPhoto"));
        post.put("cnme", classes.get("classesName"));
        JSONObject school = s.find("schools", "schoolId", classes.get("schoolId"));
        post.put("sname", school == null ? null : school.get("schoolName"));
        post.put("createTime", Store.now());
        post.put("createBy", user.get("userId"));
        post.put("createName", user.get("realname"));
        JSONArray attach = new JSONArray();
        if (urls != null && !urls.trim().isEmpty()) {
            int index = 0;
            for (String url : urls.split(",")) {
                if (url.trim().isEmpty()) {
                    continue;
                }
                JSONObject a = new JSONObject(true);
                a.put("caId", s.nextId("classSpaceAttach", "caId"));
                a.put("csId", post.get("csId"));
                a.put("url", url.trim());
                a.put("type", req.param("type"));
                a.put("timeLength", req.param("timeLength"));
                a.put("index", index++);
                attach.add(a);
            }
        }
        post.put("attachList", attach);
        s.insert("classSpaces", "csId", post);
        return null;
    }

    /** Deletes one of the user's own posts (3002 for another's). */
    private Object deleteSpace(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject post = s.find("classSpaces", "csId", req.varInt("csId"));
        if (post == null) {
            throw Reply.fail(2200, "动态不存在");
        }
        if (!Store.same(post.get("createBy"), user.get("userId"))) {
            throw Reply.fail(3002, "只能删除自己发布的动态");
        }
        s.remove("classSpaces", "csId", post.get("csId"));
        return new ArrayList<Object>();
    }

    // ---- contacts

    /**
     * The teachers of the user's children's classes and the school's principal
     * (ContactInformation: realName, mobile); search matches part of the name or the number.
     */
    private Object contacts(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String search = req.param("search") == null ? "" : req.param("search").trim();
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<Object> seen = new ArrayList<Object>();
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            for (JSONObject t : s.findAll("teachers", "classesId", child.get("classesId"))) {
                addContact(out, seen, t.getString("realName"), t.getString("cellphone"), search);
            }
            for (JSONObject p : s.findAll("principals", "schoolId", child.get("schoolId"))) {
                addContact(out, seen, p.getString("realName"), p.getString("mobile"), search);
            }
        }
        return out;
    }

    private static void addContact(List<JSONObject> out, List<Object> seen, String name, String mobile, String search) {
        if (seen.contains(mobile) || !(search.isEmpty() || (name != null && name.contains(search))
                || (mobile != null && mobile.contains(search)))) {
            return;
        }
        seen.add(mobile);
        JSONObject o = new JSONObject(true);
        o.put("realName", name);
        o.put("mobile", mobile);
        out.add(o);
    }

    // ---- the school's resources (synchronised courses and the discovery lists)

    /**
     * Published resources (FindResource), newest first, filtered by catagory (dictId; 0 or
     * empty = all), teacherId (creator; 0 = all) and name (part of it), one page (page from 1);
     * isLike tells the user's own like.
     */
    private Object resources(Request req) {
        Store s = req.store();
        final JSONObject user = req.requireUser();
        final String cat = req.param("catagory");
        final int teacherId = req.intParam("teacherId", 0);
        final String name = req.param("name");
        List<JSONObject> list = s.filter("schoolResources", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return (cat == null || cat.isEmpty() || "0".equals(cat) || Store.same(o.get("dictId"), cat))
                        && (teacherId == 0 || Store.same(o.get("creator"), teacherId))
                        && (name == null || name.isEmpty() || o.getString("name").contains(name));
            }
        });
        sortDesc(list, "dtcreate");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            out.add(resourceBean(s, o, user));
        }
        return out;
    }

    /** One more view of a resource; answers the new count. */
    private Object scan(Request req) {
        JSONObject res = resource(req.store(), req.var("id"));
        res.put("scan", res.getIntValue("scan") + 1);
        return res.getIntValue("scan");
    }

    /** Toggles the user's like of a resource; answers the resource's like count. */
    private Object star(Request req) {
        Store s = req.store();
        final JSONObject user = req.requireUser();
        final JSONObject res = resource(s, req.var("id"));
        int removed = s.removeIf("schoolResourceStars", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("resourceId"), res.get("id")) && Store.same(o.get("userId"), user.get("userId"));
            }
        });
        if (removed == 0) {
            JSONObject star = new JSONObject(true);
            star.put("resourceId", res.get("id"));
            star.put("userId", user.get("userId"));
            s.insert("schoolResourceStars", "starId", star);
        }
        return s.findAll("schoolResourceStars", "resourceId", res.get("id")).size();
    }

    private static JSONObject resource(Store s, String id) {
        JSONObject res = s.find("schoolResources", "id", id);
        if (res == null) {
            throw Reply.fail(2200, "资源不存在");
        }
        return res;
    }

    private static JSONObject resourceBean(Store s, JSONObject res, JSONObject user) {
        JSONObject o = res.clone();
        int likes = 0;
        int mine = 0;
        for (JSONObject star : s.findAll("schoolResourceStars", "resourceId", res.get("id"))) {
            likes++;
            if (Store.same(star.get("userId"), user.get("userId"))) {
                mine = 1;
            }
        }
        o.put("star", likes);
        o.put("isLike", mine);
        return o;
    }

    // ---- school introduction

    /** The released introduction (Schoolinfo) of the user's school; null when it has none. */
    private Object schoolInfo(Request req) {
        Store s = req.store();
        Object schoolId = schoolOf(s, req.requireUser());
        for (JSONObject info : s.findAll("schoolInfos", "schoolId", schoolId)) {
            if (info.getIntValue("isRelease") == 1) {
                info.put("readCount", String.valueOf(info.getIntValue("readCount") + 1));
                return info;
            }
        }
        return null;
    }

    // ---- principal's mailbox

    /** The user's letters to the principal (MasterEmail), newest first, with reply state and count. */
    private Object mails(Request req) {
        Store s = req.store();
        final JSONObject user = req.requireUser();
        List<JSONObject> list = s.filter("principalMails", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return o.getIntValue("parentId") == -1 && Store.same(o.get("sendId"), user.get("userId"));
            }
        });
        sortDesc(list, "creTime");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            out.add(mailBean(s, o));
        }
        return out;
    }

    /** A letter and its replies, oldest first (MasterDetailEmail); the replies count as read. */
    private Object mailDetail(Request req) {
        Store s = req.store();
        JSONObject theme = ownLetter(s, req.requireUser(), req.varInt("id"));
        theme.put("isReaded", 1);
        List<JSONObject> replies = s.findAll("principalMails", "parentId", theme.get("emailId"));
        Collections.sort(replies, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("emailId") - b.getIntValue("emailId");
            }
        });
        JSONObject o = new JSONObject(true);
        o.put("theme", mailBean(s, theme));
        o.put("reply-list", replies);
        return o;
    }

    /**
     * A new letter (parentId -1) to the principal of the user's school (3005 when the school has
     * none), or the user's reply to one of their letters (parentId = its emailId). Title and
     * content must not be empty (1001).
     */
    private Object sendMail(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String title = req.requireParam("title").trim();
        String content = req.requireParam("content").trim();
        int parentId = req.intParam("parentId", -1);
        JSONObject principal;
        if (parentId == -1) {
            principal = s.find("principals", "schoolId", schoolOf(s, user));
            if (principal == null) {
                throw Reply.fail(3005, "该学校未绑定校长");
            }
        } else {
            JSONObject theme = ownLetter(s, user, parentId);
            principal = s.find("principals", "presidentId", theme.get("presidentId"));
        }
        JSONObject mail = new JSONObject(true);
        mail.put("emailId", s.nextId("principalMails", "emailId"));
        mail.put("parentId", parentId);
        mail.put("title", title);
        mail.put("content", content);
        mail.put("sendId", user.get("userId"));
        mail.put("sender", user.get("realname"));
        mail.put("presidentId", principal == null ? null : principal.get("presidentId"));
        mail.put("receiver", principal == null ? null : principal.get("realName"));
        mail.put("creTime", Store.now());
        mail.put("isReply", 0);
        mail.put("isReaded", 1);
        s.insert("principalMails", "emailId", mail);
        return null;
    }

    /** Deletes one of the user's letters with its replies. */
    private Object deleteMail(Request req) {
        Store s = req.store();
        JSONObject theme = ownLetter(s, req.requireUser(), req.varInt("id"));
        s.remove("principalMails", "parentId", theme.get("emailId"));
        s.remove("principalMails", "emailId", theme.get("emailId"));
        return null;
    }

    /** Deletes a mail the user sent (a reply in a letter, or a letter) and everything under it. */
    private Object deleteMailRecord(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject mail = s.find("principalMails", "emailId", req.varInt("id"));
        if (mail == null) {
            throw Reply.fail(2200, "信件不存在");
        }
        if (!Store.same(mail.get("sendId"), user.get("userId"))) {
            throw Reply.fail(3002, "只能删除自己发送的信件");
        }
        s.remove("principalMails", "parentId", mail.get("emailId"));
        s.remove("principalMails", "emailId", mail.get("emailId"));
        return null;
    }

    private static JSONObject ownLetter(Store s, JSONObject user, int emailId) {
        JSONObject theme = s.find("principalMails", "emailId", emailId);
        if (theme == null || theme.getIntValue("parentId") != -1) {
            throw Reply.fail(2200, "信件不存在");
        }
        if (!Store.same(theme.get("sendId"), user.get("userId"))) {
            throw Reply.fail(3002, "无权查看该信件");
        }
        return theme;
    }

    /** A letter with count (its replies), isReply (the principal answered) and isReaded. */
    private static JSONObject mailBean(Store s, JSONObject theme) {
        JSONObject o = theme.clone();
        int count = 0;
        boolean answered = false;
        for (JSONObject r : s.findAll("principalMails", "parentId", theme.get("emailId"))) {
            count++;
            if (!Store.same(r.get("sendId"), theme.get("sendId"))) {
                answered = true;
            }
        }
        o.put("count", count);
        o.put("isReply", answered ? 1 : 0);
        return o;
    }

    // ---- helpers

    /** The user's child with this id; another child answers 3002. */
    private static JSONObject childOf(Store s, JSONObject user, int studentId) {
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (Store.same(child.get("studentId"), studentId)) {
                return child;
            }
        }
        throw Reply.fail(3002, "不是您的孩子");
    }

    /** A class one of the user's children is in; another class answers 3002. */
    private static JSONObject requireClass(Store s, JSONObject user, int classesId) {
        for (JSONObject child : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            if (Store.same(child.get("classesId"), classesId)) {
                return s.find("classes", "classesId", classesId);
            }
        }
        throw Reply.fail(3002, "不是您孩子的班级");
    }

    /** The school of the user's first child, or null. */
    private static Object schoolOf(Store s, JSONObject user) {
        List<JSONObject> children = CoreRoutes.childrenOf(s, user.getIntValue("userId"));
        return children.isEmpty() ? null : children.get(0).get("schoolId");
    }

    /** The day part ("yyyy-MM-dd") of a date or time text; null for empty. */
    private static String day(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String t = time.trim();
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    private static void sortDesc(List<JSONObject> list, final String field) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field)));
            }
        });
    }
}
