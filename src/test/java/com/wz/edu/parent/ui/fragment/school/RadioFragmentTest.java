package com.wz.edu.parent.ui.fragment.school;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RadioFragmentTest extends BackendTest {

    /**
     * J52: each radio tab asks Ximalaya's content service (a stand-in that answers an error); the
     * loading ends and the lists stay empty. RadioFragment has no host in the code, so a plain
     * FragmentActivity holds it.
     */
    @Test
    public void tabsLoadFromTheContentServiceAndShowItsError() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RadioFragment radio = new RadioFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, radio).commitNow();
        ListView list = (ListView) radio.getView().findViewById(R.id.listview);
        for (int tab : new int[]{R.id.rb_radio, R.id.rb_album, R.id.rb_hot}) {
            ((RadioGroup) radio.getView().findViewById(R.id.rg_radio)).check(tab);
            waitFor("the service's answer", new Condition() {
                @Override
                public boolean holds() {
                    Dialog loading = ShadowDialog.getLatestDialog();
                    return loading == null || !loading.isShowing();
                }
            });
            assertEquals(0, list.getAdapter().getCount());
        }
    }
}
