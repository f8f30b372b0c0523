package backend;

/**
 * The routes of one area of the app. BackendServer registers every area once, at start.
 */
public interface Routes {

    void register(Router r);
}
