/*
 * Covers a live lesson's detail screen, the gates before playing it, and the viewer's player with
 * its chat room. Tests sign in and insert or change records in the backend store to set up each
 * case: paid, visitor, unpaid, nobody live. The shared open() helpers are also used by other tests
 * to start activities the same way.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.zhibo.PlayActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** A live lesson's detail, the play gates, and the viewer's player with its chat room. */
public class LiveDetailActivityTest extends BackendTest {

    /** Live 104 of anchor 2 (李强), payable 19.9, on air in room 2_room_1508 (seed/live.json). */
    private static final String LIVE = "104";

    /** Builds a screen as the app starts it (start(), closed after the test). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Goes through start so that other test classes can build screens the same way this one
        // does.
        return start(type, intent);
    }

    /** Opens the detail as the discovery lists do (extra id as text) and waits for its title. */
    private static LiveDetailActivity open() {
        // The detail reads the live id from the "id" extra as text, as the discovery lists pass
        // it.
        Intent intent = new Intent();
        intent.putExtra("id", LIVE);
        LiveDetailActivity detail = open(LiveDetailActivity.class, intent);
        // The title is the signal that the detail's request has been answered.
        VideoDetailActivityTest.waitForText((TextView) detail.findViewById(R.id.tv_title), "家长课堂直播：如何陪伴孩子写作业");
        return detail;
    }

