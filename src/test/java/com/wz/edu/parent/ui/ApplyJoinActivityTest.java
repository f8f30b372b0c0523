/*
 * Enters an invitation code through GuideActivity and ApplyJoinActivity into ChildManaActivity and
 * checks three outcomes against the store. A family code adds a third child to the list once the
 * bind dialog is confirmed. A class code lets the parent tap a child, whose classesId then becomes
 * 2 in both the list and the store. An unrecognised code shows a toast and finishes the list
 * screen. Each screen after the guide is created by hand from the intent its predecessor started.
 */
package com.wz.edu.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.ui.activity.school.join.GuideActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding by invitation code, from the join guide: a family code binds its child, a class code puts a chosen child in the
 * class, an unknown code closes the list.
 */
public class ApplyJoinActivityTest extends BackendTest {

    @After
    public void restore() {
        // Undoes what the first two cases write: the binding of user 1 to student 301 is removed
        // and student 1 is moved back to class 1.
        store().removeIf("studentParents", o -> o.getIntValue("userId") == 1 && o.getIntValue("studentId") == 301);
        store().find("students", "studentId", 1).put("classesId", 1);
    }

    @Test
    public void aFamilyCodeBindsItsChild() {
        signIn();
        ChildManaActivity list = enter("301301");
        // The bind dialog is built after the code is checked over HTTP, so the case waits until it
        // exists and has its confirm view.
        waitFor("the bind question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sureTv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        // Two seeded children plus the newly bound one.
        waitFor("the bound child", () -> count(list.childList) == 3);
    }

    @Test
    public void aClassCodePutsTheTappedChildInTheClass() {
        signIn();
        ChildManaActivity list = enter("ZE02");
        // The list must be loaded before the dialog's tip is read and a row is tapped.
        waitFor("the children", () -> count(list.childList) == 2);
        assertEquals("请选择宝贝加入到班级中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        ListView rows = list.childList;
        // Builds row 0 off-screen through the adapter and clicks its contentLayout, as a tap on
        // that row would.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.contentLayout).performClick();
        // The list reloads after the class change, so the case polls for row 0's new classesId.
        waitFor("the list after the class change", () -> ((StudentListBean) rows.getAdapter().getItem(0)).classesId == 2);
        assertEquals("绑定班级成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store().find("students", "studentId", 1).getIntValue("classesId"));
    }

    @Test
    public void anUnknownCodeClosesTheList() {
        signIn();
        ChildManaActivity list = enter("000000");
        waitFor("the answer", () -> "无效邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isFinishing());
    }

    /**
     * Robolectric does not launch the screens the app starts, so each step creates the next
     * activity from the intent its predecessor started.
     */
    private ChildManaActivity enter(String code) {
        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(R.id.tv_join).performClick();
        ApplyJoinActivity join = start(ApplyJoinActivity.class, nextStarted());
        ((TextView) join.findViewById(R.id.et_content)).setText(code);
        join.findViewById(R.id.sureTv).performClick();
        Intent next = nextStarted();
        // The code must travel to ChildManaActivity as the "yaoqingma" extra.
        assertEquals(code, next.getStringExtra("yaoqingma"));
        return start(ChildManaActivity.class, next);
    }

    /**
     * A list that has not loaded yet has no adapter and counts as empty.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
