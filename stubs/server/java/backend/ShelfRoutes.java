package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Routes of the bookshelf (book/...): the shelf home page, the filter groups, the filtered book
 * list, a book's detail, subscription and purchase state, WeChat orders and the comments.
 * <p>
 * Collections used: books (id, title, author, category, schoolAge, subject, mediaType, payable,
 * price, sales, vipSales, saleCount, viewTimes, dtcreate, items...), bookCategories (the filter
 * groups, in order: category, school age, subject; each {id, name, children [{id, name}]}),
 * bookComments (id, resourceId, creatorId, creator, headImgUrl, score, content, createDate),
 * subscriptions (userId, resourceId, moudle "BOOK", dtcreate; shared with the account area, which
 * lists them under discovery/my/sub), orders (tradeNo, userId, type "book", itemId, amount, status)
 * and payments (type "book", read only: WeChat Pay is billing and nothing here pays).
 */
public class ShelfRoutes implements Routes {

    private static final String MODULE = "BOOK";

    private static final String[] LIST_FIELDS = {"id", "category", "coverImgUrl", "dtcreate", "mediaType",
            "payable", "tags", "title", "viewTimes", "vipSales", "items"};

    @Override
    public void register(Router r) {
        r.get("book/home,{page},{size}", this::home);
        r.get("book/category", this::categories);
        r.post("book/resource/condition", this::books);
        r.get("book/resource/issub/{id}", this::isSubscribed);
        r.get("book/resource/ispay/{id}", this::isPaid);
        r.post("book/resource/subscribe/{id}", this::subscribe);
        r.delete("book/resource/subscribe/{id}", this::unsubscribe);
        r.get("book/resource/{id}", this::detail);
        r.post("book/pay/wx/{id}/{appId}", this::wechatOrder);
        r.get("book/comment/{id},{page},{size}", this::comments);
        r.delete("book/comment/{id}", this::deleteComment);
        r.post("book/comment", this::addComment);
    }

    /**
     * The shelf home page (BookHome): an entry per category of the first filter group (type
     * "categoryId", category = its id), then the books, newest first (type "book", resId). Pages
     * count from 0.
     */
    private Object home(Request req) {
        Store s = req.store();
        List<JSONObject> entries = new ArrayList<JSONObject>();
        List<JSONObject> groups = s.all("bookCategories");
        if (!groups.isEmpty()) {
            for (Object o : children(groups.get(0))) {
                JSONObject child = (JSONObject) o;
                JSONObject e = new JSONObject(true);
                e.put("type", "categoryId");
                e.put("name", child.getString("name"));
                e.put("category", child.getString("id"));
                e.put("coverUrl", child.getString("coverUrl"));
                entries.add(e);
            }
        }
        for (JSONObject book : sorted(s.all("books"), "TIME", s)) {
            JSONObject e = new JSONObject(true);
            e.put("type", "book");
            e.put("name", book.getString("title"));
            e.put("resId", book.getIntValue("id"));
            e.put("coverUrl", book.getString("coverImgUrl"));
            entries.add(e);
        }
        return Store.counted(entries, req.varInt("page"), req.varInt("size"));
    }

    /** The filter groups (ShelfFilterBean list). */
    private Object categories(Request req) {
        return req.store().all("bookCategories");
    }

