/*
 * Exercises SwitchKidsActivity, the child switcher reached from the record tab's switch. The test
 * watches the home tab's feed before and after a choice. Confirming the second child's page sets
 * ShareData's current child to studentId 2 and finishes the switcher, and the home feed and school
 * name then follow that child. Reopening the switcher starts on the chosen page with its button
 * marked as chosen. The second test recreates the screen and checks that the first page still
 * shows the first child's name.
 */
package com.wz.edu.parent.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.ui.fragment.record.RecordFragment;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The record tab's switch opens the child pages; choosing one makes it the current child,
 * and the home tab's grid and feed follow it.
 */
public class SwitchKidsActivityTest extends BackendTest {

    @Test
    public void choosingAPageMakesThatChildCurrentOnTheHomeTab() {
        signIn();
        RecordFragment record = openTab(1, RecordFragment.class);
        // The home tab's fragment lives in the same activity as the record tab, so its view is
        // read there and is the same view watched after the switch.
        View home = fragment((FragmentActivity) record.getActivity(), IndexFragment.class).getView();
        XListView feed = home.findViewById(R.id.listview);
        // The feed must first show the first child's post, so the later change proves that the
        // feed follows the choice.
        waitFor("the first child's class feed", () -> "今天在幼儿园学会了折纸飞机".equals(firstPost(feed)));
        record.getView().findViewById(R.id.tv_switch).performClick();
        Intent next = nextStarted();
        assertEquals(SwitchKidsActivity.class.getName(), next.getComponent().getClassName());

        SwitchKidsActivity kids = start(SwitchKidsActivity.class, next);
        ViewPager pager = kids.findViewById(R.id.pagerKids);
        // There is one page per child, and the signed-in user has two.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Pages get their views only once the pager instantiates them, so the second page is
        // awaited after setCurrentItem.
        waitFor("the second page", () -> page(pager, 1).getView() != null);
        page(pager, 1).getView().findViewById(R.id.btnSure).performClick();
        // The choice is stored at once, because ShareData is read right after the click with no
        // wait.
        assertEquals(2, ShareData.getCurChild().studentId);
        assertTrue(kids.isFinishing());
        waitFor("the second child's class feed", () -> "小红第一次自己穿鞋".equals(firstPost(feed)));
        // The not-logged-in layout stays hidden after the switch.
        assertEquals(View.GONE, home.findViewById(R.id.layout_no_login).getVisibility());
        assertEquals("阳光实验幼儿园", ((TextView) home.findViewById(R.id.tv_school_name)).getText().toString());

        // The second switcher gets an empty intent, so its starting page must come from the stored
        // choice.
        SwitchKidsActivity again = start(SwitchKidsActivity.class, new Intent());
        ViewPager pager2 = again.findViewById(R.id.pagerKids);
        assertEquals(1, pager2.getCurrentItem());
        assertEquals("已选择", ((Button) page(pager2, 1).getView().findViewById(R.id.btnSure)).getText().toString());
    }

    /** The child pages come back when the system recreates the screen, as on rotation. */
    @Test
    public void thePagesComeBackOnARecreatedScreen() {
        signIn();
        ActivityController<SwitchKidsActivity> kids = Robolectric.buildActivity(SwitchKidsActivity.class).setup();
        waitForRequests();
        kids.recreate();
        TextView name = kids.get().findViewById(R.id.tvName);
        // The expected name is the first entry of the signed-in user's studentList, which the
        // recreated first page must show.
        assertEquals(ShareData.getUser(kids.get()).user.studentList.get(0).studentName, name.getText().toString());
        kids.pause().stop().destroy();
    }

    private static String firstPost(XListView feed) {
        // Items before getHeaderViewsCount are headers, so the first post is the item right after
        // them; with one header, item 1 is read. A missing adapter, or a list of only headers,
        // gives null, which the waits treat as not yet loaded.
        Object first = feed.getAdapter() == null || feed.getAdapter().getCount() <= feed.getHeaderViewsCount() ? null
                : feed.getAdapter().getItem(feed.getHeaderViewsCount());
        return first == null ? null : ((Lifesketch) first).content;
    }

    private static android.support.v4.app.Fragment page(ViewPager pager, int i) {
        // The fragment for position i is taken from the adapter's getItem.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }
}