    /**
     * Reads the tip text of the latest dialog, which is where the play gates explain a refusal.
     */
    private static String dialogTip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTv)).getText().toString();
    }

    /** A paying viewer plays the anchor's flv stream and chats in the anchor's room. */
    @Test
    public void paidViewerWatchesAndChats() {
        signIn();
        // A payment record of type "resource" for this item and user 1 is what makes the detail
        // treat the live as paid.
        JSONObject payment = new JSONObject();
        payment.put("userId", 1);
        payment.put("type", "resource");
        payment.put("itemId", LIVE);
        store().insert("payments", null, payment);
        final LiveDetailActivity detail = open();
        // isPay is set after the detail checks the payment, so play is tapped only once that check
        // is done.
        waitFor("the paid state", new Condition() {
            @Override
            public boolean holds() {
                return detail.isPay;
            }
        });
        detail.findViewById(R.id.btn_play).performClick();
        Intent next = nextStarted();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        final PlayActivity play = open(PlayActivity.class, next);
        waitFor("the stream", new Condition() {
            @Override
            public boolean holds() {
                return play.mLivePlayer.isPlaying();
            }
        });
        assertEquals("http://play.live.school-app.example/live/2_7f3a91.flv", play.mLivePlayer.getPlayUrl());
        // The player joins the anchor's chat room named in the seed data.
        assertEquals("2_room_1508", play.roomid);
        assertEquals(View.VISIBLE, play.Re1.getVisibility());

        // The comment button opens the input bar and, a moment later, the keyboard.
        final AtomicInteger keyboard = new AtomicInteger();
        InputMethodManager imm = (InputMethodManager) play.getSystemService(Context.INPUT_METHOD_SERVICE);
        ((ShadowInputMethodManager) shadowOf(imm)).setSoftInputVisibilityHandler(
                new ShadowInputMethodManager.SoftInputVisibilityChangeHandler() {
                    @Override
                    public void handleSoftInputVisibilityChange(boolean softInputVisible) {
                        keyboard.incrementAndGet();
                    }
                });
        play.findViewById(R.id.iv_comment).performClick();
        waitFor("the keyboard", new Condition() {
            @Override
            public boolean holds() {
                return keyboard.get() >= 2;
            }
        });
        ((TextView) play.findViewById(R.id.replay_content)).setText("老师好");
        // Sending the comment must add one chat line that carries the signed-in user's name and
        // the text, and must clear the input box.
        play.findViewById(R.id.btn_commit1).performClick();
        final ListView chat = (ListView) play.findViewById(R.id.im_msg_listview);
        waitFor("the chat line", new Condition() {
            @Override
            public boolean holds() {
                return chat.getAdapter().getCount() == 1;
            }
        });
        View line = chat.getAdapter().getView(0, null, chat);
        assertTrue(((TextView) line).getText().toString().contains("张敏 :"));
        assertTrue(((TextView) line).getText().toString().contains("老师好"));
        assertEquals("", ((TextView) play.findViewById(R.id.replay_content)).getText().toString());
    }

    /** A visitor is asked to sign in; nothing is played. */
    @Test
    public void visitorIsAskedToSignIn() {
        // No signIn here, so the detail runs as a visitor, shows a sign-in tip and starts nothing.
        LiveDetailActivity detail = open();
        detail.findViewById(R.id.btn_play).performClick();
        assertEquals("游客无法观看直播，请登录后操作", dialogTip());
        assertNull(nextStarted());
    }

    /** An unpaid viewer is asked to buy; buying with WeChat creates an order that nothing pays. */
    @Test
    public void unpaidViewerIsAskedToBuy() {
        signIn();
        LiveDetailActivity detail = open();
        detail.findViewById(R.id.btn_play).performClick();
        assertNull(nextStarted());
        // The tip holds a \r\n line break between its two sentences, and the match is exact.
        assertEquals("此课程需要付费购买后才可以观看哦\r\n是否前往购买", dialogTip());
        // Confirming the tip opens the payment dialog as the latest dialog, so it is captured
        // before its buttons are tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.wechatPayLayout).performClick();
        pay.findViewById(R.id.payTv).performClick();
        waitFor("the order", new Condition() {
            @Override
            public boolean holds() {
                return store().find("orders", "itemId", LIVE) != null;
            }
        });
        // An order is created for user 1, but the payments collection for this live stays empty
        // because no payment is ever confirmed.
        assertEquals(1, store().find("orders", "itemId", LIVE).getIntValue("userId"));
        assertTrue(store().findAll("payments", "itemId", LIVE).isEmpty());
    }

    /** Without the author on air the viewer sees the cover and is told nobody is live. */
    @Test
    public void nobodyLiveShowsTheCover() {
        signIn();
        // Sets the anchor's live to status 0 so nobody is on air, and restores status 1 in the
        // finally block for later tests.
        JSONObject live = store().find("lives", "userId", 2);
        live.put("status", 0);
        try {
            Intent intent = new Intent();
            // Here the id goes in as a long, since PlayActivity is started directly rather than
            // from the detail.
            intent.putExtra("id", Long.parseLong(LIVE));
            JSONObject payment = new JSONObject();
            payment.put("userId", 1);
            payment.put("type", "resource");
            payment.put("itemId", LIVE);
            store().insert("payments", null, payment);
            final PlayActivity play = open(PlayActivity.class, intent);
            waitFor("the toast", new Condition() {
                @Override
                public boolean holds() {
                    return "当前无人直播".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // Re2 is the cover layout shown in place of the stream, and the player must not be
            // playing.
            assertEquals(View.VISIBLE, play.Re2.getVisibility());
            assertTrue(!play.mLivePlayer.isPlaying());
        } finally {
            live.put("status", 1);
        }
    }

    /** The intro comes back when the system recreates the detail, as on rotation. */
    @Test
    public void theIntroComesBackOnARecreatedDetail() {
        signIn();
        ActivityController<LiveDetailActivity> detail = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent().putExtra("id", LIVE)).setup();
        VideoDetailActivityTest.waitForText((TextView) detail.get().findViewById(R.id.tv_title), "家长课堂直播：如何陪伴孩子写作业");
        // Waits for all pending requests before recreating, so the author name has to survive the
        // recreation rather than arrive from a request still pending.
        waitForRequests();
        detail.recreate();
        // The author line must show the anchor's name on the recreated screen.
        assertEquals("李强", ((TextView) detail.get().findViewById(R.id.acthorTv)).getText().toString());
        detail.pause().stop().destroy();
    }
}
