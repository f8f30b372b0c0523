/*
 * Checks that playing a video adds it to the local play history, that the history screen lists it,
 * and that tapping the entry leads back to the video's detail. The history lives in the
 * PlayHisDBmanager database, which is emptied first so that only this test's entry is listed.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayHistory;
import com.wz.edu.parent.greendao.PlayHisDBmanager;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryResourceActivityTest extends BackendTest {

    /** A played video is written to the play history, which lists it and leads back to its detail. */
    @Test
    public void playedVideoIsListedInTheHistory() {
        signIn();
        // Deletes every stored entry so that position 1 can only be the video played here.
        PlayHisDBmanager history = PlayHisDBmanager.getInstance(BaseApplication.getContext());
        for (PlayHistory old : history.queryPlayHistoryList()) {
            history.deletePlayHistory(old);
        }
        VideoDetailActivity detail = VideoDetailActivityTest.open("102", 3);
        VideoDetailActivityTest.waitForText((android.widget.TextView) detail.findViewById(R.id.titleTv), "亲子沟通的五个方法");
        detail.findViewById(R.id.isnotLiveLayout).performClick();
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity1.class.getName(), play.getComponent().getClassName());
        // Runs the player through its whole lifecycle down to destroy, so whichever step records
        // the play has run before the history is opened.
        Robolectric.buildActivity(PlayVideoActivity1.class, play).setup().pause().stop().destroy();

        HistoryResourceActivity list = start(HistoryResourceActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Position 1 is the first entry, after the list's header row.
        PlayHistory played = (PlayHistory) listView.getAdapter().getItem(1);
        assertEquals("亲子沟通的五个方法", played.title);
        // Clicks the same position, which must start the detail screen with the video's id as the
        // "id" extra.
        listView.performItemClick(null, 1, 0);
        Intent back = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("102", back.getStringExtra("id"));
    }
}
