/*
 * Tests the bookshelf tab: its category and book rows, opening a category's shelf, and the search
 * that saves a history entry and opens a result list. A second test opens a category shelf
 * directly, reorders it through a popup and narrows it by a keyword. That keyword comes back from
 * the search screen as an activity result. click and showShelf are public helpers, and titles
 * waits for the list's first data and reads the titles from the adapter under the XListView's
 * headers.
 */
package com.wz.edu.parent.ui.fragment.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.ShelfAdapter;
import com.wz.edu.parent.bean.Shelf;
import com.wz.edu.parent.ui.activity.shelf.BookFilterActivity;
import com.wz.edu.parent.ui.activity.shelf.BookFilterResultActivity;
import com.wz.edu.parent.ui.activity.shelf.ShelfDetailActivity;
import com.wz.edu.parent.utils.record.ShareData;
import com.wz.edu.parent.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookshelf tab, its search with history and the filtered book lists.
 */
public class ShelfFragmentTest extends BackendTest {

    /**
     * Clicks and runs the main looper, so that ButterKnife's debounced listeners take clicks again
     * (their switch is static: a test that ended right after a click would leave it off).
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Idling runs what the click posted, including ButterKnife switching its listeners back
        // on, so the next click in the same test also gets through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the shelf tab in MainActivity and waits for its page. */
    public static ShelfFragment showShelf() {
        final ShelfFragment shelf = openTab(2, ShelfFragment.class);
        waitFor("the shelf page", new Condition() {
            @Override
            public boolean holds() {
                // The page counts as shown once its content layout has any child rows.
                return shelf.contentLayout.getChildCount() > 0;
            }
        });
        return shelf;
    }

    @Test
    public void shelfListsCategoriesAndBooksAndSearchFindsABook() {
        ShelfFragment shelf = showShelf();
        LinearLayout rows = shelf.contentLayout;
        assertEquals("绘本故事", ((TextView) rows.getChildAt(0)).getText().toString());
        // The layout mixes both kinds of rows: row 0 is a category heading and row 2 is one of its
        // books.
        assertEquals("小熊的月亮", ((TextView) rows.getChildAt(2)).getText().toString());

        click(rows.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(ShelfDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The category id travels as a string extra, not an int.
        assertEquals("11", detail.getStringExtra("categoryId"));

        click(shelf.getView().findViewById(R.id.btn_search));
        Intent search = nextStarted();
        assertEquals(BookFilterActivity.class.getName(), search.getComponent().getClassName());
        BookFilterActivity filter = start(BookFilterActivity.class, search);
        ((EditText) filter.findViewById(R.id.et_content)).setText("恐龙");
        click(filter.findViewById(R.id.tv_ensure));
        // The keyword is in the search history as soon as the search is confirmed.
        assertTrue(ShareData.getBookSearchHistory(filter).keySet.contains("恐龙"));

        Intent result = nextStarted();
        assertEquals(BookFilterResultActivity.class.getName(), result.getComponent().getClassName());
        BookFilterResultActivity found = start(BookFilterResultActivity.class, result);
        // Only the one matching book is expected in the result list.
        assertEquals(list("恐龙去哪儿了"), titles(found));
    }

    @Test
    public void categoryShelfListsItsBooksSortsAndNarrowsByKeyword() {
        Intent intent = new Intent();
        intent.putExtra("type", "categoryId");
        intent.putExtra("categoryId", "11");
        final ShelfDetailActivity detail = start(ShelfDetailActivity.class, intent);
        assertEquals(list("小熊的月亮", "春天的声音"), titles(detail));
        assertEquals("绘本故事", ((TextView) detail.findViewById(R.id.tv_classify)).getText().toString());

        click(detail.findViewById(R.id.tv_order));
        ListView options = (ListView) shadowOf((Application) BaseApplication.getContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // The item click passes the fourth row's view with position 3 and id 3, which chooses the
        // fourth sort option.
        options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
        assertEquals("价格最低", ((TextView) detail.findViewById(R.id.tv_order)).getText().toString());
        // The new order arrives with a new answer, so the test waits until the two books have
        // swapped places.
        waitFor("the cheapest book first", () -> list("春天的声音", "小熊的月亮").equals(titles(detail)));

        click(detail.findViewById(R.id.btn_search));
        Intent search = nextStarted();
        BookFilterActivity filter = start(BookFilterActivity.class, search);
        ((EditText) filter.findViewById(R.id.et_content)).setText("春天");
        click(filter.findViewById(R.id.tv_ensure));
        // Opened from a category shelf, the search screen finishes with a result instead of
        // starting the result list.
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver activity results by itself, so the filter's result code and
        // intent are handed to the detail screen as the answer to the search intent.
        shadowOf(detail).receiveResult(search, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the narrowed list", new Condition() {
            @Override
            public boolean holds() {
                return list("春天的声音").equals(titles(detail));
            }
        });
    }

    /** The book titles the list shows once its first answer came (rows of three in grids). */
    private static List<String> titles(android.app.Activity screen) {
        final XListView listView = (XListView) screen.findViewById(R.id.listview);
        final List<String> titles = new ArrayList<String>();
        waitFor("the book list", new Condition() {
            @Override
            public boolean holds() {
                // Cleared on every check so that a repeated check does not append the titles
                // again.
                titles.clear();
                ListAdapter adapter = listView.getAdapter();
                // XListView wraps its adapter together with its headers; until that wrapper is
                // present no titles are read and the wait goes on.
                if (adapter instanceof HeaderViewListAdapter) {
                    for (Shelf.ContentBean book : ((ShelfAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()).getList()) {
                        titles.add(book.title);
                    }
                }
                return !titles.isEmpty();
            }
        });
        return titles;
    }

    private static List<String> list(String... items) {
        // Builds a mutable list; ArrayList equality compares elements in order, so it can be
        // compared directly with the titles read from the screen.
        List<String> l = new ArrayList<String>();
        for (String s : items) {
            l.add(s);
        }
        return l;
    }
}
