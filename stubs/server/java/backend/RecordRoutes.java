package backend;

/**
 * Routes of the growth records: diary, first times, albums, movies, family time.
 */
public class RecordRoutes implements Routes {

    @Override
    public void register(Router r) {
        // record: emp/recdiary, emp/recfirsttime, emp/recalbum, emp/recmovie, emp/recfamilytime, emp/weather
    }
}
