package backend;

/**
 * Routes of the bookshelf: books, subscriptions, comments (book/...).
 */
public class ShelfRoutes implements Routes {

    @Override
    public void register(Router r) {
        // shelf: book/home, book/category, book/resource/..., book/comment/..., book/pay/...
    }
}
