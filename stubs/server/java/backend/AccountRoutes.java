package backend;

/**
 * Routes of the account tab: children, account security, notices, feedback.
 */
public class AccountRoutes implements Routes {

    @Override
    public void register(Router r) {
        // account: children and binding (emp/student/..., emp/entrance/...), password/phone, notices, suggestions
    }
}
