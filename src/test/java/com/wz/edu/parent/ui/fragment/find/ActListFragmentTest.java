/*
 * Tests downloading a whole album from its detail screen in three cases: bought, not bought and
 * not signed in. Before each test, the download records of the album's two programme URLs are
 * deleted from the database. After each test, every payment is removed, so tests do not see each
 * other's downloads or purchases. The bought case binds a real DownloadService and waits for both
 * files, then follows the download list to the album's files and on into the player.
 */
package com.wz.edu.parent.ui.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.download.DownloadService;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.greendao.DBManager;
import com.wz.edu.parent.ui.activity.find.DownloadAlbumActivity;
import com.wz.edu.parent.ui.activity.find.DownloadManageActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivity;
import com.wz.edu.parent.ui.activity.find.VideoDetailActivityTest;
import com.wz.edu.parent.widget.playvideo.PlayVideoActivity1;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActListFragmentTest extends BackendTest {

    /**
     * URL of the album's first programme; the second one differs only in its number.
     */
    private static final String ITEM_URL = "http://api.example/discovery/media/1011.mp4";

    /** The download records live in a database under the (per JVM) external storage folder. */
    @Before
    public void noDownloadRecords() {
        DBManager.clearUser();
        for (String url : new String[]{ITEM_URL, "http://api.example/discovery/media/1012.mp4"}) {
            DBManager.getInstance(BaseApplication.getContext()).deleteFileInfoByUrl(url);
            DBManager.getInstance(BaseApplication.getContext()).deleteThreadInfoByUrl(url);
        }
    }

    @After
    public void closeDetails() {
        // The predicate accepts every entry, so all payments are removed, including the one
        // boughtAlbumIsDownloaded adds.
        store().removeIf("payments", new java.util.function.Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject p) {
                return true;
            }
        });
    }

    /** Opens album 101 and clicks "download all" once its programme list has arrived. */
    private static void clickDownloadAll() {
        final VideoDetailActivity detail = VideoDetailActivityTest.open("101", 0);
        final TextView count = (TextView) detail.findViewById(R.id.countTv);
        // Waits until the count reads two programmes so the click comes after the programme list
        // has arrived.
        VideoDetailActivityTest.waitForText(count, "共2集");
        detail.findViewById(R.id.downTv).performClick();
    }

    /** An album that was bought downloads every programme through the download service. */
    @Test
    public void boughtAlbumIsDownloaded() {
        signIn();
        JSONObject payment = new JSONObject();
        payment.put("userId", 1);
        payment.put("type", "resource");
        payment.put("itemId", "101");
        // A payment of user 1 for resource item 101 marks the album as bought.
        store().collection("payments").add(payment);
        Context app = BaseApplication.getContext();
        // The service is created through Robolectric and its binder registered for the service
        // intent, because bindService in a test does not start services on its own.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, DownloadService.class), new ComponentName(app, DownloadService.class),
                service.onBind(null));
        clickDownloadAll();
        waitFor("both programmes downloaded", new Condition() {
            @Override
            public boolean holds() {
                // Counts finished downloads in the database; two means both programmes are done.
                return DBManager.getInstance(BaseApplication.getContext()).getDownloadedFileInfo().size() == 2;
            }
        });
        FileInfo file = DBManager.getInstance(app).getDownloadFileInfoByResUrl(ITEM_URL);
        assertEquals("101", file.getAlbumId());
        // The file on disk is expected to hold 256 bytes per character of its name: 256 × 8 = 2048
        // bytes for "1011.mp4".
        assertEquals(256 * "1011.mp4".length(), new File(file.getFilePath(), file.getFileName()).length());

        // the download list shows the album; its row opens the album's files, which play from here
        DownloadManageActivity manage = start(DownloadManageActivity.class);
        RecyclerView downloaded = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            // Among the download screen's fragments, the one with page argument 18 holds the
            // downloaded albums.
            if (f instanceof DownloadFragment && f.getArguments().getInt("page") == 18) {
                downloaded = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Both programmes belong to album 101, so they show as a single row.
        assertEquals(1, downloaded.getAdapter().getItemCount());
        downloaded.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent album = nextStarted();
        assertEquals("101", album.getStringExtra("albumId"));
        DownloadAlbumActivity files = start(DownloadAlbumActivity.class, album);
        ListView list = (ListView) files.findViewById(R.id.lvAlbumList);
        assertEquals(2, list.getAdapter().getCount());
        // The item click goes by position alone and passes no row view.
        list.performItemClick(null, 0, 0);
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity1.class.getName(), play.getComponent().getClassName());
        // The player's config points at one of the album's media URLs.
        assertTrue(((PlayerConfig) play.getSerializableExtra("config")).url.contains("/discovery/media/10"));
    }

    /** An album not bought is refused with the purchase prompt, and nothing is recorded. */
    @Test
    public void unpaidAlbumDownloadIsRefused() {
        signIn();
        clickDownloadAll();
        waitFor("the purchase prompt", new Condition() {
            @Override
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing()
                        && ((TextView) d.findViewById(R.id.tipTv)).getText().toString().contains("才可以下载");
            }
        });
        // The refused download leaves no record for the first programme.
        assertNull(DBManager.getInstance(BaseApplication.getContext()).getDownloadFileInfoByResUrl(ITEM_URL));
    }

    /** Visitors are asked to log in before downloading. */
    @Test
    public void visitorIsAskedToLogInToDownload() {
        clickDownloadAll();
        // No wait is needed here, because for a visitor the dialog is already showing after the
        // click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("该资源游客无法下载，请登录后操作", ((TextView) d.findViewById(R.id.tipTv)).getText().toString());
    }
}
