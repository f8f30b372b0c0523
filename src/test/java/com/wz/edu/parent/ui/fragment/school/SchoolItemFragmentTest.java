/*
 * Two tests open the home tab with HomeTab.open and read the school grid. A signed-in parent with
 * linked children gets 14 items, the school name, and a hidden join panel; the third item starts
 * WeekClassesActivity. With every studentParents link removed, the panel shows, and its two links
 * start ApplyJoinActivity (msg "unLogin") and GuideActivity.
 */
package com.wz.edu.parent.ui.fragment.school;

import static org.junit.Assert.assertEquals;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.ApplyJoinActivity;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.ui.activity.school.join.GuideActivity;
import com.wz.edu.parent.ui.activity.school.weekeclasses.WeekClassesActivity;

import org.junit.Test;

/** The school features grid on the home tab; the join panel for a parent without a child. */
public class SchoolItemFragmentTest extends SchoolCase {

    @Test
    public void theGridOnTheHomeTabOpensTheTimetable() {
        signIn();
        Activity main = HomeTab.open();
        GridView grid = (GridView) main.findViewById(R.id.gv_item);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_login).getVisibility());
        assertEquals("阳光实验幼儿园", ((TextView) main.findViewById(R.id.tv_school_name)).getText().toString());
        // No view is passed; position 2, the third item, is the timetable entry.
        grid.performItemClick(null, 2, 2);
        assertEquals(WeekClassesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aParentWithoutAChildSeesTheJoinPanel() {
        // The links are cleared before signing in and opening the tab, so the grid is built for a
        // parent with no child.
        store().removeIf("studentParents", link -> true);
        signIn();
        View grid = HomeTab.open().findViewById(R.id.layout_school_item);
        View panel = grid.findViewById(R.id.layout_no_login);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(panel.findViewById(R.id.tv_guide));
        Intent join = nextStarted();
        assertEquals(ApplyJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("unLogin", join.getStringExtra("msg"));
        click(panel.findViewById(R.id.tv_howadd));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
