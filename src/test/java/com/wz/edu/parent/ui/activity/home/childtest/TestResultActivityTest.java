/*
 * Tests the exam result pages, which are WebViews loading backend pages. Robolectric's WebView
 * records the URL instead of loading it, so the last loaded URL is read from its shadow and
 * fetched over HTTP with fetch. The first test goes from the home tab's exam shortcut through
 * ChooseChildActivity2 to the results and detail pages. The second sends a paper to submit.action
 * and expects a scored, stored result. The third removes the user's child links and expects the
 * empty screen. Each test that changes the store undoes the change at its end.
 */
package com.wz.edu.parent.ui.activity.home.childtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.account.ChildExamEmptyActivity;
import com.wz.edu.parent.ui.fragment.index.IndexFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The exam shortcut picks a child and shows its results page, which the stand-in serves from
 * its own data; a paper sent from the exam page adds a result.
 */
public class TestResultActivityTest extends BackendTest {

    @Test
    public void theExamShortcutShowsTheChosenChildsResults() throws Exception {
        signIn();
        IndexFragment index = openTab(0, IndexFragment.class);
        index.getView().findViewById(R.id.iv_3).performClick();
        // A one-element array lets the lambda keep the started intent; the wait ends as soon as
        // nextStarted returns one, which may come only after the shortcut's request finishes.
        Intent[] next = new Intent[1];
        waitFor("the child chooser", () -> (next[0] = nextStarted()) != null);
        ChooseChildActivity2 chooser = start(ChooseChildActivity2.class, next[0]);
        ListView list = chooser.findViewById(R.id.listview);
        // Position 1 with id 0 picks a child, and the results URL must then carry userId 1 and
        // childId 1.
        list.performItemClick(null, 1, 0);
        TestResultActivity results = start(TestResultActivity.class, nextStarted());
        String url = shadowOf((WebView) results.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("userId=1&childId=1"));
        // The results page must list the stored result's exam name, date and score of 50.
        assertTrue(fetch(url, null).contains("能力测评 2017-09-05 50分"));

        // toActivity is called directly, as the page's script would call it, with "detail" and
        // result id "1".
        results.toActivity("detail", "1");
        Intent detail = nextStarted();
        assertEquals(TestResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        TestResultDetailActivity page = start(TestResultDetailActivity.class, detail);
        String detailUrl = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The detail page writes the score after a full-width colon, unlike the space used in the
        // list.
        assertTrue(fetch(detailUrl, null).contains("能力测评 2017-09-05：50分"));
    }

    @Test
    public void aSentPaperIsScoredAndListed() throws Exception {
        signIn();
        // The empty intent means no child is chosen, which is why childId is sent empty in the
        // submit below.
        TestResultActivity results = start(TestResultActivity.class, new Intent());
        // The button is found by its text "去测评" anywhere in the decor view.
        com.wz.edu.parent.ui.activity.account.ChildManaActivityTest.clickText(results.getWindow().getDecorView(), "去测评");
        TestPaperActivity paper = start(TestPaperActivity.class, nextStarted());
        String url = shadowOf((WebView) paper.findViewById(R.id.webView)).getLastLoadedUrl();
        String form = fetch(url, null);
        assertTrue(form.contains("3 + 4 = ?"));
        // The submit URL is the paper URL cut at "paper.action" with "submit.action" appended. The
        // answers q1=1 and q2=0 must score 100.
        String page = fetch(url.substring(0, url.indexOf("paper.action")) + "submit.action", "userId=1&childId=&q1=1&q2=0");
        assertTrue(page, page.contains("100分"));
        // One result existed before, so there are two afterwards. The removeIf drops every result
        // with an id above 1, leaving only the original for other tests.
        assertEquals(2, store().findAll("examResults", "userId", 1).size());
        store().removeIf("examResults", r -> r.getIntValue("id") > 1);
    }

    @Test
    public void withoutChildrenTheShortcutOpensTheEmptyScreen() {
        signIn();
        // The links are copied before removal and restored in finally, even if an assertion fails.
        Object links = store().collection("studentParents").clone();
        store().removeIf("studentParents", o -> o.getIntValue("userId") == 1);
        try {
            IndexFragment index = openTab(0, IndexFragment.class);
            index.getView().findViewById(R.id.iv_3).performClick();
            Intent[] next = new Intent[1];
            waitFor("the empty screen", () -> (next[0] = nextStarted()) != null);
            assertEquals(ChildExamEmptyActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            store().collection("studentParents").clear();
            // The copy's entries are added back into the same collection object after it is
            // cleared.
            store().collection("studentParents").addAll((java.util.Collection<Object>) links);
        }
    }

    /** Reads a page as the WebView would (a form body makes it a POST). */
    private static String fetch(String url, String form) throws Exception {
        // With no form this is a GET; with a form, setDoOutput makes it a POST whose body is the
        // urlencoded form in UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is read 4096 bytes at a time until end of stream and decoded in one go at
            // the end, so a multi-byte character split across reads stays whole.
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
