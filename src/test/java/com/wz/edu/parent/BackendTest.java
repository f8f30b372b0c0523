package com.wz.edu.parent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import backend.BackendServer;
import backend.Store;

import butterknife.internal.DebouncingOnClickListener;

import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.LoginModel;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.utils.ActivityManager;
import com.wz.edu.parent.utils.CusActivityManager;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.record.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * Base of the app's tests: starts the backend stand-in once per JVM and drives the main looper
 * while the app's HTTP calls run on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static BackendServer server;
    /** The audio service that the host binds for the case. */
    protected static PlayService playService;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.startOnce();
    }

    /**
     * Each case starts from the seed's state, with no request of an earlier case still running,
     * and from a fresh app process: Robolectric keeps the
     * app's static singletons between cases, so they are dropped here, and the host binds the
     * audio PlayService as the system would.
     */
    @Before
    public void freshState() throws Exception {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.reset();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(CusActivityManager.class, "instance", null);
        setStatic(ActivityManager.class, "instance", null);
        DBManager.clearUser();
        PlayHisDBmanager.clearUser();
        Application app = (Application) BaseApplication.getContext();
        playService = Robolectric.setupService(PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                playService.onBind(new Intent(app, PlayService.class)));
    }

    /**
     * Lets the case's requests finish and deliver their answers within it, then closes the screens
     * the case started, so no late answer reaches them in the next case.
     */
    @After
    public void closeStartedScreens() {
        waitForRequests();
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that already finished itself
            }
        }
        started.clear();
    }

    /** Lets every request sent so far finish and deliver its answer. */
    protected static void waitForRequests() {
        final Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the case's requests", new Condition() {
            @Override
            public boolean holds() {
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Store store() {
        return server.store();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds, for
     * at most ten seconds.
     */
    protected static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Signs the seed parent in through the app's LoginModel and keeps the user as the login screen does. */
    protected static User signIn() {
        final User[] signed = new User[1];
        new LoginModel().login(SEED_MOBILE, StrUtil.md5(SEED_PASSWORD), "", new Callback<User>() {
            @Override
            public void onSuccess(User user) {
                signed[0] = user;
            }

            @Override
            public void onSuccess(List<User> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        });
        waitFor("sign-in", new Condition() {
            @Override
            public boolean holds() {
                return signed[0] != null;
            }
        });
        Context context = BaseApplication.getContext();
        ShareData.saveUser(context, signed[0]);
        ShareData.saveAccount(context, SEED_MOBILE);
        ShareData.saveToken(context, signed[0]);
        ShareData.saveSigncode(context, signed[0]);
        return signed[0];
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(BaseApplication.getContext(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens MainActivity, selects the tab as a touch on it does, and answers the tab's fragment. */
    public static <T extends Fragment> T openTab(int index, Class<T> type) {
        MainActivity main = start(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, type);
    }

    /** The fragment of that type the activity shows. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the right button of a HeaderView (its third child, after back arrow and title). */
    protected static void tapHeaderRight(Activity activity, int headerId) {
        ((ViewGroup) activity.findViewById(headerId)).getChildAt(2).performClick();
    }

    /** The next Activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf((Application) BaseApplication.getContext()).getNextStartedActivity();
    }

    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    public interface Condition {
        boolean holds();
    }
}
