package com.wz.edu.parent.ui.activity.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * View helpers of the school-feature tests (part 2).
 */
public final class School2Views {

    private School2Views() {
    }

    /** Clicks and runs the main looper (ButterKnife re-enables clicks through a posted runnable). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of data rows of a list (without header and footer rows), -1 without adapter. */
    public static int items(ListView list) {
        ListAdapter a = list.getAdapter();
        return a == null ? -1 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The adapter's view for a data row. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    public static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
