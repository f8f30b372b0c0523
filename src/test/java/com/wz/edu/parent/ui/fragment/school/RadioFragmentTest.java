package com.wz.edu.parent.ui.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.MainActivity;
import com.wz.edu.parent.R;

import org.junit.Test;

public class RadioFragmentTest extends BackendTest {

    /** The text of each row the list shows. */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('\n');
        }
        return rows.toString();
    }

    /** Waits until the list shows rows. */
    private static void waitForRows(String what, final ListView list) {
        waitFor(what, new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() > 0;
            }
        });
    }

    /**
     * A visitor touches the sixth tab, 电台: the hot tab lists the catalogue's eight tracks of every
     * category, most played first; the radio tab the three provincial stations of the province
     * RadioPresenter asks for (360000); the album tab, chosen after the hot tracks loaded, the
     * first page of album 239463 in the album's order.
     */
    @Test
    public void aVisitorTouchesTheRadioTabAndListsTheCatalogue() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", 1));
        TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(5);
        assertEquals("电台", ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).getText().toString());
        long now = SystemClock.uptimeMillis();
        ((View) tab.getCustomView().getParent()).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RadioFragment radio = fragment(main, RadioFragment.class);
        ListView list = (ListView) radio.getView().findViewById(R.id.listview);
        waitForRows("the hot tracks", list);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("http://api.example/discovery/media/xm1201.mp3",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        radio.getView().findViewById(R.id.rb_radio).performClick();
        waitForRows("the stations", list);
        assertEquals(3, list.getAdapter().getCount());

        radio.getView().findViewById(R.id.rb_album).performClick();
        waitForRows("the album's tracks", list);
        assertEquals("http://api.example/discovery/media/xm1001.mp3\n"
                + "http://api.example/discovery/media/xm1002.mp3\n"
                + "http://api.example/discovery/media/xm1003.mp3\n"
                + "http://api.example/discovery/media/xm1004.mp3\n", rows(list));
    }
}
