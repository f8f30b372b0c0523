/*
 * Opens categories of the synchronous-course screen and follows their rows to the matching article
 * or player screen. openCategory taps a category tile, checks the type extra it passes, starts the
 * details screen and waits for its list. clickRow taps a data row and returns the intent that row
 * started. Theme courses (type 192) hold an audio item and an article, and special courses (type
 * 193) hold a video.
 */
package com.wz.edu.parent.ui.activity.school.synchronouscourse;

import static com.wz.edu.parent.ui.activity.school.School2Views.click;
import static com.wz.edu.parent.ui.activity.school.School2Views.items;
import static com.wz.edu.parent.ui.activity.school.School2Views.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.find.ArticleActivity;
import com.wz.edu.parent.widget.playvideo.JCPlayViedeoActivity;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SynchronousCourseActivityTest extends BackendTest {

    /** Opens a category of the course screen and answers its list once loaded. */
    private static XListView openCategory(int tile, int type) {
        SynchronousCourseActivity courses = start(SynchronousCourseActivity.class);
        click(courses.findViewById(tile));
        Intent intent = nextStarted();
        // getIntExtra falls back to 0, so a missing type extra fails this check instead of passing
        // by default.
        assertEquals(type, intent.getIntExtra("type", 0));
        SynchronousCourseDetailsActivity details = start(SynchronousCourseDetailsActivity.class, intent);
        XListView list = details.findViewById(R.id.list);
        waitFor("the courses", () -> items(list) > 0);
        return list;
    }

    private static Intent clickRow(XListView list, int position) {
        // performItemClick counts header rows as positions, so data position 0 under one header
        // becomes row 1. The item id is read from the adapter at that same row.
        int row = position + list.getHeaderViewsCount();
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        return nextStarted();
    }

    /** Theme courses: an article's like toggles; an audio opens the audio player. */
    @Test
    public void themeCoursesArticleLikeAndAudio() {
        signIn();
        XListView list = openCategory(R.id.theme, 192);
        assertEquals(2, items(list));
        assertEquals("秋天的儿歌", rowText(list, 0, R.id.tv_name));

        Intent article = clickRow(list, 1);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        ArticleActivity screen = start(ArticleActivity.class, article);
        assertEquals("认识秋天", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Only the tail of the loaded data is compared, so whatever the screen loads ahead of the
        // article text does not matter.
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data
                .endsWith("主题课堂：秋天的颜色"));
        final TextView count = screen.findViewById(R.id.tv_like_count);
        // The count starts at 0. The first tap adds one schoolResourceStars entry for resource 501
        // and shows 1, and the second tap removes the like and shows 0 with its own toast.
        click(screen.findViewById(R.id.cb_islike));
        waitFor("one like", () -> "1".equals(count.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().findAll("schoolResourceStars", "resourceId", "501").size());
        click(screen.findViewById(R.id.cb_islike));
        waitFor("no like", () -> "0".equals(count.getText().toString()));
        assertEquals("点赞取消", ShadowToast.getTextOfLatestToast());

        // The list is still usable here because starting the article only recorded an intent.
        Intent audio = clickRow(list, 0);
        assertEquals(MediaPlayActivity.class.getName(), audio.getComponent().getClassName());
        MediaPlayActivity player = start(MediaPlayActivity.class, audio);
        assertEquals("秋天的儿歌", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Special courses hold the video, which opens the video player with its address. */
    @Test
    public void specialCoursesVideo() {
        signIn();
        XListView list = openCategory(R.id.chart, 193);
        assertEquals(1, items(list));
        Intent video = clickRow(list, 0);
        assertEquals(JCPlayViedeoActivity.class.getName(), video.getComponent().getClassName());
        // The video player gets the address through the urlpath extra, with its query string
        // intact.
        assertEquals("http://upload.example/seed/res503.mp4?e=1893456000&token=seed", video.getStringExtra("urlpath"));
        // Starting the player checks only that it comes up with this intent without throwing.
        start(JCPlayViedeoActivity.class, video);
    }
}
