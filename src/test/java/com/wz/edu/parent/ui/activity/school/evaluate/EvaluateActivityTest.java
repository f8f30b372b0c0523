/*
 * Tests the evaluation screen for the current child. The first child's single evaluation is
 * listed, and a date range that holds none shows the empty panel. The name field opens a picker of
 * the parent's children; choosing the second child reloads the list with that child's evaluation.
 * Date wheels are turned through SchoolCase.pickDate.
 */
package com.wz.edu.parent.ui.activity.school.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.ui.activity.school.SchoolCase;

import org.junit.Test;

/** The teachers' evaluations of the current child, searched by dates. */
public class EvaluateActivityTest extends SchoolCase {

    @Test
    public void listsTheChildsEvaluationsAndSearchesByDates() {
        signInWithChild(0);
        EvaluateActivity screen = start(EvaluateActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.evaluateListView);
        // Position 0 is read as the evaluation itself, so the count here has no header row in it.
        waitFor("the evaluations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("小明这周能主动和小朋友分享玩具。", ((WeekEvlauate) list.getAdapter().getItem(0)).content);

        pickDate(screen.findViewById(R.id.startTimeTv), "2017-09-01");
        pickDate(screen.findViewById(R.id.endTimeTv), "2017-09-07");
        click(screen.findViewById(R.id.searchIv));
        final View empty = screen.findViewById(R.id.ll_no_content);
        // The seed evaluation lies outside this September week, so the search leaves nothing and
        // the empty panel appears.
        waitFor("no evaluation in the range", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNameOpensThePickerOfTheParentsChildren() {
        signInWithChild(0);
        EvaluateActivity screen = start(EvaluateActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.evaluateListView);
        waitFor("the evaluations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        click(screen.findViewById(R.id.chooseNameTv));
        // The child picker is the application's latest popup window. Wheel index 1 is the second
        // child.
        View picker = shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.picker_options)).setValue(1);
        click(picker.findViewById(R.id.btn_confirm));
        assertEquals("张小红", ((TextView) screen.findViewById(R.id.chooseNameTv)).getText().toString());
        // The name changes at once on confirm, but the list is loaded again from the backend, so
        // its first item is awaited.
        waitFor("the second child's evaluation", () -> "小红午睡很安静，吃饭有进步。".equals(
                ((WeekEvlauate) list.getAdapter().getItem(0)).content));
    }
}
