/*
 * Tests VideoDetailActivity, the detail screen opened with an "id" and a "mediaType" extra. The
 * helper open builds that intent, and waitForText waits until a TextView shows an exact string;
 * both are public static so other tests can reuse them. The tests cover: tab counts kept per
 * screen; subscribing and cancelling as a signed-in user; the login prompt for a visitor; a WeChat
 * order that leaves the album unpaid; a visitor's trial play of an album programme; and a resource
 * with no comments. Stored effects are read back through store() collections such as
 * "subscriptions" and "orders".
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.ui.fragment.find.ActListFragment;
import com.wz.edu.parent.ui.fragment.find.EvaluateFragment;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoDetailActivityTest extends BackendTest {

    /** Opens the detail as the lists do (extras id and mediaType). */
    public static VideoDetailActivity open(String id, int mediaType) {
        // The tests below pass mediaType 0 for album 101, 3 for video 102 and 2 for resource 103.
        Intent intent = new Intent(BaseApplication.getContext(), VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mediaType", mediaType);
        return start(VideoDetailActivity.class, intent);
    }

    /**
     * The view's text is read again at each check, so it may be set after the call. The match must
     * be exact: "订阅 0" does not match "订阅 1".
     */
    public static void waitForText(final TextView view, final String text) {
        waitFor(text, new Condition() {
            @Override
            public boolean holds() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** Each detail keeps its own tabs: an album detail opened over a video detail leaves it two. */
    @Test
    public void anAlbumOverAVideoDetailLeavesItsTabs() {
        // The video detail is opened first and its pager is read after the album detail exists, so
        // the album's three tabs must not change the video's two.
        ViewPager video = (ViewPager) open("102", 3).findViewById(R.id.vp);
        ViewPager album = (ViewPager) open("101", 0).findViewById(R.id.vp);
        assertEquals(3, album.getAdapter().getCount());
        assertEquals(2, video.getAdapter().getCount());
        assertEquals("视频介绍", video.getAdapter().getPageTitle(0));
    }

    /** The detail loads; subscribing is kept in "subscriptions" and cancelling drops it. */
    @Test
    public void showsTheDetailAndSubscribes() {
        signIn();
        VideoDetailActivity detail = open("102", 3);
        waitForText((TextView) detail.findViewById(R.id.titleTv), "亲子沟通的五个方法");
        TextView subscribe = (TextView) detail.findViewById(R.id.subscribeTv);
        // "订阅 0" shows the subscriber count before subscribing; once subscribed, the label
        // switches to the cancel text.
        waitForText(subscribe, "订阅 0");
        subscribe.performClick();
        waitForText(subscribe, "取消订阅");
        List<JSONObject> subs = store().findAll("subscriptions", "resourceId", "102");
        assertEquals(1, subs.size());
        // The module is stored under the key "moudle" as spelled, with "VIDEO" for mediaType 3;
        // userId 1 is the signed-in user.
        assertEquals("VIDEO", subs.get(0).getString("moudle"));
        assertEquals(1, subs.get(0).getIntValue("userId"));
        // A second click on the same view cancels: the label returns to the count and the record
        // is removed from the store.
        subscribe.performClick();
        waitForText(subscribe, "订阅 0");
        assertEquals(0, store().findAll("subscriptions", "resourceId", "102").size());
    }

    /** Visitors are asked to log in before subscribing; nothing is stored. */
    @Test
    public void visitorIsAskedToLogInToSubscribe() {
        // There is no signIn here, so the screen runs as a visitor.
        VideoDetailActivity detail = open("102", 3);
        TextView subscribe = (TextView) detail.findViewById(R.id.subscribeTv);
        waitForText(subscribe, "订阅 0");
        subscribe.performClick();
        waitFor("the login prompt", new Condition() {
            @Override
            public boolean holds() {
                // getLatestDialog is null until some dialog has been shown, hence the null check
                // before isShowing.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(0, store().findAll("subscriptions", "resourceId", "102").size());
    }

    /** Buying with WeChat creates an order, but nothing pays it: the album stays unpaid. */
    @Test
    public void weChatOrderIsCreatedButNothingPays() {
        signIn();
        final VideoDetailActivity detail = open("101", 0);
        final View buy = detail.findViewById(R.id.buyTv);
        waitFor("the buy button", new Condition() {
            @Override
            public boolean holds() {
                // The click waits until both the buy button and the floating layout are visible.
                return buy.getVisibility() == View.VISIBLE && detail.findViewById(R.id.floatLayout).getVisibility() == View.VISIBLE;
            }
        });
        buy.performClick();
        // The pay dialog is read straight after the click as the latest dialog, with no wait.
        Dialog pay = ShadowDialog.getLatestDialog();
        // The total is the album's price with two decimals and the 元 suffix.
        assertEquals("9.90元", ((TextView) pay.findViewById(R.id.totalPriceTv)).getText().toString());
        // WeChat is chosen before paying. The order is then created, but no payment result
        // arrives, so isPay stays false.
        pay.findViewById(R.id.wechatPayLayout).performClick();
        pay.findViewById(R.id.payTv).performClick();
        waitFor("the order", new Condition() {
            @Override
            public boolean holds() {
                return store().findAll("orders", "itemId", "101").size() == 1;
            }
        });
        assertEquals(1, store().findAll("orders", "itemId", "101").get(0).getIntValue("userId"));
        assertFalse(detail.isPay);
    }

    /** A visitor may play an album programme only as a trial, kept out of the play history. */
    @Test
    public void visitorPlaysAProgrammeAsATrial() {
        // There is no signIn, so the programme can only be played as a trial.
        VideoDetailActivity detail = open("101", 0);
        ActListFragment programmes = null;
        // The programme list is a fragment of the detail, and the last ActListFragment in the
        // manager is the one used.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActListFragment) {
                programmes = (ActListFragment) f;
            }
        }
        // "共2集" appears once the album's two programmes have loaded, so the list can be clicked
        // after this wait.
        waitForText((TextView) detail.findViewById(R.id.countTv), "共2集");
        ListView rows = (ListView) programmes.getView().findViewById(R.id.scroll);
        // Position 1 is clicked with no row view and id 0; the resulting player config must point
        // to programme 1011's file.
        rows.performItemClick(null, 1, 0);
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity1.class.getName(), play.getComponent().getClassName());
        // The player receives its settings as one serializable "config" extra, which holds the url
        // and the trial and history flags.
        PlayerConfig config = (PlayerConfig) play.getSerializableExtra("config");
        assertEquals("http://api.example/discovery/media/1011.mp4", config.url);
        assertTrue(config.isTrialWatching);
        assertFalse(config.isRecordHistory);
    }

    /** A resource with no comments opens and shows its tabs: the comments footer has a height to divide by. */
    @Test
    public void resourceWithNoCommentsShowsItsTabs() {
        // Resource 103, opened as mediaType 2, has no comments in the store.
        final VideoDetailActivity detail = open("103", 2);
        waitForText((TextView) detail.findViewById(R.id.titleTv), "小熊睡前故事");
        Fragment evaluate = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvaluateFragment) {
                evaluate = f;
            }
        }
        final ListView comments = (ListView) evaluate.getView().findViewById(R.id.scroll);
        // More than one child means the comments list has been laid out past its header, so the
        // footer is measured before the tabs are counted.
        waitFor("the laid out comments tab", new Condition() {
            @Override
            public boolean holds() {
                return comments.getChildCount() > 1;
            }
        });
        // The tab strip's first child holds one view per tab, here two.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.sliding_classes)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        // Header and footer rows are subtracted from the adapter count, which leaves zero comment
        // rows.
        assertEquals(0, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
    }
}
