package com.wz.edu.parent.ui.activity.school.weekeclasses;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;

import org.junit.Test;

/** J17: this week's timetable of the current child's class, one day at a time. */
public class WeekClassesActivityTest extends SchoolCase {

    @Test
    public void showsMondaysLessons() {
        signInWithChild(0);
        WeekClassesActivity screen = start(WeekClassesActivity.class);
        final ViewGroup pager = (ViewGroup) screen.findViewById(R.id.viewPager);
        waitFor("the week", () -> ((android.support.v4.view.ViewPager) pager).getAdapter() != null);
        GridView days = (GridView) screen.findViewById(R.id.weekGridView);
        days.performItemClick(null, 0, 0);
        waitFor("monday's lessons", () -> texts(pager).contains("语言|") && texts(pager).contains("美术|"));
        assertEquals(true, texts(pager).contains("08:30~09:00|"));
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
