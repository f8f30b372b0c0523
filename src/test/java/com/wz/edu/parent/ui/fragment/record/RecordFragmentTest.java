/*
 * Two tests drive the record tab, opened as tab 1 through RecordFragment after signing in, by
 * clicking its entries and checking which activity each click starts. The first waits for a
 * one-item banner, then expects the note and video entries to start their screens, and family time
 * to start ChooseChildActivity with two children. The second removes every studentParents link, so
 * family time goes to ChildEmptyActivity instead.
 */
package com.wz.edu.parent.ui.fragment.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.ui.activity.account.ChildEmptyActivity;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.ui.activity.childvideo.ChildVideoActivity;
import com.wz.edu.parent.ui.activity.record.RecordNoteActivity;
import com.wz.edu.parent.ui.activity.record.RecordSteps;
import com.wz.edu.parent.ui.activity.timerecord.ChooseChildActivity;

import java.util.List;

import org.junit.Test;

/**
 * The record tab of the main screen: its banner and the entries to the growth records.
 */
public class RecordFragmentTest extends RecordSteps {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheRecordBannerAndOpensDiaryVideosAndFamilyTime() {
        signIn();
        final View tab = openTab(1, RecordFragment.class).getView();
        waitFor("the record banner", new Condition() {
            @Override
            public boolean holds() {
                return ((BGABanner) tab.findViewById(R.id.banner)).getItemCount() == 1;
            }
        });
        // Draining nextStarted until it gives null drops the intents that the main screen started
        // while opening, so each later check sees only what its own click started.
        while (nextStarted() != null) {
            // screens the main screen itself started
        }
        click(tab.findViewById(R.id.tv_note));
        assertEquals(RecordNoteActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(tab.findViewById(R.id.tv_video));
        assertEquals(ChildVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(tab.findViewById(R.id.tv_time));
        // Family time is checked inside waitFor, because its intent may not be there right after
        // the click. The one-slot array lets the anonymous Condition hand that intent back out,
        // since a captured local must be final.
        final Intent[] chooser = new Intent[1];
        waitFor("the child chooser", new Condition() {
            @Override
            public boolean holds() {
                chooser[0] = nextStarted();
                return chooser[0] != null;
            }
        });
        assertEquals(ChooseChildActivity.class.getName(), chooser[0].getComponent().getClassName());
        List<StudentListBean> children = (List<StudentListBean>) chooser[0].getSerializableExtra("student");
        assertEquals("张小明", children.get(0).studentName);
        assertEquals(2, children.size());
    }

    /** A parent with no child linked is sent to the empty-child screen, which leads to the child list. */
    @Test
    public void familyTimeWithoutAChildAsksToAddOne() {
        signIn();
        // The predicate is true for every link, so the signed-in parent is left with no linked
        // child.
        store().removeIf("studentParents", link -> true);
        View tab = openTab(1, RecordFragment.class).getView();
        while (nextStarted() != null) {
            // screens the main screen itself started
        }
        click(tab.findViewById(R.id.tv_time));
        final Intent[] empty = new Intent[1];
        waitFor("the empty-child screen", () -> (empty[0] = nextStarted()) != null);
        assertEquals(ChildEmptyActivity.class.getName(), empty[0].getComponent().getClassName());
        // The screen is started with the intent that the click produced, so it gets the extras
        // that the tab put in.
        ChildEmptyActivity screen = start(ChildEmptyActivity.class, empty[0]);
        click(screen.findViewById(R.id.textView4));
        assertEquals(ChildManaActivity.class.getName(), nextStarted().getComponent().getClassName());
        // One click on textView4 both starts the child list and finishes the empty-child screen.
        assertTrue(screen.isFinishing());
    }
}
