package com.wz.edu.parent.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps the growth-record tests share: the user's taps on popups, dialogs and list rows.
 */
public abstract class RecordSteps extends BackendTest {

    /**
     * ButterKnife's click listeners drop every click until a runnable they post after a click has
     * run; a test that ends before that leaves them off for the next tests of the JVM.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps a view, then lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity the app started last, keeping its controller (to pause it). */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("a started screen", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Confirms the date popup that is showing (it starts on today). */
    protected static void confirmDatePopup() {
        PopupWindow popup = shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow();
        assertNotNull("a date popup", popup);
        click(popup.getContentView().findViewById(R.id.btn_confirm));
    }

    /** Picks a row of the list in the newest dialog. */
    protected static void pickInDialog(int position) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the confirm button of the newest dialog_layout dialog. */
    protected static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        click(dialog.findViewById(R.id.tv_ensure));
    }

    /** Taps the entry of the newest action sheet (or other dialog) that shows this text. */
    protected static void tapInSheet(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a sheet", dialog);
        View item = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no entry " + text, item);
        click(item);
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small PNG in the app's cache dir, as a gallery would hand one out. */
    protected static java.io.File png(String name) throws java.io.IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.File file = new java.io.File(BaseApplication.getContext().getCacheDir(), name);
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Fetches the upload token as the main screen does after sign-in. */
    protected static void fetchUploadToken() {
        com.wz.edu.parent.utils.UploadUtil.getInstance(BaseApplication.getContext()).getToken(-1);
        waitFor("the upload token", new Condition() {
            @Override
            public boolean holds() {
                return com.wz.edu.parent.utils.record.ShareData.getUploadToken() != null;
            }
        });
    }

    /** The view of a data row of a list (past its header rows). */
    protected static View row(ListView list, int index) {
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** Taps a data row of a list. */
    protected static void tapRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(row(list, index), position, position);
    }

    /** Number of data rows a list shows. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Builds the activity the app started last, after checking its class. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("a started screen", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        return start(type, next);
    }

    protected static void waitUntilFinished(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " to finish", new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }
}
