/*
 * Checks the contacts screen against the store's teacher records. It covers the list's order and
 * letter headings, and the dial dialog and dial intent that a row's click leads to. It also covers
 * the search filter down to the empty panel. Each test signs in, starts ContactActivity and waits
 * for the three seeded contacts.
 */
package com.wz.edu.parent.ui.activity.school.contacts;

import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.row;
import static com.wz.edu.parent.ui.activity.school.School2Views.rowText;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ContactActivityTest extends BackendTest {

    /** The class contacts sorted by the letters of their names; a tap offers to dial. */
    @Test
    public void contactsByLetterAndDial() {
        signIn();
        ContactActivity screen = start(ContactActivity.class);
        final XListView list = screen.findViewById(R.id.list);
        // Three data rows, with header and footer excluded.
        waitFor("the contacts", () -> items(list) == 3);
        // Rows are grouped under their initial letter, C before W, which puts 周校长 last.
        assertEquals("陈晨", rowText(list, 0, R.id.tv_sort_name));
        assertEquals("C", rowText(list, 0, R.id.tv_sort_letter));
        assertEquals("W", rowText(list, 1, R.id.tv_sort_letter));
        assertEquals("周校长", rowText(list, 2, R.id.tv_sort_name));

        // performItemClick takes an adapter position, so the header count is added to data row 1.
        // With one header, for example, wang is 2.
        int wang = 1 + list.getHeaderViewsCount();
        list.performItemClick(row(list, 1), wang, list.getAdapter().getItemId(wang));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the eleven-digit number split 3-4-4 with hyphens, while the dial intent
        // carries it without them.
        assertEquals("139-0000-0001", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        click(dialog.findViewById(R.id.tv_queding));
        // Confirming starts an ACTION_DIAL intent, which only opens the dialer with the number
        // filled in.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** A short number (a landline) is offered to dial as it is. */
    @Test
    public void dialsAShortNumber() {
        // The seeded teacher is edited before sign-in, so the screen loads the changed number. A
        // seven-digit number is shown with no hyphens added.
        store().find("teachers", "teacherId", 1).put("cellphone", "5551234");
        signIn();
        ContactActivity screen = start(ContactActivity.class);
        final XListView list = screen.findViewById(R.id.list);
        waitFor("the contacts", () -> items(list) == 3);
        int wang = 1 + list.getHeaderViewsCount();
        list.performItemClick(row(list, 1), wang, list.getAdapter().getItemId(wang));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("5551234", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        click(dialog.findViewById(R.id.tv_queding));
        assertEquals("tel:5551234", nextStarted().getDataString());
    }

    /** The search narrows the list by name or number, down to the empty view. */
    @Test
    public void search() {
        signIn();
        ContactActivity screen = start(ContactActivity.class);
        final XListView list = screen.findViewById(R.id.list);
        waitFor("the contacts", () -> items(list) == 3);
        EditText search = screen.findViewById(R.id.et_search);
        // setText fires the field's text watcher, so the filter runs without key events. 校长
        // matches a single contact.
        search.setText("校长");
        waitFor("one match", () -> items(list) == 1);
        assertEquals("周校长", rowText(list, 0, R.id.tv_sort_name));
        // A name that no contact has empties the list and reveals the no-content panel.
        search.setText("李");
        final View empty = screen.findViewById(R.id.ll_no_content);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }
}
