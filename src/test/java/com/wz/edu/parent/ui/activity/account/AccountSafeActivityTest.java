/*
 * Exercises the account-security screens reached from the account tab. openAccountSafe signs in
 * and follows the tab's entry into AccountSafeActivity. changePassword then opens the password
 * form, fills in the old password and the new one twice, and submits through the header's right
 * button. The tests read the users collection in the backend store: the stored value becomes
 * StrUtil.md5 of the new password after success and stays that of the seed password after a wrong
 * old one. The phone test reads the SMS code the backend issued, submits it, and expects login to
 * reopen with the new number as the account.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.LoginActivity;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;
import com.wz.edu.parent.utils.StrUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Account security, reached from the account tab: change the password, change the phone. */
public class AccountSafeActivityTest extends AccountScreens {

    private AccountSafeActivity openAccountSafe() {
        signIn();
        openAccountTab().getView().findViewById(R.id.tv_reset_password).performClick();
        // Starting from nextStarted gives the screen exactly the intent and extras the tab click
        // produced.
        return start(AccountSafeActivity.class, nextStarted());
    }

    private ResetPasswordActivity changePassword(String old, String fresh) {
        openAccountSafe().findViewById(R.id.tv_change_password).performClick();
        ResetPasswordActivity screen = start(ResetPasswordActivity.class, nextStarted());
        ((EditText) screen.findViewById(R.id.et_nowpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_new_confirm)).setText(fresh);
        tapHeaderRight(screen, R.id.header);
        return screen;
    }

    @Test
    public void changesThePasswordAndSendsTheUserToLogIn() {
        changePassword(SEED_PASSWORD, "abc12345");
        waitFor("the login screen", new Condition() {
            @Override
            public boolean holds() {
                Intent next = nextStarted();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // The store keeps StrUtil.md5 of the password, not the plain text, so the expected value
        // is hashed the same way.
        assertEquals(StrUtil.md5("abc12345"), store().find("users", "userId", 1).getString("password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        changePassword("999999", "abc12345");
        waitFor("the refusal", new Condition() {
            @Override
            public boolean holds() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(StrUtil.md5(SEED_PASSWORD), store().find("users", "userId", 1).getString("password"));
    }

    @Test
    public void changesThePhoneWithItsSmsCode() {
        openAccountSafe().findViewById(R.id.tv_change_phone).performClick();
        UpdataPhoneActivity screen = start(UpdataPhoneActivity.class, nextStarted());
        final String phone = "13911112222";
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_pin).performClick();
        waitFor("the SMS code", new Condition() {
            @Override
            public boolean holds() {
                // The code is only in the store once the request was handled, so this wait orders
                // the steps before the code is typed.
                return store().smsCode(phone) != null;
            }
        });
        ((EditText) screen.findViewById(R.id.et_pin)).setText(store().smsCode(phone));
        screen.findViewById(R.id.tv_ensure).performClick();
        final Intent[] login = new Intent[1];
        waitFor("the login screen", new Condition() {
            @Override
            public boolean holds() {
                Intent next = nextStarted();
                if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    // Keeping the match means the condition stays true even if a later poll of
                    // nextStarted returns something else.
                    login[0] = next;
                }
                return login[0] != null;
            }
        });
        assertEquals(phone, login[0].getStringExtra("account"));
        assertEquals(phone, store().find("users", "userId", 1).getString("mobile"));
        // No user may still have the seed number, so the number was moved rather than copied.
        assertTrue(store().find("users", "mobile", SEED_MOBILE) == null);
    }
}
