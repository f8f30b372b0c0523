/*
 * Checks the find filter screen, which shows a ViewPager with one tab per category and a GridView
 * of sub-categories with checkboxes in each tab. The first test checks one box, picks an order
 * button and confirms, then reads the FindRequestBean returned in the result intent. The second
 * rebuilds the activity as the system does on rotation and checks that the grid still holds its
 * items.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.requestbean.FindRequestBean;
import com.wz.edu.parent.ui.fragment.find.CategoryItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FilterActivityTest extends BackendTest {

    /** The filter shows a tab of sub-categories per category and returns the checked ones with the order. */
    @Test
    public void returnsTheCheckedSubCategoriesAndTheOrder() {
        final FilterActivity filter = start(FilterActivity.class);
        // The pager has no adapter until the categories arrive, so the wait holds until one is
        // set.
        waitFor("the category tabs", () -> ((ViewPager) filter.findViewById(R.id.vp)).getAdapter() != null);
        ViewPager vp = filter.findViewById(R.id.vp);
        assertEquals("亲子教育", vp.getAdapter().getPageTitle(0));
        CategoryItemFragment first = (CategoryItemFragment) filter.getSupportFragmentManager().getFragments().get(0);
        GridView grid = first.getView().findViewById(R.id.gridview);
        // getView builds the row at position 1 on its own; checking its box is what the screen
        // collects when confirming.
        CheckBox box = (CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_category);
        box.setChecked(true);
        // rb3 is the order button that must come back as order 2.
        filter.findViewById(R.id.rb3).performClick();
        // Confirming through the header sets RESULT_OK and puts the bean into the result intent
        // under "FindrequestBean".
        tapHeaderRight(filter, R.id.header);

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        FindRequestBean bean = (FindRequestBean) shadowOf(filter).getResultIntent().getSerializableExtra("FindrequestBean");
        // The checked sub-category comes back as the id string in catagory.
        assertEquals("12", bean.catagory);
        assertEquals(2, bean.order);
    }

    /** The sub-categories come back when the system recreates the filter, as on rotation. */
    @Test
    public void theSubCategoriesComeBackOnARecreatedFilter() {
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class).setup();
        waitFor("the category tabs", () -> ((ViewPager) filter.get().findViewById(R.id.vp)).getAdapter() != null);
        // Waits for every pending request to finish before recreating, so the grid's items come
        // from saved state or a reload rather than an answer still in flight.
        waitForRequests();
        filter.recreate();
        CategoryItemFragment first = (CategoryItemFragment) filter.get().getSupportFragmentManager().getFragments().get(0);
        GridView grid = first.getView().findViewById(R.id.gridview);
        // The recreated first tab must still list both sub-categories.
        assertEquals(2, grid.getAdapter().getCount());
        // Drives the controller through the rest of the lifecycle so the recreated activity is
        // torn down.
        filter.pause().stop().destroy();
    }
}
