package backend;

import com.alibaba.fastjson.JSONObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start-up, account and shared routes: adverts, sign-in, registration and password reset by SMS
 * code, the profile, upload tokens and the upload host, banners, the unread reply count, the
 * child list and the version check.
 * <p>
 * Collections used: users, students, studentParents (studentId, userId), classes, schools,
 * adverts, banners (type, status), versions (clientType), areas (id, name, parentId "0" for a
 * province; the profile's domain is an area id), friendCircles (creatorId) and friendCircleReplies (friendCircleId, creatorId,
 * dtCreate) with the user field replyReadTime (set when the user reads the replies).
 */
public class CoreRoutes implements Routes {

    /** The storage service's host: uploads go to {bucketUrl}upload, files are served at bucketUrl + key. */
    public static final String UPLOAD_HOST = "upload.example";

    public static final String BUCKET_URL = "http://" + UPLOAD_HOST + "/";

    private static final String UPLOAD_SECRET = "backend-stand-in-upload";

    private static final String[] USER_BEAN_FIELDS = {"userId", "userName", "realname", "mobile", "sex",
            "birthday", "signature", "email", "userPhoto", "userTypeName", "state", "signCode", "ctime",
            "lastTime", "lastIp", "groupList", "company", "companyId", "companyDoc"};

    private static final String[] STUDENT_FIELDS = {"studentId", "studentNo", "studentName", "sex", "birthday",
            "photo", "mobile", "address", "entryTime", "leaveTime", "classesId", "schoolId"};

    @Override
    public void register(Router r) {
        r.get("emp/advert/list", this::adverts);
        r.post("emp/user/sign", this::sign);
        r.post("emp/user/register/sms", this::registerSms);
        r.post("emp/user/register", this::registerUser);
        r.post("emp/user/sms", this::resetSms);
        r.post("emp/user/pass/reset", this::resetPassword);
        r.post("emp/user/pinfo", this::profile);
        r.post("emp/user/update", this::updateProfile);
        r.post("emp/qiniu/token", this::uploadToken);
        r.post("emp/qiniu/token/common", this::commonUploadToken);
        r.post(UPLOAD_HOST, "upload", this::upload);
        r.get(UPLOAD_HOST, "{key+}", this::uploadedFile);
        // the shelf's resource host serves the seed's book and category covers the same way
        r.get("res.assets.example", "{key+}", this::uploadedFile);
        r.any("emp/banner/list/{type}", this::banners);
        r.post("emp/friendcircle/unreadReplyCount", this::unreadReplyCount);
        r.post("emp/student/list", this::children);
        r.post("emp/system/version", this::version);
        r.post("emp/area/list", this::areas);
    }

    /** The adverts in effect (status "1"), for the splash screen (AdvertInfo: imgUrl). */
    private Object adverts(Request req) {
        return req.store().findAll("adverts", "status", "1");
    }

    /** Checks account (mobile or user name) and md5 password; answers User {token, user}. */
    private Object sign(Request req) {
        Store s = req.store();
        String account = req.requireParam("account").trim();
        String password = req.requireParam("password");
        JSONObject user = s.find("users", "mobile", account);
        if (user == null) {
            user = s.find("users", "userName", account);
        }
        if (user == null || !password.equalsIgnoreCase(user.getString("password"))) {
            throw Reply.fail(2001, "账户不存在或密码错误");
        }
        user.put("lastTime", Store.now());
        if (req.param("jpushKey") != null) {
            user.put("jpushKey", req.param("jpushKey"));
        }
        JSONObject data = new JSONObject(true);
        data.put("token", s.issueToken(user.getIntValue("userId")));
        data.put("user", userBean(s, user));
        return data;
    }

    /** A code for a phone that has no account yet (40006 when it has one). */
    private Object registerSms(Request req) {
        String phone = req.requireParam("cellphone").trim();
        if (req.store().find("users", "mobile", phone) != null) {
            throw Reply.fail(40006, "该用户已注册");
        }
        req.store().makeSmsCode(phone);
        return null;
    }

