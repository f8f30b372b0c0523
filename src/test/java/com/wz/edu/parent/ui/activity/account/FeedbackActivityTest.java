/*
 * Sends feedback from the account tab and checks the stored suggestion and the toast. send signs
 * in, opens the screen from the tab, types the text and submits it through the header's right
 * button.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the account tab; an empty text is caught before anything is sent. */
public class FeedbackActivityTest extends AccountScreens {

    private FeedbackActivity send(String text) {
        signIn();
        openAccountTab().getView().findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity screen = start(FeedbackActivity.class, nextStarted());
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        tapHeaderRight(screen, R.id.header);
        return screen;
    }

    @Test
    public void sendsTheFeedback() {
        final FeedbackActivity screen = send("希望增加夜间模式");
        waitFor("the screen to close", new Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        });
        // The suggestion stored for user 1 must hold the text exactly as typed.
        assertEquals("希望增加夜间模式", store().find("suggestions", "userId", 1).getString("content"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextIsCaught() {
        // Text made only of spaces counts as empty: no suggestion is stored and the screen stays
        // open.
        FeedbackActivity screen = send("   ");
        assertEquals("还没有填写您的意见哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(store().all("suggestions").isEmpty());
        assertTrue(!screen.isFinishing());
    }
}
