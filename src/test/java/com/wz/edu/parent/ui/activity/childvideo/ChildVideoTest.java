/*
 * Covers the child-video list and its create screen: picking an mp4 from the phone, recording one
 * with the camera, and the refusals and deletion. video() writes a small file and registers its
 * length and first frame with Robolectric's MediaMetadataRetriever shadow, so the app reads a
 * duration and a cover from it. Each upload is checked in the "recMovies" collection of the
 * backend store.
 */
package com.wz.edu.parent.ui.activity.childvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.record.RecordSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The child videos, adding one picked from the phone, deleting one.
 */
public class ChildVideoTest extends RecordSteps {

    /**
     * Waits until the list has at least one row, so callers can read row counts and row 0 right
     * away.
     */
    private static ListView videoList(ChildVideoActivity screen) {
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        waitFor("the video list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) > 0;
            }
        });
        return list;
    }

    /** An mp4 file on the phone, with the length and first frame its decoder would report. */
    private static File video(String name, int millis) throws Exception {
        // The file sits in the app's cache directory, a path the app can open through the file
        // Uri.
        File file = new File(BaseApplication.getContext().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        out.close();
        // The shadow only answers for this exact path, so the duration and frame must be
        // registered under the same path the Uri points to; the duration is given in milliseconds
        // as text.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        // The registered frame is what the app can take as the video's cover.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return file;
    }

    @Test
    public void uploadsAPickedVideoWithItsCover() throws Exception {
        signIn();
        // The upload needs a token, so it is fetched before the create screen tries to send
        // anything.
        fetchUploadToken();
        ChildVideoActivity screen = start(ChildVideoActivity.class);
        final ListView list = videoList(screen);
        // The row count before the upload is the baseline for the single new row expected
        // afterwards.
        final int before = rows(list);
        tapHeaderRight(screen, R.id.header);
        // The ActivityController is kept because its intent is needed later to send the create
        // screen's result back to the list.
        ActivityController<VideoCreateActivity> createScreen = open(VideoCreateActivity.class);
        VideoCreateActivity create = createScreen.get();
        click(create.findViewById(R.id.text_data));
        confirmDatePopup();
        click(create.findViewById(R.id.text_addvideo));
        // Chooses the sheet entry for a local video, which starts a picker for the video/mp4 type.
        tapInSheet("选择本地视频");
        Intent picker = nextStarted();
        assertEquals("video/mp4", picker.getType());
        // 30000 ms is a 30-second clip, well inside the length the app accepts.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video("swim.mp4", 30000))));
        ((EditText) create.findViewById(R.id.edit_content)).setText("第一次游泳");
        tapHeaderRight(create, R.id.headerview);
        waitUntilFinished(create);

        JSONObject movie = store().find("recMovies", "remark", "第一次游泳");
        assertTrue(movie.getString("videoUrl").endsWith(".mp4"));
        assertTrue(movie.getString("coverUrl").endsWith(".png"));
        // The create screen's result is handed to the list by hand with the create screen's own
        // intent; the list is expected to reload and put the new video at row 0.
        shadowOf(screen).receiveResult(createScreen.getIntent(), Activity.RESULT_OK, null);
        waitFor("the new video on top", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before + 1
                        && "第一次游泳".equals(((TextView) row(list, 0).findViewById(R.id.text_content)).getText().toString());
            }
        });
    }

    @Test
    public void recordsAClipWithTheCameraAndUploadsIt() {
        signIn();
        fetchUploadToken();
        // The ChildVideoActivity instance is only used to reach the create screen; this test
        // checks the stored record, not the list.
        tapHeaderRight(start(ChildVideoActivity.class), R.id.header);
        VideoCreateActivity create = open(VideoCreateActivity.class).get();
        click(create.findViewById(R.id.text_data));
        confirmDatePopup();
        click(create.findViewById(R.id.text_addvideo));
        tapInSheet("录制视频");
        JustRecordActivity camera = open(JustRecordActivity.class).get();
        click(camera.findViewById(R.id.btn_ready));
        // the recorder stops by itself after its ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The camera screen closes after the automatic stop, which hands the clip back to the
        // create screen.
        waitUntilFinished(camera);
        ((EditText) create.findViewById(R.id.edit_content)).setText("第一次唱歌");
        tapHeaderRight(create, R.id.headerview);
        waitUntilFinished(create);
        JSONObject movie = store().find("recMovies", "remark", "第一次唱歌");
        assertTrue(movie.getString("videoUrl").endsWith(".mp4"));
        // A recorded clip's cover is stored as a .jpg, while a picked file's cover was stored as a
        // .png.
        assertTrue(movie.getString("coverUrl").endsWith(".jpg"));
    }

    @Test
    public void aVideoOverTwoMinutesIsRefusedAndADeletedOneLeavesTheList() throws Exception {
        signIn();
        ChildVideoActivity screen = start(ChildVideoActivity.class);
        final ListView list = videoList(screen);
        tapHeaderRight(screen, R.id.header);
        VideoCreateActivity create = open(VideoCreateActivity.class).get();
        click(create.findViewById(R.id.text_addvideo));
        tapInSheet("选择本地视频");
        // 150000 ms is 2.5 minutes, over the two-minute limit, so the pick is refused with a
        // toast.
        shadowOf(create).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video("long.mp4", 150000))));
        assertEquals("视频长度超过2分钟，无法上传", ShadowToast.getTextOfLatestToast());
        // After the refusal no video is held, so submitting only gives the prompt to choose a
        // video first.
        tapHeaderRight(create, R.id.headerview);
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());

        final int before = rows(list);
        // The remark of row 0 is captured before deleting, so the stored record can be looked up
        // afterwards.
        final String remark = ((TextView) row(list, 0).findViewById(R.id.text_content)).getText().toString();
        click(row(list, 0).findViewById(R.id.text_delete));
        confirmDialog();
        waitFor("the video to leave the list", new Condition() {
            @Override
            public boolean holds() {
                return rows(list) == before - 1;
            }
        });
        // Deletion keeps the record and sets deleteFlag to 1, which is why find still returns it.
        assertEquals(1, store().find("recMovies", "remark", remark).getIntValue("deleteFlag"));
    }
}