    /** Creates the account after checking the phone's SMS code. */
    private Object registerUser(Request req) {
        Store s = req.store();
        String phone = req.requireParam("cellphone").trim();
        String code = req.requireParam("smscode");
        String password = req.requireParam("password");
        if (s.find("users", "mobile", phone) != null) {
            throw Reply.fail(40006, "该用户已注册");
        }
        if (!s.useSmsCode(phone, code)) {
            throw Reply.fail(4000, "验证码错误");
        }
        JSONObject user = new JSONObject(true);
        user.put("userId", s.nextId("users", "userId"));
        user.put("userName", phone);
        user.put("mobile", phone);
        user.put("phoneNum", phone);
        user.put("password", password.toLowerCase());
        user.put("userTypeName", "家长");
        user.put("state", 1);
        user.put("signCode", System.currentTimeMillis());
        user.put("ctime", Store.now());
        s.insert("users", "userId", user);
        return null;
    }

    /** A code for an existing account's phone (forgotten password; 2001 for an unknown phone). */
    private Object resetSms(Request req) {
        String phone = req.requireParam("cellphone").trim();
        if (req.store().find("users", "mobile", phone) == null) {
            throw Reply.fail(2001, "账户不存在");
        }
        req.store().makeSmsCode(phone);
        return null;
    }

    /** Sets a new password after checking the SMS code; the account's sessions end. */
    private Object resetPassword(Request req) {
        Store s = req.store();
        String phone = req.requireParam("cellphone").trim();
        String code = req.requireParam("smscode");
        String password = req.requireParam("password");
        JSONObject user = s.find("users", "mobile", phone);
        if (user == null) {
            throw Reply.fail(2001, "账户不存在");
        }
        if (!s.useSmsCode(phone, code)) {
            throw Reply.fail(4000, "验证码错误");
        }
        user.put("password", password.toLowerCase());
        s.dropTokens(user.getIntValue("userId"));
        return null;
    }

    /** The signed-in user's profile (UserInformation). */
    private Object profile(Request req) {
        return userInformation(req.store(), req.requireUser());
    }

    /**
     * Changes the profile fields the app sent (UpdataUserInformationParam); absent fields keep
     * their value. sex comes as "1"/"0", urls is the uploaded photo URL, domain an area id.
     */
    private Object updateProfile(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        copyIfSent(req, "realName", user, "realname");
        copyIfSent(req, "birthday", user, "birthday");
        copyIfSent(req, "email", user, "email");
        copyIfSent(req, "signature", user, "signature");
        copyIfSent(req, "address", user, "address");
        copyIfSent(req, "phoneNum", user, "phoneNum");
        String sex = req.param("sex");
        if ("1".equals(sex) || "0".equals(sex)) {
            user.put("sex", sex);
        }
        String urls = req.param("urls");
        if (urls != null && !urls.trim().isEmpty()) {
            user.put("userPhoto", urls.split(",")[0].trim());
        }
        String domain = req.param("domain");
        if (domain != null && !domain.trim().isEmpty()) {
            user.put("domainId", domain);
            JSONObject area = s.find("areas", "id", domain);
            if (area != null) {
                user.put("domainName", area.getString("name"));
            }
        }
        return null;
    }

    /** Upload token for the user's files (TokenBean: bucketUrl, uploadToken, currentTime). */
    private Object uploadToken(Request req) {
        return tokenBean("user", req.requireUser());
    }

    /** Upload token for ordinary pictures (avatars, children's photos). */
    private Object commonUploadToken(Request req) {
        return tokenBean("common", req.requireUser());
    }

