package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of discovery: categories, resource lists and search, resource detail, subscriptions,
 * purchase state and WeChat orders, play counts, offline activities and their reservations,
 * comments, and the media files the resources point at (discovery/...). Pages count from 0, as
 * the discovery screens send them. A resource keeps payable and isVip as "1"/"0", the form the
 * detail screens read; the lists answer them as "YES"/"NO", the form the list rows read.
 * <p>
 * Collections used: categories (id, name, children [{id, name, pid}]), resources (id, title,
 * category, tags, payable, isVip, price, sales, vipSales, mediaType 0 album / 1 live / 2 audio /
 * 3 video, viewTimes, items [{id, title, url, ...}]), subscriptions (userId, resourceId, moudle
 * "ALBUM"/"LIVE"/"AUDIO"/"VIDEO", dtcreate; discovery/my/sub of the account area lists them),
 * activities (id, resourceId), reservations (id, activityId, resourceId, userId, form fields),
 * comments (id, resourceId, creatorId, creator, headImgUrl, score, content, createDate), orders
 * (tradeNo, userId, type "resource", itemId, amount; nothing pays them) and payments (only tests add
 * {userId, type "resource", itemId}).
 */
public class DiscoveryRoutes implements Routes {

    private static final String[] MOUDLES = {"ALBUM", "LIVE", "AUDIO", "VIDEO"};

    @Override
    public void register(Router r) {
        r.get("discovery/category", this::categories);
        r.get("discovery/resource/category/{id},{page},{size}", this::byCategory);
        r.get("discovery/resource/condition/{condition},{mediaType},{page},{size}", this::byCondition);
        r.get("discovery/resource/condition/,{mediaType},{page},{size}", this::byCondition);
        r.get("discovery/resource/issub/{id}", this::isSub);
        r.post("discovery/resource/subscribe/{id}", this::subscribe);
        r.delete("discovery/resource/subscribe/{id}", this::unsubscribe);
        r.get("discovery/resource/ispay/{id}", this::isPay);
        r.get("discovery/resource/isreserve/{id}", this::isReserve);
        r.put("discovery/resource/view/{id}", this::view);
        r.get("discovery/resource/{id}/activity", this::activityOfResource);
        r.get("discovery/resource/{id}", this::detail);
        r.post("discovery/activity/reserve", this::reserve);
        r.delete("discovery/activity/reserve/{id}", this::cancelReserve);
        r.post("discovery/activity/{id}", this::activity);
        r.get("discovery/comment/{id},{page},{size}", this::comments);
        r.post("discovery/comment", this::comment);
        r.delete("discovery/comment/{id}", this::deleteComment);
        r.post("discovery/pay/wx/status/{tradeNo}/{appId}", this::payStatus);
        r.post("discovery/pay/wx/{id}/{appId}", this::wechatOrder);
        r.post("discovery/pay/status/{id}", this::resourcePayStatus);
        r.get("discovery/media/{name}", this::media);
    }

    /** The category tree. */
    private Object categories(Request req) {
        return req.store().all("categories");
    }

