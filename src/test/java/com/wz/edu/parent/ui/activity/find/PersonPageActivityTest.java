/*
 * Follows a resource's creator photo from ViewVideoAudioActivity to PersonPageActivity and checks
 * the page's title and the resources it lists. Resource 502 is opened with the intent built by
 * ViewVideoAudioActivityTest.opened. The listed names are read with that test's names helper,
 * which skips rows that are not FindResource items.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PersonPageActivityTest extends BackendTest {

    /** The creator's photo on a video opens the creator's page, which lists only that creator's resources. */
    @Test
    public void creatorPageListsTheCreatorsResources() {
        signIn();
        // The audio header prepares the player; Robolectric's player needs the clip's length.
        String clip = store().find("schoolResources", "id", "502").getString("resUrl");
        // The clip is registered as 60000 ms long with a 0 ms prepare delay, so it is ready as
        // soon as the header prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ViewVideoAudioActivity video = start(ViewVideoAudioActivity.class, ViewVideoAudioActivityTest.opened("502"));
        video.findViewById(R.id.photo).performClick();
        Intent intent = nextStarted();
        assertEquals(PersonPageActivity.class.getName(), intent.getComponent().getClassName());

        PersonPageActivity screen = start(PersonPageActivity.class, intent);
        assertEquals("王丽的主页", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        // The list fills only after the page's request completes, so the names are compared once
        // the list is non-empty, in the order the page shows them.
        waitFor("the creator's resources", new Condition() {
            @Override
            public boolean holds() {
                return !ViewVideoAudioActivityTest.names(list).isEmpty();
            }
        });
        assertEquals("[秋天的儿歌, 认识秋天]", ViewVideoAudioActivityTest.names(list).toString());
    }
}