    /**
     * POST {bucketUrl}upload (utils.UploadUtil): multipart fields token and key and the file part
     * "file". Answers {"key","hash"} without envelope, as the storage service does; a wrong token
     * gets HTTP 401. Without key the hash is the key. The file is then served at bucketUrl + key.
     */
    private Object upload(Request req) {
        if (!validUploadToken(req.field("token"))) {
            return Reply.json(401, error("bad token"));
        }
        Request.Part file = req.file("file");
        if (file == null) {
            return Reply.json(400, error("file is missing"));
        }
        String hash = sha1(file.bytes);
        String key = req.field("key");
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        req.store().putFile(key, file.contentType, file.bytes);
        JSONObject answer = new JSONObject(true);
        answer.put("key", key);
        answer.put("hash", hash);
        return Reply.json(200, answer);
    }

    private Object uploadedFile(Request req) {
        Store.StoredFile file = req.store().file(req.var("key"));
        if (file == null) {
            return Reply.raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = URLConnection.guessContentTypeFromName(req.var("key"));
        if (type == null) {
            type = file.contentType != null ? file.contentType : "application/octet-stream";
        }
        return Reply.raw(200, type, file.bytes);
    }

    /**
     * The banners of a type in effect (status "1"). The discovery screen asks with no type
     * (the app sends "null"): it gets the "discovery" banners.
     */
    private Object banners(Request req) {
        final String type = "null".equals(req.var("type")) ? "discovery" : req.var("type");
        return req.store().filter("banners", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject b) {
                return Store.same(b.get("type"), type) && Store.same(b.get("status"), "1");
            }
        });
    }

    /**
     * UnreadeMessage {userId, count}: replies by others to the user's circle posts made after the
     * user last read them. A visitor has none.
     */
    private Object unreadReplyCount(Request req) {
        Store s = req.store();
        JSONObject user = req.user();
        int count = 0;
        if (user != null) {
            int userId = user.getIntValue("userId");
            String readTime = user.getString("replyReadTime");
            for (JSONObject reply : s.all("friendCircleReplies")) {
                JSONObject circle = s.find("friendCircles", "id", reply.get("friendCircleId"));
                if (circle != null && Store.same(circle.get("creatorId"), userId)
                        && !Store.same(reply.get("creatorId"), userId)
                        && (readTime == null || String.valueOf(reply.get("dtCreate")).compareTo(readTime) > 0)) {
                    count++;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("userId", user == null ? 0 : user.getIntValue("userId"));
        data.put("count", count);
        return data;
    }

    /** The signed-in parent's children (StudentListBean). */
    private Object children(Request req) {
        Store s = req.store();
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject student : childrenOf(s, req.requireUser().getIntValue("userId"))) {
            out.add(studentBean(s, student));
        }
        return out;
    }

    /**
     * The newest version for the app's clientType when it is newer than the version the app
     * sent (Version: id, version, remark, url, clientType); null data when there is none.
     */
    private Object version(Request req) {
        String current = req.requireParam("version");
        JSONObject latest = null;
        for (JSONObject v : req.store().findAll("versions", "clientType", req.param("clientType"))) {
            if (latest == null || compareVersions(v.getString("version"), latest.getString("version")) > 0) {
                latest = v;
            }
        }
        return latest != null && compareVersions(latest.getString("version"), current) > 0 ? latest : null;
    }

    /** The areas under the area whose id the app sends as level ("0": the provinces), as AreaBean. */
    private Object areas(Request req) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject area : req.store().findAll("areas", "parentId", req.requireParam("level"))) {
            out.add(pick(area, new String[]{"id", "name"}));
        }
        return out;
    }

    // ---- shapes shared with other areas

    /** The students bound to a parent (studentParents). */
    public static List<JSONObject> childrenOf(Store s, int userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject link : s.findAll("studentParents", "userId", userId)) {
            JSONObject student = s.find("students", "studentId", link.get("studentId"));
            if (student != null) {
                out.add(student);
            }
        }
        return out;
    }

    /** A student as StudentListBean, with its class and school names. */
    public static JSONObject studentBean(Store s, JSONObject student) {
        JSONObject o = pick(student, STUDENT_FIELDS);
        JSONObject classes = s.find("classes", "classesId", student.get("classesId"));
        o.put("className", classes == null ? null : classes.getString("classesName"));
        JSONObject school = s.find("schools", "schoolId", student.get("schoolId"));
        o.put("schoolName", school == null ? null : school.getString("schoolName"));
        o.put("schoolAddress", school == null ? null : school.getString("schoolAddress"));
        return o;
    }

    /** A user as UserBean: profile, school, children and their classes. */
    public static JSONObject userBean(Store s, JSONObject user) {
        JSONObject o = pick(user, USER_BEAN_FIELDS);
        List<JSONObject> students = new ArrayList<JSONObject>();
        List<JSONObject> classesList = new ArrayList<JSONObject>();
        List<Object> classIds = new ArrayList<Object>();
        Object schoolId = user.get("schoolId");
        for (JSONObject student : childrenOf(s, user.getIntValue("userId"))) {
            students.add(studentBean(s, student));
            if (schoolId == null) {
                schoolId = student.get("schoolId");
            }
            JSONObject classes = s.find("classes", "classesId", student.get("classesId"));
            if (classes != null && !classIds.contains(classes.get("classesId"))) {
                classIds.add(classes.get("classesId"));
                classesList.add(pick(classes, new String[]{"classesId", "classesName", "schoolId", "classesCode"}));
            }
        }
        JSONObject school = schoolId == null ? null : s.find("schools", "schoolId", schoolId);
        o.put("schoolId", schoolId);
        o.put("schoolName", school == null ? null : school.getString("schoolName"));
        o.put("schoolAddress", school == null ? null : school.getString("schoolAddress"));
        o.put("studentList", students);
        o.put("classesList", classesList);
        return o;
    }

    /** A user as UserInformation (the bean spells email "eamil"; sex as 男/女). */
    public static JSONObject userInformation(Store s, JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.put("uid", user.get("userId"));
        o.put("username", user.get("userName"));
        o.put("realname", user.get("realname"));
        o.put("sex", "1".equals(user.getString("sex")) ? "男" : "0".equals(user.getString("sex")) ? "女" : null);
        o.put("birthday", user.get("birthday"));
        o.put("age", age(user.getString("birthday")));
        o.put("photo", user.get("userPhoto"));
        o.put("eamil", user.get("email"));
        o.put("phoneNum", user.get("phoneNum"));
        o.put("address", user.get("address"));
        o.put("signature", user.get("signature"));
        o.put("signCode", user.get("signCode") == null ? null : user.get("signCode").toString());
        o.put("company", user.get("company"));
        o.put("companyId", user.get("companyId"));
        o.put("companyDoc", user.get("companyDoc"));
        o.put("domain", user.get("domainId"));
        o.put("domainId", user.get("domainId"));
        o.put("domainName", user.get("domainName"));
        return o;
    }

    /** True for a token handed out by emp/qiniu/token or emp/qiniu/token/common. */
    public static boolean validUploadToken(String token) {
        if (token == null) {
            return false;
        }
        int cut = token.lastIndexOf(':');
        return cut > 0 && token.substring(cut + 1).equals(sign(token.substring(0, cut)));
    }

    // ---- helpers

    private static JSONObject tokenBean(String scope, JSONObject user) {
        String policy = scope + ":" + user.getIntValue("userId");
        JSONObject o = new JSONObject(true);
        o.put("bucketUrl", BUCKET_URL);
        o.put("uploadToken", policy + ":" + sign(policy));
        o.put("currentTime", System.currentTimeMillis());
        return o;
    }

    private static void copyIfSent(Request req, String param, JSONObject user, String field) {
        if (req.params().containsKey(param)) {
            user.put(field, req.param(param));
        }
    }

    private static JSONObject pick(JSONObject from, String[] fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, from.get(f));
        }
        return o;
    }

    private static Integer age(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return null;
        }
        try {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Compares dotted versions piece by piece as numbers ("1.10" is above "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(i < x.length ? x[i] : "0"), number(i < y.length ? y[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String piece) {
        String digits = piece.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static JSONObject error(String message) {
        JSONObject o = new JSONObject();
        o.put("error", message);
        return o;
    }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UPLOAD_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
