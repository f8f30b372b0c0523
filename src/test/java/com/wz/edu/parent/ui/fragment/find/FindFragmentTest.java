package com.wz.edu.parent.ui.fragment.find;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.FindResourceBean;

import org.junit.Test;

public class FindFragmentTest extends BackendTest {

    /** J38: the discovery tab shows one tab per category and lists the category's resources. */
    @Test
    public void discoveryTabListsTheCategoriesAndTheirResources() {
        signIn();
        final FindFragment[] find = {showFindTab()};
        waitFor("the category tabs", new Condition() {
            @Override
            public boolean holds() {
                return ((ViewPager) find[0].getView().findViewById(R.id.vp)).getAdapter() != null;
            }
        });
        final ViewPager vp = (ViewPager) find[0].getView().findViewById(R.id.vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("亲子教育", vp.getAdapter().getPageTitle(0));
        waitFor("the first category's resources", new Condition() {
            @Override
            public boolean holds() {
                ListView list = firstList(find[0]);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        ListView list = firstList(find[0]);
        // row 0 is the list's header; category 1 holds the resources of its children 11 and 12
        assertEquals("好习惯养成课", ((FindResourceBean.Resoucre) list.getAdapter().getItem(1)).title);
        assertEquals("亲子沟通的五个方法", ((FindResourceBean.Resoucre) list.getAdapter().getItem(2)).title);
    }

    /** The discovery tab in MainActivity. */
    static FindFragment showFindTab() {
        return openTab(4, FindFragment.class);
    }

    private static ListView firstList(FindFragment find) {
        for (android.support.v4.app.Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof FindItemFragment && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }
}
