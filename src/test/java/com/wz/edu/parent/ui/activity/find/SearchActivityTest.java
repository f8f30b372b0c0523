/*
 * Drives a search from SearchActivity to SearchResultActivity and then to TypeResourceActivity.
 * The query travels as the "search" extra. The result screen shows one section per media type and
 * hides sections with no matches, and the audio section's "more" opens TypeResourceActivity with a
 * "type" extra. The second test builds the result screen through an ActivityController so it can
 * recreate it, as on rotation, and checks that the audio section shows again.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.FindResourceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchActivityTest extends BackendTest {

    /** A search shows, per media type, the resources whose title, tags or category match. */
    @Test
    public void searchFindsWhatMatches() {
        signIn();
        SearchActivity search = start(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_content)).setText("故事");
        search.findViewById(R.id.tv_ensure).performClick();
        // SearchActivity does not show results itself; it passes the query on, and the started
        // intent is reused to build the result screen.
        Intent next = nextStarted();
        assertEquals("故事", next.getStringExtra("search"));
        final SearchResultActivity result = start(SearchResultActivity.class, next);
        // The query matches one audio resource and no video, so the audio section must appear
        // while the video section stays hidden.
        waitFor("the audio section", new Condition() {
            @Override
            public boolean holds() {
                return result.findViewById(R.id.layout_audio).getVisibility() == View.VISIBLE
                        && result.findViewById(R.id.layout_video).getVisibility() == View.GONE;
            }
        });
        // The count label holds the number of audio matches, here one.
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_audio_count)).getText().toString());
        ListView audio = (ListView) result.findViewById(R.id.list_audio);
        assertEquals("小熊睡前故事", ((FindResourceBean.Resoucre) audio.getAdapter().getItem(0)).title);
        assertEquals(View.GONE, result.findViewById(R.id.layout_album).getVisibility());

        // "more" lists the section's resources in TypeResourceActivity
        result.findViewById(R.id.layout_audio_more).performClick();
        Intent more = nextStarted();
        // 2 is the type value the audio section's "more" sends.
        assertEquals(2, more.getIntExtra("type", -1));
        TypeResourceActivity type = start(TypeResourceActivity.class, more);
        final ListView rows = (ListView) type.findViewById(R.id.listview);
        // The match is read from position 1, not 0, so the wait needs at least two rows and a
        // non-null item at position 1.
        waitFor("the audio list", new Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter() != null && rows.getAdapter().getCount() > 1
                        && rows.getAdapter().getItem(1) != null;
            }
        });
        assertEquals("小熊睡前故事", ((FindResourceBean.Resoucre) rows.getAdapter().getItem(1)).title);
    }

    /** The results come back when the system recreates the screen, as on rotation. */
    @Test
    public void resultsComeBackOnARecreatedScreen() {
        signIn();
        ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("search", "故事")).setup();
        // The first screen's requests are drained before recreating, so what the recreated screen
        // shows must come from its own restore or reload.
        waitForRequests();
        screen.recreate();
        final SearchResultActivity result = screen.get();
        waitFor("the audio section", new Condition() {
            @Override
            public boolean holds() {
                return result.findViewById(R.id.layout_audio).getVisibility() == View.VISIBLE;
            }
        });
        // The controller-built screen is taken through pause, stop and destroy so that its
        // lifecycle ends inside the test.
        screen.pause().stop().destroy();
    }
}
