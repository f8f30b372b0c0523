/*
 * Drives MainActivity against the backend after signIn has saved the seed parent. The cases check
 * that the pager holds the four tab fragments in order and that the home banner fills from the
 * store. They check that the shortcut icons either switch pager pages or start other screens, and
 * that a newer version row in the store leads through the update dialog and a download to an
 * install intent. They also check that a token the backend rejects sends the user back to
 * LoginActivity with the saved user cleared. Screens the app starts are never created here; each
 * is checked through the intent read from nextStarted.
 */
package com.wz.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.ui.ZxingActivity;
import com.wz.edu.parent.ui.activity.home.childtest.ChooseChildActivity2;
import com.wz.edu.parent.ui.activity.home.friendcircle.FriendCircleListActivity;
import com.wz.edu.parent.ui.fragment.account.AccountFragment;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;
import com.wz.edu.parent.ui.fragment.record.RecordFragment;
import com.wz.edu.parent.ui.fragment.bookshelf.ShelfFragment;
import com.wz.edu.parent.utils.SharedUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends BackendTest {

    /**
     * Idles the main looper after the click so that work the click posted runs before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity of that class and answers its intent. */
    private static Intent waitForStart(final Class<?> type) {
        // A one-slot array lets the anonymous Condition record the match, since it can only
        // capture effectively final locals.
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), new Condition() {
            @Override
            public boolean holds() {
                // Drains the started intents in order, dropping any whose component is another
                // class, until one for the wanted class turns up.
                for (Intent next = nextStarted(); next != null && started[0] == null; next = nextStarted()) {
                    // The intent's component holds only a class name, so the comparison is by name
                    // rather than by Class.
                    if (type.getName().equals(next.getComponent().getClassName())) {
                        started[0] = next;
                    }
                }
                return started[0] != null;
            }
        });
        // Only reached with a match, because waitFor fails the case after ten seconds otherwise.
        return started[0];
    }

    @Test
    public void opensWithItsFourTabsAndTheHomeBanners() {
        // MainActivity starts with the seed parent's user and token already saved, as after a
        // login.
        signIn();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Expected fragment class for each adapter position 0 to 3, so iv_1 landing on page 2
        // below means ShelfFragment.
        Class<?>[] tabs = {IndexFragment.class, RecordFragment.class, ShelfFragment.class, AccountFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Calls getItem on the adapter directly and compares only the class, not the instance
            // the pager shows.
            assertEquals(tabs[i], ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        final BGABanner banner = (BGABanner) main.findViewById(R.id.banner);
        // The banners arrive over HTTP after the activity is up, so the case polls until both
        // items are present.
        waitFor("the home banners", new Condition() {
            @Override
            public boolean holds() {
                return banner.getItemCount() == 2;
            }
        });
        // Tips must match the seeded banner titles in their stored order.
        assertEquals(Arrays.asList("亲子运动会", "绘本阅读周"), banner.getTips());
    }

    /** The X5 service that the start asks for can be created by the system. */
    @Test
    public void theStartsX5ServiceCanBeCreated() throws Exception {
        // No case code starts this service, so its start request is looked for among every service
        // the application asked to start.
        final Application app = (Application) BaseApplication.getContext();
        final Intent[] x5 = new Intent[1];
        waitFor("the X5 service started", new Condition() {
            @Override
            public boolean holds() {
                for (Intent started : shadowOf(app).getAllStartedServices()) {
                    // Matched by name suffix because the service is a nested class whose outer
                    // class is not imported here.
                    if (started.getComponent().getClassName().endsWith("$AdvanceLoadX5Service")) {
                        x5[0] = started;
                    }
                }
                return x5[0] != null;
            }
        });
        // Resolves the requested class by name and only creates it; the case passes as long as
        // onCreate throws nothing.
        Robolectric.buildService(Class.forName(x5[0].getComponent().getClassName()).asSubclass(Service.class)).create();
    }

    @Test
    public void theShortcutsSwitchTabsOrOpenTheirScreens() {
        signIn();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // iv_1 moves the pager to page 2 and iv_2 to page 1, without starting any screen.
        click(main.findViewById(R.id.iv_1));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.iv_2));
        assertEquals(1, pager.getCurrentItem());
        // iv_4 and scanTv start screens instead, so each is checked by waiting for its intent.
        click(main.findViewById(R.id.iv_4));
        waitForStart(FriendCircleListActivity.class);
        click(main.findViewById(R.id.scanTv));
        waitForStart(ZxingActivity.class);
        click(main.findViewById(R.id.iv_5));
        // iv_5 opens nothing and only shows a toast.
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.iv_3));
        // iv_3 hands the children to ChooseChildActivity2 as the serializable extra "student"; the
        // seed parent has two.
        List<?> children = (List<?>) waitForStart(ChooseChildActivity2.class).getSerializableExtra("student");
        assertEquals(2, children.size());
    }

    @Test
    public void aNewerVersionOffersTheDownload() {
        // A version row the store will report to the update check; the download URL below must
        // match the file put into the store later.
        JSONObject version = new JSONObject();
        version.put("id", 99);
        version.put("version", "1.1");
        version.put("clientType", "2");
        version.put("remark", "新版本");
        version.put("url", "http://upload.example/app/parent-1.1.apk");
        store().insert("versions", "id", version);
        signIn();
        start(MainActivity.class);
        // The update check runs when MainActivity starts, and its dialog appears once the answer
        // is delivered.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Exactly one dialog shown means the check ran once for this start.
        assertEquals("one update check", 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本了，是否更新？", shadowOf(dialog).getMessage().toString());

        // the download runs in FileDownloader's service, bound here as the system would bind it
        byte[] apk = "parent 1.1".getBytes();
        // Serves the apk at the path the version's URL points to; the bytes are arbitrary because
        // only their length is compared at the end.
        store().putFile("app/parent-1.1.apk", "application/vnd.android.package-archive", apk);
        Application app = (Application) BaseApplication.getContext();
        // FileDownloader runs in its separate-process service, so that service is created
        // in-process and its binder registered for bindService before the download is asked for.
        IBinder service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class)
                .create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service);
        // The positive button starts the download.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        final Intent[] install = new Intent[1];
        // Other started intents are skipped; only an ACTION_VIEW intent counts as the installer.
        waitFor("the installer", new Condition() {
            @Override
            public boolean holds() {
                Intent next = nextStarted();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer's file having exactly the served length shows the whole apk was written to
        // the path it names.
        assertEquals(apk.length, new File(install[0].getData().getPath()).length());
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() {
        signIn();
        // Overwrites the saved token under the "token" key with a value the backend will refuse.
        SharedUtil.putString(BaseApplication.getContext(), "token", "expired");
        start(MainActivity.class);
        // The login intent carries the expiry flag and the seed account so the login screen can
        // prefill it.
        Intent login = waitForStart(LoginActivity.class);
        assertTrue(login.getBooleanExtra("loginexpired", false));
        assertEquals(SEED_MOBILE, login.getStringExtra("account"));
        // The saved user is cleared as part of the expiry handling.
        assertNull(ShareData.getUser(BaseApplication.getContext()));
    }
}
