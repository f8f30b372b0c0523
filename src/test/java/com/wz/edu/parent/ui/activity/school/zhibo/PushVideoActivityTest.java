/*
 * Opens the detail of live lesson 105 as the signed-in user, taps play and starts the push screen
 * from the intent that tap recorded. Once the pusher reports pushing, the stored live for user 1
 * must have status 1 and a room prefixed with the user id. The push address and signature must
 * also carry that user's prefixes.
 */
package com.wz.edu.parent.ui.activity.school.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivity;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivityTest;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivityTest;

import org.junit.Test;

/** The author of a live lesson broadcasts it from its detail. */
public class PushVideoActivityTest extends BackendTest {

    @Test
    public void authorBroadcastsIntoANewChatRoom() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("id", "105");
        LiveDetailActivity detail = LiveDetailActivityTest.open(LiveDetailActivity.class, intent);
        VideoDetailActivityTest.waitForText((TextView) detail.findViewById(R.id.tv_title), "张敏的亲子阅读直播间");
        detail.findViewById(R.id.btn_play).performClick();
        final PushVideoActivity push = LiveDetailActivityTest.open(PushVideoActivity.class, nextStarted());
        waitFor("the push", new Condition() {
            @Override
            public boolean holds() {
                return push.mLivePusher.isPushing();
            }
        });
        JSONObject live = store().find("lives", "userId", 1);
        assertEquals(1, live.getIntValue("status"));
        assertTrue(live.getString("room").startsWith("1_"));
        assertTrue(push.mLivePusher.getPushUrl().startsWith("rtmp://push.live.school-app.example/live/1_c40e52?txTime="));
        assertTrue(push.sig.startsWith("sig-1-"));
        // Status is put back to 0 so later tests see the stored live as not broadcasting. This
        // line is skipped if any assertion above fails.
        live.put("status", 0);
    }
}
