/*
 * Drives the anchor's live management through its push-address dialog, the start and stop button
 * and the preview room. It checks each step against the "lives" record of user 1 in the backend
 * store. The second test removes that record to get the refusal path, then puts it back in a
 * finally block.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.find.LiveDetailActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's live management: push address, start/stop, and the preview room. */
public class MyLiveManageActivityTest extends BackendTest {

    /**
     * Waits until a TextView shows exactly the given text; the text also serves as the wait's
     * label.
     */
    private static void waitForText(final TextView view, final String text) {
        waitFor(text, new Condition() {
            @Override
            public boolean holds() {
                return text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void anchorGetsTheAddressStartsAndPreviews() {
        signIn();
        // AnchorActivity is opened directly rather than through the account tab; signIn comes
        // first because the screen loads the signed-in user's data.
        AnchorActivity anchor = LiveDetailActivityTest.open(AnchorActivity.class, new Intent());
        anchor.findViewById(R.id.liveManaLayout).performClick();
        Intent next = nextStarted();
        // Checks that the tap really targets the management screen before opening that intent.
        assertEquals(MyLiveManageActivity.class.getName(), next.getComponent().getClassName());
        MyLiveManageActivity manage = LiveDetailActivityTest.open(MyLiveManageActivity.class, next);

        // The address dialog appears after a request, so the wait looks for its miAddress view
        // rather than for just any dialog.
        manage.findViewById(R.id.llAddress).performClick();
        waitFor("the address dialog", new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.miAddress) != null;
            }
        });
        TextView key = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.miAddress);
        assertEquals("rtmp://push.live.school-app.example/live/",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("1_c40e52", key.getText().toString());
        JSONObject live = store().find("lives", "userId", 1);
        // The first part of the room name must equal the login manager's identifier, which ties
        // the stored room to the signed-in account.
        assertEquals(manage.mTCLoginMgr.getIdentifier(), live.getString("room").split("_")[0]);

        // The button's label flips between start and stop, and each wait is followed by a check of
        // status on the same object find returned earlier, so those checks see only updates made
        // to that stored object.
        Button play = manage.btnPlay;
        play.performClick();
        waitForText(play, "结束直播");
        assertEquals(1, live.getIntValue("status"));

        manage.findViewById(R.id.llRoom).performClick();
        final MyLivePlayActivity room = LiveDetailActivityTest.open(MyLivePlayActivity.class, nextStarted());
        waitFor("the preview", new Condition() {
            @Override
            public boolean holds() {
                return room.mLivePlayer.isPlaying();
            }
        });
        assertEquals("http://play.live.school-app.example/live/1_c40e52.flv", room.mLivePlayer.getPlayUrl());
        // The preview room has its own stop control, and its label is checked before the stream is
        // stopped from the management screen's button.
        room.findViewById(R.id.llState).performClick();
        waitForText(room.tvState, "停止直播");
        play.performClick();
        waitForText(play, "开始直播");
        assertEquals(0, live.getIntValue("status"));
    }

    /** A user without a live is told so. */
    @Test
    public void userWithoutALiveIsTold() {
        signIn();
        // The record is kept before it is removed so the finally block can add it back, letting
        // later tests find the seeded live again.
        JSONObject live = store().find("lives", "userId", 1);
        store().remove("lives", "userId", 1);
        try {
            MyLiveManageActivity manage = LiveDetailActivityTest.open(MyLiveManageActivity.class, new Intent());
            // With no live stored, tapping play must give a refusal toast instead of starting
            // anything.
            manage.btnPlay.performClick();
            waitFor("the refusal", new Condition() {
                @Override
                public boolean holds() {
                    return "您还未创建直播".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                }
            });
            assertNull(store().find("lives", "userId", 1));
        } finally {
            store().collection("lives").add(live);
        }
    }
}
