package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of the account tab: password and phone change, the upgrade to an organisation, notices,
 * feedback, VIP membership and its WeChat orders, purchases, resource subscriptions and the
 * creator centre.
 * <p>
 * Collections used: notices (classesId or schoolId, newsTitle, content, creatorName, typeName,
 * releaseTime), suggestions, memberProducts (id, duration in months, price), orders (tradeNo,
 * userId, type, itemId, ctime), payments (userId, type, itemId, paidAt; written by tests only),
 * resources (id, title, author, authorId, mediaType, tags, coverImgUrl, dtcreate; shared with
 * DiscoveryRoutes), subscriptions (userId, resourceId, moudle, dtcreate) and userSubscriptions
 * (userId subscribes anchorId, createTime).
 */
public class AccountRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("emp/user/pass/update", this::changePassword);
        r.post("emp/user/edit/cellphone", this::changePhone);
        r.post("emp/user/upgrade", this::upgrade);
        r.post("emp/notice/entry", this::notices);
        r.post("emp/suggestion/add", this::addSuggestion);
        r.get("discovery/member/isMember", this::isMember);
        r.get("discovery/member/product", this::memberProducts);
        r.post("discovery/pay/member/wx/status/{tradeNo}/{appId}", this::memberOrderStatus);
        r.post("discovery/pay/member/wx/{id}/{appId}", this::memberOrder);
        r.get("discovery/my/bought,{page},{size}", this::bought);
        r.get("discovery/my/sub,{page},{size}", this::mySubscriptions);
        r.get("discovery/my/info", this::myInfo);
        r.get("discovery/usersubscribe/total/{userId}", this::subscriberCount);
        r.get("discovery/usersubscribe/{userId},{page},{size}", this::subscribers);
        r.get("discovery/actor/condition/{query+}", this::anchorResources);
    }

    /** Changes the password when the old md5 password matches; the account's sessions end. */
    private Object changePassword(Request req) {
        JSONObject user = req.requireUser();
        String old = req.requireParam("password");
        String fresh = req.requireParam("newpassword");
        if (!old.equalsIgnoreCase(user.getString("password"))) {
            throw Reply.fail(3003, "密码错误");
        }
        user.put("password", fresh.toLowerCase());
        req.store().dropTokens(user.getIntValue("userId"));
        return null;
    }

    /** Moves the account to a new phone after checking that phone's SMS code; sessions end. */
    private Object changePhone(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String phone = req.requireParam("cellphone").trim();
        JSONObject owner = s.find("users", "mobile", phone);
        if (owner != null && owner != user) {
            throw Reply.fail(40009, "该手机号码已注册");
        }
        if (!s.useSmsCode(phone, req.param("smscode"))) {
            throw Reply.fail(4000, "验证码错误");
        }
        if (Store.same(user.get("userName"), user.get("mobile"))) {
            user.put("userName", phone);
        }
        user.put("mobile", phone);
        user.put("phoneNum", phone);
        s.dropTokens(user.getIntValue("userId"));
        return null;
    }

    /** Files the organisation's data for the upgrade: name, licence number and the document's URL. */
    private Object upgrade(Request req) {
        JSONObject user = req.requireUser();
        String company = req.requireParam("company").trim();
        String companyId = req.requireParam("companyId").trim();
        if (company.isEmpty() || companyId.isEmpty()) {
            throw Reply.fail(1001, "机构资料不完整");
        }
        user.put("company", company);
        user.put("companyId", companyId);
        String image = req.param("image");
        if (image != null && !image.trim().isEmpty()) {
            user.put("companyDoc", image.split(",")[0].trim());
        }
        user.put("upgradeTime", Store.now());
        return null;
    }

    /**
     * The notices of the classes and schools of the user's children, newest first, one page
     * (page from 1) as QuickNotice.
     */
    private Object notices(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        final List<String> classes = new ArrayList<String>();
        final List<String> schools = new ArrayList<String>();
        for (JSONObject student : CoreRoutes.childrenOf(s, user.getIntValue("userId"))) {
            classes.add(student.getString("classesId"));
            schools.add(student.getString("schoolId"));
        }
        List<JSONObject> found = s.filter("notices", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject n) {
                return n.get("classesId") != null ? classes.contains(n.getString("classesId"))
                        : schools.contains(n.getString("schoolId"));
            }
        });
        sortDesc(found, "releaseTime");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject n : Store.page(found, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            JSONObject o = new JSONObject(true);
            o.put("id", n.get("id"));
            o.put("noticeId", n.getString("id"));
            o.put("newsTitle", n.get("newsTitle"));
            o.put("content", n.get("content"));
            o.put("creatorName", n.get("creatorName"));
            o.put("typeName", n.get("typeName"));
            o.put("releaseTime", n.get("releaseTime"));
            out.add(o);
        }
        return out;
    }

    /** Keeps the user's feedback; an empty text is refused. */
    private Object addSuggestion(Request req) {
        JSONObject user = req.requireUser();
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw Reply.fail(1001, "内容不能为空");
        }
        JSONObject o = new JSONObject(true);
        o.put("userId", user.get("userId"));
        o.put("content", content);
        o.put("ctime", Store.now());
        req.store().insert("suggestions", "id", o);
        return null;
    }

    /**
     * IsVip: "YES" with the expiry date while recorded member payments (each adds its product's
     * months from its paidAt day) reach past today, else "NO".
     */
    private Object isMember(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        Calendar expiry = null;
        List<JSONObject> paid = s.filter("payments", memberPayment(user.getIntValue("userId")));
        sortDesc(paid, "paidAt");
        Collections.reverse(paid);
        for (JSONObject p : paid) {
            JSONObject product = s.find("memberProducts", "id", p.get("itemId"));
            if (product == null) {
                continue;
            }
            Calendar from = day(p.getString("paidAt"));
            if (expiry == null || expiry.before(from)) {
                expiry = from;
            }
            expiry.add(Calendar.MONTH, product.getIntValue("duration"));
        }
        JSONObject o = new JSONObject(true);
        boolean member = expiry != null && expiry.after(Calendar.getInstance());
        o.put("isMember", member ? "YES" : "NO");
        o.put("expireDate", member ? new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()) : null);
        return o;
    }

    /** VipProduct list (id, duration, price), shortest first. */
    private Object memberProducts(Request req) {
        List<JSONObject> list = req.store().all("memberProducts");
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.getIntValue("duration"), b.getIntValue("duration"));
            }
        });
        return list;
    }

    /**
     * Creates a WeChat order for a membership product (WechatPayBean: trade_no and the charge for
     * the SDK's PayReq). WeChat Pay is billing: nothing here pays the order.
     */
    private Object memberOrder(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject product = s.find("memberProducts", "id", req.var("id"));
        if (product == null) {
            throw Reply.fail(2200, "商品不存在");
        }
        String tradeNo = "M" + System.currentTimeMillis() + s.nextId("orders", "id");
        JSONObject order = new JSONObject(true);
        order.put("tradeNo", tradeNo);
        order.put("userId", user.get("userId"));
        order.put("type", "member");
        order.put("itemId", product.get("id"));
        order.put("price", product.get("price"));
        order.put("appId", req.var("appId"));
        order.put("ctime", Store.now());
        s.insert("orders", "id", order);
        JSONObject charge = new JSONObject(true);
        charge.put("appid", req.var("appId"));
        charge.put("partnerid", "stand-in");
        charge.put("prepayid", "prepay-" + tradeNo);
        charge.put("noncestr", Long.toHexString(System.nanoTime()));
        charge.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        charge.put("sign", Integer.toHexString(tradeNo.hashCode()));
        JSONObject o = new JSONObject(true);
        o.put("trade_no", tradeNo);
        o.put("charge", charge);
        return o;
    }

    /**
     * The order's state {trade_no, trade_state}: "SUCCESS" once a payment of its item is recorded,
     * else "NOTPAY" (the app looks for "SUCCESS" in the data's text).
     */
    private Object memberOrderStatus(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject order = s.find("orders", "tradeNo", req.var("tradeNo"));
        if (order == null || !Store.same(order.get("userId"), user.get("userId"))) {
            throw Reply.fail(2200, "订单不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("trade_no", order.get("tradeNo"));
        o.put("trade_state", s.isPaid(user.getIntValue("userId"), "member", order.get("itemId")) ? "SUCCESS" : "NOTPAY");
        return o;
    }

    /** ShoppingBean: the resources the user has paid for (payments of type "resource"), page from 0. */
    private Object bought(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject p : s.findAll("payments", "userId", user.get("userId"))) {
            JSONObject res = Store.same(p.get("type"), "resource") ? s.find("resources", "id", p.get("itemId")) : null;
            if (res != null) {
                JSONObject o = new JSONObject(true);
                o.put("id", res.getString("id"));
                o.put("title", res.get("title"));
                o.put("author", res.get("author"));
                o.put("coverImgUrl", res.get("coverImgUrl"));
                o.put("dtcreate", res.get("dtcreate"));
                o.put("mediaType", res.get("mediaType"));
                o.put("itemSize", res.get("itemSize"));
                items.add(o);
            }
        }
        return Store.counted(items, req.varInt("page"), req.varInt("size"));
    }

    /**
     * Subscription: the resources (and the shelf's books, moudle "BOOK") the user subscribes to,
     * newest subscription first, page from 0.
     */
    private Object mySubscriptions(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        List<JSONObject> subs = s.findAll("subscriptions", "userId", user.get("userId"));
        sortDesc(subs, "dtcreate");
        List<JSONObject> content = new ArrayList<JSONObject>();
        for (JSONObject sub : subs) {
            JSONObject res = s.find("BOOK".equals(sub.getString("moudle")) ? "books" : "resources", "id",
                    sub.get("resourceId"));
            if (res != null) {
                JSONObject o = new JSONObject(true);
                for (String f : new String[]{"id", "title", "author", "coverImgUrl", "dtcreate", "mediaType", "tags"}) {
                    o.put(f, res.get(f));
                }
                o.put("moudle", sub.get("moudle") != null ? sub.get("moudle") : res.get("moudle"));
                content.add(o);
            }
        }
        return Store.counted(content, req.varInt("page"), req.varInt("size"));
    }

    /** The signed-in user as SubMeInfo.SubUser (the creator centre's own profile). */
    private Object myInfo(Request req) {
        return subUser(req.requireUser(), null);
    }

    /** How many users subscribe to the anchor: a bare number. */
    private Object subscriberCount(Request req) {
        req.requireUser();
        return req.store().findAll("userSubscriptions", "anchorId", req.var("userId")).size();
    }

    /** SubMeInfo: the users who subscribe to the anchor, newest first, page from 0. */
    private Object subscribers(Request req) {
        Store s = req.store();
        req.requireUser();
        List<JSONObject> links = s.findAll("userSubscriptions", "anchorId", req.var("userId"));
        sortDesc(links, "createTime");
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject link : links) {
            JSONObject u = s.find("users", "userId", link.get("userId"));
            if (u != null) {
                users.add(subUser(u, link.getString("createTime")));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("totalCount", users.size());
        o.put("data", Store.page(users, req.varInt("page"), req.varInt("size"), 0));
        return o;
    }

    /**
     * MyResInfo: an author's resources, path "{condition},{mediaType},{authorId},{page},{size}"
     * (condition may be empty: a title or tag search; mediaType -1: every type), newest first,
     * page from 0, payable and isVip in the lists' "YES"/"NO" form.
     */
    private Object anchorResources(Request req) {
        String[] q = req.var("query").split(",", -1);
        if (q.length != 5) {
            throw Reply.fail(1002, "参数错误");
        }
        final String condition = q[0].trim();
        final String mediaType = q[1].trim();
        final String authorId = q[2].trim();
        List<JSONObject> found = req.store().filter("resources", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject r) {
                return Store.same(r.get("authorId"), authorId)
                        && ("-1".equals(mediaType) || Store.same(r.get("mediaType"), mediaType))
                        && (condition.isEmpty() || contains(r.getString("title"), condition)
                        || contains(r.getString("tags"), condition));
            }
        });
        sortDesc(found, "dtcreate");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject r : found) {
            rows.add(DiscoveryRoutes.listed(r));
        }
        return Store.counted(rows, Integer.parseInt(q[3].trim()), Integer.parseInt(q[4].trim()));
    }

    // ---- helpers

    private static JSONObject subUser(JSONObject user, String createTime) {
        JSONObject o = new JSONObject(true);
        o.put("userId", user.get("userId"));
        o.put("userName", user.getString("realname") != null ? user.get("realname") : user.get("userName"));
        o.put("userPhoto", user.get("userPhoto"));
        o.put("gender", user.get("sex"));
        o.put("createTime", createTime != null ? createTime : user.get("ctime"));
        return o;
    }

    private static Predicate<JSONObject> memberPayment(final int userId) {
        return new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject p) {
                return Store.same(p.get("userId"), userId) && Store.same(p.get("type"), "member");
            }
        };
    }

    /** The day of a "yyyy-MM-dd..." time, or today. */
    private static Calendar day(String time) {
        Calendar c = Calendar.getInstance();
        if (time != null && time.length() >= 10) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time.substring(0, 10)));
            } catch (java.text.ParseException e) {
                c.setTime(new Date());
            }
        }
        return c;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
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
