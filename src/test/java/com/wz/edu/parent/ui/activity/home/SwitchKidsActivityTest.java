package com.wz.edu.parent.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.record.RecordFragment;
import com.wz.edu.parent.utils.record.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J11: the record tab's switch opens the child pages; choosing one makes it the current child.
 */
public class SwitchKidsActivityTest extends BackendTest {

    @Test
    public void choosingAPageMakesThatChildCurrent() {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordFragment record = new RecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, record).commitNow();
        record.getView().findViewById(R.id.tv_switch).performClick();
        Intent next = nextStarted();
        assertEquals(SwitchKidsActivity.class.getName(), next.getComponent().getClassName());

        SwitchKidsActivity kids = start(SwitchKidsActivity.class, next);
        ViewPager pager = kids.findViewById(R.id.pagerKids);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        waitFor("the second page", () -> page(pager, 1).getView() != null);
        page(pager, 1).getView().findViewById(R.id.btnSure).performClick();
        assertEquals(2, ShareData.getCurChild().studentId);
        assertTrue(kids.isFinishing());

        SwitchKidsActivity again = start(SwitchKidsActivity.class, new Intent());
        ViewPager pager2 = again.findViewById(R.id.pagerKids);
        assertEquals(1, pager2.getCurrentItem());
        assertEquals("已选择", ((Button) page(pager2, 1).getView().findViewById(R.id.btnSure)).getText().toString());
    }

    private static android.support.v4.app.Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }
}
