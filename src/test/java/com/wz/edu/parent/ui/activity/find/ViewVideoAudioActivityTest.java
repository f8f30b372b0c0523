/*
 * Tests ViewVideoAudioActivity, the screen opened from the find list with a FindResource and a
 * position. The helper opened builds that intent from a "schoolResources" record, and names lists
 * the FindResource names an adapter holds; PersonPageActivityTest uses both. One test checks the
 * creator's list, and that a like updates the count and adds a "schoolResourceStars" record. The
 * other opens a second audio from the list, destroys the first screen, then ends a seek on the
 * second screen.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.FindResource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ViewVideoAudioActivityTest extends BackendTest {

    /** The find list's resource as FindFragment passes it ("resource" and "position" extras). */
    static Intent opened(String id) {
        Intent intent = new Intent();
        // The stored record becomes a FindResource through its JSON text, so fields map by name as
        // fastjson parses them.
        intent.putExtra("resource", JSON.parseObject(store().find("schoolResources", "id", id).toJSONString(), FindResource.class));
        intent.putExtra("position", 0);
        return intent;
    }

    /** The names of the resources a list shows, header rows left out. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // Rows whose item is not a FindResource, such as headers, are skipped, and the names keep
        // the adapter's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FindResource) {
                names.add(((FindResource) item).name);
            }
        }
        return names;
    }

    /** A video shows its creator's resources, and a like is kept by the stand-in. */
    @Test
    public void videoListsItsCreatorsResourcesAndLikes() {
        signIn();
        final ViewVideoAudioActivity screen = start(ViewVideoAudioActivity.class, opened("503"));
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        waitFor("the creator's resources", new Condition() {
            @Override
            public boolean holds() {
                return !names(list).isEmpty();
            }
        });
        assertEquals("小小科学家", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("[小小科学家]", names(list).toString());

        // One click on the like box takes the count from 0 to 1 and stores one star record for
        // resource 503.
        screen.findViewById(R.id.cb_islike).performClick();
        // The rows also hold a tv_like_count, so the bottom bar's is read through the screen.
        final TextView likes = screen.likeCountTv;
        waitFor("the like count", new Condition() {
            @Override
            public boolean holds() {
                return "1".equals(likes.getText().toString());
            }
        });
        assertEquals(1, store().findAll("schoolResourceStars", "resourceId", "503").size());
    }

    /** Another audio picked from the list keeps its player when the screen it left is destroyed. */
    @Test
    public void anotherAudioPickedFromTheListKeepsItsPlayer() {
        signIn();
        // The copy of 502 keeps its resUrl but gets id 504 and a new name. It is inserted before
        // the screen loads, so it shows up in the creator's list.
        JSONObject song = store().find("schoolResources", "id", "502").clone();
        song.put("id", "504");
        song.put("name", "秋天的歌谣");
        store().insert("schoolResources", "id", song);
        // Media info is registered for the copy's clip so that the player of the screen opened for
        // 504 can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getString("resUrl")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The first screen is built through a controller so that it can be destroyed while the
        // second one is alive.
        ActivityController<ViewVideoAudioActivity> first = Robolectric.buildActivity(ViewVideoAudioActivity.class, opened("502")).setup();
        final ListView list = (ListView) first.get().findViewById(R.id.listview);
        waitFor("the creator's resources", new Condition() {
            @Override
            public boolean holds() {
                return names(list).contains("秋天的歌谣");
            }
        });
        int row = 0;
        // The scan moves down from the top until it reaches the row holding resource 504, which
        // the wait above guarantees exists.
        while (!(list.getAdapter().getItem(row) instanceof FindResource) || !"504".equals(((FindResource) list.getAdapter().getItem(row)).id)) {
            row++;
        }
        // onItemClick is called directly, with the found row as both position and id.
        first.get().onItemClick(list, null, row, row);
        ViewVideoAudioActivity second = start(ViewVideoAudioActivity.class, nextStarted());
        // The first screen is destroyed only after the second has started, which is the order this
        // test checks.
        first.pause().stop().destroy();
        // Ending a seek on the second screen uses its player after the first screen was destroyed;
        // the test has no assertion and passes if this call does not throw.
        second.onStopTrackingTouch((SeekBar) second.findViewById(R.id.progress_bar));
    }
}
