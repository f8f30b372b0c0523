/*
 * One test starts VideoPlayForFindActivity with a PlayerConfig for item 1021. It checks that the
 * player view shows the config's title, then waits until the viewTimes of the first item of
 * resource 102 in the store rises by one.
 */
package com.wz.edu.parent.widget.playvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoPlayForFindActivityTest extends BackendTest {

    /** The find player shows the video's title, plays it, and counts the play. */
    @Test
    public void playsTheVideoAndCountsThePlay() {
        signIn();
        String clip = "http://api.example/discovery/media/1021.mp4";
        // This registers the clip with Robolectric's ShadowMediaPlayer as 60000 ms long with a 10
        // ms preparation delay, so that the shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Intent intent = new Intent();
        intent.putExtra("config", new PlayerConfig("1021", "亲子沟通的五个方法", clip, null, "3", "102", null));
        intent.putExtra("itemId", "1021");
        final JSONObject item = store().find("resources", "id", 102).getJSONArray("items").getJSONObject(0);
        // The count is read before the activity starts, so the wait compares against the value
        // from before the play.
        final int seen = item.getIntValue("viewTimes");
        VideoPlayForFindActivity player = start(VideoPlayForFindActivity.class, intent);
        JCVideoPlayerStandard video = (JCVideoPlayerStandard) player.findViewById(R.id.jc_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("亲子沟通的五个方法", video.titleTextView.getText().toString());
        waitFor("the counted play", new Condition() {
            @Override
            public boolean holds() {
                return item.getIntValue("viewTimes") == seen + 1;
            }
        });
    }
}
