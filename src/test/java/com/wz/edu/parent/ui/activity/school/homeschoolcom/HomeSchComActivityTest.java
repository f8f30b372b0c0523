/*
 * Covers messages between the parent and teachers. A message is composed in AddMsgActivity and
 * appears in the thread list on HomeSchComActivity; a single thread is read and answered in
 * DetailMessageActivity. Each step is checked against the store's messages. A screen opened for
 * result is started from its recorded intent, and its outcome is handed back with receiveResult so
 * the list reloads. The teacher is chosen on a number picker inside the latest popup window.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.MsgBorad;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages with the teachers: a new one to a chosen teacher (then deleted), a thread opened and answered. */
public class HomeSchComActivityTest extends SchoolCase {

    @Test
    public void sendsAMessageToATeacherAndSeesItInTheList() {
        signInWithChild(0);
        HomeSchComActivity screen = start(HomeSchComActivity.class);
        final XListView list = (XListView) screen.findViewById(R.id.listview);
        // The adapter count includes a header and a footer. Threads are therefore count minus 2,
        // at positions 1 to count minus 2.
        waitFor("the threads", () -> list.getAdapter().getCount() > 2);
        final int before = list.getAdapter().getCount() - 2;

        click(screen.findViewById(R.id.ib_add));
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        final AddMsgActivity form = start(AddMsgActivity.class, add);
        click(form.findViewById(R.id.chooseTv));
        // Waits until a popup exists and is showing before its wheel is turned.
        waitFor("the teachers", () -> popup() != null && popup().isShowing());
        ((NumberPicker) popup().getContentView().findViewById(R.id.picker_options)).setValue(1);
        // Wheel index 1 picks the second teacher, stored below as receiveId 2.
        click(popup().getContentView().findViewById(R.id.btn_confirm));
        ((EditText) form.findViewById(R.id.contentEt)).setText("陈老师，小红这周五要早点接。");
        click(form.findViewById(R.id.sureTv));
        waitFor("the message sent", form::isFinishing);
        final JSONObject sent = store().find("messages", "content", "陈老师，小红这周五要早点接。");
        assertEquals(2, sent.getIntValue("receiveId"));

        // The result code alone is handed back under the add intent; the reload needs no data.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("the new thread", () -> list.getAdapter().getCount() - 2 == before + 1);
        // Position 1 is the first thread after the header. The new message comes first and names
        // its receiver.
        MsgBorad first = (MsgBorad) list.getAdapter().getItem(1);
        assertEquals("陈老师，小红这周五要早点接。", first.content);
        assertEquals("陈晨", first.receiver);

        // The row view is built straight from the adapter. Its delete area asks for confirmation
        // before the message is removed.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.deleteLayout));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_queding));
        // The deletion is checked in the store by looking the message up by its id.
        waitFor("the thread deleted", () -> store().find("messages", "messageId", sent.get("messageId")) == null);
    }

    @Test
    public void aMessageNeedsATeacherAndSomeText() {
        signInWithChild(0);
        AddMsgActivity form = start(AddMsgActivity.class);
        // Without a chosen teacher, the send is refused first.
        click(form.findViewById(R.id.sureTv));
        assertEquals("发表留言前请选择教师", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.chooseTv));
        waitFor("the teachers", () -> popup() != null && popup().isShowing());
        // The wheel is confirmed as it stands, so a teacher is chosen and only the text rule is
        // left to check.
        click(popup().getContentView().findViewById(R.id.btn_confirm));
        ((EditText) form.findViewById(R.id.contentEt)).setText("   ");
        click(form.findViewById(R.id.sureTv));
        // Text made only of spaces counts as empty, and nothing reaches the store.
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
        assertNull(store().find("messages", "content", "   "));
    }

    @Test
    public void opensAThreadAndReplies() {
        signInWithChild(0);
        HomeSchComActivity screen = start(HomeSchComActivity.class);
        final XListView list = (XListView) screen.findViewById(R.id.listview);
        waitFor("the threads", () -> list.getAdapter().getCount() > 2);
        // Scans thread positions 1 to count minus 2 for messageId 1. row stays -1 if no such
        // thread is listed.
        int row = -1;
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if (((MsgBorad) list.getAdapter().getItem(i)).messageId == 1) {
                row = i;
            }
        }
        View item = list.getAdapter().getView(row, null, list);
        // The seeded thread is marked as replied.
        assertEquals("已回复", ((TextView) item.findViewById(R.id.replyTv)).getText().toString());
        click(item.findViewById(R.id.contentLayout));
        final DetailMessageActivity detail = start(DetailMessageActivity.class, nextStarted());
        final XListView replies = (XListView) detail.findViewById(R.id.listview);
        // The detail list shows four rows before replying; the reply below makes five.
        waitFor("the thread", () -> replies.getAdapter() != null && replies.getAdapter().getCount() == 4);
        // Opening the thread sets isReaded in the store.
        waitFor("the thread read", () -> store().find("messages", "messageId", 1).getIntValue("isReaded") == 1);

        ((EditText) detail.findViewById(R.id.tv_repley_content)).setText("谢谢王老师");
        click(detail.findViewById(R.id.btn_commit));
        waitFor("the reply shown", () -> replies.getAdapter().getCount() == 5);
        JSONObject reply = store().find("messages", "content", "谢谢王老师");
        // The reply is stored with parentId 1, which links it to the opened thread.
        assertEquals(1, reply.getIntValue("parentId"));
    }

    /**
     * Returns the application's latest popup window, or null before any was shown, hence the null
     * checks in the waits.
     */
    private static PopupWindow popup() {
        return shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow();
    }
}
