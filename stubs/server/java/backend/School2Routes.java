package backend;

/**
 * Routes of the school feature grid, second part.
 */
public class School2Routes implements Routes {

    @Override
    public void register(Router r) {
        // school 2: health records, class albums, class space, contacts, courses, school info, principal's mailbox
    }
}
