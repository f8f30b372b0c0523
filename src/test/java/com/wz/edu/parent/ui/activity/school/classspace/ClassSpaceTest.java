/*
 * Exercises the class space screen and its post screen. Before each test, the parent signs in and
 * the home tab and ClassSpace open; the space and list fields are then set from that screen once
 * its two seed posts are listed. A post is written in PushNewActivity, which is started from the
 * intent the add button asked for. Its result is fed back to the space under that same intent.
 * Each outcome is checked both on the list and in the backend store.
 */
package com.wz.edu.parent.ui.activity.school.classspace;

import static com.wz.edu.parent.ui.activity.account.ChildManaActivityTest.clickText;
import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.row;
import static com.wz.edu.parent.ui.activity.school.School2Views.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.school.HomeTab;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.iOSMessageList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ClassSpaceTest extends BackendTest {

    private ClassSpace space;
    private iOSMessageList list;

    @Before
    public void openTheClassSpace() {
        signIn();
        HomeTab.open();
        space = start(ClassSpace.class);
        list = space.findViewById(R.id.listview);
        // The two seed posts of the class, counted without header and footer rows.
        waitFor("the class's posts", () -> items(list) == 2);
    }

    /** Opens the post screen from the add button, in class mode. */
    private PushNewActivity openPost(Intent[] request) {
        click(space.findViewById(R.id.ib_add));
        // The request intent is kept in the caller's array. Later the post screen's result can be
        // handed back to the space under the intent it was started with.
        request[0] = shadowOf(space).getNextStartedActivityForResult().intent;
        // The add button must ask for class mode through the classSpace extra.
        assertTrue(request[0].getBooleanExtra("classSpace", false));
        return start(PushNewActivity.class, request[0]);
    }

    /** The class's posts; a post with a photo is uploaded, released, listed first and opened in the viewer; the author deletes it. */
    @Test
    public void postWithAPhotoThenDeleteIt() throws Exception {
        assertEquals("明天请带一片树叶来园。", rowText(list, 0, R.id.tv_content));
        // The top seed post keeps its delete icon hidden, unlike the parent's own post that is
        // deleted below.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.deleteIv).getVisibility());

        Intent[] request = new Intent[1];
        PushNewActivity push = openPost(request);
        ((TextView) push.findViewById(R.id.et_content)).setText("我们家的树叶标本");
        click(push.findViewById(R.id.iv_picadd));
        RecyclerView pics = push.findViewById(R.id.pic_Rv);
        // The picture list is measured and laid out by hand at 1080 by 1920. Without a layout
        // pass, findViewHolderForAdapterPosition finds no holder for position 0.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, 1920);
        click(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_news_image));
        // The chooser dialog's album option starts an activity for result, which is caught on the
        // next line.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = shadowOf(push).getNextStartedActivityForResult().intent;
        // A temporary file with a few bytes, so the returned Uri points at a real file that can be
        // uploaded.
        File photo = File.createTempFile("leaf", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery's answer arrives as a file Uri in the result's data.
        shadowOf(push).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The release click waits until ShareData holds an upload token.
        waitFor("the upload token", () -> ShareData.getUploadToken() != null);
        click(push.findViewById(R.id.tv_ensure));
        waitFor("the post released", push::isFinishing);
        JSONObject post = store().find("classSpaces", "text", "我们家的树叶标本");
        JSONObject attach = post.getJSONArray("attachList").getJSONObject(0);
        assertEquals("0", attach.getString("type"));
        // The stored url minus the upload host's prefix must name a file the store kept, which
        // shows the photo really went up.
        assertNotNull(store().file(attach.getString("url").substring("http://upload.example/".length())));

        // Handing the post screen's result back lets the space pick up the new post, which must
        // then be listed first.
        shadowOf(space).receiveResult(request[0], Activity.RESULT_OK, shadowOf(push).getResultIntent());
        waitFor("the new post on top", () -> items(list) == 3 && "我们家的树叶标本".equals(rowText(list, 0, R.id.tv_content)));
        // Tapping the post's image starts the viewer, which is then started by hand from the next
        // started intent.
        click(row(list, 0).findViewById(R.id.image_signal));
        PushphotoView viewer = start(PushphotoView.class, nextStarted());
        // One page per attached photo, and this post has one.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        viewer.finish();
        click(row(list, 0).findViewById(R.id.deleteIv));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.tv_queding));
        waitFor("the post deleted", () -> items(list) == 2);
        // After the confirm, the store no longer holds the post under its csId.
        assertEquals(null, store().find("classSpaces", "csId", post.get("csId")));
    }

    /** An empty post is refused on the screen; a text-only post is released without attachments. */
    @Test
    public void emptyAndTextOnlyPosts() {
        Intent[] request = new Intent[1];
        PushNewActivity push = openPost(request);
        click(push.findViewById(R.id.tv_ensure));
        // With empty text nothing is sent; the screen shows a toast instead.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) push.findViewById(R.id.et_content)).setText("周五穿运动服");
        click(push.findViewById(R.id.tv_ensure));
        waitFor("the post released", push::isFinishing);
        JSONObject post = store().find("classSpaces", "text", "周五穿运动服");
        // A text-only post still carries an attachList, and it is empty.
        assertEquals(1, post.getIntValue("classesid"));
        assertEquals(0, post.getJSONArray("attachList").size());
    }
}
