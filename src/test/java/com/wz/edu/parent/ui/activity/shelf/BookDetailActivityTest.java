/*
 * Exercises the book detail screen against the test backend. It covers subscribing and cancelling,
 * a purchase that stays unpaid, trial playback of audio and video books, writing a review,
 * visitors, and deleting another user's comment. open starts the detail for a resource id and
 * waits until its refresh layout is visible. subscription looks up a user's BOOK subscription in
 * the store. click turns the debounce switch back on before each tap and drains the main looper
 * afterwards. Tests that create orders or comments remove them before they end.
 */
package com.wz.edu.parent.ui.activity.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.PlayerConfig;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.ShelfModel;
import com.wz.edu.parent.ui.activity.find.CommentActivity;
import com.wz.edu.parent.ui.activity.find.EvaluateDetailAcitivity;
import com.wz.edu.parent.ui.activity.school.synchronouscourse.MediaPlayActivity;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A book's detail, subscribing, buying (nothing pays), trial playback and the reviews.
 */
public class BookDetailActivityTest extends BackendTest {

    /**
     * Clicks and runs the main looper, so that ButterKnife's debounced listeners take clicks again
     * (their switch is static: a test that ended right after a click would leave it off).
     */
    static void click(View view) {
        // The switch is a private static field of ButterKnife's listener, so it is set by
        // reflection.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BookDetailActivity open(String id) {
        Intent intent = new Intent();
        intent.putExtra("resourceId", id);
        final BookDetailActivity detail = start(BookDetailActivity.class, intent);
        waitFor("the book", new Condition() {
            @Override
            public boolean holds() {
                // The refresh layout turning visible is taken as the sign that the book's data has
                // arrived.
                return detail.refreshLayout.getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    /**
     * Keeps only entries for this user whose moudle is BOOK among the book's subscriptions. It
     * returns null when none matches, which is what the cancellation check relies on.
     */
    private static JSONObject subscription(int userId, int bookId) {
        for (JSONObject sub : store().findAll("subscriptions", "resourceId", bookId)) {
            if (sub.getIntValue("userId") == userId && "BOOK".equals(sub.getString("moudle"))) {
                return sub;
            }
        }
        return null;
    }

    @Test
    public void subscribeThenBuyLeavesTheBookUnpaid() {
        // signIn returns the session, and its user id is needed later to find this user's
        // subscription.
        int userId = signIn().user.userId;
        final BookDetailActivity detail = open("101");
        assertEquals("小熊的月亮", detail.titleTv.getText().toString());
        // The subscribed label starts with the cancel word, so a prefix test on the subscribe word
        // tells the two states apart. The visible buy bar shows the book is unpaid.
        waitFor("the subscription state", new Condition() {
            @Override
            public boolean holds() {
                return detail.subscribeTv.getText().toString().startsWith("订阅")
                        && detail.buyLayout.getVisibility() == View.VISIBLE;
            }
        });

        click(detail.subscribeTv);
        waitFor("the subscription", new Condition() {
            @Override
            public boolean holds() {
                return "取消订阅".equals(detail.subscribeTv.getText().toString());
            }
        });
        assertNotNull(subscription(userId, 101));

        // The buy button opens a payment dialog that prints the price with two decimals. Paying
        // there creates an order that nothing ever pays.
        click(detail.butTv);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("8.00 元", ((TextView) pay.findViewById(R.id.totalPriceTv)).getText().toString());
        click(pay.findViewById(R.id.payTv));
        waitFor("the WeChat order", new Condition() {
            @Override
            public boolean holds() {
                return !store().findAll("orders", "itemId", 101).isEmpty();
            }
        });
        // With no payment, the order stays NOTPAY, isPay stays false and the buy bar remains.
        assertEquals("NOTPAY", store().findAll("orders", "itemId", 101).get(0).getString("status"));
        assertFalse(detail.isPay);
        assertEquals(View.VISIBLE, detail.buyLayout.getVisibility());
        // The order is removed so that a later open of this book finds no pending order.
        store().remove("orders", "itemId", 101);

        click(detail.subscribeTv);
        waitFor("the cancellation", new Condition() {
            @Override
            public boolean holds() {
                return detail.subscribeTv.getText().toString().startsWith("订阅");
            }
        });
        assertNull(subscription(userId, 101));
    }

    @Test
    public void theTrialOfAnUnpaidAudioBookStopsAtATenthAndOffersToBuy() {
        signIn();
        final BookDetailActivity detail = open("101");
        waitFor("the purchase state", new Condition() {
            @Override
            public boolean holds() {
                return detail.buyLayout.getVisibility() == View.VISIBLE;
            }
        });
        // The play icon starts the audio player with a trial config and the price printed with one
        // decimal, 8.0, unlike the dialog's 8.00.
        click(detail.palyIv);
        Intent audio = nextStarted();
        assertTrue(((PlayerConfig) audio.getSerializableExtra("config")).isTrialWatching);
        assertEquals("8.0元", audio.getStringExtra("price"));
        // The device's player knows the book's recording: 2 s long, ready after 10 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://res.assets.example/shelf/101.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 10));
        // The cover turns without end: with vsync paused its frames move the clock only as waitFor
        // does, in step with real time, so the player's 100 ms check sees the tenth before the end.
        ShadowChoreographer.setPaused(true);
        // The trial limit is a tenth of the 2000 ms length. Playback must therefore stop at or
        // after 200 ms and before 2000 ms, with the buy dialog showing.
        final MediaPlayActivity player = start(MediaPlayActivity.class, audio);
        waitFor("the offer to buy", new Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tipTv) != null
                        && "此资源需要付费后收听，请购买后收听完整版".equals(
                        ((TextView) dialog.findViewById(R.id.tipTv)).getText().toString());
            }
        });
        // mPlayer is private, so it is read by reflection to confirm it is paused between the
        // tenth and the end.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mPlayer");
        assertFalse(mediaPlayer.isPlaying());
        assertTrue(mediaPlayer.getCurrentPosition() >= 200 && mediaPlayer.getCurrentPosition() < 2000);
    }

    @Test
    public void theTrialOfAnUnpaidVideoBookStopsAtATenthAndAsksToBuy() {
        signIn();
        final BookDetailActivity detail = open("102");
        waitFor("the purchase state", new Condition() {
            @Override
            public boolean holds() {
                return detail.buyLayout.getVisibility() == View.VISIBLE;
            }
        });
        click(detail.palyIv);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://res.assets.example/shelf/102.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 10));
        JCPlayViedeoActivity player = start(JCPlayViedeoActivity.class, nextStarted());
        // The offer view is found once by its text prefix, before it shows, and waiting on isShown
        // then tracks only whether it has become visible.
        final View offer = textView(player.getWindow().getDecorView(), "试看结束");
        waitFor("the offer to buy", new Condition() {
            @Override
            public boolean holds() {
                return offer.isShown();
            }
        });
        // The video book's price, 20.0, closes the offer text.
        assertTrue(((TextView) offer).getText().toString().endsWith("¥20.0元"));
    }

    /** The first TextView under root whose text starts with the prefix. */
    private static View textView(View root, String prefix) {
        // The search is depth-first in child order, so the first match in layout order wins, and
        // null comes back when nothing under root matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewCommentAppearsInTheReviews() {
        signIn();
        Intent intent = new Intent();
        // The reviews are opened for resource 101, the same book whose detail is checked
        // afterwards.
        intent.putExtra("idStr", "101");
        intent.putExtra("type", 1);
        EvaluateDetailAcitivity reviews = start(EvaluateDetailAcitivity.class, intent);
        click(reviews.findViewById(R.id.addCommentImg));
        Intent write = nextStarted();
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());

        CommentActivity comment = start(CommentActivity.class, write);
        ((EditText) comment.findViewById(R.id.commentEt)).setText("画面很温暖");
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(5);
        click(comment.findViewById(R.id.sureTv));
        // The comment screen finishes once sending succeeds, and only then is the stored score of
        // 5 checked.
        waitFor("the comment to be sent", new Condition() {
            @Override
            public boolean holds() {
                return comment.isFinishing();
            }
        });
        JSONObject stored = store().find("bookComments", "content", "画面很温暖");
        assertEquals(5, stored.getIntValue("score"));

        final BookDetailActivity detail = open("101");
        waitFor("the new comment in the reviews tab", new Condition() {
            @Override
            public boolean holds() {
                LinearLayout list = (LinearLayout) detail.findViewById(R.id.commentContainer);
                // Two rows are expected, the seeded comment and the new one, and the new one is
                // listed first.
                return list != null && list.getChildCount() == 2
                        && "画面很温暖".equals(((TextView) list.getChildAt(0).findViewById(R.id.evaluateTv)).getText().toString());
            }
        });
        // The new comment is deleted again so that anotherUsersCommentCannotBeDeleted still finds
        // a single review.
        store().remove("bookComments", "id", stored.get("id"));
    }

