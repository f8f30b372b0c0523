/*
 * Tests the class homeland feed in the school tab and posting to it through the post form. It also
 * covers the feed coming back in a recreated MainActivity, editing and deleting a post from a
 * child's page, and posting with a photo picked from the gallery. Results are checked in the
 * backend store, and posts a test creates are removed in finally blocks so other tests see the
 * seeded feed. first reads the first post under the list's headers, and withText finds a dialog
 * option by its label.
 */
package com.wz.edu.parent.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.ui.activity.home.DetailHomelandActivity;
import com.wz.edu.parent.ui.activity.home.PushHomeLandActivity;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.ui.fragment.school.HomeTab;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The class homeland feed under the school grid; posts (text, a photo); a child's page with edit and delete. */
public class HomeItemFragmentTest extends SchoolCase {

    @Test
    public void showsTheClassFeedAndPostsToIt() {
        signIn();
        FragmentActivity host = HomeTab.open();
        final XListView feed = (XListView) host.findViewById(R.id.listview);
        // A count above two on the header-wrapped adapter is taken as the feed having loaded.
        waitFor("the class feed", () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
        assertEquals("今天在幼儿园学会了折纸飞机", first(feed).content);

        click(host.findViewById(R.id.addLayout));
        Intent post = nextStarted();
        PushHomeLandActivity form = start(PushHomeLandActivity.class, post);
        ((EditText) form.findViewById(R.id.et_content)).setText("小明今天学会了系鞋带");
        click(form.findViewById(R.id.tv_ensure));
        // The form finishes once the post is sent, which is the cue to look in the store.
        waitFor("the post sent", form::isFinishing);
        JSONObject sketch = store().find("lifesketches", "content", "小明今天学会了系鞋带");
        try {
            assertEquals(1, sketch.getIntValue("classesId"));
            // The form's result is handed back to the host by hand; the feed reloads on it and
            // shows the new post first.
            shadowOf(host).receiveResult(post, Activity.RESULT_OK, new Intent());
            waitFor("the post in the feed", () -> "小明今天学会了系鞋带".equals(first(feed).content));
        } finally {
            // Removed even when an assertion fails, so the seeded feed stays the same for the
            // other tests.
            store().collection("lifesketches").remove(sketch);
        }
    }

    /** The class feed comes back when the system recreates the main screen, as on rotation. */
    @Test
    public void theClassFeedComesBackOnARecreatedScreen() {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the class feed", () -> feed(main).getAdapter() != null && feed(main).getAdapter().getCount() > 2);
        waitForRequests();
        main.recreate();
        // The feed is looked up again because recreate builds a new view tree.
        waitFor("the class feed again", () -> feed(main).getAdapter() != null && feed(main).getAdapter().getCount() > 2);
        assertEquals("今天在幼儿园学会了折纸飞机", first(feed(main)).content);
        main.pause().stop().destroy();
    }

    private static XListView feed(ActivityController<MainActivity> main) {
        return (XListView) main.get().findViewById(R.id.listview);
    }

    @Test
    public void editsAndDeletesAPostOnTheChildsPage() {
        signIn();
        JSONObject mine = new JSONObject();
        mine.put("classesId", 1);
        mine.put("studentId", 1);
        mine.put("sendId", 1);
        mine.put("content", "写错的一条");
        // A far-future createTime puts this post first on the child's page.
        mine.put("createTime", "2099-01-01 08:00:00");
        // The store puts the new id into the object under "newId", which the delete check below
        // looks up.
        store().insert("lifesketches", "newId", mine);
        FragmentActivity host = HomeTab.open();
        click(host.findViewById(R.id.homeLayout));
        DetailHomelandActivity page = start(DetailHomelandActivity.class, nextStarted());
        final XListView list = (XListView) page.findViewById(R.id.listview);
        waitFor("the child's posts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        assertEquals("写错的一条", first(list).content);

        // Position 1 of the header-wrapped adapter is taken as the inserted post's row; its edit
        // icon opens the post form for that post.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.editIv));
        PushHomeLandActivity form = start(PushHomeLandActivity.class, nextStarted());
        ((EditText) form.findViewById(R.id.et_content)).setText("改好的一条");
        click(form.findViewById(R.id.tv_ensure));
        waitFor("the edit saved", form::isFinishing);
        // The inserted object itself shows the new text, so this relies on the store keeping and
        // updating that same instance.
        assertEquals("改好的一条", mine.getString("content"));

        click(list.getAdapter().getView(1, null, list).findViewById(R.id.deleteIv));
        View confirm = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_queding);
        click(confirm);
        // The post is gone once no entry carries its id.
        waitFor("the post deleted", () -> store().find("lifesketches", "newId", mine.get("newId")) == null);
        assertNull(store().find("lifesketches", "content", "改好的一条"));
    }

    @Test
    public void postsAPhotoFromTheGallery() throws Exception {
        signIn();
        FragmentActivity host = HomeTab.open();
        click(host.findViewById(R.id.addLayout));
        PushHomeLandActivity form = start(PushHomeLandActivity.class, nextStarted());
        ((EditText) form.findViewById(R.id.et_content)).setText("小明画的画");
        click(form.findViewById(R.id.iv_picadd));
        RecyclerView pics = (RecyclerView) form.findViewById(R.id.pic_Rv);
        // The RecyclerView gets no layout in the test otherwise; measuring and laying it out at
        // 1080 by 1920 creates its view holders, and without them position 0 would have none.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, 1920);
        click(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_news_image));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        // The gallery request was started for a result, so it is read from the started-for-result
        // record in order to answer it.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("drawing", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picked file comes back as a file URI in the result's data.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Sending waits until an upload token has been fetched and stored.
        waitFor("the upload token", () -> ShareData.getUploadToken() != null);
        click(form.findViewById(R.id.tv_ensure));
        waitFor("the post sent", form::isFinishing);
        JSONObject sketch = store().find("lifesketches", "content", "小明画的画");
        try {
            List<JSONObject> attached = store().findAll("lifesketchAttachments", "lifeSketchId", sketch.get("newId"));
            assertEquals(1, attached.size());
            assertEquals("IMAGE", attached.get(0).getString("attachmentType"));
            // The attachment URL begins with the upload host; the rest of it is the key of the
            // uploaded file in the store.
            assertNotNull(store().file(attached.get(0).getString("attachmentUrl").substring("http://upload.example/".length())));
        } finally {
            store().collection("lifesketches").remove(sketch);
        }
    }

    private static View withText(View root, String text) {
        // Depth-first search returns the view itself when it is a TextView with exactly that text,
        // and otherwise searches its children in order. It returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Lifesketch first(XListView list) {
        // In a header-wrapped adapter the items follow the headers, so the header count is the
        // position of the first post.
        return (Lifesketch) list.getAdapter().getItem(list.getHeaderViewsCount());
    }
}