    /** One page of the resources of a category or of its sub-categories: {totalCount, content}. */
    private Object byCategory(Request req) {
        final Store s = req.store();
        final String id = req.var("id");
        List<JSONObject> list = s.filter("resources", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject res) {
                return inCategory(s, res, id);
            }
        });
        return pageOf(s, list, req.varInt("page"), req.varInt("size"));
    }

    /**
     * Search: resources of the media type whose title, tags, author, category id or category name
     * contain the condition (an empty one matches all).
     */
    private Object byCondition(Request req) {
        final Store s = req.store();
        final String condition = req.var("condition") == null ? "" : req.var("condition").trim();
        final int mediaType = req.varInt("mediaType");
        List<JSONObject> list = s.filter("resources", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject res) {
                return res.getIntValue("mediaType") == mediaType && matches(s, res, condition);
            }
        });
        return pageOf(s, list, req.varInt("page"), req.varInt("size"));
    }

    /** The detail, with the subscription count taken from the subscriptions. */
    private Object detail(Request req) {
        return withCounts(req.store(), resource(req.store(), req.var("id")));
    }

    /** 1 when the user subscribed to the resource, else 0. */
    private Object isSub(Request req) {
        JSONObject user = req.requireUser();
        return subscription(req.store(), user, req.var("id")) == null ? 0 : 1;
    }

    private Object subscribe(Request req) {
        JSONObject user = req.requireUser();
        JSONObject res = resource(req.store(), req.var("id"));
        if (subscription(req.store(), user, res.getString("id")) == null) {
            JSONObject sub = new JSONObject(true);
            sub.put("userId", user.getIntValue("userId"));
            sub.put("resourceId", res.getString("id"));
            sub.put("moudle", moudle(res));
            sub.put("dtcreate", Store.now());
            req.store().insert("subscriptions", "id", sub);
        }
        return "success";
    }

    private Object unsubscribe(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        final String id = req.var("id");
        req.store().removeIf("subscriptions", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return o.getIntValue("userId") == userId && Store.same(o.get("resourceId"), id);
            }
        });
        return "success";
    }

    /** {isPay: 1} for a free resource or a recorded payment, else 0 (visitors: 0). */
    private Object isPay(Request req) {
        JSONObject res = resource(req.store(), req.var("id"));
        JSONObject user = req.user();
        boolean paid = !"1".equals(res.getString("payable"))
                || user != null && req.store().isPaid(user.getIntValue("userId"), "resource", res.getString("id"));
        JSONObject data = new JSONObject();
        data.put("isPay", paid ? 1 : 0);
        return data;
    }

    /** {isReserve: 1} when the user reserved the activity of the resource (or the activity). */
    private Object isReserve(Request req) {
        JSONObject user = req.requireUser();
        JSONObject act = activityFor(req.store(), req.var("id"));
        JSONObject data = new JSONObject();
        data.put("isReserve", act != null && reservation(req.store(), user, act) != null ? 1 : 0);
        return data;
    }

    /** Play count +1 for a resource or one of its items (and its resource); answers the new count. */
    private Object view(Request req) {
        String id = req.var("id");
        for (JSONObject res : req.store().all("resources")) {
            if (Store.same(res.get("id"), id)) {
                return bump(res);
            }
            JSONArray items = res.getJSONArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                if (Store.same(items.getJSONObject(i).get("id"), id)) {
                    bump(res);
                    return bump(items.getJSONObject(i));
                }
            }
        }
        throw Reply.fail(404, "资源不存在");
    }

    /** {activityId} of the resource's offline activity, "" when it has none. */
    private Object activityOfResource(Request req) {
        JSONObject act = req.store().find("activities", "resourceId", req.var("id"));
        JSONObject data = new JSONObject();
        data.put("activityId", act == null ? "" : act.getString("id"));
        return data;
    }

    /** The activity with the id (or of the resource with the id). */
    private Object activity(Request req) {
        JSONObject act = activityFor(req.store(), req.var("id"));
        if (act == null) {
            throw Reply.fail(404, "活动不存在");
        }
        return act;
    }

    /** Reserves the activity (activityId may name the activity or its resource); name and phone required. */
    private Object reserve(Request req) {
        JSONObject user = req.requireUser();
        Store s = req.store();
        JSONObject act = activityFor(s, req.requireParam("activityId"));
        if (act == null) {
            throw Reply.fail(404, "活动不存在");
        }
        String name = req.requireParam("userName");
        String phone = req.requireParam("cellphone");
        JSONObject old = reservation(s, user, act);
        JSONObject rec = old != null ? old : new JSONObject(true);
        rec.put("activityId", act.getString("id"));
        rec.put("resourceId", act.getString("resourceId"));
        rec.put("userId", user.getIntValue("userId"));
        rec.put("userName", name);
        rec.put("cellphone", phone);
        for (String f : new String[]{"gender", "wechat", "area", "comment"}) {
            rec.put(f, req.param(f));
        }
        rec.put("dtcreate", Store.now());
        if (old == null) {
            s.insert("reservations", "id", rec);
        }
        return rec.getString("id");
    }

    private Object cancelReserve(Request req) {
        final int userId = req.requireUser().getIntValue("userId");
        final JSONObject act = activityFor(req.store(), req.var("id"));
        int n = act == null ? 0 : req.store().removeIf("reservations", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return o.getIntValue("userId") == userId && Store.same(o.get("activityId"), act.get("id"));
            }
        });
        return n;
    }

    /** A page of the resource's comments, newest first, with the mean score: {totalCount, totalScore, content}. */
    private Object comments(Request req) {
        List<JSONObject> list = req.store().findAll("comments", "resourceId", req.var("id"));
        float sum = 0;
        for (JSONObject c : list) {
            sum += c.getIntValue("score");
        }
        List<JSONObject> newest = new ArrayList<JSONObject>(list);
        Collections.reverse(newest);
        JSONObject data = Store.counted(newest, req.varInt("page"), req.varInt("size"));
        data.put("totalScore", list.isEmpty() ? 0 : sum / list.size());
        return data;
    }

    private Object comment(Request req) {
        JSONObject user = req.requireUser();
        JSONObject res = resource(req.store(), req.requireParam("resourceId"));
        JSONObject c = new JSONObject(true);
        c.put("resourceId", res.getString("id"));
        c.put("creatorId", user.getIntValue("userId"));
        c.put("creator", user.getString("realname"));
        c.put("headImgUrl", user.getString("userPhoto"));
        c.put("score", req.intParam("score", 0));
        c.put("content", req.requireParam("content"));
        c.put("createDate", Store.now());
        req.store().insert("comments", "id", c);
        return c.getString("id");
    }

    /** Deletes one's own comment; another's answers 403. */
    private Object deleteComment(Request req) {
        JSONObject user = req.requireUser();
        JSONObject c = req.store().find("comments", "id", req.var("id"));
        if (c == null) {
            throw Reply.fail(404, "评论不存在");
        }
        if (c.getIntValue("creatorId") != user.getIntValue("userId")) {
            throw Reply.fail(403, "只能删除自己的评论");
        }
        req.store().remove("comments", "id", c.get("id"));
        return "success";
    }

    /** Creates an unpaid order and answers the prepay data (WechatPayBean: trade_no, charge). */
    private Object wechatOrder(Request req) {
        JSONObject user = req.requireUser();
        JSONObject res = resource(req.store(), req.var("id"));
        JSONObject order = new JSONObject(true);
        order.put("tradeNo", "T" + System.nanoTime());
        order.put("userId", user.getIntValue("userId"));
        order.put("type", "resource");
        order.put("itemId", res.getString("id"));
        order.put("amount", res.getFloatValue("price") * res.getFloatValue("sales"));
        order.put("dtcreate", Store.now());
        req.store().insert("orders", null, order);
        JSONObject charge = new JSONObject(true);
        charge.put("appid", req.var("appId"));
        charge.put("partnerid", "stand-in");
        charge.put("prepayid", "prepay-" + order.getString("tradeNo"));
        charge.put("noncestr", Long.toHexString(System.nanoTime()));
        charge.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        charge.put("sign", "unsigned");
        JSONObject data = new JSONObject(true);
        data.put("trade_no", order.getString("tradeNo"));
        data.put("charge", charge);
        return data;
    }

    /** "SUCCESS" once the order's item has a recorded payment, else "NOTPAY". */
    /** {trade_no, trade_state}: SUCCESS only when a payment of the order's item was recorded. */
    private Object payStatus(Request req) {
        JSONObject order = req.store().find("orders", "tradeNo", req.var("tradeNo"));
        JSONObject o = new JSONObject(true);
        o.put("trade_no", req.var("tradeNo"));
        o.put("trade_state", order != null && req.store().isPaid(order.getIntValue("userId"), order.getString("type"),
                order.get("itemId")) ? "SUCCESS" : "NOTPAY");
        return o;
    }

    private Object resourcePayStatus(Request req) {
        JSONObject user = req.requireUser();
        return req.store().isPaid(user.getIntValue("userId"), "resource", req.var("id")) ? "SUCCESS" : "NOTPAY";
    }

    /**
     * The media file an item's url names (a small body made of its name), whole or, for a
     * "Range: bytes=a-b" header as the download threads send, the slice with status 206.
     */
    private Object media(Request req) {
        String name = req.var("name");
        String type = name.endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            sb.append(name);
        }
        byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
        String range = req.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return Reply.raw(200, type, body);
        }
        String[] ends = range.substring("bytes=".length()).split("-", -1);
        int from = Math.min(Integer.parseInt(ends[0].trim()), body.length);
        int to = ends[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1].trim()), body.length - 1);
        return Reply.raw(206, type, Arrays.copyOfRange(body, from, Math.max(from, to + 1)));
    }

    // ---- helpers

    private static JSONObject resource(Store s, String id) {
        JSONObject res = s.find("resources", "id", id);
        if (res == null) {
            throw Reply.fail(404, "资源不存在");
        }
        return res;
    }

    private static JSONObject withCounts(Store s, JSONObject res) {
        JSONObject out = new JSONObject(true);
        out.putAll(res);
        out.put("subscribeAmount", s.findAll("subscriptions", "resourceId", res.get("id")).size());
        return out;
    }

    private static Object pageOf(Store s, List<JSONObject> list, int page, int size) {
        List<JSONObject> content = new ArrayList<JSONObject>();
        for (JSONObject res : Store.page(list, page, size, 0)) {
            content.add(listed(withCounts(s, res)));
        }
        JSONObject data = new JSONObject(true);
        data.put("totalCount", list.size());
        data.put("content", content);
        return data;
    }

    /**
     * A copy of the resource as the lists answer it: payable and isVip "YES"/"NO" (the rows'
     * download gates read that form) instead of the stored "1"/"0".
     */
    static JSONObject listed(JSONObject res) {
        JSONObject out = new JSONObject(true);
        out.putAll(res);
        for (String f : new String[]{"payable", "isVip"}) {
            out.put(f, "1".equals(res.getString(f)) ? "YES" : "NO");
        }
        return out;
    }

    /** Whether the resource's category is the id or a child of the category with the id. */
    private static boolean inCategory(Store s, JSONObject res, String id) {
        String cat = res.getString("category");
        if (Store.same(cat, id)) {
            return true;
        }
        JSONObject parent = s.find("categories", "id", id);
        JSONArray children = parent == null ? null : parent.getJSONArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            if (Store.same(children.getJSONObject(i).get("id"), cat)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Store s, JSONObject res, String condition) {
        if (condition.isEmpty() || inCategory(s, res, condition)) {
            return true;
        }
        for (String f : new String[]{"title", "tags", "author"}) {
            String v = res.getString(f);
            if (v != null && v.contains(condition)) {
                return true;
            }
        }
        for (JSONObject cat : s.all("categories")) {
            if (cat.getString("name").contains(condition) && inCategory(s, res, cat.getString("id"))) {
                return true;
            }
            JSONArray children = cat.getJSONArray("children");
            for (int i = 0; children != null && i < children.size(); i++) {
                JSONObject child = children.getJSONObject(i);
                if (child.getString("name").contains(condition) && inCategory(s, res, child.getString("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String moudle(JSONObject res) {
        int type = res.getIntValue("mediaType");
        return type >= 0 && type < MOUDLES.length ? MOUDLES[type] : "VIDEO";
    }

    private static JSONObject subscription(Store s, JSONObject user, String resourceId) {
        for (JSONObject sub : s.findAll("subscriptions", "userId", user.getIntValue("userId"))) {
            if (Store.same(sub.get("resourceId"), resourceId)) {
                return sub;
            }
        }
        return null;
    }

    /** The activity with the id, or else the activity of the resource with the id. */
    private static JSONObject activityFor(Store s, String id) {
        JSONObject act = s.find("activities", "id", id);
        return act != null ? act : s.find("activities", "resourceId", id);
    }

    private static JSONObject reservation(Store s, JSONObject user, JSONObject act) {
        for (JSONObject r : s.findAll("reservations", "userId", user.getIntValue("userId"))) {
            if (Store.same(r.get("activityId"), act.get("id"))) {
                return r;
            }
        }
        return null;
    }

    private static int bump(JSONObject o) {
        int n = o.getIntValue("viewTimes") + 1;
        o.put("viewTimes", n);
        return n;
    }
}
