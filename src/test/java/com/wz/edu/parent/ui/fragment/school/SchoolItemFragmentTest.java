package com.wz.edu.parent.ui.fragment.school;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.ui.activity.school.weekeclasses.WeekClassesActivity;

import org.junit.Test;

/** J14: the school features grid on the home tab. */
public class SchoolItemFragmentTest extends BackendTest {

    @Test
    public void theGridOnTheHomeTabOpensTheTimetable() {
        User user = signIn();
        HomeTab.chooseChild(user, 0);
        Activity main = HomeTab.open();
        GridView grid = (GridView) main.findViewById(R.id.gv_item);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_login).getVisibility());
        grid.performItemClick(null, 2, 2);
        assertEquals(WeekClassesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
