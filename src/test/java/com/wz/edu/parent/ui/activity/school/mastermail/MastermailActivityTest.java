/*
 * Drives the principal-mailbox screens against the test backend's store: the letter list, the
 * compose screen and a letter's thread. Each screen is started from the intent its predecessor
 * recorded. Outcomes are checked both on the views and in the store's principalMails collection.
 * The second test empties the principals collection and the third inserts a letter of its own, so
 * both change store data that the screens read.
 */
package com.wz.edu.parent.ui.activity.school.mastermail;

import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.row;
import static com.wz.edu.parent.ui.activity.school.School2Views.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class MastermailActivityTest extends BackendTest {

    /** Write a letter; back on the list it shows first, unanswered; its thread takes a reply. */
    @Test
    public void sentLetterAppearsInTheListAndTakesAReply() {
        signIn();
        final MastermailActivity list = start(MastermailActivity.class);
        final XListView listView = list.findViewById(R.id.list);
        // Before anything is written, the seeded data gives exactly one letter, and its reply
        // label carries two spaces before the count.
        waitFor("the seed letter", () -> items(listView) == 1);
        assertEquals("已回复  1", rowText(listView, 0, R.id.tv_huifuNum));

        click(list.findViewById(R.id.ib_add));
        // The add button starts the compose screen for a result, and this intent is kept so the
        // result can be handed back to the list later.
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        final CreatEmailActivity create = start(CreatEmailActivity.class, write);
        ((EditText) create.findViewById(R.id.chooseTv)).setText("食谱建议");
        ((EditText) create.findViewById(R.id.contentEt)).setText("希望每周多一次水果。");
        click(create.findViewById(R.id.sureTv));
        // Sending finishes the compose screen with RESULT_OK. The form never sets a receiver, so
        // the receiver on the stored letter comes from the sending path.
        waitFor("the letter sent", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JSONObject sent = store().find("principalMails", "title", "食谱建议");
        assertEquals("周校长", sent.getString("receiver"));

        // Robolectric does not deliver results on its own, so RESULT_OK is fed back through the
        // list. The list is expected to reload, with the new letter leading and the count rising
        // from one to two.
        shadowOf(list).receiveResult(write, Activity.RESULT_OK, null);
        waitFor("the new letter listed", () -> items(listView) == 2);
        assertEquals("食谱建议", rowText(listView, 0, R.id.tv_title));
        // An unanswered letter shows the label with its trailing spaces and no number.
        assertEquals("未回复  ", rowText(listView, 0, R.id.tv_huifuNum));

        click(row(listView, 0).findViewById(R.id.contentLayout));
        final MasterDetaiEmailActivity detail = start(MasterDetaiEmailActivity.class, shadowOf(list).getNextStartedActivity());
        final XListView thread = detail.findViewById(R.id.listview);
        waitFor("the thread", () -> thread.getAdapter() != null);
        detail.contentEt.setText("谢谢校长");
        click(detail.findViewById(R.id.tv_send1));
        waitFor("the reply shown", () -> items(thread) == 1);
        assertEquals("谢谢校长", rowText(thread, 0, R.id.tv_content));
        // The reply is stored as its own principalMails entry whose parentId is the letter's
        // emailId, so exactly one such child must exist.
        assertEquals(1, store().findAll("principalMails", "parentId", sent.get("emailId")).size());
    }

    /** Empty title or text is caught on the screen; a school without principal answers 3005 and closes it. */
    @Test
    public void emptyFieldsAndASchoolWithoutPrincipal() {
        signIn();
        CreatEmailActivity create = start(CreatEmailActivity.class);
        click(create.findViewById(R.id.sureTv));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.chooseTv)).setText("标题");
        ((EditText) create.findViewById(R.id.contentEt)).setText("   ");
        // With both fields blank the title check fires first. A content of only spaces is rejected
        // as well, so the content check ignores whitespace.
        click(create.findViewById(R.id.sureTv));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // With no principal the send fails on the server side, yet the screen still closes with a
        // toast and no letter with this title is stored.
        store().collection("principals").clear();
        ((EditText) create.findViewById(R.id.contentEt)).setText("内容");
        click(create.findViewById(R.id.sureTv));
        waitFor("the screen closed", create::isFinishing);
        assertEquals("该学校未绑定校长", ShadowToast.getTextOfLatestToast());
        assertNull(store().find("principalMails", "title", "标题"));
    }

    /** Deleting a letter from the list (after the dialog's confirm) removes it and its replies. */
    @Test
    public void deleteLetterAfterConfirm() {
        signIn();
        // Unlike a reply, which points to its letter, this entry has parentId -1, and its creation
        // time is later than the seed letter's so that it sorts first.
        JSONObject letter = new JSONObject();
        letter.put("parentId", -1);
        letter.put("title", "待删除");
        letter.put("content", "x");
        letter.put("sendId", 1);
        letter.put("creTime", "2030-01-01 00:00:00");
        // The insert assigns the emailId key, which is read back afterwards to check the deletion.
        store().insert("principalMails", "emailId", letter);
        MastermailActivity list = start(MastermailActivity.class);
        final XListView listView = list.findViewById(R.id.list);
        waitFor("the letters", () -> items(listView) > 0);
        final int before = items(listView);
        assertEquals("待删除", rowText(listView, 0, R.id.tv_title));
        click(row(listView, 0).findViewById(R.id.deleteLayout));
        // Tapping delete only opens a confirm dialog, and the row goes away only after the
        // dialog's confirm view is clicked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.tv_queding));
        waitFor("one letter less", () -> items(listView) == before - 1);
        assertNull(store().find("principalMails", "emailId", letter.get("emailId")));
        // The seed letter with emailId 1 must survive, which shows that only the chosen letter was
        // removed.
        assertTrue(store().find("principalMails", "emailId", 1) != null);
    }
}
