/*
 * Tests the first-time tab of the growth record: adding a milestone for a chosen child and parent,
 * and recovering a deleted milestone from the recycle bin. Each test opens RecordNoteActivity,
 * waits for the list through firstTab, and taps through the add or bin screens with the
 * RecordSteps helpers. New screens are taken from nextStarted, and results or pauses are applied
 * by hand so that the record list reloads before the final wait.
 */
package com.wz.edu.parent.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.record.RecordFirstFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The first-time tab of RecordNoteActivity, adding a milestone, the recycle bin.
 */
public class FirstTimeTest extends RecordSteps {

    /** Opens the record screen (first tab) and waits for the milestones. */
    private static ListView firstTab(RecordNoteActivity screen) {
        // No pager switch is needed, since this tab is the page the record screen opens on.
        final ListView list = (ListView) fragment(screen, RecordFirstFragment.class).getView().findViewById(R.id.listview);
        waitFor("the first-time list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) > 0;
            }
        });
        return list;
    }

    @Test
    public void addsAMilestoneForAChildShownToAParent() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        final ListView list = firstTab(screen);
        click(fragment(screen, RecordFirstFragment.class).getView().findViewById(R.id.tv_add));
        ActivityController<FirstAddActivity> addScreen = open(FirstAddActivity.class);
        FirstAddActivity add = addScreen.get();
        final GridView types = (GridView) add.findViewById(R.id.gridview);
        // The add screen loads four event types before one can be picked.
        waitFor("the event types", new Condition() {
            @Override
            public boolean holds() {
                return types.getAdapter().getCount() == 4;
            }
        });
        // The fourth type is picked by tapping the name view of a freshly inflated cell.
        click(types.getAdapter().getView(3, null, types).findViewById(R.id.text_name));
        click(add.findViewById(R.id.text_time));
        confirmDatePopup();
        click(add.findViewById(R.id.text_child));
        waitFor("the child dialog", new Condition() {
            @Override
            public boolean holds() {
                return ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing();
            }
        });
        // Row 1 of the child dialog is picked; the chosen child's name then fills text_child.
        pickInDialog(1);
        assertEquals("张小红", ((TextView) add.findViewById(R.id.text_child)).getText().toString());
        final GridView parents = (GridView) add.findViewById(R.id.gridview2);
        // Picking a child loads that child's parents, one of whom is then selected to share the
        // milestone with.
        waitFor("the child's parents", new Condition() {
            @Override
            public boolean holds() {
                return parents.getAdapter().getCount() == 1;
            }
        });
        click(parents.getAdapter().getView(0, null, parents).findViewById(R.id.text_name));
        click(add.findViewById(R.id.text_save));
        waitUntilFinished(add);

        JSONObject first = store().find("recFirstTimes", "title", "第一次骑车");
        // The stored milestone keeps the picked child's id 2, and the selected parent ids as the
        // string "1".
        assertEquals(2, first.getIntValue("childId"));
        assertEquals("1", first.getString("userIds"));
        // The add screen's result is delivered to the record screen by hand so that its list
        // reloads.
        shadowOf(screen).receiveResult(addScreen.getIntent(), Activity.RESULT_OK, null);
        waitFor("the milestone in the list", new Condition() {
            @Override
            public boolean holds() {
                // Each row's content joins the child's name and the milestone title, so the new
                // row is searched for by that text.
                for (int i = 0; i < rows(list); i++) {
                    if ("张小红第一次骑车".equals(((TextView) row(list, i).findViewById(R.id.text_content)).getText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aDeletedMilestoneComesBackFromTheRecycleBin() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        final ListView list = firstTab(screen);
        final int before = rows(list);
        // row 0 is the child's header row, row 1 its newest milestone
        final String content = ((TextView) row(list, 1).findViewById(R.id.text_content)).getText().toString();
        // Deleting needs the dialog confirmed before the request is sent.
        click(row(list, 1).findViewById(R.id.text_delete));
        confirmDialog();
        waitFor("the milestone to leave the list", new Condition() {
            @Override
            public boolean holds() {
                // The wait only requires that the count has fallen below its earlier value.
                return rows(list) < before;
            }
        });

        tapHeaderRight(screen, R.id.headerview);
        ActivityController<RecoverFirstActivity> binScreen = open(RecoverFirstActivity.class);
        final ListView bin = (ListView) binScreen.get().findViewById(R.id.listview);
        waitFor("the recycle bin", new Condition() {
            @Override
            public boolean holds() {
                return rows(bin) > 0;
            }
        });
        // The bin's first row must be the milestone just deleted, matched by its content text.
        assertEquals(content, ((TextView) row(bin, 0).findViewById(R.id.text_content)).getText().toString());
        click(row(bin, 0).findViewById(R.id.text_recovery));
        waitFor("the recovery", new Condition() {
            @Override
            public boolean holds() {
                return rows(bin) == 0;
            }
        });
        // Pausing the bin screen is what the following wait relies on to see the record list back
        // at its earlier count.
        binScreen.pause();
        waitFor("the milestone back in the list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before;
            }
        });
    }
}
