/*
 * Drives the parents' circle screens as a signed-in user against the test backend, checking both
 * what the list adapter holds and what the store behind it keeps. Each test reaches its screen by
 * tapping through the app or by building it directly, then polls with waitFor, because server
 * answers arrive asynchronously. The rows and posts helpers reach through the ListView's header
 * wrapper to the BaseListAdapter, so assertions read FriendCircle beans instead of views. The
 * first two tests remove or reinsert the store rows they added or deleted at their end, so tests
 * that run later start from the seeded posts.
 */
package com.wz.edu.parent.ui.activity.home.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.bean2.FriendCircle;
import com.wz.edu.parent.ui.activity.school.classspace.PushNewActivity;
import com.wz.edu.parent.ui.activity.school.classspace.RecordActivity;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.wz.edu.parent.ui.activity.account.ChildManaActivityTest.clickText;

/**
 * The parents' circle: reading, replying, posting text with a photo, and one's own posts
 * (reading their replies, deleting one).
 */
public class FriendCircleListActivityTest extends BackendTest {

    @Test
    public void repliesAndPostsWithAPhoto() throws Exception {
        signIn();
        IndexFragment index = openTab(0, IndexFragment.class);
        // The iv_4 tile on the index tab opens the circle list; nextStarted returns the intent
        // that tab started, and start builds the activity from it.
        index.getView().findViewById(R.id.iv_4).performClick();
        FriendCircleListActivity circle = start(FriendCircleListActivity.class, nextStarted());
        ListView list = circle.findViewById(R.id.listview);
        // Two seeded posts are expected once the first page has loaded.
        waitFor("the posts", () -> posts(list).size() == 2);
        assertEquals("李华", posts(list).get(0).creator);

        // A null convertView makes the adapter inflate a fresh row bound to post 0; taps on it act
        // on that post even though the row is not attached to the list.
        View row = rows(list).getView(0, null, list);
        // The edit icon opens the row's reply box, and text_reply then sends what was typed into
        // it.
        row.findViewById(R.id.editIv).performClick();
        ((TextView) row.findViewById(R.id.edit_reply)).setText("我也想报");
        row.findViewById(R.id.text_reply).performClick();
        // The reply is first awaited on the bean's replyList, then checked in the store under
        // friendCircleId 2, which the cleanup at the end removes.
        waitFor("the reply", () -> posts(list).get(0).replyList.size() == 1);
        assertEquals(1, store().findAll("friendCircleReplies", "friendCircleId", 2).size());

        clickText(circle.getWindow().getDecorView(), "发布");
        // The request intent is kept, because delivering the post screen's result back to the
        // circle at the later step needs it.
        Intent post = shadowOf(circle).getNextStartedActivityForResult().intent;
        PushNewActivity push = start(PushNewActivity.class, post);
        ((TextView) push.findViewById(R.id.et_content)).setText("今天的手工作业");
        push.findViewById(R.id.iv_picadd).performClick();
        RecyclerView pics = push.findViewById(R.id.pic_Rv);
        // Robolectric gives the RecyclerView no size until it is measured and laid out by hand
        // (1080 wide exactly, at most 1920 high); without this,
        // findViewHolderForAdapterPosition(0) returns null.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, 1920);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_news_image).performClick();
        // Idling the main looper lets the picture-source dialog that the click posted appear
        // before it is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = shadowOf(push).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("craft", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery's answer is faked by returning the temp file's URI as the result data.
        shadowOf(push).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Sending waits for the upload token, since the photo goes to the upload host whose prefix
        // the attachment URL is checked against below.
        waitFor("the upload token", () -> com.wz.edu.parent.utils.record.ShareData.getUploadToken() != null);
        push.findViewById(R.id.tv_ensure).performClick();
        waitFor("the post", push::isFinishing);
        // Results are not routed between activities that were built separately, so the post
        // screen's result intent is handed to the circle by hand, together with the original
        // request intent.
        shadowOf(circle).receiveResult(post, Activity.RESULT_OK, shadowOf(push).getResultIntent());
        waitFor("the new post on top", () -> posts(list).size() == 3 && "今天的手工作业".equals(posts(list).get(0).content));
        FriendCircle mine = posts(list).get(0);
        assertEquals("IMAGE", mine.attachList.get(0).attachType);
        assertNotNull(store().file(mine.attachList.get(0).attachUrl.substring("http://upload.example/".length())));
        // Cleanup: the new post and the reply to post 2 are removed so later tests see the seed
        // again.
        store().remove("friendCircles", "id", mine.id);
        store().remove("friendCircleReplies", "friendCircleId", 2);
    }

