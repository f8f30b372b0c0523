package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the app's HttpRequest sends it: the param object as the form field "params"
 * (url-encoded or multipart, with file parts beside it), or as a JSON body (postString), or
 * nothing (GET, DELETE, PUT: the path carries the values); the session in the "token" header.
 */
public class Request {

    private static final Pattern DISPOSITION_VALUE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final Store store;
    private final String method;
    private final String rawPath;
    private final Headers headers;
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final List<Part> files = new ArrayList<Part>();
    private final JSONObject params = new JSONObject(true);
    private Map<String, String> vars = Collections.emptyMap();

    /** An uploaded file part. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * Reads the exchange's body. A "params" field or body that is not a JSON object answers
     * code 1002.
     */
    public static Request read(HttpExchange ex, Store store) throws IOException {
        return new Request(store, ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getRawPath(),
                ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
    }

    Request(Store store, String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.rawPath = rawPath == null ? "" : rawPath;
        this.headers = headers;
        if (rawQuery != null) {
            params.putAll(parseForm(rawQuery));
        }
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, boundaryOf(headers.getFirst("Content-Type")));
        } else if (type.contains("x-www-form-urlencoded")) {
            fields.putAll(parseForm(text));
        } else if (type.contains("json") || text.startsWith("{")) {
            params.putAll(parseObject(text));
            return;
        } else if (text.startsWith("--")) {
            // no usable content type: the first line of a multipart body is its boundary
            int eol = text.indexOf('\n');
            parseMultipart(body, text.substring(2, eol < 0 ? text.length() : eol).trim());
        } else {
            fields.putAll(parseForm(text));
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!"params".equals(e.getKey())) {
                params.put(e.getKey(), e.getValue());
            }
        }
        String json = fields.get("params");
        if (json != null && !json.trim().isEmpty() && !"null".equals(json.trim())) {
            params.putAll(parseObject(json));
        }
    }

    public Store store() {
        return store;
    }

    public String method() {
        return method;
    }

    /** The host name the request was sent to (Host header, without port), lower case. */
    public String host() {
        String host = header("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        return (colon > 0 && !host.endsWith("]") ? host.substring(0, colon) : host).toLowerCase();
    }

    /** The path as sent, before slashes are collapsed. */
    public String rawPath() {
        return rawPath;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The session token the app sends in the "token" header. */
    public String token() {
        return header("token");
    }

    /** The signed-in user for the token, or null. */
    public JSONObject user() {
        return store.userForToken(token());
    }

    /** The signed-in user; without a valid token the handler answers code 2000. */
    public JSONObject requireUser() {
        JSONObject user = user();
        if (user == null) {
            throw Reply.fail(2000, "用户未登录或登录过期，请先登录");
        }
        return user;
    }

    /** A path variable, URL-decoded. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A path variable as an int; anything else answers code 1002. */
    public int varInt(String name) {
        try {
            return Integer.parseInt(var(name).trim());
        } catch (RuntimeException e) {
            throw Reply.fail(1002, "请求参数格式错误: " + name);
        }
    }

    /**
     * The JSON object the app sent (the "params" form field or the JSON body), with the query
     * string and other plain form fields under it.
     */
    public JSONObject params() {
        return params;
    }

    /** A param as text, null when absent. */
    public String param(String name) {
        Object v = params.get(name);
        return v == null ? null : v.toString();
    }

    /** A param as int; absent, empty or not a number gives def. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A param that must be present and not blank; otherwise the handler answers code 1001. */
    public String requireParam(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail(1001, "请求参数不能为空: " + name);
        }
        return v;
    }

    /** A raw form field (url-encoded or multipart text part). */
    public String field(String name) {
        return fields.get(name);
    }

    /** The file parts of a multipart body, in order. */
    public List<Part> files() {
        return files;
    }

    /** The first file part with this name, or null. */
    public Part file(String name) {
        for (Part p : files) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    void setVars(Map<String, String> vars) {
        this.vars = vars;
    }

    /** Percent-decoding of a path piece ('+' stays '+'). */
    static String decodePath(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static JSONObject parseObject(String json) {
        try {
            JSONObject o = JSON.parseObject(json);
            return o == null ? new JSONObject() : o;
        } catch (RuntimeException e) {
            throw Reply.fail(1002, "请求参数格式错误");
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw Reply.fail(1002, "multipart body without boundary");
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end - 1 >= start && body[end - 1] == '\n') {
                end -= 1;
            }
            parsePart(body, start, end);
            pos = next;
        }
    }

    private void parsePart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int contentStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            contentStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
        }
        String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String contentType = null;
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                Matcher m = DISPOSITION_VALUE.matcher(value);
                while (m.find()) {
                    if (m.group(1).equalsIgnoreCase("name")) {
                        name = m.group(2);
                    } else if (m.group(1).equalsIgnoreCase("filename")) {
                        filename = m.group(2);
                    }
                }
            } else if (key.equals("content-type")) {
                contentType = value;
            }
        }
        if (name == null) {
            return;
        }
        byte[] content = new byte[Math.max(0, end - contentStart)];
        System.arraycopy(body, contentStart, content, 0, content.length);
        if (filename != null) {
            files.add(new Part(name, filename, contentType, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
