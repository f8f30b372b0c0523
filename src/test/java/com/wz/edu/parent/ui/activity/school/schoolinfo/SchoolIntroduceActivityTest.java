/*
 * Checks the school introduction screen in both of its states. With the seeded released
 * introduction, the title and web view show and the empty panel is gone. With isRelease set to 0
 * in the store, the empty panel and its text show instead.
 */
package com.wz.edu.parent.ui.activity.school.schoolinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import org.junit.Test;

public class SchoolIntroduceActivityTest extends BackendTest {

    /** The school's introduction: its title above, its article in the web view. */
    @Test
    public void showsTheSchoolsIntroduction() {
        signIn();
        SchoolIntroduceActivity screen = start(SchoolIntroduceActivity.class);
        final TextView title = screen.findViewById(R.id.school_content);
        waitFor("the title", () -> "阳光实验幼儿园简介".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, screen.webView.getVisibility());
        assertEquals(View.GONE, screen.noContentLl.getVisibility());
    }

    /** A school without a released introduction shows the empty text. */
    @Test
    public void withoutIntroductionShowsTheEmptyText() {
        signIn();
        // The stored record is changed in place before the screen starts, so the very first load
        // already sees it as unreleased.
        store().find("schoolInfos", "schoolId", 1).put("isRelease", 0);
        final SchoolIntroduceActivity screen = start(SchoolIntroduceActivity.class);
        waitFor("the empty text", () -> screen.noContentLl.getVisibility() == View.VISIBLE);
        assertEquals("还没有学校介绍哟~", screen.tv_no_content.getText().toString());
        assertEquals(View.GONE, screen.webView.getVisibility());
    }
}
