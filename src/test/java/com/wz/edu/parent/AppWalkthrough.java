package com.wz.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's run walkthrough (mvn -B -Prun test): opens the app from its launcher against the
 * backend stand-in, signs in with the seed account on the login screen as a user would, and
 * prints each screen it reaches.
 */
public class AppWalkthrough extends BackendTest {

    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    @Test
    public void walksFromTheLauncherToTheHomeTab() throws ClassNotFoundException {
        Intent launch = BaseApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(BaseApplication.getContext().getPackageName());
        // BaseApplication.onCreate sets itself up only when its process name is the package name
        boolean mainProcess = BaseApplication.getInstance() == BaseApplication.getContext()
                && BaseApplication.getHandler() != null;
        System.out.println("[walkthrough] Application: " + BaseApplication.getContext().getClass().getSimpleName()
                + " - main-process set-up ran: " + mainProcess);
        Activity splash = open(launch);
        print("Splash", splash, "the launcher; no user is stored yet");

        Activity login = open(startedNext());
        ((EditText) login.findViewById(R.id.et_username)).setText(SEED_MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(SEED_PASSWORD);
        print("Login", login, "signing in as " + SEED_MOBILE);
        login.findViewById(R.id.btn_login).performClick();

        final Activity main = open(startedNext());
        assertEquals(MainActivity.class, main.getClass());
        final BGABanner banner = (BGABanner) main.findViewById(R.id.banner);
        waitFor("the home banners", new Condition() {
            @Override
            public boolean holds() {
                return banner.getItemCount() > 0;
            }
        });
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        print("Home", main, "tabs " + titles + ", banners " + banner.getTips());
    }

    /** Waits for the next screen the app starts. */
    private static Intent startedNext() {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", new Condition() {
            @Override
            public boolean holds() {
                next[0] = nextStarted();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * Destroys the screens the app has finished, as the system would, then creates, starts and
     * resumes the one the intent names.
     */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        for (ActivityController<?> shown : screens) {
            if (shown.get().isFinishing() && !shown.get().isDestroyed()) {
                shown.pause().stop().destroy();
            }
        }
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void print(String step, Activity screen, String what) {
        System.out.println("[walkthrough] " + step + ": " + screen.getClass().getSimpleName() + " - " + what);
    }
}
