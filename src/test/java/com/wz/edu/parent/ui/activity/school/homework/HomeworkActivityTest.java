/*
 * Signs in with the child at index 1, waits until that class's homework list holds three entries,
 * taps the second one and checks the title and class name on the detail screen it starts.
 */
package com.wz.edu.parent.ui.activity.school.homework;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;

/** The homework of the current child's class, and one opened. */
public class HomeworkActivityTest extends SchoolCase {

    @Test
    public void listsTheClassHomeworkAndOpensOne() {
        signInWithChild(1);
        HomeworkActivity screen = start(HomeworkActivity.class);
        final XListView list = (XListView) screen.findViewById(R.id.listview);
        waitFor("the homework", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        // The tap only records the intent, so the detail screen is built here from that intent,
        // and what it shows depends on the extras it carries.
        Intent opened = nextStarted();
        HomeWorkDetailActivity detail = start(HomeWorkDetailActivity.class, opened);
        assertEquals("认识颜色", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("中二班", ((TextView) detail.findViewById(R.id.classTv)).getText().toString());
    }
}
