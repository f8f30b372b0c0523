package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's whole state, in memory: named collections (JSON arrays of records) and named
 * objects, loaded from stubs/server/seed.json and every stubs/server/seed/*.json (in name order;
 * a collection named in two files gets both arrays, an object named in two files gets both sets
 * of keys). Besides that: sessions (token -> userId), SMS codes per phone, uploaded files (the
 * seed's images among them: every file under stubs/server/files, keyed by its path there).
 * Every method is synchronized, and the server runs each handler while holding this store's
 * lock, so a handler may read and change the records it gets without further locking.
 */
public class Store {

    /** SMS codes stay valid this long. */
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final Map<String, Object> data = new LinkedHashMap<String, Object>();
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<String, Sms> smsCodes = new HashMap<String, Sms>();
    private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private final SecureRandom random = new SecureRandom();

    /** An uploaded file. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    /**
     * Loads seedFile, then every *.json in the folder "seed" beside it, in name order, and keeps
     * the files of the folder "files" beside it as uploads.
     */
    public static Store load(File seedFile) throws IOException {
        Store store = new Store();
        store.reset(seedFile);
        return store;
    }

    /** Drops all state (records, ids, tokens, SMS codes, files) and loads the seed and its files again. */
    public synchronized void reset(File seedFile) throws IOException {
        data.clear();
        lastIds.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        addSeed(JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)));
        File[] more = new File(seedFile.getAbsoluteFile().getParentFile(), "seed").listFiles();
        if (more != null) {
            Arrays.sort(more);
            for (File f : more) {
                if (f.getName().endsWith(".json")) {
                    addSeed(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
                }
            }
        }
        addFiles(new File(seedFile.getAbsoluteFile().getParentFile(), "files"), "");
        // The seed's recipes name a weekday (1 Monday .. 7 Sunday) instead of a date: they are
        // placed in the current week, which starts on Sunday, as the app asks for it.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        for (Object o : collection("foods")) {
            JSONObject food = (JSONObject) o;
            if (!food.containsKey("foodDate")) {
                food.put("foodDate", sunday.plusDays(food.getIntValue("weekday") % 7).toString());
            }
        }
    }

    /** Keeps every file under dir as an upload, keyed by prefix + its path there ("seed/res101.png"). */
    private void addFiles(File dir, String prefix) throws IOException {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                addFiles(f, prefix + f.getName() + "/");
            } else {
                files.put(prefix + f.getName(), new StoredFile(null, Files.readAllBytes(f.toPath())));
            }
        }
    }

    /** Adds the collections and objects of one seed file. */
    public synchronized void addSeed(JSONObject seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Object old = data.get(e.getKey());
            if (old instanceof JSONArray && e.getValue() instanceof JSONArray) {
                ((JSONArray) old).addAll((JSONArray) e.getValue());
            } else if (old instanceof JSONObject && e.getValue() instanceof JSONObject) {
                ((JSONObject) old).putAll((JSONObject) e.getValue());
            } else {
                data.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The live array of a collection (created empty when absent). */
    public synchronized JSONArray collection(String name) {
        Object o = data.get(name);
        if (!(o instanceof JSONArray)) {
            o = new JSONArray();
            data.put(name, o);
        }
        return (JSONArray) o;
    }

    /** The live named object (created empty when absent). */
    public synchronized JSONObject object(String name) {
        Object o = data.get(name);
        if (!(o instanceof JSONObject)) {
            o = new JSONObject();
            data.put(name, o);
        }
        return (JSONObject) o;
    }

    /** The records of a collection, as a new list of the live records. */
    public synchronized List<JSONObject> all(String name) {
        return filter(name, null);
    }

    /** The first record whose field equals value (compared as text, so 3 matches "3"), or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        List<JSONObject> list = findAll(name, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every record whose field equals value (compared as text). */
    public synchronized List<JSONObject> findAll(String name, final String field, final Object value) {
        return filter(name, new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return same(o.get(field), value);
            }
        });
    }

    /** The records that pass the test, in collection order (all of them for a null test). */
    public synchronized List<JSONObject> filter(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : collection(name)) {
            if (o instanceof JSONObject && (test == null || test.test((JSONObject) o))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** Adds a record; when it has no idField yet it gets the collection's next id. */
    public synchronized JSONObject insert(String name, String idField, JSONObject record) {
        if (idField != null && record.get(idField) == null) {
            record.put(idField, nextId(name, idField));
        }
        collection(name).add(record);
        return record;
    }

    /** The next free id of a collection: above every id it has held or issued. */
    public synchronized int nextId(String name, String idField) {
        int max = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        for (JSONObject o : all(name)) {
            Integer id = o.getInteger(idField);
            if (id != null && id > max) {
                max = id;
            }
        }
        lastIds.put(name, max + 1);
        return max + 1;
    }

    /** Removes the records that pass the test; answers how many. */
    public synchronized int removeIf(String name, Predicate<JSONObject> test) {
        int n = 0;
        for (Iterator<Object> it = collection(name).iterator(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof JSONObject && test.test((JSONObject) o)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** Removes the records whose field equals value; answers how many. */
    public synchronized int remove(String name, final String field, final Object value) {
        return removeIf(name, new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject o) {
                return same(o.get(field), value);
            }
        });
    }

    /** Text equality, so numbers and numeric strings from the app compare alike. */
    public static boolean same(Object a, Object b) {
        return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /**
     * One page of a list. page counts from firstPage (the app's screens mostly start at 1, a few
     * at 0); a size of 0 or less means the whole list.
     */
    public static <T> List<T> page(List<T> list, int page, int size, int firstPage) {
        if (size <= 0) {
            return new ArrayList<T>(list);
        }
        int from = Math.max(0, page - firstPage) * size;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** page(list, page, size, 1). */
    public static <T> List<T> page(List<T> list, int page, int size) {
        return page(list, page, size, 1);
    }

    /** The whole list's size with one page of it, pages counted from 0: {totalCount, content}. */
    public static JSONObject counted(List<JSONObject> list, int page, int size) {
        JSONObject data = new JSONObject(true);
        data.put("totalCount", list.size());
        data.put("content", page(list, page, size, 0));
        return data;
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss", the format the app's beans show. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- sessions

    /** Starts a session for the user and answers its token. */
    public synchronized String issueToken(int userId) {
        String token = randomHex(16);
        tokens.put(token, userId);
        return token;
    }

    /** The user record of a session, or null for a missing or unknown token. */
    public synchronized JSONObject userForToken(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /** Ends every session of the user. */
    public synchronized void dropTokens(int userId) {
        tokens.values().removeAll(Collections.singleton(userId));
    }

    // ---- SMS (there is no gateway: the code is logged)

    /** Makes a new 6-digit code for the phone, replacing an older one, and logs it. */
    public synchronized String makeSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Sms(code, System.currentTimeMillis()));
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the phone's current, unexpired one; it is then used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        Sms sms = phone == null ? null : smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code.trim())
                || System.currentTimeMillis() - sms.time > SMS_VALID_MS) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The phone's current code, or null (for tests, which cannot read the log). */
    public synchronized String smsCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    // ---- payments (WeChat Pay is billing: nothing here pays; only code in the tests adds a record
    //      {userId, type, itemId} to the "payments" collection)

    /** Whether a payment by the user for that item was recorded. */
    public synchronized boolean isPaid(int userId, String type, Object itemId) {
        for (JSONObject p : findAll("payments", "userId", userId)) {
            if (same(p.get("type"), type) && same(p.get("itemId"), itemId)) {
                return true;
            }
        }
        return false;
    }

    // ---- uploaded files

    public synchronized void putFile(String key, String contentType, byte[] bytes) {
        files.put(key, new StoredFile(contentType, bytes));
    }

    /** The file stored under the key, or null. */
    public synchronized StoredFile file(String key) {
        return files.get(key);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
