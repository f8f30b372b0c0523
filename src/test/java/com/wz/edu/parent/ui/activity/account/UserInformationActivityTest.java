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
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountTab;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J47: the profile, reached from the account tab, edited with a new photo and saved. */
public class UserInformationActivityTest extends BackendTest {

    private final JSONObject seedUser = (JSONObject) store().find("users", "userId", 1).clone();

    @After
    public void restoreUser() {
        JSONObject user = store().find("users", "userId", 1);
        user.clear();
        user.putAll(seedUser);
    }

    @Test
    public void editsTheProfileWithANewPhoto() throws Exception {
        signIn();
        AccountTab.open().getView().findViewById(R.id.layout_mine).performClick();
        final UserInformationActivity info = start(UserInformationActivity.class, nextStarted());
        waitFor("the profile", new Condition() {
            @Override
            public boolean holds() {
                return "张敏".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString());
            }
        });
        assertEquals("zhangmin@example.com", ((TextView) info.findViewById(R.id.tv_mail)).getText().toString());

        info.findViewById(R.id.iv_edit).performClick();
        final EditInformationActivity edit = start(EditInformationActivity.class, nextStarted());
        waitFor("an upload token", new Condition() {
            @Override
            public boolean holds() {
                return ShareData.getCommonToken() != null;
            }
        });
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张敏敏");
        ((EditText) edit.findViewById(R.id.addressEt)).setText("示例市秋实路 8 号");

        // the photo comes from the gallery: pick "从手机相册选择" and answer with a picture file
        edit.findViewById(R.id.iv_get_photo).performClick();
        waitFor("the action sheet", new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ((ViewGroup) edit.findViewById(R.id.header)).getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ensure).performClick();
        final JSONObject user = store().find("users", "userId", 1);
        waitFor("the saved profile", new Condition() {
            @Override
            public boolean holds() {
                return edit.isFinishing();
            }
        });
        assertEquals("张敏敏", user.getString("realname"));
        assertEquals("示例市秋实路 8 号", user.getString("address"));
        assertTrue(user.getString("userPhoto").startsWith("http://upload.example/"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
