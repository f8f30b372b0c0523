/*
 * Checks the account tab's unread-notice mark against the notices the backend serves. icon reads
 * which drawable resource an ImageView was set from, so the test compares resource ids rather than
 * images. The test waits for the red-dot icon and opens NoticeActivity. It then opens the first
 * three notices one by one and calls the tab's result handler, expecting the plain icon.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountFragment;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;

import org.junit.Test;

/**
 * The account tab marks unread notices; reading each one in NoticeActivity (kept in the local
 * notice database) clears the mark.
 */
public class NoticeActivityTest extends AccountScreens {

    private static int icon(ImageView view) {
        // A view with no drawable gives 0, which is no resource id, so polling before the icon is
        // set just keeps waiting.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readingEveryNoticeClearsTheUnreadMark() {
        signIn();
        final AccountFragment tab = openAccountTab();
        final ImageView message = (ImageView) tab.getView().findViewById(R.id.cb_message);
        waitFor("the unread mark", new Condition() {
            @Override
            public boolean holds() {
                return icon(message) == R.drawable.selector_btn_message_redot;
            }
        });

        message.performClick();
        NoticeActivity notices = start(NoticeActivity.class, nextStarted());
        final ListView list = (ListView) notices.findViewById(R.id.listview);
        // the notices of both children's classes and of their school, newest first (row 0 is the header)
        waitFor("the notices", new Condition() {
            @Override
            public boolean holds() {
                // At least four rows means the header plus three notices.
                return list.getAdapter() != null && list.getAdapter().getCount() >= 4;
            }
        });
        for (int row = 1; row <= 3; row++) {
            // Position and id are both the row number; rows 1 to 3 are opened in turn.
            list.performItemClick(null, row, row);
            Intent detail = shadowOf(notices).getNextStartedActivityForResult().intent;
            // Starting each detail screen from its captured intent is the reading step the unread
            // mark depends on.
            DetailQuickNoticeActivity shown = start(DetailQuickNoticeActivity.class, detail);
            if (row == 1) {
                // Only the first, newest notice is checked for its text.
                assertEquals("本周五大一班去植物园春游，请穿运动鞋。",
                        ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
            }
        }

        // The tab's result handler is called directly with request code 1007 and RESULT_OK, which
        // makes it check the unread state again.
        tab.onActivityResult(1007, Activity.RESULT_OK, null);
        waitFor("the plain message icon", new Condition() {
            @Override
            public boolean holds() {
                return icon(message) == R.drawable.selected_btn_message;
            }
        });
    }
}
