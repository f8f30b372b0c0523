package com.wz.edu.parent.ui.activity.school.weekeclasses;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/** This week's timetable of the current child's class, one day at a time. */
public class WeekClassesActivityTest extends SchoolCase {

    /** The week grid reads 日 一 … 六: tapping 五 shows Friday's date and lessons. */
    @Test
    public void showsFridaysLessonsUnderFive() {
        signInWithChild(0);
        WeekClassesActivity screen = start(WeekClassesActivity.class);
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        waitFor("the week", () -> pager.getAdapter() != null);
        GridView days = (GridView) screen.findViewById(R.id.weekGridView);
        assertEquals("五", days.getAdapter().getItem(5));
        days.performItemClick(null, 5, 5);
        waitFor("friday's lessons", () -> texts(shownPage(pager)).contains("手工|"));
        View page = shownPage(pager);
        assertEquals(true, texts(page).contains("09:00~09:30|"));
        String date = ((TextView) page.findViewById(R.id.timeTv)).getText().toString();
        assertEquals(DayOfWeek.FRIDAY, LocalDate.parse(date).getDayOfWeek());
    }

    /**
     * The page in view: the pager holds the pages around the current day, laid out in day order
     * from the one before it.
     */
    private static View shownPage(ViewPager pager) {
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        pages.sort(Comparator.comparingInt(View::getLeft));
        int at = pager.getCurrentItem() - Math.max(0, pager.getCurrentItem() - pager.getOffscreenPageLimit());
        return at < pages.size() ? pages.get(at) : null;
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
