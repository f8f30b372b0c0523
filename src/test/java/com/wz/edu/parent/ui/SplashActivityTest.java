/*
 * Covers the splash screen's two exits. With no stored user it leads to login. With a signed-in
 * user and a cached advert, it shows that advert with a skip countdown, replaces the cached advert
 * list with the backend's, and skipping opens the home screen.
 */
package com.wz.edu.parent.ui;

import static com.wz.edu.parent.ui.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.bean.AdvertInfo;
import com.wz.edu.parent.utils.record.ShareData;

import java.util.Collections;

import org.junit.Test;

public class SplashActivityTest extends BackendTest {

    @Test
    public void startsAndGoesToLoginWithoutAStoredUser() {
        start(SplashActivity.class);
        waitFor("the login screen", new Condition() {
            @Override
            public boolean holds() {
                Intent next = nextStarted();
                // nextStarted can still be null while the splash is showing, so the null check
                // keeps the condition false until an activity is started.
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    @Test
    public void showsTheCachedAdvertWithTheSkipCountdownAndRefreshesTheCache() {
        signIn();
        AdvertInfo cached = new AdvertInfo();
        cached.setImgUrl("http://upload.example/seed/advert-old.png");
        // An old advert is saved first so that the refreshed cache can be told apart by its
        // different image link.
        ShareData.saveAdvert(Collections.singletonList(cached));
        SplashActivity splash = start(SplashActivity.class);
        final TextView skip = (TextView) splash.findViewById(com.wz.edu.parent.R.id.skipTv);
        waitFor("the advert and the refreshed cache", new Condition() {
            @Override
            public boolean holds() {
                return skip.getVisibility() == View.VISIBLE
                        && "http://upload.example/seed/advert1.png".equals(ShareData.getAdvert().get(0).getImgUrl());
            }
        });
        // The label must be the skip word, a bar and one countdown digit from 1 to 5. The label
        // itself is the assertion message, so a failure shows what was displayed.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 \\| [1-5]"));
        // The refreshed list replaces the old single entry rather than adding to it.
        assertEquals(1, ShareData.getAdvert().size());
        click(skip);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
