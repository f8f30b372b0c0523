package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes of live streaming (live/...): the IM signature, push and play URLs, the anchor's live
 * status, on the API host and on the https live host (LIVE_HOST), which tlsListener serves.
 * <p>
 * Collection used: lives (userId: the anchor; streamKey; room: the anchor's IM group, set when a
 * push URL is asked for it; status 1 live / 0 stopped). A resource (discovery's "resources") with
 * mediaType 1 is the live of its authorId. Viewers of a payable live need a recorded payment.
 * <p>
 * The https listener's certificate is stubs/server/live-tls.p12, made once with
 * {@code keytool -genkeypair -alias live -keyalg RSA -keysize 2048 -validity 7300
 * -dname "CN=live.school-app.example" -ext "SAN=dns:live.school-app.example"
 * -keystore live-tls.p12 -storetype PKCS12 -storepass changeit -keypass changeit};
 * live-trust.p12 holds that certificate alone ({@code keytool -exportcert} then
 * {@code keytool -importcert -storetype PKCS12}), the trust store the test JVM is given.
 */
public class LiveRoutes implements Routes {

    public static final String LIVE_HOST = "live.school-app.example";
    private static final String PUSH_BASE = "rtmp://push." + LIVE_HOST + "/live/";
    private static final String PLAY_HOST = "play." + LIVE_HOST + "/live/";
    /** Lifetime of an IM signature, in seconds. */
    private static final int SIG_LIFETIME = 180 * 24 * 3600;

    @Override
    public void register(Router r) {
        r.get("live/sig", this::sig);
        r.get("live/purl/{roomId}", this::pushUrl);
        r.get("live/live/{status}", this::changeStatus);
        r.get("live/preview", this::preview);
        r.get(LIVE_HOST, "live/sig", this::sig);
        r.get(LIVE_HOST, "live/purl/{app},{limit},{room}", this::resourcePushUrl);
        r.get(LIVE_HOST, "live/lurl/{id}", this::lookUrl);
    }

    /** The anchor's IM signature {urlSig, expireTime, initTime}; code 1001 without a live. */
    private Object sig(Request req) {
        JSONObject user = req.requireUser();
        requireLive(req, user, 1001);
        return sigOf(user);
    }

    /** The anchor's push URL for the IM group roomId, which becomes the live's room. */
    private Object pushUrl(Request req) {
        JSONObject live = requireLive(req, req.requireUser(), 1001);
        live.put("room", req.var("roomId"));
        return PUSH_BASE + live.getString("streamKey");
    }

    /** Starts (1) or stops (0) the anchor's live; code 1002 without a live. */
    private Object changeStatus(Request req) {
        JSONObject live = requireLive(req, req.requireUser(), 1002);
        live.put("status", req.varInt("status") == 1 ? 1 : 0);
        return "success";
    }

    /** The anchor's own play URLs {liveUrls}; code 1001 without a live. */
    private Object preview(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("liveUrls", playUrls(requireLive(req, req.requireUser(), 1001)));
        return data;
    }

    /**
     * The author of live resource app pushes for limit seconds into the IM group room: the live
     * takes that room and goes on air; answers the push URL.
     */
    private Object resourcePushUrl(Request req) {
        JSONObject user = req.requireUser();
        JSONObject res = liveResource(req);
        if (res.getIntValue("authorId") != user.getIntValue("userId")) {
            throw Reply.fail(403, "不是该直播的主播");
        }
        JSONObject live = requireLive(req, user, 1001);
        live.put("room", req.var("room"));
        live.put("status", 1);
        return PUSH_BASE + live.getString("streamKey") + "?txTime=" + Long.toHexString(
                System.currentTimeMillis() / 1000 + Long.parseLong(req.var("limit")));
    }

    /**
     * What a viewer of live resource id plays: {sig (the viewer's), room, liveUrls} while its
     * author is on air, else no data. A payable live needs the viewer's payment (code 1004).
     */
    private Object lookUrl(Request req) {
        JSONObject user = req.requireUser();
        JSONObject res = liveResource(req);
        if ("1".equals(res.getString("payable")) && res.getIntValue("authorId") != user.getIntValue("userId")
                && !req.store().isPaid(user.getIntValue("userId"), "resource", res.getString("id"))) {
            throw Reply.fail(1004, "请先购买该直播");
        }
        JSONObject live = req.store().find("lives", "userId", res.getIntValue("authorId"));
        if (live == null || live.getIntValue("status") != 1) {
            return null;
        }
        JSONObject data = new JSONObject(true);
        data.put("sig", sigOf(user).getString("urlSig"));
        data.put("room", live.getString("room"));
        data.put("liveUrls", playUrls(live));
        return data;
    }

    private static JSONObject requireLive(Request req, JSONObject user, int code) {
        JSONObject live = req.store().find("lives", "userId", user.getIntValue("userId"));
        if (live == null) {
            throw Reply.fail(code, "您还未创建直播");
        }
        return live;
    }

    private static JSONObject liveResource(Request req) {
        JSONObject res = req.store().find("resources", "id", req.var(req.var("id") != null ? "id" : "app"));
        if (res == null || res.getIntValue("mediaType") != 1) {
            throw Reply.fail(404, "直播不存在");
        }
        return res;
    }

    /** An IM signature for the user, made from its id and the time it is issued. */
    private static JSONObject sigOf(JSONObject user) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject sig = new JSONObject(true);
        sig.put("urlSig", "sig-" + user.getIntValue("userId") + "-" + Long.toHexString(now));
        sig.put("expireTime", SIG_LIFETIME);
        sig.put("initTime", now);
        return sig;
    }

    private static JSONArray playUrls(JSONObject live) {
        String key = live.getString("streamKey");
        JSONArray urls = new JSONArray();
        urls.add("rtmp://" + PLAY_HOST + key);
        urls.add("http://" + PLAY_HOST + key + ".flv");
        urls.add("http://" + PLAY_HOST + key + ".m3u8");
        return urls;
    }

    /**
     * The https listener of the live host on 127.0.0.1 (port: the system property
     * backend.tlsPort, else 443), with the certificate of stubs/server/live-tls.p12 (the system
     * property backend.tlsKeystore may name another), answering through handler.
     */
    static HttpsServer tlsListener(HttpHandler handler, Executor executor) throws IOException {
        File keystore = new File(System.getProperty("backend.tlsKeystore", "stubs/server/live-tls.p12"));
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            // Robolectric puts Conscrypt first among the security providers, and the JDK's TLS
            // engine cannot set itself up beside it: the listener takes Conscrypt's engine when it
            // is there, else sets the JDK's up now (its first engine), before Conscrypt comes.
            SSLContext tls = Security.getProvider("Conscrypt") != null
                    ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            tls.createSSLEngine();
            System.out.println("live host TLS: " + tls.getProvider().getName());
            int port = Integer.parseInt(System.getProperty("backend.tlsPort", "443"));
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.setExecutor(executor);
            server.createContext("/", handler);
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException("live host certificate: " + keystore, e);
        }
    }
}
