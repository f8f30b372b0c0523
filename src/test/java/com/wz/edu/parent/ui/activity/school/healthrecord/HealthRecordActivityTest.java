/*
 * Tests the health record screen after sign-in and the home tab have made the first child current.
 * It covers listing, filtering by dates, and the rules the two date fields follow. It also shows
 * the error panel for a child of another family. pickDate here takes year, month and day as
 * numbers and reaches the popup through School2Views.
 */
package com.wz.edu.parent.ui.activity.school.healthrecord;

import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.popup;
import static com.wz.edu.parent.ui.activity.school.School2Views.rowText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.ui.fragment.school.HomeTab;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HealthRecordActivityTest extends BackendTest {

    @Before
    public void signInWithFirstChild() {
        signIn();
        HomeTab.open();
    }

    /** Opens the date picker of the view, turns its wheels to the date and confirms. */
    static void pickDate(View field, int year, int month, int day) {
        click(field);
        PopupWindow popup = popup();
        // The wheels hold offsets from their first entry: years start at 1990, months and days at
        // 1. So 2017-09-04 sets 27, 8 and 3.
        View content = popup.getContentView();
        ((NumberPicker) content.findViewById(R.id.picker_year)).setValue(year - 1990);
        ((NumberPicker) content.findViewById(R.id.picker_month)).setValue(month - 1);
        ((NumberPicker) content.findViewById(R.id.picker_day)).setValue(day - 1);
        // Confirming writes the chosen date into the field that was clicked.
        click(content.findViewById(R.id.btn_confirm));
    }

    /** The child's records, newest first; a date range narrows them. */
    @Test
    public void listsTheChildsRecordsAndFiltersByDates() {
        HealthRecordActivity screen = start(HealthRecordActivity.class);
        final XListView list = screen.findViewById(R.id.list);
        // Three seeded records, counted without header and footer rows.
        waitFor("the records", () -> items(list) == 3);
        // Newest first, so row 0 holds the latest record.
        assertEquals("2017-09-11 08:00", rowText(list, 0, R.id.tv_time));

        pickDate(screen.findViewById(R.id.tv_start_time), 2017, 9, 4);
        pickDate(screen.findViewById(R.id.tv_end_time), 2017, 9, 5);
        click(screen.findViewById(R.id.iv_search));
        // Two records fall on 4 and 5 September, and row 0 is the later one.
        waitFor("the records of the range", () -> items(list) == 2);
        assertEquals("2017-09-05 08:05", rowText(list, 0, R.id.tv_time));
    }

    /** A search needs both dates; the end may not lie before the start; an empty range shows the empty text. */
    @Test
    public void dateRules() {
        HealthRecordActivity screen = start(HealthRecordActivity.class);
        final XListView list = screen.findViewById(R.id.list);
        waitFor("the records", () -> items(list) == 3);
        // Each broken rule shows a toast instead of searching.
        click(screen.findViewById(R.id.iv_search));
        assertEquals("请选择查询时间", ShadowToast.getTextOfLatestToast());
        pickDate(screen.findViewById(R.id.tv_start_time), 2018, 1, 10);
        click(screen.findViewById(R.id.iv_search));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // The end check runs as soon as the end date is confirmed, with no search click.
        pickDate(screen.findViewById(R.id.tv_end_time), 2018, 1, 5);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());

        // A later end date replaces the refused one. No seeded record lies in this range.
        pickDate(screen.findViewById(R.id.tv_end_time), 2018, 2, 1);
        click(screen.findViewById(R.id.iv_search));
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("the empty text", () -> empty.getVisibility() == View.VISIBLE);
    }

    /** Another family's child is refused by the stand-in; the screen shows its error view. */
    @Test
    public void anotherFamilysChildShowsTheErrorView() {
        // Id 99 is not one of the signed-in parent's children. Saving it as the current child
        // before the screen starts makes the screen ask for that child.
        StudentListBean other = new StudentListBean();
        other.studentId = 99;
        ShareData.saveCurChild(other);
        HealthRecordActivity screen = start(HealthRecordActivity.class);
        final View error = screen.findViewById(R.id.ll_net_error);
        // The backend refuses the request, and the screen shows its network-error panel rather
        // than an empty list.
        waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
    }
}
