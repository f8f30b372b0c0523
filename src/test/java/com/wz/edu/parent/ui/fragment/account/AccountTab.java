package com.wz.edu.parent.ui.fragment.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.utils.record.ShareData;

import org.robolectric.Robolectric;

/**
 * The account tab as MainActivity shows it: an AccountFragment in a plain FragmentActivity.
 */
public final class AccountTab {

    private AccountTab() {
    }

    /** Picks the signed-in user's first child as the current one, as SwitchKidsFragment does. */
    public static void chooseFirstChild(User user) {
        ShareData.saveCurChild(user.user.studentList.get(0));
        ShareData.saveUser(BaseApplication.getContext(), user);
    }

    public static AccountFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment fragment = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
