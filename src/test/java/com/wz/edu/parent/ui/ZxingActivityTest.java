/*
 * Feeds generated QR images to the scanner through its photo picker and follows where each decoded
 * text leads. pick clicks the photo button, checks that a content-picking intent was started, and
 * answers it with a file from qrPhoto. scanPhoto then waits for the child-management screen,
 * checks that it carries the scanned text, and starts it. A bind link naming student 301 asks for
 * confirmation and then adds the child as the list's third entry and as a studentParents row.
 * Plain text becomes a toast, while a non-numeric id or another path gives the invalid-code toast
 * and closes that screen.
 */
package com.wz.edu.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.ui.activity.account.ChildManaActivity;
import com.wz.edu.parent.utils.record.ShareData;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A QR code picked as a photo in the scanner binds the child it names.
 */
public class ZxingActivityTest extends BackendTest {

    @After
    public void unbindStudent301() {
        // Runs after every test, failed ones included, so student 301 is unbound for the next
        // test; when no bind happened the removal matches nothing.
        store().removeIf("studentParents", o -> o.getIntValue("userId") == 1 && o.getIntValue("studentId") == 301);
    }

    @Test
    public void aPickedQrPhotoBindsTheChildItNames() throws Exception {
        signIn();
        String token = ShareData.getToken();
        ChildManaActivity list = scanPhoto("http://api.example/emp/entrance/bind/301");
        // The dialog must also contain sureTv, so an unrelated dialog shown last does not satisfy
        // the wait.
        waitFor("the bind question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sureTv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        ListView children = list.childList;
        // Three entries are the two seed children plus the bound one, which lands at index 2.
        waitFor("the bound child in the list", () -> children.getAdapter() != null && children.getAdapter().getCount() == 3);
        assertEquals("李小华", ((StudentListBean) children.getAdapter().getItem(2)).studentName);
        assertEquals(1, store().filter("studentParents",
                o -> o.getIntValue("userId") == 1 && o.getIntValue("studentId") == 301).size());
        // Binding a child must not replace the saved login token.
        assertEquals("the session stays", token, ShareData.getToken());
    }

    @Test
    public void plainTextIsShownAndAnUnknownLinkCloses() throws Exception {
        signIn();
        ZxingActivity scanner = start(ZxingActivity.class);
        pick(scanner, "hello parents");
        waitFor("the text as a toast", () -> "hello parents".equals(ShadowToast.getTextOfLatestToast()));
        // Plain text only informs; the scanner stays open for another scan.
        assertTrue(!scanner.isFinishing());
        ChildManaActivity malformed = scanPhoto("http://api.example/emp/entrance/bind/abc");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        // A link with a non-numeric id is still handed to ChildManaActivity, which shows the
        // invalid-code toast and finishes itself.
        assertTrue(malformed.isFinishing());
        ChildManaActivity list = scanPhoto("http://api.example/emp/entrance/other/5");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    /** Picks a photo of a QR code in the scanner and opens the screen it leads to. */
    private ChildManaActivity scanPhoto(String text) throws Exception {
        ZxingActivity scanner = start(ZxingActivity.class);
        pick(scanner, text);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals; the assignment inside the condition stores the first
        // non-null result.
        waitFor("the child list", () -> (next[0] = nextStarted()) != null);
        assertEquals(ChildManaActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(text, next[0].getStringExtra("url"));
        return start(ChildManaActivity.class, next[0]);
    }

    private void pick(ZxingActivity scanner, String text) throws Exception {
        scanner.findViewById(R.id.tv_photo).performClick();
        Intent gallery = nextStarted();
        assertNotNull(gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Delivering the file URI as the picker's result is how the scanner receives the image,
        // with no gallery involved.
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPhoto(text))));
    }

    private static File qrPhoto(String text) throws Exception {
        // Each set module is drawn black (0x000000) and each clear one white (0xffffff), pixel for
        // pixel over 240 by 240, so the PNG decodes back to the same text.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // A new temp file per call keeps the images of different scans apart.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
