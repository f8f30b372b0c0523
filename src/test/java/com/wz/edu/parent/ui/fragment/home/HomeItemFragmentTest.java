package com.wz.edu.parent.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.Lifesketch;
import com.wz.edu.parent.ui.activity.home.DetailHomelandActivity;
import com.wz.edu.parent.ui.activity.home.PushHomeLandActivity;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.ui.fragment.school.HomeTab;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: the class homeland feed under the school grid; a post; a child's page with edit and delete. */
public class HomeItemFragmentTest extends SchoolCase {

    @Test
    public void showsTheClassFeedAndPostsToIt() {
        signInWithChild(0);
        FragmentActivity host = HomeTab.open();
        final XListView feed = (XListView) host.findViewById(R.id.listview);
        waitFor("the class feed", () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
        assertEquals("今天在幼儿园学会了折纸飞机", first(feed).content);

        click(host.findViewById(R.id.addLayout));
        Intent post = nextStarted();
        PushHomeLandActivity form = start(PushHomeLandActivity.class, post);
        ((EditText) form.findViewById(R.id.et_content)).setText("小明今天学会了系鞋带");
        click(form.findViewById(R.id.tv_ensure));
        waitFor("the post sent", form::isFinishing);
        JSONObject sketch = store().find("lifesketches", "content", "小明今天学会了系鞋带");
        try {
            assertEquals(1, sketch.getIntValue("classesId"));
            shadowOf(host).receiveResult(post, Activity.RESULT_OK, new Intent());
            waitFor("the post in the feed", () -> "小明今天学会了系鞋带".equals(first(feed).content));
        } finally {
            store().collection("lifesketches").remove(sketch);
        }
    }

    @Test
    public void editsAndDeletesAPostOnTheChildsPage() {
        signInWithChild(0);
        JSONObject mine = new JSONObject();
        mine.put("classesId", 1);
        mine.put("studentId", 1);
        mine.put("sendId", 1);
        mine.put("content", "写错的一条");
        mine.put("createTime", "2099-01-01 08:00:00");
        store().insert("lifesketches", "newId", mine);
        FragmentActivity host = HomeTab.open();
        click(host.findViewById(R.id.homeLayout));
        DetailHomelandActivity page = start(DetailHomelandActivity.class, nextStarted());
        final XListView list = (XListView) page.findViewById(R.id.listview);
        waitFor("the child's posts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        assertEquals("写错的一条", first(list).content);

        click(list.getAdapter().getView(1, null, list).findViewById(R.id.editIv));
        PushHomeLandActivity form = start(PushHomeLandActivity.class, nextStarted());
        ((EditText) form.findViewById(R.id.et_content)).setText("改好的一条");
        click(form.findViewById(R.id.tv_ensure));
        waitFor("the edit saved", form::isFinishing);
        assertEquals("改好的一条", mine.getString("content"));

        click(list.getAdapter().getView(1, null, list).findViewById(R.id.deleteIv));
        View confirm = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_queding);
        click(confirm);
        waitFor("the post deleted", () -> store().find("lifesketches", "newId", mine.get("newId")) == null);
        assertNull(store().find("lifesketches", "content", "改好的一条"));
    }

    private static Lifesketch first(XListView list) {
        return (Lifesketch) list.getAdapter().getItem(list.getHeaderViewsCount());
    }
}
