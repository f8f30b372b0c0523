/*
 * Exercises CodeActivity's register and password-reset flows against the store. fillForm asks for
 * an SMS code, waits for the sent toast, then types either the code the store recorded for that
 * phone or a wrong one, along with a password. Registration continues into PerfectInfoActivity,
 * where a name, an area and an avatar from a faked gallery result are submitted. The stored user
 * row is then checked for the hashed password, the profile fields and the uploaded photo. The
 * reset case changes an existing user's password and signs in through LoginActivity with the new
 * one.
 */
package com.wz.edu.parent.ui;

import static com.wz.edu.parent.ui.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.utils.StrUtil;
import com.wz.edu.parent.utils.record.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CodeActivityTest extends BackendTest {

    /** Opens CodeActivity (type 1: register, else reset), asks for the SMS code and fills the form. */
    private static CodeActivity fillForm(int type, final String phone, String password, boolean readCode) {
        CodeActivity code = start(CodeActivity.class, new Intent().putExtra("type", type));
        text(code, R.id.et_phone, phone);
        click(code.findViewById(R.id.tv_get_pin));
        waitFor("the SMS code", new Condition() {
            @Override
            public boolean holds() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With readCode false the typed code is one the store never issued, which is how the
        // wrong-code case is built.
        text(code, R.id.et_pin, readCode ? store().smsCode(phone) : "000000");
        text(code, R.id.et_password, password);
        return code;
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Finishing is how these screens signal success, so the case polls for it.
     */
    private static void finished(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " to finish", new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }

    /** The view in the dialog (or activity window) that shows this text. */
    private static View withText(View root, String text) {
        // Returns the first matching view and fails with an index error when no view shows the
        // text.
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void registersSignsInAndSavesTheProfile() throws IOException {
        String phone = "13911112222";
        CodeActivity code = fillForm(1, phone, "abc12345", true);
        ((CheckBox) code.findViewById(R.id.cb_agreement)).setChecked(true);
        click(code.findViewById(R.id.tv_submit));
        finished(code);
        JSONObject user = store().find("users", "mobile", phone);
        // The store keeps the password as the MD5 of the typed one, the same hash signIn sends.
        assertEquals(StrUtil.md5("abc12345"), user.getString("password"));
        Intent next = nextStarted();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());

        final PerfectInfoActivity info = start(PerfectInfoActivity.class, next);
        assertEquals(phone, ((TextView) info.findViewById(R.id.et_phone)).getText().toString());
        // The area picker and the avatar upload rely on these, so the form is filled only after
        // both have arrived.
        waitFor("the areas and the upload token", new Condition() {
            @Override
            public boolean holds() {
                return info.isLoaded && ShareData.getCommonToken() != null;
            }
        });
        text(info, R.id.tv_name, "李华");
        click(info.findViewById(R.id.areaTv));
        // Confirms the picker's default choice, which the next line expects to be the shown area.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("浙江省杭州市西湖区", ((TextView) info.findViewById(R.id.areaTv)).getText().toString());

        // the avatar: the action sheet's album button, then the gallery's answer
        click(info.findViewById(R.id.iv_get_photo));
        // The avatar sheet's album option starts a gallery request for a result.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(info.getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A small file that starts with the PNG signature's first four bytes, followed by a few
        // filler bytes.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        out.close();
        // Delivers the file as the gallery's answer to the captured request.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Submit is a text view inside the header, then a confirm dialog must be accepted.
        click(withText(info.findViewById(R.id.header), "提交"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_ensure));
        finished(info);
        assertEquals("李华", user.getString("realname"));
        assertEquals("西湖区", user.getString("domainName"));
        String photoUrl = user.getString("userPhoto");
        assertTrue(photoUrl, photoUrl.startsWith("http://upload.example/10086/"));
        // The store must hold the uploaded file under the URL's path after the upload host.
        assertNotNull(store().file(photoUrl.substring("http://upload.example/".length())));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After the profile step the app opens MainActivity with its tip flag set.
        assertTrue(main.getBooleanExtra("tip", false));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        CodeActivity code = fillForm(1, "13955556666", "abc12345", false);
        ((CheckBox) code.findViewById(R.id.cb_agreement)).setChecked(true);
        click(code.findViewById(R.id.tv_submit));
        waitFor("the error toast", new Condition() {
            @Override
            public boolean holds() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused code leaves no user row for that phone.
        assertEquals(null, store().find("users", "mobile", "13955556666"));
    }

    @Test
    public void resetsAForgottenPasswordThatThenSignsIn() {
        JSONObject user = new JSONObject();
        // A user created directly in the store with a known old password, so the reset has an
        // account to change.
        user.put("userId", store().nextId("users", "userId"));
        user.put("mobile", "13733334444");
        user.put("password", StrUtil.md5("old123456"));
        store().insert("users", "userId", user);

        // Any type other than 1 opens the reset form; the agreement box is left alone here.
        CodeActivity code = fillForm(-1, "13733334444", "new123456", true);
        click(code.findViewById(R.id.tv_submit));
        finished(code);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        final LoginActivity login = start(LoginActivity.class);
        text(login, R.id.et_username, "13733334444");
        text(login, R.id.et_password, "new123456");
        click(login.findViewById(R.id.btn_login));
        finished(login);
        // A successful login saves the user, whose mobile confirms the new password belongs to
        // that account.
        assertEquals("13733334444", ShareData.getUser(login).user.mobile);
    }
}
