/*
 * Opens PhotoViewActivity with a one-photo list, taps its share icon and works the popup that
 * BaseActivity shows. Choosing a target sends the share; the case waits for the failure toast and
 * then expects the popup closed. It ends by checking that the package manager resolves both
 * platform callback activities by name.
 */
package com.wz.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.PopupWindow;

import com.wz.edu.parent.apshare.ShareEntryActivity;
import com.wz.edu.parent.bean.PhotoDetail;
import com.wz.edu.parent.ui.activity.school.photo.PhotoViewActivity;
import com.wz.edu.parent.wxapi.WXEntryActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * BaseActivity's share popup, opened from a photo; the share service is a plain stand-in, so
 * the share reports failure. The platforms' callback screens are declared.
 */
public class ShareTest extends BackendTest {

    @Test
    public void sharesAPhotoThroughThePopup() throws Exception {
        PhotoDetail photo = new PhotoDetail();
        photo.photourl = "http://upload.example/seed/photo1.png";
        ArrayList<PhotoDetail> photos = new ArrayList<PhotoDetail>();
        photos.add(photo);
        // The screen takes the whole list and the photo being shown as two separate extras.
        Intent intent = new Intent().putExtra("photoData", photos).putExtra("photo", photo);
        PhotoViewActivity screen = start(PhotoViewActivity.class, intent);

        screen.findViewById(R.id.iv_share).performClick();
        // The popup is not reachable through the activity's views, so it is read from the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.button_circle).performClick();
        // The share's answer arrives asynchronously, so the toast is polled rather than read at
        // once.
        waitFor("the share's answer", new Condition() {
            @Override
            public boolean holds() {
                return "分享失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(!popup.isShowing());

        // getActivityInfo throws when a component is not declared, so a returned name equal to the
        // class name proves the declaration.
        for (Class<?> callback : new Class<?>[]{WXEntryActivity.class, ShareEntryActivity.class}) {
            assertEquals(callback.getName(), BaseApplication.getContext().getPackageManager()
                    .getActivityInfo(new ComponentName(BaseApplication.getContext(), callback), 0).name);
        }
    }
}
