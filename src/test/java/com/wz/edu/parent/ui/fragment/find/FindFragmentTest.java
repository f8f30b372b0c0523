/*
 * Tests the discovery tab in MainActivity: its category pages and their resource lists, and the
 * refusal of downloads that need a purchase or VIP. It also checks that the lists come back after
 * the activity is recreated. The list helper finds a category's ListView among the tab's child
 * fragments and returns null until that page's fragment has a view, so each test polls it with
 * waitFor. tapDownload clicks a row's download control by the row's title.
 */
package com.wz.edu.parent.ui.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import android.support.design.widget.TabLayout;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.greendao.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FindFragmentTest extends BackendTest {

    /** The discovery tab shows one tab per category and lists the category's resources. */
    @Test
    public void discoveryTabListsTheCategoriesAndTheirResources() {
        signIn();
        final FindFragment[] find = {showFindTab()};
        waitFor("the category tabs", new Condition() {
            @Override
            public boolean holds() {
                // The pager has no adapter until the categories have arrived.
                return ((ViewPager) find[0].getView().findViewById(R.id.vp)).getAdapter() != null;
            }
        });
        final ViewPager vp = (ViewPager) find[0].getView().findViewById(R.id.vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("亲子教育", vp.getAdapter().getPageTitle(0));
        waitFor("the first category's resources", new Condition() {
            @Override
            public boolean holds() {
                ListView list = list(find[0], "1");
                // More than two rows means the header plus at least two resources.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        ListView list = list(find[0], "1");
        // row 0 is the list's header; category 1 holds the resources of its children 11 and 12
        assertEquals("好习惯养成课", ((FindResourceBean.Resoucre) list.getAdapter().getItem(1)).title);
        assertEquals("亲子沟通的五个方法", ((FindResourceBean.Resoucre) list.getAdapter().getItem(2)).title);
    }

    /**
     * A parent without membership taps download on the unpaid paid album 101 (category 1)
     * and on the VIP-only story 103 (category 2): both are refused with their prompts.
     */
    @Test
    public void unpaidAndVipOnlyDownloadsAreRefused() {
        signIn();
        final FindFragment find = showFindTab();
        waitFor("the first category's resources", new Condition() {
            @Override
            public boolean holds() {
                ListView list = list(find, "1");
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        tapDownload(list(find, "1"), "好习惯养成课");
        waitFor("the purchase prompt", new Condition() {
            @Override
            public boolean holds() {
                return "您还没有购买，无法进行下载".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        ((ViewPager) find.getView().findViewById(R.id.vp)).setCurrentItem(1);
        // Paging to the second category brings up its list; one resource row after the header is
        // enough here.
        waitFor("the second category's resources", new Condition() {
            @Override
            public boolean holds() {
                ListView list = list(find, "2");
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        });
        tapDownload(list(find, "2"), "小熊睡前故事");
        // Read at once, because tapDownload has already idled the main looper after the click.
        assertEquals("这是vip资源，购买vip之后方可下载", ShadowToast.getTextOfLatestToast());
        DBManager downloads = DBManager.getInstance(find.getActivity());
        // Neither refused resource left a download record.
        assertNull(downloads.getDownloadFileInfoByResUrl("http://api.example/discovery/media/1011.mp4"));
        assertNull(downloads.getDownloadFileInfoByResUrl("http://api.example/discovery/media/1031.mp3"));
    }

    /** A category's resources come back when the system recreates the main screen, as on rotation. */
    @Test
    public void aCategorysResourcesComeBackOnARecreatedScreen() {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(4).select();
        // Tab 4 is the discovery tab, as in showFindTab; this first wait only needs the list to
        // exist.
        waitFor("the first category's resources", () -> list(fragment(main.get(), FindFragment.class), "1") != null);
        // Lets pending requests finish so that none is still running into the activity that
        // recreate destroys.
        waitForRequests();
        main.recreate();
        waitFor("them again", () -> {
            ListView list = list(fragment(main.get(), FindFragment.class), "1");
            // The recreated screen holds new fragments, so the list is looked up again through
            // fragment(main.get(), ...).
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
        });
        // Takes the controller through the end of its lifecycle to tear the activity down.
        main.pause().stop().destroy();
    }

    /** Taps the download control of the list's row that shows the resource with the title. */
    private static void tapDownload(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FindResourceBean.Resoucre && title.equals(((FindResourceBean.Resoucre) item).title)) {
                // A fresh row view is built for the item through the adapter, so the click works
                // even for rows that are not laid out.
                list.getAdapter().getView(i, null, list).findViewById(R.id.llDownload).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row shows the title.
        throw new AssertionError("no row " + title);
    }

    /** The discovery tab in MainActivity. */
    static FindFragment showFindTab() {
        return openTab(4, FindFragment.class);
    }

    /** The list of the category's tab. */
    private static ListView list(FindFragment find, String category) {
        for (android.support.v4.app.Fragment f : find.getChildFragmentManager().getFragments()) {
            // A matching fragment without a view is skipped, so the caller gets null until that
            // page has been created.
            if (f instanceof FindItemFragment && category.equals(((FindItemFragment) f).catagory) && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }
}
