package com.wz.edu.parent.ui.activity.school.evaluate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.WeekEvlauate;
import com.wz.edu.parent.ui.activity.school.SchoolCase;

import org.junit.Test;

/** J15: the teachers' evaluations of the current child, searched by dates. */
public class EvaluateActivityTest extends SchoolCase {

    @Test
    public void listsTheChildsEvaluationsAndSearchesByDates() {
        signInWithChild(0);
        EvaluateActivity screen = start(EvaluateActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.evaluateListView);
        waitFor("the evaluations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("小明这周能主动和小朋友分享玩具。", ((WeekEvlauate) list.getAdapter().getItem(0)).content);

        pickDate(screen.findViewById(R.id.startTimeTv), "2017-09-01");
        pickDate(screen.findViewById(R.id.endTimeTv), "2017-09-07");
        click(screen.findViewById(R.id.searchIv));
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("no evaluation in the range", () -> empty.getVisibility() == View.VISIBLE);
    }
}
