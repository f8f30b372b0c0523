/*
 * Follows an AR picture-book tile from the bookshelf through a trampoline activity into the Unity
 * player. It checks the message the player sends to the engine's NativeBridge and then the answer
 * logged under the "Unity" tag. The data travels as a NativeData extra, first to EmptyActivity,
 * which starts the player and closes, then as JSON in the engine message.
 */
package com.wz.edu.parent.ui.activity.ar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.wz.edu.parent.BackendTest;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean2.NativeData;
import com.wz.edu.parent.ui.fragment.bookshelf.ShelfFragment;
import com.wz.edu.parent.ui.fragment.bookshelf.ShelfFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * An AR picture-book tile opens the Unity player with its scene, and the engine's answer
 * through NativeBridge reaches the registered observer.
 */
public class UnityPlayerActivityTest extends BackendTest {

    @Test
    public void aTileOpensItsSceneInUnityAndTheBridgeAnswerReachesTheObserver() throws Exception {
        // The tile's click starts EmptyActivity with the scene packed into a serializable
        // NativeData extra.
        ShelfFragment shelf = ShelfFragmentTest.showShelf();
        ShelfFragmentTest.click(shelf.getView().findViewById(R.id.image_one));
        Intent empty = nextStarted();
        assertEquals(EmptyActivity.class.getName(), empty.getComponent().getClassName());
        assertEquals("1001", ((NativeData) empty.getSerializableExtra("nativeData")).SceneName);

        // Starting the trampoline must at once start the player and finish itself, so only one
        // screen stays in the back stack.
        assertTrue("the trampoline closes behind the player", start(EmptyActivity.class, empty).isFinishing());
        Intent unity = nextStarted();
        assertEquals(UnityPlayerActivity.class.getName(), unity.getComponent().getClassName());

        // Clears the log so that only lines from this player run count when the answer is searched
        // for.
        ShadowLog.clear();
        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class, unity).setup().get();
        // The last message holds the target object, the method name and the JSON payload, in that
        // order.
        String[] sent = UnityPlayer.getLastMessage();
        assertArrayEquals(new String[]{"NativeBridge", "UpdateNativeData"}, new String[]{sent[0], sent[1]});
        JSONObject data = new JSONObject(sent[2]);
        assertEquals("scenes/graffiti/1001", data.getString("SceneAssetbundleName"));
        assertEquals("http://res.assets.example/AssetBundles/", data.getString("AssetBundleServerURL"));

        // The engine's answer is posted to the main thread, so idling the main looper delivers it
        // before the log is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean answered = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Uses |= so that any one matching line among all the Unity logs marks the answer as
            // received.
            answered |= item.msg.contains("UpdateNativeData") && item.msg.contains("1001");
        }
        assertTrue("the observer got the engine's answer", answered);
        assertTrue(player.mUnityPlayer.isRunning());
    }
}
