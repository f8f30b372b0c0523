package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoDetailActivityTest extends BackendTest {

    private static final List<ActivityController<VideoDetailActivity>> OPENED = new ArrayList<>();

    /** Opens the detail as the lists do (extras id and mediaType). */
    public static VideoDetailActivity open(String id, int mediaType) {
        Intent intent = new Intent(BaseApplication.getContext(), VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mediaType", mediaType);
        ActivityController<VideoDetailActivity> c = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        OPENED.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Destroys the opened details: they stay registered on the EventBus until onDestroy, and the
     * pager titles are static, so a leftover detail would take the next test's events.
     */
    @After
    public void closeDetails() {
        closeAll();
    }

    public static void closeAll() {
        for (ActivityController<VideoDetailActivity> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static void waitForText(final TextView view, final String text) {
        waitFor(text, new Condition() {
            @Override
            public boolean holds() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** J39: the detail loads; subscribing is kept in "subscriptions" and cancelling drops it. */
    @Test
    public void showsTheDetailAndSubscribes() {
        signIn();
        VideoDetailActivity detail = open("102", 3);
        waitForText((TextView) detail.findViewById(R.id.titleTv), "亲子沟通的五个方法");
        TextView subscribe = (TextView) detail.findViewById(R.id.subscribeTv);
        waitForText(subscribe, "订阅 0");
        subscribe.performClick();
        waitForText(subscribe, "取消订阅");
        List<JSONObject> subs = store().findAll("subscriptions", "resourceId", "102");
        assertEquals(1, subs.size());
        assertEquals("VIDEO", subs.get(0).getString("moudle"));
        assertEquals(1, subs.get(0).getIntValue("userId"));
        subscribe.performClick();
        waitForText(subscribe, "订阅 0");
        assertEquals(0, store().findAll("subscriptions", "resourceId", "102").size());
    }

    /** Visitors are asked to log in before subscribing; nothing is stored. */
    @Test
    public void visitorIsAskedToLogInToSubscribe() {
        VideoDetailActivity detail = open("102", 3);
        TextView subscribe = (TextView) detail.findViewById(R.id.subscribeTv);
        waitForText(subscribe, "订阅 0");
        subscribe.performClick();
        waitFor("the login prompt", new Condition() {
            @Override
            public boolean holds() {
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(0, store().findAll("subscriptions", "resourceId", "102").size());
    }
}
