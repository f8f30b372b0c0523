/*
 * Drives the child time-record screens against the test backend. reportOf picks a child from the
 * chooser and opens its report, and addScreen opens the add form from that report once its event
 * types have loaded. The first test saves 90 minutes and checks the stored record. It then reloads
 * the report to check the week bars, the category pie and the day list, and finally switches the
 * bars to the whole month. The second test walks the add form's refusals for a custom event before
 * saving one.
 */
package com.wz.edu.parent.ui.activity.timerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.ui.activity.record.RecordSteps;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Family time of a child: recording time, and the week, category and day reports.
 */
public class TimeRecordTest extends RecordSteps {

    /** Chooses a child (as the record tab hands over the child list) and opens its report. */
    private static ActivityController<TimeRecordActivity> reportOf(User user, int child) {
        // The chooser reads the children from the "student" extra, so the user's student list is
        // copied into an ArrayList, which goes in as a serializable extra.
        Intent intent = new Intent().putExtra("student", new ArrayList<Object>(user.user.studentList));
        ListView children = (ListView) start(ChooseChildActivity.class, intent).findViewById(R.id.listview);
        tapRow(children, child);
        // Tapping the row starts the report, so the report is taken from the started activity
        // rather than built here.
        return open(TimeRecordActivity.class);
    }

    private static TimeRecAddActivity addScreen(TimeRecordActivity report) {
        click(report.findViewById(R.id.text_add));
        final TimeRecAddActivity add = open(TimeRecAddActivity.class).get();
        // The event types arrive after the form opens, so the form is handed back only once the
        // spinner has an adapter with at least one entry.
        waitFor("the event types", new Condition() {
            @Override
            public boolean holds() {
                Spinner events = (Spinner) add.findViewById(R.id.spinner2);
                return events.getAdapter() != null && events.getAdapter().getCount() > 0;
            }
        });
        return add;
    }

    @Test
    public void recordedMinutesAddUpInTheWeekCategoryAndDayReports() {
        User user = signIn();
        ActivityController<TimeRecordActivity> reportScreen = reportOf(user, 1);
        final TimeRecordActivity report = reportScreen.get();
        TimeRecAddActivity add = addScreen(report);
        ((EditText) add.findViewById(R.id.edit_time)).setText("90");
        click(add.findViewById(R.id.text_save));
        waitUntilFinished(add);
        // The record is looked up by childId 2, the child behind row 1 of the chooser.
        JSONObject record = store().find("familyTimes", "childId", 2);
        // Cost is stored in seconds: the 90 minutes typed give 90 × 60 = 5400.
        assertEquals(5400, record.getIntValue("cost"));
        assertEquals(11, record.getIntValue("type"));

        // Pausing and resuming makes the report ask for its data again, now including the new
        // record.
        reportScreen.pause().resume();
        final BarChart week = (BarChart) report.findViewById(R.id.bar_chart);
        final PieChart kinds = (PieChart) report.findViewById(R.id.pie_chart);
        waitFor("the reports", new Condition() {
            @Override
            public boolean holds() {
                // the reports asked for after the record, not the empty ones of the first load
                return week.getData() != null && kinds.getData() != null && kinds.getData().getEntryCount() > 0
                        && week.getData().getYMax() > 0
                        && ((ListView) report.findViewById(R.id.listview)).getAdapter().getCount() == 1;
            }
        });
        // seven days, today's bar last, in minutes
        assertEquals(7, week.getData().getDataSetByIndex(0).getEntryCount());
        // Index 6 is the seventh and last bar, today's, and it shows the 5400 seconds as 90
        // minutes.
        assertEquals(90f, week.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        PieEntry study = (PieEntry) kinds.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals("学习", study.getLabel());
        assertEquals(90f, study.getValue(), 0f);
        ListView day = (ListView) report.findViewById(R.id.listview);
        // Builds the day list's first row through its adapter to read the event name it shows.
        assertEquals("读绘本", ((TextView) day.getAdapter().getView(0, null, day).findViewById(R.id.text_name)).getText().toString());

        // the whole month: a bar per day
        click(report.findViewById(R.id.text_more));
        // The picker is a PopupWindow, so it is fetched from the application's shadow rather than
        // from the activity's views.
        PopupWindow picker = shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow();
        ((NumberPicker) picker.getContentView().findViewById(R.id.picker_day)).setValue(0);
        click(picker.getContentView().findViewById(R.id.btn_confirm));
        // The month view has one bar per day, for example 30 bars in a 30-day month, so the wait
        // ends once the bar count matches.
        final int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        waitFor("the month report", new Condition() {
            @Override
            public boolean holds() {
                return week.getData().getDataSetByIndex(0).getEntryCount() == days;
            }
        });
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Days of the month count from 1 while bar indexes count from 0, so on the 15th today's
        // bar is index 14.
        assertEquals(90f, week.getData().getDataSetByIndex(0).getEntryForIndex(today - 1).getY(), 0f);
    }

    @Test
    public void anOtherEventNeedsItsNameAndAMinuteAtLeast() {
        User user = signIn();
        TimeRecAddActivity add = addScreen(reportOf(user, 0).get());
        // Saving with no minutes typed is refused with a toast, and nothing is stored.
        click(add.findViewById(R.id.text_save));
        assertEquals("时间不能少于1分钟哦~", ShadowToast.getTextOfLatestToast());

        Spinner events = (Spinner) add.findViewById(R.id.spinner2);
        // The last spinner entry is the custom event; idling the main looper lets the spinner's
        // selection callback run, which shows the name field.
        events.setSelection(events.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.edit_cus).getVisibility());
        ((EditText) add.findViewById(R.id.edit_time)).setText("20");
        click(add.findViewById(R.id.text_save));
        // With 20 minutes typed, the missing custom name is now what refuses the save.
        assertEquals("请输入自定义事件", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_cus)).setText("拼乐高");
        click(add.findViewById(R.id.text_save));
        waitUntilFinished(add);
        // Saving a custom event also stores it as a new event type with parentId 1.
        JSONObject own = store().find("familyTimeTypes", "name", "拼乐高");
        assertNotNull(own);
        assertEquals(1, own.getIntValue("parentId"));
        // The record points at the new type's id and holds 20 × 60 = 1200 seconds.
        assertEquals(1200, store().find("familyTimes", "type", own.get("id")).getIntValue("cost"));
    }
}
