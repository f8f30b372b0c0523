package backend;

/**
 * Routes of the home tab's features: parents' circle and homeland.
 */
public class HomeRoutes implements Routes {

    @Override
    public void register(Router r) {
        // home: parents' circle (emp/friendcircle/...), homeland life sketches (emp/news/lifesketch...)
    }
}