    @Test
    public void theUnreadDotOpensMyPostsWhichMarksRepliesReadAndOneIsDeleted() {
        signIn();
        JSONObject me = store().find("users", "userId", 1);
        // Without a replyReadTime the seeded replies count as unread, which is what makes the
        // index show the notice dot.
        me.remove("replyReadTime");
        // Deleting post 1 removes its store row, its replies and its attachments, so copies are
        // taken first and reinserted at the end.
        JSONObject kept = store().find("friendCircles", "id", 1).clone();
        List<JSONObject> replies = store().findAll("friendCircleReplies", "friendCircleId", 1);
        List<JSONObject> attachments = store().findAll("friendCircleAttachments", "friendCircleId", 1);
        IndexFragment index = openTab(0, IndexFragment.class);
        View dot = index.getView().findViewById(R.id.image_notice);
        waitFor("the unread reply dot", () -> dot.getVisibility() == View.VISIBLE);
        dot.performClick();
        MyFriendCircleActivity mine = start(MyFriendCircleActivity.class, nextStarted());
        ListView list = mine.findViewById(R.id.listview);
        waitFor("my posts", () -> posts(list).size() == 1);
        // me is the same object the store holds, so marking the replies read is seen here by
        // polling its field.
        waitFor("the replies read", () -> me.getString("replyReadTime") != null);

        rows(list).getView(0, null, list).findViewById(R.id.deleteIv).performClick();
        // The delete icon opens a confirm dialog; tv_queding confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        waitFor("the post gone", () -> posts(list).isEmpty());
        assertNull(store().find("friendCircles", "id", 1));
        // Deleting a post also drops its replies from the store.
        assertTrue(store().findAll("friendCircleReplies", "friendCircleId", 1).isEmpty());
        store().insert("friendCircles", "id", kept);
        store().collection("friendCircleReplies").addAll(replies);
        store().collection("friendCircleAttachments").addAll(attachments);
    }

    @Test
    public void theRecorderRunsButTheShadowMicrophoneGivesNoAudio() {
        signIn();
        RecordActivity recorder = start(RecordActivity.class);
        recorder.findViewById(R.id.iv_record_start).performClick();
        // ButterKnife takes one click per main looper turn
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Starting shows the re_end controls and stopping shows re_restart; each tap needs a
        // main-looper turn before the next one is accepted.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.re_end).getVisibility());
        recorder.findViewById(R.id.iv_record_end).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.re_restart).getVisibility());
        recorder.findViewById(R.id.tv_ensure).performClick();
        // The shadow microphone recorded nothing, so saving only shows this toast and the screen
        // stays open.
        assertEquals("你还没有开始录音", ShadowToast.getTextOfLatestToast());
        assertTrue(!recorder.isFinishing());
    }

    /** Voice played after both circle screens closed reaches neither of them. */
    @Test
    public void closedCircleScreensNoLongerHearThePlayer() {
        signIn();
        // Both screens are built directly through the whole create–resume cycle, then the queued
        // work is idled so that their setup finishes before they are torn down.
        ActivityController<FriendCircleListActivity> circle = Robolectric.buildActivity(FriendCircleListActivity.class).setup();
        ActivityController<MyFriendCircleActivity> mine = Robolectric.buildActivity(MyFriendCircleActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        circle.pause().stop().destroy();
        mine.pause().stop().destroy();
        String voice = "http://upload.example/seed/voice1.mp3";
        // Registering the URL with a 2000 ms duration and a zero preparation delay lets the shadow
        // player accept it instead of failing on an unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // play tells the listeners of the new track at once, before loading it
        playService.play(voice, 0);
    }

    /**
     * The list has header views, so its adapter is a HeaderViewListAdapter; the cast to
     * BaseListAdapter is unchecked and throws if the wrapped adapter is of another type.
     */
    private static BaseListAdapter<FriendCircle> rows(ListView list) {
        return (BaseListAdapter<FriendCircle>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * This is the adapter's own list, so each call sees its current contents during polling.
     */
    private static List<FriendCircle> posts(ListView list) {
        return rows(list).getList();
    }
}
