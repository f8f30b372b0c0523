package com.wz.edu.parent.ui.fragment.school;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RadioFragmentTest extends BackendTest {

    /**
     * J52: the hot tab lists the catalogue's eight tracks of every category, most played first,
     * and the radio tab the three provincial stations of the province RadioPresenter asks for
     * (360000). RadioFragment has no host in the code, so a plain FragmentActivity holds it.
     */
    @Test
    public void listsTheHotTracksAndTheProvincesStations() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RadioFragment radio = new RadioFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, radio).commitNow();
        final ListView list = (ListView) radio.getView().findViewById(R.id.listview);
        waitFor("the hot tracks", new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("http://api.example/discovery/media/xm1201.mp3",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        radio.getView().findViewById(R.id.rb_radio).performClick();
        waitFor("the stations", new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(3, list.getAdapter().getCount());
    }
}
