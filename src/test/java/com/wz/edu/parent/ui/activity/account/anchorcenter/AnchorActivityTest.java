/*
 * Opens the creator centre from the account tab and checks it against the backend store. The
 * centre must show the seed parent's name, a one-subscriber line and per-type resource counts
 * computed from store(). The test then follows two of its entries, the subscriber list and the
 * album list, and reads rows from their list adapters.
 */
package com.wz.edu.parent.ui.activity.account.anchorcenter;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.ResourceDetail;
import com.wz.edu.parent.bean.SubMeInfo;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;

import java.util.function.Predicate;

import org.junit.Test;

/**
 * The creator centre from the account tab: the user's own profile, resources by type and
 * subscriber count; the subscribers and the resources of one type.
 */
public class AnchorActivityTest extends AccountScreens {

    /**
     * Reads a TextView's current text, so the wait conditions can compare screen text with
     * expected strings.
     */
    private static String text(AnchorActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** How many resources of a media type the seed parent (user 1) is the author of. */
    private static String count(final int mediaType) {
        // Counts straight from the store rather than hard-coding a number, so the expected figure
        // follows whatever resources the seed data holds for user 1. The result is returned as a
        // string because the screen shows it as plain text.
        return String.valueOf(store().filter("resources", new Predicate<JSONObject>() {
            @Override
            public boolean test(JSONObject r) {
                return r.getIntValue("authorId") == 1 && r.getIntValue("mediaType") == mediaType;
            }
        }).size());
    }

    @Test
    public void showsTheCreatorCentreItsSubscribersAndResources() {
        signIn();
        openAccountTab().getView().findViewById(R.id.anchorTv).performClick();
        final AnchorActivity centre = start(AnchorActivity.class, nextStarted());
        waitFor("the creator centre", new Condition() {
            @Override
            public boolean holds() {
                // The counts map media type 0 to albums, 3 to videos and 2 to music; the wait
                // passes only once every figure on the screen matches the store.
                return "张敏".equals(text(centre, R.id.nameTv)) && "已被1人订阅".equals(text(centre, R.id.subCountTv))
                        && count(0).equals(text(centre, R.id.albumCountTv))
                        && count(3).equals(text(centre, R.id.videoCountTv))
                        && count(2).equals(text(centre, R.id.musicCountTv));
            }
        });

        centre.findViewById(R.id.subCountTv).performClick();
        SubMeActivity subscribers = start(SubMeActivity.class, nextStarted());
        final ListView people = (ListView) subscribers.findViewById(R.id.listview);
        waitFor("the subscriber", new Condition() {
            @Override
            public boolean holds() {
                return people.getAdapter().getCount() > 3; // refresh header, count row, subscriber, footer
            }
        });
        // Position 2 is the first subscriber, after the refresh header and the count row.
        assertEquals("李阳", ((SubMeInfo.SubUser) people.getAdapter().getItem(2)).userName);

        centre.findViewById(R.id.albumLayout).performClick();
        MineResActivity albums = start(MineResActivity.class, nextStarted());
        final ListView list = (ListView) albums.findViewById(R.id.listview);
        waitFor("the albums", new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() > 2; // refresh header, albums, footer
            }
        });
        // Subtracting the refresh header and the footer leaves the album rows; for example, 5
        // adapter rows would mean 3 albums, which must equal count(0).
        assertEquals(count(0), String.valueOf(list.getAdapter().getCount() - 2));
        // Position 1 is the first album, just after the header, and it must belong to user 1 and
        // be of media type 0.
        ResourceDetail first = (ResourceDetail) list.getAdapter().getItem(1);
        assertEquals(1, first.authorId);
        assertEquals(0, first.mediaType);
    }
}
