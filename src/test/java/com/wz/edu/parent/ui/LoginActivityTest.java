/*
 * Drives the login screen end to end against the test backend. typeIn starts a fresh
 * LoginActivity, fills both fields and clicks login through click, which drains the main looper
 * before returning. The sign-in test waits for the screen to finish, then checks three things: the
 * started intent, the user saved in ShareData, and that the saved token resolves to a user in the
 * backend store. Refused and empty-field logins are checked through the latest toast, and the
 * visitor button is followed into MainActivity.
 */
package com.wz.edu.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.utils.record.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTest {

    /**
     * Each call starts a new LoginActivity, so a later call in the same test never sees text left
     * in the fields by an earlier attempt.
     */
    private static LoginActivity typeIn(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's click debouncing. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInWithTheSeedAccountAndOpensTheHomeScreen() {
        final LoginActivity login = typeIn(SEED_MOBILE, SEED_PASSWORD);
        waitFor("the home screen", new Condition() {
            @Override
            public boolean holds() {
                // The login screen finishing is taken as the sign that the credentials were
                // accepted and the next screen was started.
                return login.isFinishing();
            }
        });
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored profile is compared with a literal number rather than SEED_MOBILE, so this
        // line also pins the seed account's number.
        assertEquals("13800000000", ShareData.getUser(login).user.mobile);
        // The token saved on the device must map back to a user in the backend store, not only
        // exist locally.
        assertNotNull(store().userForToken(ShareData.getToken()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndEmptyFieldsAreCaught() {
        typeIn(SEED_MOBILE, "654321");
        waitFor("the error toast", new Condition() {
            @Override
            public boolean holds() {
                return "账户不存在或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login must leave no user saved on the device.
        assertNull(ShareData.getUser(BaseApplication.getContext()));

        // These toasts are read without waitFor, so they must already be shown once the click and
        // the looper drain have returned.
        typeIn("", SEED_PASSWORD);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        typeIn(SEED_MOBILE, "");
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVisitorButtonOpensTheHomeScreenInVisitorMode() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_visist_mode));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of quietly reading as 0.
        assertEquals(1, next.getIntExtra("type", -1));
        MainActivity main = start(MainActivity.class, next);
        // Starting MainActivity with the captured intent must open page 1 of its pager, the same
        // value as the type extra.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
