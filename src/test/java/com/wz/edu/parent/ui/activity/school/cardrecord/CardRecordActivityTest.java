/*
 * Drives the pick-up card record screen against the backend store. The first child is chosen, and
 * the test waits for the list to load. It then narrows the list with the two date pickers and the
 * search icon. Finally a record is added to the store and the list refreshed, to show that the
 * chosen range is kept. Row counts come from rows, which leaves out the list's header and footer
 * views.
 */
package com.wz.edu.parent.ui.activity.school.cardrecord;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.CardRecord;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;

/** The current child's pick-up card records, searched by dates. */
public class CardRecordActivityTest extends SchoolCase {

    @Test
    public void listsTheChildsRecordsAndSearchesByDates() {
        signInWithChild(0);
        CardRecordActivity screen = start(CardRecordActivity.class);
        final XListView list = (XListView) screen.findViewById(R.id.listview);
        // The seed child has two data rows. rows returns -1 until an adapter is set, so the wait
        // keeps polling through that gap.
        waitFor("the records", () -> rows(list) == 2);
        // Adapter position 1 is read as the first data row, one past the list's header view.
        assertEquals("2017-09-06 08:10:00", ((CardRecord) list.getAdapter().getItem(1)).checkInTime);

        // Both ends are set to the same day, so the search should leave only that day's record.
        pickDate(screen.findViewById(R.id.startTimeTv), "2017-09-05");
        pickDate(screen.findViewById(R.id.endTimeTv), "2017-09-05");
        click(screen.findViewById(R.id.searchIv));
        waitFor("the day's record", () -> rows(list) == 1);
        assertEquals("妈妈接送", ((CardRecord) list.getAdapter().getItem(1)).remark);

        // A pull to refresh keeps the dates: the day's new record joins, the other day's stays out.
        JSONObject pickUp = store().find("cardRecords", "id", 1).clone();
        pickUp.remove("id");
        pickUp.put("checkInTime", "2017-09-05 12:00:00");
        pickUp.put("remark", "午间接送");
        store().insert("cardRecords", "id", pickUp);
        screen.onRefresh();
        // This waits for any change away from one row, then asserts two, so a wrong count fails on
        // the assert instead of timing out.
        waitFor("the refreshed day", () -> rows(list) != 1);
        assertEquals(2, rows(list));
        assertEquals("午间接送", ((CardRecord) list.getAdapter().getItem(1)).remark);
    }

    @Test
    public void aRangeWithoutRecordsShowsTheEmptyPanel() {
        signInWithChild(0);
        CardRecordActivity screen = start(CardRecordActivity.class);
        final XListView list = (XListView) screen.findViewById(R.id.listview);
        waitFor("the records", () -> rows(list) == 2);
        // This range holds none of the seed's records.
        pickDate(screen.findViewById(R.id.startTimeTv), "2017-10-01");
        pickDate(screen.findViewById(R.id.endTimeTv), "2017-10-31");
        click(screen.findViewById(R.id.searchIv));
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("the empty panel", () -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * The count of data rows is the adapter count minus header and footer views, and -1 while the
     * list has no adapter.
     */
    static int rows(XListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
