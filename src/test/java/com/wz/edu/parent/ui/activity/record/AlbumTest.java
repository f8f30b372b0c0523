/*
 * Tests the album tab of the growth record: making an album from a gallery photo, and deleting a
 * photo and recovering it from the recycle bin. albumTab switches the pager and waits for rows,
 * and the RecordSteps helpers tap views and idle the main looper so that posted work runs. Screens
 * opened by the app are built from nextStarted through open, which checks the class that was
 * started, and results are handed back to the record screen by hand. The last test also calls
 * RecordModel directly to see the server's answer to a recovery when the recycle bin is empty.
 */
package com.wz.edu.parent.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.RecordModel;
import com.wz.edu.parent.ui.activity.school.classspace.PhotoViewActivity;
import com.wz.edu.parent.ui.fragment.record.RecordAlbumFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The album tab of RecordNoteActivity, a new album from the gallery, deleting photos and the
 * recycle bin.
 */
public class AlbumTest extends RecordSteps {

    /**
     * Page 2 of the record pager is the album tab; the wait ensures that at least one data row has
     * loaded before callers read rows.
     */
    private static ListView albumTab(RecordNoteActivity screen) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(2);
        final ListView list = (ListView) fragment(screen, RecordAlbumFragment.class).getView().findViewById(R.id.listview);
        waitFor("the album list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) > 0;
            }
        });
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void makesAnAlbumOfGalleryPhotos() throws Exception {
        signIn();
        // The token is fetched up front because this test uploads a photo, and the main screen
        // that would normally fetch it is never opened here.
        fetchUploadToken();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        final ListView list = albumTab(screen);
        final int before = rows(list);
        click(fragment(screen, RecordAlbumFragment.class).getView().findViewById(R.id.tv_add));
        // open fails unless the screen just started is AlbumAddActivity, and it keeps the
        // controller so that the request intent can be reused later.
        ActivityController<AlbumAddActivity> addScreen = open(AlbumAddActivity.class);
        AlbumAddActivity add = addScreen.get();
        click(add.findViewById(R.id.text_time));
        confirmDatePopup();
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.pic_Rv);
        // The grid is never laid out, so holders are created and bound by hand; the last position
        // is the add-picture cell.
        RecyclerView.Adapter cells = grid.getAdapter();
        RecyclerView.ViewHolder addCell = cells.createViewHolder(grid, 0);
        cells.bindViewHolder(addCell, cells.getItemCount() - 1);
        click(addCell.itemView.findViewById(R.id.iv_item_news_image));
        tapInSheet("从相册选择");
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("park.png"))));
        // After one photo there are two cells: the photo at 0 and the add cell after it.
        assertEquals(2, cells.getItemCount());
        RecyclerView.ViewHolder photoCell = cells.createViewHolder(grid, 0);
        cells.bindViewHolder(photoCell, 0);
        click(photoCell.itemView.findViewById(R.id.iv_item_news_image));
        PhotoViewActivity viewer = start(PhotoViewActivity.class, nextStarted());
        // Tapping the photo opens the viewer, which reports one picture selected; tv_ensure closes
        // it.
        assertEquals("已选 1 张", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        click(viewer.findViewById(R.id.tv_ensure));
        assertTrue(viewer.isFinishing());

        // The header's right action saves the album, and the screen finishes once the server has
        // accepted it.
        tapHeaderRight(add, R.id.headerview);
        waitUntilFinished(add);
        List<JSONObject> albums = store().all("recAlbums");
        // The newest album is taken as the last entry in the collection, and its picture is found
        // by its recordId.
        JSONObject album = albums.get(albums.size() - 1);
        JSONObject pic = store().find("recAlbumPics", "recordId", album.get("id"));
        assertTrue(pic.getString("attachUrl").startsWith("http://upload.example/"));
        // The add screen's result is delivered to the record screen by hand; the list should then
        // grow by exactly one album.
        shadowOf(screen).receiveResult(addScreen.getIntent(), Activity.RESULT_OK, null);
        waitFor("the new album in the list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before + 1;
            }
        });
    }

    @Test
    public void deletedPhotosComeBackFromTheRecycleBinAndRecoveringNothingFails() {
        signIn();
        RecordNoteActivity screen = start(RecordNoteActivity.class);
        ListView list = albumTab(screen);
        // The first album's name is kept to match it later in the recycle bin.
        final String name = ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString();
        tapRow(list, 0);
        final AlbumViewActivity view = open(AlbumViewActivity.class).get();
        final GridView photos = (GridView) view.findViewById(R.id.gridview);
        waitFor("the album's photos", new Condition() {
            @Override
            public boolean holds() {
                return photos.getAdapter().getCount() > 0;
            }
        });
        final int count = photos.getAdapter().getCount();
        // The header's right action puts the album view into delete mode, which shows text_delete.
        tapHeaderRight(view, R.id.headerview);
        assertEquals(View.VISIBLE, view.findViewById(R.id.text_delete).getVisibility());
        // A freshly inflated cell for photo 0 has its check box ticked before the delete is sent.
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.check_box));
        click(view.findViewById(R.id.text_delete));
        waitFor("the photo to go", new Condition() {
            @Override
            public boolean holds() {
                return photos.getAdapter().getCount() == count - 1;
            }
        });

        // On the record screen the header's right action opens the recycle bin.
        tapHeaderRight(screen, R.id.headerview);
        ActivityController<RecoverAlbumActivity> binScreen = open(RecoverAlbumActivity.class);
        final ListView bin = (ListView) binScreen.get().findViewById(R.id.listview);
        waitFor("the recycle bin", new Condition() {
            @Override
            public boolean holds() {
                return rows(bin) > 0;
            }
        });
        // The bin lists the album the photo was deleted from, by its name.
        assertEquals(name, ((TextView) row(bin, 0).findViewById(R.id.text_name)).getText().toString());
        View recover = row(bin, 0).findViewById(R.id.text_recovery);
        click(recover);
        waitFor("the recovery", new Condition() {
            @Override
            public boolean holds() {
                return rows(bin) == 0;
            }
        });
        // After recovery, no picture in the store is still flagged as deleted.
        assertEquals(0, store().filter("recAlbumPics", new java.util.function.Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject p) {
                return p.getIntValue("deleteFlag") == 1;
            }
        }).size());

        // the same recovery again finds nothing in the recycle bin
        final int[] code = new int[1];
        JSONObject album = store().find("recAlbums", "name", name);
        // The callback records the server's error code or 200 on a success; the other two
        // callbacks leave 0, so the wait would time out on them.
        new RecordModel().recoverPic("", album.getIntValue("id"), new Callback<String>() {
            @Override
            public void onServerError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(String s) {
                code[0] = 200;
            }

            @Override
            public void onSuccess(List<String> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        });
        waitFor("the answer", new Condition() {
            @Override
            public boolean holds() {
                return code[0] != 0;
            }
        });
        // An empty recycle bin makes the server refuse the recovery with this code.
        assertEquals(4004, code[0]);
    }
}
