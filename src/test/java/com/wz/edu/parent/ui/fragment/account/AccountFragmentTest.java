/*
 * Checks three entries of the account tab after signing in. These are the about page with its
 * version, licence and policy links, clearing the cache behind a confirm dialog, and logging out
 * to the login screen with the stored user removed. Each test clicks a view of the tab and follows
 * the intents the app started, using nextStarted and start.
 */
package com.wz.edu.parent.ui.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.ui.activity.account.AboutActivity;
import com.wz.edu.parent.ui.activity.account.LicenseActivity;
import com.wz.edu.parent.ui.activity.account.PolicyActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account tab's settings: about and its texts, clearing the cache, logging out. */
public class AccountFragmentTest extends AccountScreens {

    @Test
    public void aboutOpensTheLicenceAndThePolicy() {
        signIn();
        openAccountTab().getView().findViewById(R.id.tv_about).performClick();
        // The about screen is built from the intent the click started, so the test continues on
        // the page the app asked for.
        AboutActivity about = start(AboutActivity.class, nextStarted());
        assertFalse(((TextView) about.findViewById(R.id.tv_version)).getText().toString().isEmpty());
        about.findViewById(R.id.tv_license).performClick();
        LicenseActivity licence = start(LicenseActivity.class, nextStarted());
        assertTrue(((TextView) licence.findViewById(R.id.tv_content)).getText().toString().startsWith("用户协议"));
        about.findViewById(R.id.tv_tatics).performClick();
        // The policy screen is only checked by the class of its started intent; it is not opened.
        assertEquals(PolicyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearsTheCache() throws Exception {
        signIn();
        File cached = new File(BaseApplication.getContext().getCacheDir(), "old-image.jpg");
        // createNewFile returns true only when the file did not exist, so the test starts from a
        // fresh file it can watch disappear.
        assertTrue(cached.createNewFile());
        openAccountTab().getView().findViewById(R.id.tv_clear_cache).performClick();
        // The confirm view is found in the latest alert dialog, the one the click showed.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logsOutToTheLoginScreen() {
        signIn();
        openAccountTab().getView().findViewById(R.id.tv_login_out).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the positive button runs before the started
        // login intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the seeded mobile number as its "account" extra.
        assertEquals(SEED_MOBILE, login.getStringExtra("account"));
        assertNull(ShareData.getUser(BaseApplication.getContext()));
    }
}