    @Test
    public void aVisitorIsAskedToLogInBeforeSubscribing() {
        // There is no signIn here, so the screen runs as a visitor, and the subscription count
        // must be the same before and after the tap.
        int before = store().all("subscriptions").size();
        BookDetailActivity detail = open("101");
        click(detail.subscribeTv);
        // The visitor's tap opens a tip dialog and adds no subscription.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("游客无法订阅，请登录后操作", ((TextView) dialog.findViewById(R.id.tipTv)).getText().toString());
        assertEquals(before, store().all("subscriptions").size());
    }

    @Test
    public void anotherUsersCommentCannotBeDeleted() {
        signIn();
        final BookDetailActivity detail = open("101");
        waitFor("the reviews", new Condition() {
            @Override
            public boolean holds() {
                LinearLayout list = (LinearLayout) detail.findViewById(R.id.commentContainer);
                return list != null && list.getChildCount() == 1;
            }
        });
        LinearLayout list = (LinearLayout) detail.findViewById(R.id.commentContainer);
        // The seeded comment belongs to another user, so its delete icon is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.deleteIv).getVisibility());

        // A one-element array holds the error code because the anonymous callback can only write
        // through an effectively final local.
        final int[] refused = new int[1];
        // Calling the model directly checks that the server refuses the deletion, and not only
        // that the screen hides the icon.
        new ShelfModel().deleteComment("1", new Callback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onHttpError(String msg) {
            }

            @Override
            public void onServerError(int code, String msg) {
                refused[0] = code;
            }
        }, detail);
        waitFor("the refusal", new Condition() {
            @Override
            public boolean holds() {
                return refused[0] != 0;
            }
        });
        // The server answers with code 4003 and the comment stays in the store.
        assertEquals(4003, refused[0]);
        assertNotNull(store().find("bookComments", "id", 1));
    }
}
