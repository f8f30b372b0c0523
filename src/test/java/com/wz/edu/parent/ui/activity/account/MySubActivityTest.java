package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;

import org.junit.Test;

/** My subscriptions, reached from the account tab; a swiped row's delete ends a subscription. */
public class MySubActivityTest extends AccountScreens {

    @Test
    public void listsTheSubscriptionsAndDeletesOne() {
        signIn();
        openAccountTab().getView().findViewById(R.id.mySubTv).performClick();
        MySubActivity screen = start(MySubActivity.class, nextStarted());
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor("both subscriptions", new Condition() {
            @Override
            public boolean holds() {
                // the first row, with its full-width cover, may fill the screen
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0;
            }
        });
        // newest subscription first: the English course (904)
        list.getChildAt(0).findViewById(R.id.deleteLayout).performClick();
        waitFor("one subscription left", new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(1, store().findAll("subscriptions", "userId", 1).size());
        assertEquals("903", store().find("subscriptions", "userId", 1).getString("resourceId"));
    }
}
