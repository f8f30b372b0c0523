package com.wz.edu.parent.ui.fragment.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.utils.record.ShareData;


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
        FragmentActivity host = BackendTest.start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
