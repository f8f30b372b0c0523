package com.wz.edu.parent.ui.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;

import java.util.List;

import org.junit.Test;

public class CommentActivityTest extends BackendTest {

    /** J42: a comment with its score is kept and counts in the mean score the list shows. */
    @Test
    public void commentsWithAScore() {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("idStr", "102");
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
        assertEquals(2, kept.size());
        assertEquals(2, kept.get(1).getIntValue("score"));
        assertEquals(1, kept.get(1).getIntValue("creatorId"));
        final TextView score = (TextView) start(EvaluateDetailAcitivity.class, intent).findViewById(R.id.scoreTv);
        waitFor("the mean score", new Condition() {
            @Override
            public boolean holds() {
                return score.getText().toString().contains("3");
            }
        });
    }
}
