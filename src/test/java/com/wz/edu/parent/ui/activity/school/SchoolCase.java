package com.wz.edu.parent.ui.activity.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import butterknife.internal.DebouncingOnClickListener;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.ui.fragment.school.HomeTab;

import java.lang.reflect.Field;

import org.junit.Before;

/**
 * Base of the school screens' tests: the seed parent signed in with one child chosen, and the
 * date popups turned as a user turns them.
 */
public abstract class SchoolCase extends BackendTest {

    /**
     * ButterKnife's click listeners ignore clicks until a runnable on the main looper lets them
     * through again; an earlier test in this JVM that ended right after such a click left that
     * runnable behind (Robolectric drops the looper's queue between tests), so clicks are let
     * through again here.
     */
    @Before
    public void letClicksThrough() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Signs in and opens the home tab, whose SchoolFragment makes the first child current; another
     * child (0: 张小明 of 大一班, 1: 张小红 of 中二班) is then chosen as a user switches.
     */
    protected static User signInWithChild(int index) {
        User user = signIn();
        HomeTab.open();
        if (index > 0) {
            HomeTab.switchChild(index);
        }
        return user;
    }

    /**
     * Clicks a view as a user does: ButterKnife's click listeners drop a click until the main
     * looper has run the one before, so the looper runs first.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the field, turns the popup's wheels (years from 1990) to the date and confirms. */
    protected static void pickDate(View field, String date) {
        click(field);
        PopupWindow popup = shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow();
        View content = popup.getContentView();
        String[] ymd = date.split("-");
        ((NumberPicker) content.findViewById(R.id.picker_year)).setValue(Integer.parseInt(ymd[0]) - 1990);
        ((NumberPicker) content.findViewById(R.id.picker_month)).setValue(Integer.parseInt(ymd[1]) - 1);
        ((NumberPicker) content.findViewById(R.id.picker_day)).setValue(Integer.parseInt(ymd[2]) - 1);
        click(content.findViewById(R.id.btn_confirm));
    }
}
