package com.wz.edu.parent.ui.fragment.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.ui.activity.home.PlayService;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.utils.record.ShareData;

import org.robolectric.Robolectric;

/**
 * The home tab as MainActivity shows it: an IndexFragment (which hosts SchoolFragment, and so the
 * school features grid and the homeland feed) in a plain FragmentActivity.
 */
public final class HomeTab {

    private HomeTab() {
    }

    /** Picks one of the signed-in user's children as the current one, as SwitchKidsFragment does. */
    public static void chooseChild(User user, int index) {
        ShareData.saveCurChild(user.user.studentList.get(index));
    }

    public static FragmentActivity open() {
        bindPlayService();
        FragmentActivity host = BackendTest.start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Robolectric binds no service by itself: bindService(PlayService) gets a created PlayService. */
    public static void bindPlayService() {
        Intent intent = new Intent(BaseApplication.getContext(), PlayService.class);
        IBinder binder = Robolectric.buildService(PlayService.class, intent).create().get().onBind(intent);
        shadowOf((Application) BaseApplication.getContext()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(BaseApplication.getContext(), PlayService.class), binder);
    }
}
