package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps method + path to handlers. Patterns are the app's URL paths after the host, for example
 * "emp/student/info/{studentId}" or "discovery/resource/category/{id},{page},{pageSize}":
 * {name} matches one piece without '/' or ',', {name+} matches the rest of the path (slashes
 * too). Repeated slashes and leading/trailing slashes are ignored in patterns and paths, so
 * "discovery//resource/subscribe/{id}" and "discovery/resource/subscribe/{id}" are one route.
 * A route may be bound to one host name (the upload host is a service of its own); such routes
 * are tried before the others for requests to that host.
 */
public class Router {

    /** Answers a request: return a Reply, or any data for a success envelope. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static final Pattern VAR = Pattern.compile("\\{(\\w+)(\\+?)\\}");

    private final Store store;
    private final List<Route> routes = new ArrayList<Route>();

    public Router(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    public void get(String pattern, Handler h) {
        add("GET", pattern, h);
    }

    /** GET on one host only, e.g. get("upload.example", "{key+}", h). */
    public void get(String host, String pattern, Handler h) {
        add(host, "GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        add("POST", pattern, h);
    }

    /** POST on one host only. */
    public void post(String host, String pattern, Handler h) {
        add(host, "POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        add("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        add("DELETE", pattern, h);
    }

    /** Any method (the app reaches some paths by both GET and POST). */
    public void any(String pattern, Handler h) {
        add(null, pattern, h);
    }

    private void add(String method, String pattern, Handler h) {
        add(null, method, pattern, h);
    }

    private void add(String host, String method, String pattern, Handler h) {
        String p = normalize(pattern);
        List<String> names = new ArrayList<String>();
        StringBuilder regex = new StringBuilder();
        Matcher m = VAR.matcher(p);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(p.substring(last, m.start())));
            regex.append(m.group(2).isEmpty() ? "([^/,]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(p.substring(last)));
        routes.add(new Route(host, method, Pattern.compile(regex.toString()), names, h));
    }

    /** Collapses repeated slashes and drops leading and trailing ones. */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * Finds the route and runs it. Unknown path: HTTP 404 (code 404); known path but another
     * method: code 405; a thrown Reply.Failure: its error envelope; anything else thrown: 500.
     */
    public Reply dispatch(Request req) {
        String path = normalize(req.rawPath());
        List<Route> candidates = new ArrayList<Route>();
        for (Route route : routes) {
            if (route.host != null && route.host.equalsIgnoreCase(req.host())) {
                candidates.add(route);
            }
        }
        for (Route route : routes) {
            if (route.host == null) {
                candidates.add(route);
            }
        }
        boolean pathKnown = false;
        for (Route route : candidates) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method != null && !route.method.equals(req.method())) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<String, String>();
            for (int i = 0; i < route.names.size(); i++) {
                vars.put(route.names.get(i), Request.decodePath(m.group(i + 1)));
            }
            req.setVars(vars);
            try {
                Object result = route.handler.handle(req);
                return result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (Reply.Failure f) {
                return Reply.error(f.code, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.error(500, "内部错误: " + e);
            }
        }
        if (pathKnown) {
            return Reply.error(405, 405, "method not allowed");
        }
        return Reply.error(404, 404, "not found");
    }

    private static class Route {
        final String host;
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String host, String method, Pattern pattern, List<String> names, Handler handler) {
            this.host = host;
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }
}
