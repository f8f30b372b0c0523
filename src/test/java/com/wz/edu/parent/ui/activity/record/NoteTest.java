/*
 * Tests the diary tab of the growth record: writing a note, opening and editing one from its row,
 * and deleting and recovering one from the recycle bin, plus an empty note and an empty bin.
 * diaryTab switches the pager and waits for rows; rowTitled finds notes by title so that the tests
 * do not depend on list order. Each change is checked in the store's recDiaries entries as well as
 * in the list, after the screen finishes or its result is delivered by hand.
 */
package com.wz.edu.parent.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.record.NoteFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The diary tab of RecordNoteActivity, writing a note, the recycle bin.
 */
public class NoteTest extends RecordSteps {

    /** Opens the record screen on its diary tab and waits for the list. */
    private static NoteFragment diaryTab(RecordNoteActivity screen) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1 of the pager is the diary tab; its fragment is returned so callers can reach both
        // its add button and its list.
        final NoteFragment diary = fragment(screen, NoteFragment.class);
        final ListView list = (ListView) diary.getView().findViewById(R.id.listview);
        waitFor("the diary list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) > 0;
            }
        });
        return diary;
    }

    @Test
    public void writesANoteWithDateAndWeatherAndTheTabShowsIt() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        NoteFragment diary = diaryTab(screen);
        click(diary.getView().findViewById(R.id.tv_add_note));
        // The add intent is kept, since its result is later delivered to the record screen with
        // this same intent.
        Intent addIntent = nextStarted();
        NoteAddActivity add = start(NoteAddActivity.class, addIntent);

        click(add.findViewById(R.id.text_time));
        confirmDatePopup();
        click(add.findViewById(R.id.text_weather));
        waitFor("the weather dialog", new Condition() {
            @Override
            public boolean holds() {
                return org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null;
            }
        });
        // Picking row 1 of the weather dialog sets text_weather and is stored as weatherId 2.
        pickInDialog(1);
        assertEquals("多云", ((TextView) add.findViewById(R.id.text_weather)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_title)).setText("学会系鞋带");
        ((EditText) add.findViewById(R.id.edit_content)).setText("今天自己系好了鞋带。");
        click(add.findViewById(R.id.text_save));
        waitUntilFinished(add);

        JSONObject note = store().find("recDiaries", "title", "学会系鞋带");
        assertEquals("今天自己系好了鞋带。", note.getString("content"));
        assertEquals(2, note.getIntValue("weatherId"));
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        final ListView list = (ListView) diary.getView().findViewById(R.id.listview);
        waitFor("the new note on top", new Condition() {
            @Override
            public boolean holds() {
                // A newly written note is expected as the first data row.
                return "学会系鞋带".equals(((TextView) row(list, 0).findViewById(R.id.text_title)).getText().toString());
            }
        });
    }

    /** The index of the row with that title. */
    private static int rowTitled(ListView list, String title) {
        // Data rows are scanned in order and the first title match wins; no match throws an
        // AssertionError that names the title.
        for (int i = 0; i < rows(list); i++) {
            if (title.equals(((TextView) row(list, i).findViewById(R.id.text_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no note " + title);
    }

    @Test
    public void aNoteOpensInDetailAndIsEditedFromItsRow() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        final ListView list = (ListView) diaryTab(screen).getView().findViewById(R.id.listview);
        // The note is located by title, since its row position depends on the seeded data.
        int zoo = rowTitled(list, "第一次去动物园");
        tapRow(list, zoo);
        // Tapping the row opens the detail screen; startNext checks the class that was started
        // before building it.
        NoteDetailActivity detail = startNext(NoteDetailActivity.class);
        assertEquals("小明看到了长颈鹿，高兴了一整天。", ((TextView) detail.findViewById(R.id.text_content)).getText().toString());

        // The same row's edit button opens the editor, already filled with the note's weather.
        click(row(list, zoo).findViewById(R.id.text_edit));
        EditNoteActivity edit = startNext(EditNoteActivity.class);
        assertEquals("晴", ((TextView) edit.findViewById(R.id.text_weather)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("小明看到了长颈鹿和大象。");
        click(edit.findViewById(R.id.text_save));
        waitUntilFinished(edit);
        JSONObject note = store().find("recDiaries", "title", "第一次去动物园");
        assertEquals("小明看到了长颈鹿和大象。", note.getString("content"));
        // Editing only the text keeps the note's single attachment.
        assertEquals(1, note.getJSONArray("attachList").size());
        waitFor("the edited note in the list", new Condition() {
            @Override
            public boolean holds() {
                // The row is looked up by title on every poll, since a reload may reorder the
                // list.
                return "小明看到了长颈鹿和大象。".equals(((TextView) row(list, rowTitled(list, "第一次去动物园"))
                        .findViewById(R.id.text_content)).getText().toString());
            }
        });
    }

    @Test
    public void aDeletedNoteGoesToTheRecycleBinAndComesBack() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        NoteFragment diary = diaryTab(screen);
        final ListView list = (ListView) diary.getView().findViewById(R.id.listview);
        final int before = rows(list);
        final String title = ((TextView) row(list, 0).findViewById(R.id.text_title)).getText().toString();
        click(row(list, 0).findViewById(R.id.text_delete));
        confirmDialog();
        waitFor("the note to leave the list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before - 1;
            }
        });
        // Deleting only flags the note (deleteFlag 1) rather than removing it, which is why the
        // bin can bring it back.
        assertEquals(1, store().find("recDiaries", "title", title).getIntValue("deleteFlag"));

        tapHeaderRight(screen, R.id.headerview);
        ActivityController<RecoverNoteActivity> binScreen = open(RecoverNoteActivity.class);
        RecoverNoteActivity bin = binScreen.get();
        final ListView binList = (ListView) bin.findViewById(R.id.listview);
        waitFor("the recycle bin", new Condition() {
            @Override
            public boolean holds() {
                return rows(binList) > 0;
            }
        });
        click(row(binList, 0).findViewById(R.id.text_recovery));
        waitFor("the recovery", new Condition() {
            @Override
            public boolean holds() {
                // Recovery is awaited in the store, with the flag back to 0.
                return store().find("recDiaries", "title", title).getIntValue("deleteFlag") == 0;
            }
        });
        // The record list's row count is awaited only after the bin screen is paused.
        binScreen.pause();
        waitFor("the note back in the diary", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before;
            }
        });
    }

    @Test
    public void anEmptyNoteIsNotSavedAndAnEmptyBinShowsItsEmptyView() {
        signIn();
        // The add screen is started directly, without the record screen behind it.
        NoteAddActivity add = start(NoteAddActivity.class);
        click(add.findViewById(R.id.text_time));
        confirmDatePopup();
        int notes = store().all("recDiaries").size();
        click(add.findViewById(R.id.text_save));
        // Saving with a date but no text shows this toast, keeps the screen open and stores
        // nothing.
        assertEquals("请输入日记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(notes, store().all("recDiaries").size());

        // Flagged notes are unflagged in place, so the bin built next has nothing to list.
        for (JSONObject note : store().all("recDiaries")) {
            if (note.getIntValue("deleteFlag") == 1) {
                note.put("deleteFlag", 0);
            }
        }
        final RecoverNoteActivity bin = start(RecoverNoteActivity.class);
        waitFor("the empty recycle bin", new Condition() {
            @Override
            public boolean holds() {
                // An empty bin shows its no-content layout and hides the list altogether.
                return bin.findViewById(R.id.layout_nocontent).getVisibility() == View.VISIBLE
                        && bin.findViewById(R.id.listview).getVisibility() == View.GONE;
            }
        });
    }
}
