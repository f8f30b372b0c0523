package backend;

/**
 * Routes of discovery: resources, subscriptions, comments, reservations, membership (discovery/...).
 */
public class DiscoveryRoutes implements Routes {

    @Override
    public void register(Router r) {
        // discovery: discovery/resource/..., discovery/comment, discovery/member/..., discovery/pay/..., discovery/my/...
    }
}
