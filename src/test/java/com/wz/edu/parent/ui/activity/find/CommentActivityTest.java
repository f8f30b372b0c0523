/*
 * Covers the comments on a resource: adding one with a score from the evaluation list, and
 * deleting one's own. Resources are chosen by the "idStr" extra, and each outcome is checked in
 * the "comments" collection of the backend store. The delete test inserts its own rows for
 * resource 103 through the comment() helper before the list opens.
 */
package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommentActivityTest extends BackendTest {

    /** A comment with its score is kept and counts in the mean score the list shows. */
    @Test
    public void commentsWithAScore() {
        // Signing in makes the new comment belong to user 1, which the creatorId check relies on.
        signIn();
        Intent intent = new Intent();
        intent.putExtra("idStr", "102");
        // The list screen reads the resource id from the "idStr" extra as text.
        EvaluateDetailAcitivity list = start(EvaluateDetailAcitivity.class, intent);
        list.findViewById(R.id.addCommentImg).performClick();
        final CommentActivity comment = start(CommentActivity.class, nextStarted());
        ((EditText) comment.findViewById(R.id.commentEt)).setText("讲得很清楚");
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(2);
        comment.findViewById(R.id.sureTv).performClick();
        waitFor("the comment to be sent", new Condition() {
            @Override
            public boolean holds() {
                return comment.isFinishing();
            }
        });
        List<JSONObject> kept = store().findAll("comments", "resourceId", "102");
        // Two records are expected for resource 102, and the one at index 1 is the comment just
        // sent, with its rating of 2 stored as its score.
        assertEquals(2, kept.size());
        assertEquals(2, kept.get(1).getIntValue("score"));
        assertEquals(1, kept.get(1).getIntValue("creatorId"));
        // A fresh list screen is started so that the mean score is fetched again with the new
        // comment counted.
        final TextView score = (TextView) start(EvaluateDetailAcitivity.class, intent).findViewById(R.id.scoreTv);
        waitFor("the mean score", new Condition() {
            @Override
            public boolean holds() {
                return score.getText().toString().contains("3");
            }
        });
    }

    /** Only one's own comment offers the delete icon; deleting it removes it from the stand-in. */
    @Test
    public void deletesOwnCommentOnly() {
        signIn();
        // Inserts another user's comment and then the signed-in user's own, so the own one is the
        // newer and is listed first.
        store().insert("comments", "id", comment(2, "别人的评论"));
        store().insert("comments", "id", comment(1, "自己的评论"));
        Intent intent = new Intent();
        intent.putExtra("idStr", "103");
        EvaluateDetailAcitivity list = start(EvaluateDetailAcitivity.class, intent);
        final ListView rows = (ListView) list.findViewById(R.id.evaluateListView);
        waitFor("the comments", new Condition() {
            @Override
            public boolean holds() {
                // The header row plus the two inserted comments make at least three adapter rows.
                return rows.getAdapter() != null && rows.getAdapter().getCount() >= 3;
            }
        });
        // newest first, after the list's header row
        View own = rows.getAdapter().getView(1, null, rows);
        View others = rows.getAdapter().getView(2, null, rows);
        // The delete icon is hidden on another user's comment.
        assertEquals(View.GONE, others.findViewById(R.id.deleteIv).getVisibility());
        own.findViewById(R.id.deleteIv).performClick();
        // Deleting goes through a confirm dialog, and only its sureTv button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        waitFor("the comment to be deleted", new Condition() {
            @Override
            public boolean holds() {
                // The wait ends when the store holds only one comment for 103, which must then be
                // the other user's.
                return store().findAll("comments", "resourceId", "103").size() == 1;
            }
        });
        assertEquals("别人的评论", store().findAll("comments", "resourceId", "103").get(0).getString("content"));
    }

    /**
     * Builds a comment row for resource 103 with a fixed score of 5; creatorId decides whether the
     * signed-in user 1 owns it.
     */
    private static JSONObject comment(int creatorId, String content) {
        JSONObject c = new JSONObject();
        c.put("resourceId", "103");
        c.put("creatorId", creatorId);
        c.put("creator", "用户" + creatorId);
        c.put("score", 5);
        c.put("content", content);
        c.put("createDate", "2017-09-20 10:00:00");
        return c;
    }
}
