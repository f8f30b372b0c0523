package com.wz.edu.parent.ui.fragment.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.utils.record.ShareData;

import org.junit.After;
import org.robolectric.Robolectric;

/**
 * Base of the account tab's tests: opens the tab as MainActivity shows it (an AccountFragment in
 * a FragmentActivity), and runs what the last click left queued (ButterKnife's debounced clicks
 * turn themselves back on through a posted task) before the test ends.
 */
public abstract class AccountScreens extends BackendTest {

    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the signed-in user's first child as the current one, as SwitchKidsFragment does. */
    protected static void chooseFirstChild(User user) {
        ShareData.saveCurChild(user.user.studentList.get(0));
        ShareData.saveUser(BaseApplication.getContext(), user);
    }

    protected static AccountFragment openAccountTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment fragment = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
