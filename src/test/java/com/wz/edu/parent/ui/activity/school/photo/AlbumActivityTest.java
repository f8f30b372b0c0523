/*
 * Walks a class album from start to finish: the album list, one album's photo grid, the photo
 * viewer's like toggle and its share popup. Each screen is started from the intent its predecessor
 * recorded. Like counts are checked both on the viewer's label and in the classAlbumLikes
 * collection. A like is also inserted straight into the store so that the viewer's next tap
 * becomes a duplicate.
 */
package com.wz.edu.parent.ui.activity.school.photo;

import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.popup;
import static com.wz.edu.parent.ui.activity.school.School2Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.school.HomeTab;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AlbumActivityTest extends BackendTest {

    /**
     * The class's albums, an album's photos, a like that counts, taken back, refused when
     * the account liked the photo meanwhile elsewhere, and sharing.
     */
    @Test
    public void albumPhotoLikeAndShare() {
        signIn();
        HomeTab.open();
        AlbumActivity albums = start(AlbumActivity.class);
        final XListView list = albums.findViewById(R.id.listview);
        waitFor("the albums", () -> items(list) == 1);
        // Each list row holds its own GridView of albums, so the album is read from that grid's
        // adapter at position 1, the second album of the first row.
        GridView pair = row(list, 0).findViewById(R.id.gridview);
        View second = pair.getAdapter().getView(1, null, pair);
        assertEquals("开学第一周", ((TextView) second.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2张照片", ((TextView) second.findViewById(R.id.album_count)).getText().toString());
        click(second.findViewById(R.id.ll_album));

        PhotoActivity photos = start(PhotoActivity.class, nextStarted());
        final GridView grid = photos.gridView;
        waitFor("the photos", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), open.getComponent().getClassName());

        PhotoViewActivity viewer = start(PhotoViewActivity.class, open);
        final TextView count = viewer.findViewById(R.id.tv_like_count);
        // The photo opens with one stored like. One tap makes it two, and a second tap takes it
        // back to one.
        assertEquals("1", count.getText().toString());
        click(viewer.findViewById(R.id.cb_islike));
        waitFor("the like counted", () -> "2".equals(count.getText().toString()));
        List<JSONObject> likes = store().findAll("classAlbumLikes", "photoId", 1);
        assertEquals(2, likes.size());
        click(viewer.findViewById(R.id.cb_islike));
        waitFor("the like taken back", () -> "1".equals(count.getText().toString()));
        assertEquals(1, store().findAll("classAlbumLikes", "photoId", 1).size());
        // This like, by the signed-in user 1, is added without the viewer knowing. The viewer
        // still shows the photo as unliked, so the next tap tries to add a like, is refused and
        // leaves two likes stored.
        JSONObject elsewhere = new JSONObject();
        elsewhere.put("photoId", 1);
        elsewhere.put("userId", 1);
        store().insert("classAlbumLikes", "likeId", elsewhere);
        click(viewer.findViewById(R.id.cb_islike));
        waitFor("the refusal", () -> "你已经点赞了不能重复点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, store().findAll("classAlbumLikes", "photoId", 1).size());

        click(viewer.findViewById(R.id.iv_share));
        // Choosing a share target is checked only through the toast it shows.
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.button_wechat));
        assertEquals("分享到微信好友", ShadowToast.getTextOfLatestToast());
    }
}
