/*
 * Walks a child through the management screens against the backend store. The long test creates a
 * child with a gender, a birth year and a gallery photo, edits its name, opens its invitation and
 * reads the shared page, then removes it from the list. Robolectric does not return activity
 * results on its own. So each screen started for a result is started from the captured intent, and
 * RESULT_OK is later delivered to the caller with receiveResult, which makes the list or detail
 * screen reload. Helpers count list rows, read text views, confirm picker popups and click views
 * found by their text, and the clicking ones drain the main looper.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a child with a photo, editing it, its family invitation, and taking it off the list.
 */
public class ChildManaActivityTest extends BackendTest {

    @Test
    public void addsAChildWithAPhotoEditsItAndTakesItOff() throws Exception {
        signIn();
        ChildManaActivity list = start(ChildManaActivity.class);
        // The seed data gives two children; the new child must later become the third.
        waitFor("the children", () -> count(list) == 2);

        list.findViewById(R.id.addChildImg).performClick();
        // The same intent is kept so that the list's result can later be delivered against it.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        CreatChildActivity create = start(CreatChildActivity.class, next);
        ((TextView) create.findViewById(R.id.tv_name)).setText("张小强");
        create.findViewById(R.id.tv_gender).performClick();
        // Null confirms the gender picker as it opens; the stored sex is checked as 1 further
        // down.
        confirmPopup(null);
        create.findViewById(R.id.tv_age).performClick();
        // Birth year 2015 is picked on the year wheel, so the stored birthday must start with
        // 2015-.
        confirmPopup(2015);
        create.findViewById(R.id.iv_get_photo).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("child", ".png");
        // Four PNG signature bytes are written; the test only checks that the file reaches the
        // store.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Both tests wait for the upload token before clicking save, so the save always runs with
        // a token in place.
        waitFor("the upload token", () -> com.wz.edu.parent.utils.record.ShareData.getUploadToken() != null);
        clickText(create.getWindow().getDecorView(), "保存");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitFor("the saved child", create::isFinishing);
        JSONObject child = store().find("students", "studentName", "张小强");
        assertEquals("1", child.getString("sex"));
        assertTrue(child.getString("birthday").startsWith("2015-"));
        // Removing the upload host prefix from the photo link leaves the key under which the
        // store's file lookup finds the upload.
        assertNotNull(store().file(child.getString("photo").substring("http://upload.example/".length())));

        // Handing the create screen's result to the list makes it reload, so the count can reach
        // three.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        waitFor("the new child in the list", () -> count(list) == 3);
        StudentListBean added = (StudentListBean) list.childList.getAdapter().getItem(2);
        // The detail screen gets the list's own bean under the student extra.
        Intent detailIntent = new Intent().putExtra("student", added);
        ChildDetailActivity detail = start(ChildDetailActivity.class, detailIntent);
        detail.findViewById(R.id.iv_edit).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        UpdataChildActivity edit = start(UpdataChildActivity.class, editIntent);
        ((TextView) edit.findViewById(R.id.tv_name)).setText("张小刚");
        clickText(edit.getWindow().getDecorView(), "保存");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitFor("the edit", edit::isFinishing);
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, null);
        // The new name shows only after the edit result has reached the detail screen.
        waitFor("the new name", () -> "张小刚".equals(text(detail, R.id.nameTv)));
        // The gender picked at creation must survive an edit that changed only the name.
        assertEquals("男", text(detail, R.id.sexTv));

        detail.findViewById(R.id.inviteTv).performClick();
        InviteActivity invite = start(InviteActivity.class, nextStarted());
        waitFor("the stored invitation code", () -> store().find("inviteCodes", "studentId", added.studentId) != null);
        JSONObject code = store().find("inviteCodes", "studentId", added.studentId);
        // The label is matched by its ending, so other text may come before the code.
        waitFor("the invitation code", () -> text(invite, R.id.inviteTv).endsWith(code.getString("code")));
        // The \A delimiter makes the Scanner return the whole response as one token, so the shared
        // page is read in full.
        String shared = new Scanner(new URL(invite.httpurl).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(shared, shared.contains("张小刚的家人邀请您") && shared.contains(code.getString("code")));

        // The view for index 2, the added child, is built from the adapter and its delete view
        // clicked; sureTv then confirms the dialog that follows.
        list.childList.getAdapter().getView(2, null, list.childList).findViewById(R.id.deleteTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        waitFor("the list without the child", () -> count(list) == 2);
        assertEquals("移除宝贝成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChildWithoutANameIsNotSent() {
        signIn();
        CreatChildActivity create = start(CreatChildActivity.class);
        waitFor("the upload token", () -> com.wz.edu.parent.utils.record.ShareData.getUploadToken() != null);
        // Counting before the attempt shows that the refused save added no student.
        int before = store().all("students").size();
        clickText(create.getWindow().getDecorView(), "保存");
        assertEquals("请输入宝贝姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
        assertEquals(before, store().all("students").size());
    }

    private static int count(ChildManaActivity list) {
        // A list with no adapter yet counts as empty, so waitFor can poll before the first load.
        return list.childList.getAdapter() == null ? 0 : list.childList.getAdapter().getCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the open picker, after turning its year wheel to year when given. */
    private static void confirmPopup(Integer year) {
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (year != null) {
            NumberPicker years = popup.getContentView().findViewById(R.id.picker_year);
            // The wheel holds years as offsets from 1900: 2015 is set as 115.
            years.setValue(year - 1900);
        }
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    public static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // If several views show the text, the first one found is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        found.get(0).performClick();
        idle();
    }

    private static void idle() {
        // Runs posted main-thread work, such as dialogs and popups opening, that the lookups right
        // after depend on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
