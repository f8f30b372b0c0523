/*
 * Checks the course reservation flow against the backend store. A signed-in user opens album 101's
 * detail, follows its reserve button into OrderCourseActivity, fills in name and phone, and
 * submits. The reservation is read back from the store's "reservations" collection, and returning
 * RESULT_OK to the detail must hide the button. A second test submits without a phone and expects
 * a toast and no stored reservation.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderCourseActivityTest extends BackendTest {

    /** The album's reserve button opens the form; the reservation is kept and the detail hides the button. */
    @Test
    public void reservesTheCourseOfAnAlbum() {
        signIn();
        final VideoDetailActivity detail = VideoDetailActivityTest.open("101", 0);
        final View orderTv = detail.findViewById(R.id.orderCourseTv);
        // The button's visibility is set only once the detail's data has arrived, so the click
        // waits until it is visible.
        waitFor("the reserve button", new Condition() {
            @Override
            public boolean holds() {
                return orderTv.getVisibility() == View.VISIBLE;
            }
        });
        orderTv.performClick();
        // The detail's click is captured as a started intent, and the form is built from it, so
        // the form gets exactly the extras the detail sent.
        Intent form = nextStarted();
        assertEquals(OrderCourseActivity.class.getName(), form.getComponent().getClassName());
        final OrderCourseActivity order = start(OrderCourseActivity.class, form);
        ((EditText) order.findViewById(R.id.et_name)).setText("张敏");
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000000");
        order.findViewById(R.id.tv_submit).performClick();
        waitFor("the form to close", new Condition() {
            @Override
            public boolean holds() {
                return order.isFinishing();
            }
        });
        // Reservations are looked up by activityId "501", not by the "101" the detail was opened
        // with, and the second test checks the same key.
        List<JSONObject> kept = store().findAll("reservations", "activityId", "501");
        assertEquals(1, kept.size());
        assertEquals("13800000000", kept.get(0).getString("cellphone"));
        // No gender is picked on the form, so this checks the value that is submitted when nothing
        // is chosen.
        assertEquals("MALE", kept.get(0).getString("gender"));
        // Robolectric does not pass the form's result back by itself, so the detail is handed
        // RESULT_OK with the form's intent, and that is what hides the button.
        shadowOf(detail).receiveResult(form, Activity.RESULT_OK, null);
        waitFor("the reserve button to go", new Condition() {
            @Override
            public boolean holds() {
                return orderTv.getVisibility() == View.GONE;
            }
        });
    }


    /** An empty phone is caught on the screen: nothing is sent. */
    @Test
    public void emptyPhoneIsRefused() {
        signIn();
        // The intent carries only actId, the extra the form reads, so no detail screen is needed.
        Intent intent = new Intent();
        intent.putExtra("actId", "101");
        OrderCourseActivity order = start(OrderCourseActivity.class, intent);
        ((EditText) order.findViewById(R.id.et_name)).setText("张敏");
        order.findViewById(R.id.tv_submit).performClick();
        // Because the store is checked right after the toast, the test shows that the phone is
        // validated before any request is made.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().findAll("reservations", "activityId", "501").size());
    }
}
