/*
 * Drives the profile screens as a signed-in parent, opened from the account tab, and checks what
 * the backend store holds after each save. openProfile signs in, taps the profile entry and waits
 * for the name to load. pickFromGallery and submit are the shared steps that both the edit screen
 * and the upgrade screen use. Each test ends by reading user 1 back from store(), so it checks the
 * saved result rather than the screen.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile, reached from the account tab, edited with a new photo and saved; the
 * upgrade to an organisation from the profile, with its uploaded document.
 */
public class UserInformationActivityTest extends AccountScreens {

    /**
     * Signs in first, because the profile loads the signed-in user's record; then starts whatever
     * activity the tap launched and returns only once the seed parent's name is shown.
     */
    private UserInformationActivity openProfile() {
        signIn();
        openAccountTab().getView().findViewById(R.id.layout_mine).performClick();
        // nextStarted() gives the intent the tap fired, and start runs that activity so the test
        // holds a live instance of it.
        final UserInformationActivity info = start(UserInformationActivity.class, nextStarted());
        waitFor("the profile", new Condition() {
            @Override
            public boolean holds() {
                return "张敏".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString());
            }
        });
        return info;
    }

    /**
     * Clicks the photo button, picks "从手机相册选择" and answers the gallery with a picture file
     * (once the screen holds its upload token).
     */
    private static void pickFromGallery(Activity screen) throws Exception {
        // The sheet only answers usefully once the screen holds an upload token, so the wait
        // checks both the dialog and ShareData's token before any entry is tapped.
        screen.findViewById(R.id.iv_get_photo).performClick();
        waitFor("the action sheet and an upload token", new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShareData.getCommonToken() != null;
            }
        });
        // The sheet's content view wraps a single layout, and the gallery entry is that layout's
        // second child, so a change in the sheet's item order would tap the wrong entry.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the entry starts the picker for a result, and the same intent has to be handed
        // back so the screen matches the reply to its request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A temp file with a few bytes of content gives the upload a real, non-empty file to send.
        File photo = File.createTempFile("picked", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The header's right button, then the confirm dialog's ensure. */
    private static void submit(Activity screen) {
        // The header's right button only opens a confirm dialog, so tapping tv_ensure on the
        // latest alert dialog is what actually sends the form.
        tapHeaderRight(screen, R.id.header);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ensure).performClick();
    }

    /**
     * isFinishing turns true once the screen calls finish after a successful save, so this wait is
     * how the tests know the request has completed.
     */
    private static void waitToClose(final Activity screen) {
        waitFor("the screen to close", new Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        });
    }

    @Test
    public void editsTheProfileWithANewPhoto() throws Exception {
        UserInformationActivity info = openProfile();
        // The mail line comes from the seed user's record, which confirms the profile loaded that
        // record before the edit begins.
        assertEquals("zhangmin@example.com", ((TextView) info.findViewById(R.id.tv_mail)).getText().toString());
        info.findViewById(R.id.iv_edit).performClick();
        EditInformationActivity edit = start(EditInformationActivity.class, nextStarted());
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张敏敏");
        ((EditText) edit.findViewById(R.id.addressEt)).setText("示例市秋实路 8 号");
        pickFromGallery(edit);
        submit(edit);
        waitToClose(edit);
        // Reads user 1 straight from the backend store, which is what the edit wrote to.
        JSONObject user = store().find("users", "userId", 1);
        assertEquals("张敏敏", user.getString("realname"));
        assertEquals("示例市秋实路 8 号", user.getString("address"));
        // Only the prefix is checked, because the upload host gives the stored photo URL a name
        // the test cannot predict.
        assertTrue(user.getString("userPhoto").startsWith("http://upload.example/"));
        // RESULT_OK is what the profile screen receives back from the edit screen after the save.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** A profile with no email is saved with the mail field left empty. */
    @Test
    public void savesAProfileWithoutEmail() {
        // Removes email from the stored record itself before the profile loads, so the profile and
        // edit screens see a user without that field.
        store().find("users", "userId", 1).remove("email");
        UserInformationActivity profile = openProfile();
        profile.findViewById(R.id.iv_edit).performClick();
        EditInformationActivity edit = start(EditInformationActivity.class, nextStarted());
        // With no email in the record the mail box starts empty rather than showing any
        // placeholder text, and the save that follows must still go through.
        assertEquals("", ((EditText) edit.findViewById(R.id.et_mail)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张敏敏");
        submit(edit);
        waitToClose(edit);
        assertEquals("张敏敏", store().find("users", "userId", 1).getString("realname"));
    }

    @Test
    public void upgradesToAnOrganisationWithItsDocument() throws Exception {
        // The upgrade entry sits on the profile, so openProfile's sign-in and load come first.
        openProfile().findViewById(R.id.text_upgrade).performClick();
        UpgradeUserActivity upgrade = start(UpgradeUserActivity.class, nextStarted());
        ((EditText) upgrade.findViewById(R.id.tv_companyId)).setText("91330100MA2XXXXX1");
        ((EditText) upgrade.findViewById(R.id.tv_company)).setText("童趣绘本馆");
        // The picked file is the organisation's document here, and it goes through the same
        // gallery and upload token path as the profile photo.
        pickFromGallery(upgrade);
        submit(upgrade);
        // The upgrade screen reports acceptance with a toast, so the wait watches the latest toast
        // text instead of the screen closing.
        waitFor("the accepted upgrade", new Condition() {
            @Override
            public boolean holds() {
                return "提交成功，我们会尽快完成认证".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JSONObject user = store().find("users", "userId", 1);
        assertEquals("童趣绘本馆", user.getString("company"));
        assertEquals("91330100MA2XXXXX1", user.getString("companyId"));
        // As with the photo, only the upload host's prefix is fixed.
        assertTrue(user.getString("companyDoc").startsWith("http://upload.example/"));
    }
}
