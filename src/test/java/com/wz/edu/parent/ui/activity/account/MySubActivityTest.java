package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountTab;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/** J49: my subscriptions, reached from the account tab; a swiped row's delete ends a subscription. */
public class MySubActivityTest extends BackendTest {

    private final List<JSONObject> seedSubscriptions = store().all("subscriptions");

    @After
    public void restoreSubscriptions() {
        JSONArray subscriptions = store().collection("subscriptions");
        subscriptions.clear();
        subscriptions.addAll(seedSubscriptions);
    }

    @Test
    public void listsTheSubscriptionsAndDeletesOne() {
        signIn();
        AccountTab.open().getView().findViewById(R.id.mySubTv).performClick();
        MySubActivity screen = start(MySubActivity.class, nextStarted());
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor("both subscriptions", new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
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
