package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes of the growth records: diary, first times, albums, movies, family time.
 * <p>
 * Collections used (seed in stubs/server/seed/record.json): weathers (id, weatherName,
 * weatherUrl); recDiaries (id, creatorId, title, content, weatherId, dtRecord, deleteFlag, and
 * attachList: the pictures, each {id, recordId, attachUrl, ...}); recFirstTypes (id, name);
 * recFirstTimes (id, childId, childName, creatorId, title, dtRecord, userIds: the viewers,
 * deleteFlag); recAlbums (id, creatorId, name, dtRecord) with recAlbumPics (id, recordId = album
 * id, attachUrl, deleteFlag); recMovies (id, creatorId, videoUrl, coverUrl, remark, dtRecord,
 * deleteFlag); familyTimeTypes (id, name, headerUrl, parentId 0 for a category, else its
 * category; userId for a parent's own types) and familyTimes (id, childId, type, cost in
 * seconds, dtRecord). A delete only sets deleteFlag 1 (the recycle bin lists those), a recovery
 * sets it back to 0. Dates arrive as "yyyy-M-d HH:mm:ss" (or with '/') and are kept as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class RecordRoutes implements Routes {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The name of the last type of each family-time category, where a parent types their own. */
    private static final String OTHER_TYPE = "其他";

    @Override
    public void register(Router r) {
        r.post("emp/weather/list", this::weathers);
        r.post("emp/recdiary/list", this::diaries);
        r.post("emp/recdiary/create", this::createDiary);
        r.post("emp/recdiary/update", this::updateDiary);
        r.post("emp/recdiary/delete", this::deleteDiary);
        r.post("emp/recdiary/deletelist", this::deletedDiaries);
        r.post("emp/recdiary/recovery", this::recoverDiary);
        r.post("emp/recfirsttime/typelist", this::firstTypes);
        r.post("emp/recfirsttime/parent", this::childParents);
        r.post("emp/recfirsttime/list", this::firstTimes);
        r.post("emp/recfirsttime/create", this::createFirstTime);
        r.post("emp/recfirsttime/delete", this::deleteFirstTime);
        r.post("emp/recfirsttime/deletelist", this::deletedFirstTimes);
        r.post("emp/recfirsttime/recovery", this::recoverFirstTime);
        r.post("emp/recalbum/list", this::albums);
        r.post("emp/recalbum/create", this::createAlbum);
        r.post("emp/recalbum/view", this::viewAlbum);
        r.post("emp/recalbum/deletepic", this::deletePictures);
        r.post("emp/recalbum/deletelist", this::deletedPictures);
        r.post("emp/recalbum/recovery", this::recoverPictures);
        r.post("emp/recmovie/list", this::movies);
        r.post("emp/recmovie/create", this::createMovie);
        r.post("emp/recmovie/delete", this::deleteMovie);
        r.post("emp/recfamilytime/typelist", this::familyTypes);
        r.post("emp/recfamilytime/create", this::createFamilyTime);
        r.post("emp/recfamilytime/customcreate", this::createCustomFamilyTime);
        r.post("emp/recfamilytime/report/time/{select}", this::timeReport);
        r.post("emp/recfamilytime/report/cat/{select}", this::categoryReport);
        r.post("emp/recfamilytime/list/{select}", this::familyTimes);
    }

    // ---- diary (RecordNote)

    /** Weather (Weather: id, weatherName, weatherUrl). */
    private Object weathers(Request req) {
        req.requireUser();
        return req.store().all("weathers");
    }

    /**
     * The user's notes (NoteParam): order 0 oldest first, otherwise newest first by record date;
     * dtFilter "yyyy-M-d" keeps one day's notes.
     */
    private Object diaries(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        final LocalDate day = blank(req.param("dtFilter")) ? null : date(req.param("dtFilter"));
        List<JSONObject> list = req.store().filter("recDiaries", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("creatorId"), userId) && o.getIntValue("deleteFlag") == 0
                        && (day == null || day.equals(date(o.getString("dtRecord"))));
            }
        });
        sortBy(list, "dtRecord", req.intParam("order", 1) != 0);
        return notes(req.store(), page(req, list));
    }

    /** NoteCreateParam: content and dtRecord are required; urls a comma list of pictures. */
    private Object createDiary(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String content = req.requireParam("content");
        String dtRecord = stamp(req.requireParam("dtRecord"));
        JSONObject note = new JSONObject(true);
        note.put("id", s.nextId("recDiaries", "id"));
        note.put("creatorId", user.get("userId"));
        note.put("title", req.param("title"));
        note.put("content", content);
        note.put("weatherId", req.intParam("weatherId", 0));
        note.put("dtRecord", dtRecord);
        note.put("dtcreate", Store.now());
        note.put("dtupdate", Store.now());
        note.put("deleteFlag", 0);
        note.put("attachList", attachments(s, note.getIntValue("id"), req.param("urls")));
        s.insert("recDiaries", "id", note);
        return null;
    }

    /** UpdateNoteParam: rewrites the fields of one of the user's notes. */
    private Object updateDiary(Request req) {
        Store s = req.store();
        JSONObject note = ownNote(req, 0);
        note.put("content", req.requireParam("content"));
        note.put("title", req.param("title"));
        note.put("dtRecord", stamp(req.requireParam("dtRecord")));
        note.put("weatherId", req.intParam("weatherId", note.getIntValue("weatherId")));
        note.put("attachList", attachments(s, note.getIntValue("id"), req.param("urls")));
        note.put("dtupdate", Store.now());
        return null;
    }

    /** Moves the note to the recycle bin. */
    private Object deleteDiary(Request req) {
        JSONObject note = ownNote(req, 0);
        note.put("deleteFlag", 1);
        note.put("dtupdate", Store.now());
        return null;
    }

    /** The recycle bin, last deleted first. */
    private Object deletedDiaries(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        List<JSONObject> list = req.store().filter("recDiaries", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("creatorId"), userId) && o.getIntValue("deleteFlag") == 1;
            }
        });
        sortBy(list, "dtupdate", true);
        return notes(req.store(), page(req, list));
    }

    /** Takes a note out of the recycle bin (4004 when it is not there). */
    private Object recoverDiary(Request req) {
        JSONObject note = ownNote(req, 1);
        note.put("deleteFlag", 0);
        note.put("dtupdate", Store.now());
        return null;
    }

    /** The user's note with the id param and that deleteFlag. */
    private static JSONObject ownNote(Request req, int deleteFlag) {
        JSONObject user = req.requireUser();
        JSONObject note = req.store().find("recDiaries", "id", req.requireParam("id"));
        if (note == null || !Store.same(note.get("creatorId"), user.get("userId"))
                || note.getIntValue("deleteFlag") != deleteFlag) {
            throw Reply.fail(4004, deleteFlag == 1 ? "回收站中没有这篇日记" : "日记不存在");
        }
        return note;
    }

    private static List<JSONObject> notes(Store s, List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject note : list) {
            JSONObject o = note.clone();
            JSONObject weather = s.find("weathers", "id", note.get("weatherId"));
            o.put("weatherName", weather == null ? null : weather.get("weatherName"));
            o.put("weatherUrl", weather == null ? null : weather.get("weatherUrl"));
            o.put("creator", userName(s, note.get("creatorId")));
            out.add(o);
        }
        return out;
    }

    // ---- first times (RecordFirst)

    /** FirstTypeBean: the events to pick from. */
    private Object firstTypes(Request req) {
        req.requireUser();
        return Store.page(req.store().all("recFirstTypes"), req.intParam("page", 1), req.intParam("pageSize", 0));
    }

    /** The parents of one of the user's children (bean2.parent), who may be shown a record. */
    private Object childParents(Request req) {
        Store s = req.store();
        JSONObject student = ownChild(req, req.requireParam("childId"));
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject link : s.findAll("studentParents", "studentId", student.get("studentId"))) {
            JSONObject parent = s.find("users", "userId", link.get("userId"));
            if (parent != null) {
                JSONObject o = new JSONObject(true);
                for (String f : new String[]{"userId", "userName", "userPhoto", "userTypeName", "realname", "sex",
                        "email", "mobile", "company", "companyDoc", "address", "signature", "birthday"}) {
                    o.put(f, parent.get(f));
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The records the user made or was chosen to see, newest first. */
    private Object firstTimes(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        List<JSONObject> list = req.store().filter("recFirstTimes", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return o.getIntValue("deleteFlag") == 0 && (Store.same(o.get("creatorId"), userId)
                        || ids(o.getString("userIds")).contains(String.valueOf(userId)));
            }
        });
        sortBy(list, "dtRecord", true);
        return firstTimeBeans(req.store(), page(req, list));
    }

    /** FirstAddParam: title, dtRecord and one of the user's children are required. */
    private Object createFirstTime(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String title = req.requireParam("title");
        String dtRecord = stamp(req.requireParam("dtRecord"));
        JSONObject student = ownChild(req, req.requireParam("childId"));
        JSONObject o = new JSONObject(true);
        o.put("childId", student.get("studentId"));
        o.put("childName", student.getString("studentName"));
        o.put("creatorId", user.get("userId"));
        o.put("title", title);
        o.put("dtRecord", dtRecord);
        o.put("userIds", req.param("userIds"));
        o.put("dtcreate", Store.now());
        o.put("dtupdate", Store.now());
        o.put("deleteFlag", 0);
        s.insert("recFirstTimes", "id", o);
        return null;
    }

    private Object deleteFirstTime(Request req) {
        JSONObject o = ownRecord(req, "recFirstTimes", 0);
        o.put("deleteFlag", 1);
        o.put("dtupdate", Store.now());
        return null;
    }

    private Object deletedFirstTimes(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        List<JSONObject> list = req.store().filter("recFirstTimes", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("creatorId"), userId) && o.getIntValue("deleteFlag") == 1;
            }
        });
        sortBy(list, "dtupdate", true);
        return firstTimeBeans(req.store(), page(req, list));
    }

    private Object recoverFirstTime(Request req) {
        JSONObject o = ownRecord(req, "recFirstTimes", 1);
        o.put("deleteFlag", 0);
        o.put("dtupdate", Store.now());
        return null;
    }

    private static List<JSONObject> firstTimeBeans(Store s, List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list) {
            JSONObject bean = o.clone();
            bean.remove("userIds");
            bean.put("creator", userName(s, o.get("creatorId")));
            out.add(bean);
        }
        return out;
    }

    // ---- albums (NewAlbum)

    /** The user's albums that hold pictures, each with them, newest first. */
    private Object albums(Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject album : ownAlbums(req)) {
            List<JSONObject> pics = pictures(req.store(), album, 0);
            if (!pics.isEmpty()) {
                out.add(albumBean(req.store(), album, pics));
            }
        }
        sortBy(out, "dtRecord", true);
        return page(req, out);
    }

    /** AlbumCreateParam: name (the album's date, "yyyy-M-d HH:mm:ss") and urls are required. */
    private Object createAlbum(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String name = req.requireParam("name");
        List<String> urls = ids(req.requireParam("urls"));
        JSONObject album = new JSONObject(true);
        album.put("id", s.nextId("recAlbums", "id"));
        album.put("creatorId", user.get("userId"));
        album.put("name", name);
        album.put("dtRecord", stamp(name));
        album.put("dtcreate", Store.now());
        album.put("dtupdate", Store.now());
        s.insert("recAlbums", "id", album);
        for (String url : urls) {
            JSONObject pic = new JSONObject(true);
            pic.put("recordId", album.get("id"));
            pic.put("attachType", "image");
            pic.put("attachUrl", url);
            pic.put("dtcreate", Store.now());
            pic.put("deleteFlag", 0);
            s.insert("recAlbumPics", "id", pic);
        }
        return null;
    }

    /** One album with its pictures (4004 for none of the user's). */
    private Object viewAlbum(Request req) {
        JSONObject album = req.store().find("recAlbums", "id", req.requireParam("id"));
        if (album == null || !ownAlbums(req).contains(album)) {
            throw Reply.fail(4004, "相册不存在");
        }
        return albumBean(req.store(), album, pictures(req.store(), album, 0));
    }

    /** Moves pictures (ids "1,2,3") of the user's albums to the recycle bin. */
    private Object deletePictures(Request req) {
        int n = setPictureFlag(req, null, ids(req.requireParam("ids")), 0, 1);
        if (n == 0) {
            throw Reply.fail(4004, "没有可删除的照片");
        }
        return null;
    }

    /** The albums with deleted pictures, each with those pictures. */
    private Object deletedPictures(Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject album : ownAlbums(req)) {
            List<JSONObject> pics = pictures(req.store(), album, 1);
            if (!pics.isEmpty()) {
                out.add(albumBean(req.store(), album, pics));
            }
        }
        sortBy(out, "dtupdate", true);
        return page(req, out);
    }

    /**
     * RecoverPicParam: the pictures ids of album id, or with no ids every deleted picture of the
     * album; 4004 when nothing was in the recycle bin.
     */
    private Object recoverPictures(Request req) {
        String albumId = req.intParam("id", 0) == 0 ? null : req.param("id");
        List<String> ids = ids(req.param("ids"));
        if (albumId == null && ids.isEmpty()) {
            throw Reply.fail(1001, "请求参数不能为空: id");
        }
        if (setPictureFlag(req, albumId, ids, 1, 0) == 0) {
            throw Reply.fail(4004, "没有可恢复的照片");
        }
        return null;
    }

    /** Sets deleteFlag to to on the pictures (of the user's albums) that have from; answers how many. */
    private static int setPictureFlag(Request req, String albumId, List<String> ids, int from, int to) {
        int n = 0;
        for (JSONObject album : ownAlbums(req)) {
            if (albumId != null && !Store.same(album.get("id"), albumId)) {
                continue;
            }
            for (JSONObject pic : pictures(req.store(), album, from)) {
                if (ids.isEmpty() || ids.contains(pic.getString("id"))) {
                    pic.put("deleteFlag", to);
                    album.put("dtupdate", Store.now());
                    n++;
                }
            }
        }
        return n;
    }

    private static List<JSONObject> ownAlbums(Request req) {
        return req.store().findAll("recAlbums", "creatorId", req.requireUser().get("userId"));
    }

    private static List<JSONObject> pictures(Store s, final JSONObject album, final int deleteFlag) {
        return s.filter("recAlbumPics", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject p) {
                return Store.same(p.get("recordId"), album.get("id")) && p.getIntValue("deleteFlag") == deleteFlag;
            }
        });
    }

    private static JSONObject albumBean(Store s, JSONObject album, List<JSONObject> pics) {
        JSONObject o = album.clone();
        o.put("creator", userName(s, album.get("creatorId")));
        o.put("attachList", pics);
        return o;
    }

    // ---- child videos (ChildVideo)

    /**
     * MovieListParam: filter a day "yyyy-M-d"; order 0 record date ascending, 1 descending, 2
     * creation ascending, 3 descending.
     */
    private Object movies(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        final LocalDate day = blank(req.param("filter")) ? null : date(req.param("filter"));
        List<JSONObject> list = req.store().filter("recMovies", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return Store.same(o.get("creatorId"), userId) && o.getIntValue("deleteFlag") == 0
                        && (day == null || day.equals(date(o.getString("dtRecord"))));
            }
        });
        int order = req.intParam("order", 1);
        sortBy(list, order >= 2 ? "dtCreate" : "dtRecord", order % 2 == 1);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : page(req, list)) {
            JSONObject bean = o.clone();
            bean.put("creator", userName(req.store(), o.get("creatorId")));
            out.add(bean);
        }
        return out;
    }

    /** MovieCreateParam: movieUrl and dtRecord required; content is the remark. */
    private Object createMovie(Request req) {
        JSONObject user = req.requireUser();
        JSONObject o = new JSONObject(true);
        o.put("creatorId", user.get("userId"));
        o.put("videoUrl", req.requireParam("movieUrl"));
        o.put("coverUrl", req.param("coverUrl"));
        o.put("remark", req.param("content"));
        o.put("dtRecord", stamp(req.requireParam("dtRecord")));
        o.put("dtCreate", Store.now());
        o.put("dtUpdate", Store.now());
        o.put("deleteFlag", 0);
        req.store().insert("recMovies", "id", o);
        return null;
    }

    private Object deleteMovie(Request req) {
        JSONObject o = ownRecord(req, "recMovies", 0);
        o.put("deleteFlag", 1);
        o.put("dtUpdate", Store.now());
        return null;
    }

    // ---- family time (TimeTypeBean, TimeCost, CatCost, CostDetail)

    /**
     * The categories, each with its types: the common ones, then the user's own, then "其他".
     */
    private Object familyTypes(Request req) {
        Store s = req.store();
        final int userId = req.requireUser().getIntValue("userId");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject cat : s.findAll("familyTimeTypes", "parentId", 0)) {
            List<JSONObject> common = new ArrayList<JSONObject>();
            List<JSONObject> own = new ArrayList<JSONObject>();
            List<JSONObject> other = new ArrayList<JSONObject>();
            for (JSONObject t : s.findAll("familyTimeTypes", "parentId", cat.get("id"))) {
                if (t.get("userId") != null) {
                    if (Store.same(t.get("userId"), userId)) {
                        own.add(t);
                    }
                } else if (OTHER_TYPE.equals(t.getString("name"))) {
                    other.add(t);
                } else {
                    common.add(t);
                }
            }
            common.addAll(own);
            common.addAll(other);
            JSONObject o = cat.clone();
            o.put("child", common);
            out.add(o);
        }
        return out;
    }

    /** TimeRecAddParam: type (a type id), cost (seconds), dtRecord, childId. */
    private Object createFamilyTime(Request req) {
        JSONObject type = req.store().find("familyTimeTypes", "id", req.requireParam("type"));
        if (type == null || type.getIntValue("parentId") == 0) {
            throw Reply.fail(4004, "类型不存在");
        }
        return recordFamilyTime(req, type);
    }

    /**
     * TimeRecCusAddParam: as create, with custype the name of the user's own type, made (once)
     * in the category of type.
     */
    private Object createCustomFamilyTime(Request req) {
        Store s = req.store();
        final int userId = req.requireUser().getIntValue("userId");
        final String name = req.requireParam("custype").trim();
        JSONObject base = s.find("familyTimeTypes", "id", req.requireParam("type"));
        if (base == null || base.getIntValue("parentId") == 0) {
            throw Reply.fail(4004, "类型不存在");
        }
        final Object catId = base.get("parentId");
        List<JSONObject> same = s.filter("familyTimeTypes", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject t) {
                return Store.same(t.get("parentId"), catId) && Store.same(t.get("userId"), userId)
                        && name.equals(t.getString("name"));
            }
        });
        JSONObject type;
        if (same.isEmpty()) {
            JSONObject cat = s.find("familyTimeTypes", "id", catId);
            type = new JSONObject(true);
            type.put("userId", String.valueOf(userId));
            type.put("name", name);
            type.put("headerUrl", cat == null ? null : cat.get("headerUrl"));
            type.put("parentId", catId);
            type.put("level", 2);
            type.put("deleteFlag", 0);
            s.insert("familyTimeTypes", "id", type);
        } else {
            type = same.get(0);
        }
        return recordFamilyTime(req, type);
    }

    private static Object recordFamilyTime(Request req, JSONObject type) {
        JSONObject user = req.requireUser();
        JSONObject student = ownChild(req, req.requireParam("childId"));
        int cost = req.intParam("cost", 0);
        if (cost <= 0) {
            throw Reply.fail(1001, "时间不能为空");
        }
        LocalDateTime at = dateTime(req.requireParam("dtRecord"));
        JSONObject o = new JSONObject(true);
        o.put("childId", student.get("studentId"));
        o.put("creatorId", user.get("userId"));
        o.put("type", type.get("id"));
        o.put("cost", cost);
        o.put("dtRecord", at.format(STAMP));
        o.put("dtCreate", Store.now());
        o.put("dtUpdate", Store.now());
        o.put("deleteFlag", 0);
        req.store().insert("familyTimes", "id", o);
        return null;
    }

    /**
     * The time per day of the week up to dtReport ("week"), per day of its month ("month"), per
     * month of its year ("year"), or of that day ("day"): TimeCost {title, cost}.
     */
    private Object timeReport(Request req) {
        String select = req.var("select");
        LocalDate at = date(req.requireParam("dtReport"));
        LocalDate[] range = range(select, at);
        Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
        boolean byMonth = "year".equals(select);
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = byMonth ? d.plusMonths(1) : d.plusDays(1)) {
            sums.put(byMonth ? d.getMonthValue() + "月" : d.getMonthValue() + "-" + d.getDayOfMonth(), 0);
        }
        for (JSONObject t : familyTimesIn(req, range)) {
            LocalDate d = date(t.getString("dtRecord"));
            String key = byMonth ? d.getMonthValue() + "月" : d.getMonthValue() + "-" + d.getDayOfMonth();
            sums.put(key, sums.get(key) + t.getIntValue("cost"));
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("title", e.getKey());
            o.put("cost", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** The time per category in the period ("day" by default): CatCost {title, header, cost}. */
    private Object categoryReport(Request req) {
        Store s = req.store();
        LocalDate[] range = range(req.var("select"), date(req.requireParam("dtReport")));
        Map<Object, Integer> sums = new LinkedHashMap<Object, Integer>();
        for (JSONObject t : familyTimesIn(req, range)) {
            JSONObject type = s.find("familyTimeTypes", "id", t.get("type"));
            Object catId = type == null ? 0 : type.get("parentId");
            Integer sum = sums.get(catId);
            sums.put(catId, (sum == null ? 0 : sum) + t.getIntValue("cost"));
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Map.Entry<Object, Integer> e : sums.entrySet()) {
            JSONObject cat = s.find("familyTimeTypes", "id", e.getKey());
            JSONObject o = new JSONObject(true);
            o.put("title", cat == null ? OTHER_TYPE : cat.getString("name"));
            o.put("header", cat == null ? null : cat.getString("headerUrl"));
            o.put("cost", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** The records of the period ("day" by default) around dtRecord, newest first: CostDetail. */
    private Object familyTimes(Request req) {
        Store s = req.store();
        LocalDate[] range = range(req.var("select"), date(req.requireParam("dtRecord")));
        List<JSONObject> list = familyTimesIn(req, range);
        sortBy(list, "dtRecord", true);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : page(req, list)) {
            JSONObject o = t.clone();
            JSONObject type = s.find("familyTimeTypes", "id", t.get("type"));
            LocalDate d = date(t.getString("dtRecord"));
            o.put("typeName", type == null ? null : type.get("name"));
            o.put("typeHeader", type == null ? null : type.get("headerUrl"));
            o.put("parentId", type == null ? 0 : type.get("parentId"));
            o.put("creator", userName(s, t.get("creatorId")));
            o.put("year", d.getYear());
            o.put("month", d.getMonthValue());
            o.put("day", d.getDayOfMonth());
            out.add(o);
        }
        return out;
    }

    /** The child's (one of the user's children) records dated within the range. */
    private static List<JSONObject> familyTimesIn(Request req, final LocalDate[] range) {
        final JSONObject student = ownChild(req, req.requireParam("childId"));
        return req.store().filter("familyTimes", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject t) {
                LocalDate d = date(t.getString("dtRecord"));
                return Store.same(t.get("childId"), student.get("studentId")) && t.getIntValue("deleteFlag") == 0
                        && !d.isBefore(range[0]) && !d.isAfter(range[1]);
            }
        });
    }

    /** First and last day of the period named by select that holds the day. */
    private static LocalDate[] range(String select, LocalDate day) {
        if ("week".equals(select)) {
            return new LocalDate[]{day.minusDays(6), day};
        } else if ("month".equals(select)) {
            return new LocalDate[]{day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth())};
        } else if ("year".equals(select)) {
            return new LocalDate[]{day.withDayOfYear(1), day.withDayOfYear(day.lengthOfYear())};
        } else if ("day".equals(select)) {
            return new LocalDate[]{day, day};
        }
        throw Reply.fail(1002, "请求参数格式错误: " + select);
    }

    // ---- helpers

    /** One of the user's children by studentId (4003 otherwise). */
    private static JSONObject ownChild(Request req, String childId) {
        int userId = req.requireUser().getIntValue("userId");
        for (JSONObject student : CoreRoutes.childrenOf(req.store(), userId)) {
            if (Store.same(student.get("studentId"), childId.trim())) {
                return student;
            }
        }
        throw Reply.fail(4003, "不是您的孩子");
    }

    /** A record of the user by the id param with that deleteFlag (4004 otherwise). */
    private static JSONObject ownRecord(Request req, String collection, int deleteFlag) {
        JSONObject user = req.requireUser();
        JSONObject o = req.store().find(collection, "id", req.requireParam("id"));
        if (o == null || !Store.same(o.get("creatorId"), user.get("userId")) || o.getIntValue("deleteFlag") != deleteFlag) {
            throw Reply.fail(4004, deleteFlag == 1 ? "回收站中没有这条记录" : "记录不存在");
        }
        return o;
    }

    /** The pictures of a comma list as attachList entries of the record. */
    private static JSONArray attachments(Store s, int recordId, String urls) {
        JSONArray out = new JSONArray();
        for (String url : ids(urls)) {
            JSONObject a = new JSONObject(true);
            a.put("id", s.nextId("recDiaryAttachments", "id"));
            a.put("recordId", recordId);
            a.put("attachType", "image");
            a.put("attachUrl", url);
            a.put("dtcreate", Store.now());
            a.put("deleteFlag", 0);
            out.add(a);
        }
        return out;
    }

    private static String userName(Store s, Object userId) {
        JSONObject user = s.find("users", "userId", userId);
        return user == null ? null : user.getString("realname");
    }

    /** The pieces of a comma list, trimmed, without empty ones. */
    private static List<String> ids(String list) {
        List<String> out = new ArrayList<String>();
        if (list != null) {
            for (String piece : list.split(",")) {
                if (!piece.trim().isEmpty()) {
                    out.add(piece.trim());
                }
            }
        }
        return out;
    }

    private static List<JSONObject> page(Request req, List<JSONObject> list) {
        return Store.page(list, req.intParam("page", 1), req.intParam("pageSize", 0));
    }

    private static void sortBy(List<JSONObject> list, final String field, boolean descending) {
        Comparator<JSONObject> c = new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field)));
            }
        };
        Collections.sort(list, descending ? Collections.reverseOrder(c) : c);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Reads "yyyy-M-d[ H:m[:s]]" (or with '/'); 1002 for anything else. */
    static LocalDateTime dateTime(String text) {
        String[] p = text.trim().split("[-/\\s:]+");
        try {
            int[] v = new int[6];
            if (p.length < 3) {
                throw new NumberFormatException(text);
            }
            for (int i = 0; i < Math.min(p.length, 6); i++) {
                v[i] = Integer.parseInt(p[i]);
            }
            return LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]);
        } catch (RuntimeException e) {
            throw Reply.fail(1002, "日期格式错误: " + text);
        }
    }

    static LocalDate date(String text) {
        return dateTime(text).toLocalDate();
    }

    /** The date as "yyyy-MM-dd HH:mm:ss". */
    static String stamp(String text) {
        return dateTime(text).format(STAMP);
    }
}
