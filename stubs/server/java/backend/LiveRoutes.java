package backend;

/**
 * Routes of live streaming: signatures, push and play URLs (live/...).
 */
public class LiveRoutes implements Routes {

    @Override
    public void register(Router r) {
        // live: live/sig, live/purl, live/lurl, live/preview, live/live/{status}
    }
}
