package backend;

/**
 * Routes of the school feature grid, first part.
 */
public class SchoolRoutes implements Routes {

    @Override
    public void register(Router r) {
        // school: evaluations, homework, timetable, home-school messages, attendance, cameras, recipes
    }
}
