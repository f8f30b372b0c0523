package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The backend stand-in: answers the app's API paths on 127.0.0.1 (port 80 unless the system
 * property backend.port says otherwise), from the in-memory Store loaded from the seed files.
 * The app's host names reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file).
 * Tests start it once per JVM with startOnce(); main() runs it by itself.
 */
public class BackendServer {

    private static BackendServer running;

    private final Store store;
    private final Router router;
    private final HttpServer server;
    private final ExecutorService executor;

    public BackendServer(int port, Store store) throws IOException {
        this.store = store;
        this.router = new Router(store);
        Routes[] areas = {new CoreRoutes(), new HomeRoutes(), new AccountRoutes(), new SchoolRoutes(),
                new School2Routes(), new RecordRoutes(), new ShelfRoutes(), new DiscoveryRoutes(),
                new LiveRoutes()};
        for (Routes area : areas) {
            area.register(router);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Port: args[0], else the system property backend.port, else 80. Seed: the system property
     * backend.seed, else stubs/server/seed.json under the working directory.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        BackendServer server = new BackendServer(port, Store.load(seedFile()));
        server.start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }

    /** Starts the stand-in once per JVM (seed and port as in main) and answers the running one. */
    public static synchronized BackendServer startOnce() {
        if (running == null) {
            try {
                BackendServer server = new BackendServer(configuredPort(), Store.load(seedFile()));
                server.start();
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        return running;
    }

    /** Puts the state back to the seed's (the tests start each case from it). */
    public void reset() throws IOException {
        store.reset(seedFile());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public Store store() {
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private static int configuredPort() {
        return Integer.parseInt(System.getProperty("backend.port", "80"));
    }

    private static File seedFile() {
        return new File(System.getProperty("backend.seed", "stubs/server/seed.json"));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex, store);
            synchronized (store) {
                reply = router.dispatch(req);
            }
        } catch (Reply.Failure f) {
            reply = Reply.error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "内部错误: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } finally {
            ex.close();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
                    + ex.getRequestURI() + " -> " + reply.status + (reply.code != 0 ? " code " + reply.code : ""));
        }
    }
}