    /**
     * Books matching the filters (0 = any) and the keyword (in title, author or tags), in the
     * requested order, one page (from 0) as Shelf {totalCount, content}.
     */
    private Object books(Request req) {
        final Store s = req.store();
        final String categoryId = req.param("categoryId");
        final String schoolAge = req.param("schoolAge");
        final String subject = req.param("subject");
        String condition = req.param("condition");
        final String keyword = condition == null ? "" : condition.trim();
        List<JSONObject> found = s.filter("books", book -> matches(book, "category", categoryId)
                && matches(book, "schoolAge", schoolAge) && matches(book, "subject", subject)
                && (keyword.isEmpty() || contains(book, "title", keyword) || contains(book, "author", keyword)
                || contains(book, "tags", keyword)));
        List<JSONObject> page = Store.page(sorted(found, req.param("sort"), s), req.intParam("page", 0),
                req.intParam("size", 9), 0);
        JSONArray content = new JSONArray();
        for (JSONObject book : page) {
            JSONObject item = new JSONObject(true);
            for (String f : LIST_FIELDS) {
                item.put(f, book.get(f));
            }
            content.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("totalCount", found.size());
        data.put("content", content);
        return data;
    }

    /** A book's detail (BookDetail); each view counts, and subscribeAmount is its subscriptions. */
    private Object detail(Request req) {
        Store s = req.store();
        JSONObject book = book(s, req.var("id"));
        book.put("viewTimes", book.getIntValue("viewTimes") + 1);
        JSONObject data = new JSONObject(true);
        data.putAll(book);
        data.put("subscribeAmount", subscriptionsOf(s, book.get("id")).size());
        return data;
    }

    /** 1 when the user subscribed to the book, else 0. */
    private Object isSubscribed(Request req) {
        JSONObject user = req.requireUser();
        JSONObject book = book(req.store(), req.var("id"));
        return subscription(req.store(), user, book.get("id")) != null ? 1 : 0;
    }

    private Object subscribe(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject book = book(s, req.var("id"));
        if (subscription(s, user, book.get("id")) == null) {
            JSONObject sub = new JSONObject(true);
            sub.put("userId", user.getIntValue("userId"));
            sub.put("resourceId", book.getIntValue("id"));
            sub.put("moudle", MODULE);
            sub.put("dtcreate", Store.now());
            s.insert("subscriptions", null, sub);
        }
        return null;
    }

    private Object unsubscribe(Request req) {
        Store s = req.store();
        final JSONObject user = req.requireUser();
        final JSONObject book = book(s, req.var("id"));
        s.removeIf("subscriptions", sub -> isBookSubscription(sub, user, book.get("id")));
        return null;
    }

    /** {"isPay":1} when a payment for the book was recorded (or the book is free), else 0. */
    private Object isPaid(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject book = book(s, req.var("id"));
        boolean paid = book.getIntValue("payable") == 0 || s.isPaid(user.getIntValue("userId"), "book", book.get("id"));
        JSONObject data = new JSONObject(true);
        data.put("isPay", paid ? 1 : 0);
        return data;
    }

    /**
     * Creates an unpaid WeChat order for the book (price x sales) and answers the charge the app
     * hands to the WeChat SDK (WechatPayBean). Nothing ever pays it.
     */
    private Object wechatOrder(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject book = book(s, req.var("id"));
        if (book.getIntValue("payable") == 0) {
            throw Reply.fail(4001, "该图书免费，无需购买");
        }
        if (s.isPaid(user.getIntValue("userId"), "book", book.get("id"))) {
            throw Reply.fail(4002, "您已购买该图书");
        }
        int orderId = s.nextId("orders", "orderId");
        String tradeNo = "B" + System.currentTimeMillis() + orderId;
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("tradeNo", tradeNo);
        order.put("userId", user.getIntValue("userId"));
        order.put("type", "book");
        order.put("itemId", book.getIntValue("id"));
        order.put("amount", book.getFloatValue("price") * book.getFloatValue("sales"));
        order.put("appId", req.var("appId"));
        order.put("status", "NOTPAY");
        order.put("dtcreate", Store.now());
        s.insert("orders", "orderId", order);
        JSONObject charge = new JSONObject(true);
        charge.put("appid", req.var("appId"));
        charge.put("partnerid", "stand-in");
        charge.put("prepayid", "wx" + tradeNo);
        charge.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        charge.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        charge.put("sign", Integer.toHexString((tradeNo + charge.getString("noncestr")).hashCode()));
        JSONObject data = new JSONObject(true);
        data.put("trade_no", tradeNo);
        data.put("charge", charge);
        return data;
    }

    /** A page (from 0) of the book's comments, newest first, with the average score (CommentBean). */
    private Object comments(Request req) {
        Store s = req.store();
        JSONObject book = book(s, req.var("id"));
        List<JSONObject> all = commentsOf(s, book.get("id"));
        Collections.reverse(all);
        JSONObject data = Store.counted(all, req.varInt("page"), req.varInt("size"));
        data.put("totalScore", averageScore(all));
        return data;
    }

    /** Adds the user's comment (content, resourceId, score 0..5, headImgUrl). */
    private Object addComment(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        String content = req.requireParam("content").trim();
        JSONObject book = book(s, req.requireParam("resourceId"));
        int score = Math.max(0, Math.min(5, req.intParam("score", 0)));
        JSONObject comment = new JSONObject(true);
        comment.put("resourceId", book.getIntValue("id"));
        comment.put("creatorId", user.getIntValue("userId"));
        String name = user.getString("realname");
        comment.put("creator", name == null || name.isEmpty() ? user.getString("userName") : name);
        String head = req.param("headImgUrl");
        comment.put("headImgUrl", head != null ? head : user.getString("userPhoto"));
        comment.put("score", score);
        comment.put("content", content);
        comment.put("createDate", Store.now());
        s.insert("bookComments", "id", comment);
        return null;
    }

    /** Deletes one of the user's own comments; another user's comment is refused (4003). */
    private Object deleteComment(Request req) {
        Store s = req.store();
        JSONObject user = req.requireUser();
        JSONObject comment = s.find("bookComments", "id", req.var("id"));
        if (comment == null) {
            throw Reply.fail(4004, "评论不存在");
        }
        if (!Store.same(comment.get("creatorId"), user.get("userId"))) {
            throw Reply.fail(4003, "不能删除他人的评论");
        }
        s.remove("bookComments", "id", comment.get("id"));
        return null;
    }

    // ---- helpers

    private static JSONObject book(Store s, String id) {
        JSONObject book = s.find("books", "id", id == null ? null : id.trim());
        if (book == null) {
            throw Reply.fail(4004, "图书不存在");
        }
        return book;
    }

    private static JSONArray children(JSONObject group) {
        JSONArray children = group.getJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    /** A filter value of null, "" or 0 matches every book. */
    private static boolean matches(JSONObject book, String field, String value) {
        return value == null || value.trim().isEmpty() || "0".equals(value.trim()) || Store.same(book.get(field), value.trim());
    }

    private static boolean contains(JSONObject book, String field, String keyword) {
        String v = book.getString(field);
        return v != null && v.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * TIME newest first, POPULARITY most viewed, SALE most sold, PRICE cheapest (price x sales),
     * COMMENT best average score; ties and unknown orders by id.
     */
    private static List<JSONObject> sorted(List<JSONObject> books, String sort, final Store s) {
        List<JSONObject> list = new ArrayList<JSONObject>(books);
        Comparator<JSONObject> byId = Comparator.comparingInt(b -> b.getIntValue("id"));
        Comparator<JSONObject> order;
        switch (sort == null ? "TIME" : sort) {
            case "POPULARITY":
                order = Comparator.comparingInt((JSONObject b) -> b.getIntValue("viewTimes")).reversed();
                break;
            case "SALE":
                order = Comparator.comparingInt((JSONObject b) -> b.getIntValue("saleCount")).reversed();
                break;
            case "PRICE":
                order = Comparator.comparingDouble((JSONObject b) -> b.getFloatValue("price") * b.getFloatValue("sales"));
                break;
            case "COMMENT":
                order = Comparator.comparingDouble((JSONObject b) -> averageScore(commentsOf(s, b.get("id")))).reversed();
                break;
            case "TIME":
                order = Comparator.comparing((JSONObject b) -> String.valueOf(b.getString("dtcreate"))).reversed();
                break;
            default:
                order = byId;
        }
        list.sort(order.thenComparing(byId));
        return list;
    }

    private static List<JSONObject> commentsOf(Store s, Object bookId) {
        return s.findAll("bookComments", "resourceId", bookId);
    }

    /** The average score to one decimal, 0 without comments. */
    private static float averageScore(List<JSONObject> comments) {
        if (comments.isEmpty()) {
            return 0f;
        }
        float sum = 0;
        for (JSONObject c : comments) {
            sum += c.getIntValue("score");
        }
        return Math.round(sum * 10 / comments.size()) / 10f;
    }

    private static List<JSONObject> subscriptionsOf(Store s, final Object bookId) {
        return s.filter("subscriptions", sub -> MODULE.equals(sub.getString("moudle"))
                && Store.same(sub.get("resourceId"), bookId));
    }

    private static JSONObject subscription(Store s, final JSONObject user, final Object bookId) {
        List<JSONObject> list = s.filter("subscriptions", sub -> isBookSubscription(sub, user, bookId));
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean isBookSubscription(JSONObject sub, JSONObject user, Object bookId) {
        return MODULE.equals(sub.getString("moudle")) && Store.same(sub.get("userId"), user.get("userId"))
                && Store.same(sub.get("resourceId"), bookId);
    }
}
