package com.wz.edu.parent.ui.fragment.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.home.SwitchKidsActivity;

/**
 * The home tab in MainActivity: an IndexFragment hosting SchoolFragment, and so the school
 * features grid and the homeland feed; and the child switch that the record tab opens.
 */
public final class HomeTab {

    private HomeTab() {
    }

    public static MainActivity open() {
        return BackendTest.start(MainActivity.class);
    }

    /** Chooses that child in SwitchKidsActivity, as the record tab's switch lets a user do. */
    public static void switchChild(int index) {
        SwitchKidsActivity kids = BackendTest.start(SwitchKidsActivity.class);
        ViewPager pager = kids.findViewById(R.id.pagerKids);
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.btnSure).performClick();
    }
}
