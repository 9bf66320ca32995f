/*
 * Drives the game activity SztyActivity and the older SztyBaseActivityOldFrame under Robolectric,
 * then checks their effects through shadows and through log lines looked up with logged(tag,
 * message). Most tests get an activity from openGame() or launch(), pass time with idle, and then
 * assert on the view tree, on the AdManager singleton, on started intents or on whether the
 * process was killed. assertGameScreenStarted holds the checks that both game screens share, so
 * the old-frame test can show that it starts the same way. Many asserts sit on both sides of an
 * idle call, so they prove that something has not happened yet and then has.
 */
package com.quabemex.boot;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quabemex.boot.overwrite.SztyBaseActivityOldFrame;
import com.tykj.qgdr.mi.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import my.Manager.AdManager;
import my.Manager.MainRootManager;
import my.Manager.RemoteConstants;

import static com.quabemex.GameTestSupport.idle;
import static com.quabemex.GameTestSupport.launch;
import static com.quabemex.GameTestSupport.logged;
import static com.quabemex.GameTestSupport.openGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SztyActivityTest {
    /**
     * Passes only if three things hold: the first child of the content view is a UnityPlayer, the
     * ad SDK init line carries the app id and app name, and SZTY logged the login success text.
     * The expected init line is built with getString, so it follows the resources.
     */
    private static void assertGameScreenStarted(android.app.Activity game) {
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(logged("MiMoStub", "init: appId=" + game.getString(R.string.mimo_app_id)
                + " appName=" + game.getString(R.string.app_name)));
        assertTrue(logged("SZTY", "登录成功"));
    }

    @Test
    public void gameScreenStartsPlayerSdkLoginOverlayAdsAndMenu() throws Exception {
        SztyActivity game = openGame().get();
        idle(200);
        assertGameScreenStarted(game);
        // The overlay is the parent of the company-info text, so its visibility is read from that
        // parent and not from the text view.
        View overlay = (View) game.findViewById(R.id.myImageViewText).getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(game.getString(R.string.company_info), ((TextView) game.findViewById(R.id.myImageViewText)).getText().toString());
        // After only idle(200), no ad may have loaded yet while the overlay is still up.
        assertFalse(logged("MiMoStub", "loaded"));

        // After idle(200) plus idle(1900), both ad view models must report ready, and the
        // interstitial, template and banner load lines must all be logged.
        idle(1900);
        AdManager ads = AdManager.getInstance();
        assertTrue(ads.mViewModel.isAdReady);
        assertTrue(ads.mRewardVideoAd.isAdReady);
        assertTrue(logged("MiMoStub", "interstitial loaded"));
        assertTrue(logged("MiMoStub", "template loaded"));
        assertTrue(logged("MiMoStub", "banner loaded"));
        assertNotNull(game.findViewById(R.id.yuansad_container_small_permanent));
        // Only after a further idle(1000) does the overlay turn INVISIBLE; the assert pins that
        // exact value, so GONE would fail it.
        idle(1000);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        Button agreement = game.findViewById(R.id.float_menu_agreement);
        // getNextStartedActivity removes the intent it returns, so the second check below sees
        // only the privacy click and not the agreement one.
        agreement.performClick();
        assertEquals(game.getString(R.string.user_agreement_url), shadowOf(game).getNextStartedActivity().getDataString());
        game.findViewById(R.id.float_menu_privacy).performClick();
        assertEquals(game.getString(R.string.privacy_policy_url), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void switchedOffConfigSkipsLoginAndCompanyInfo() throws Exception {
        MainRootManager root = launch().get();
        // These static switches are set after launch() but before agree is tapped, so the
        // SztyActivity built from the started intent reads them as 0.
        RemoteConstants.showLogin = 0;
        RemoteConstants.showCompanyInfo = 0;
        root.findViewById(R.id.btnagree).performClick();
        SztyActivity game = Robolectric.buildActivity(SztyActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        idle(200);
        // With showLogin at 0, no miLogin call may be logged. With showCompanyInfo at 0, the
        // overlay text view must be absent from the tree.
        assertFalse(logged("MiCommplatform", "miLogin"));
        assertNull(game.findViewById(R.id.myImageViewText));
    }

    @Test
    public void backKeyRunsTheExitFlowThatEndsTheProcess() throws Exception {
        SztyActivity game = openGame().get();
        // onKeyDown must consume the back key without killing the process at once; the exit call
        // and the kill are required only after idle(10).
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(10);
        assertTrue(logged("MiCommplatform", "miAppExit"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unityLifecycleReachesThePlayer() throws Exception {
        ActivityController<SztyActivity> controller = openGame();
        SztyActivity game = controller.get();
        // Clearing the log first means each lifecycle check below can only pass on a line made
        // after openGame finished.
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("UnityPlayer", "pause"));
        controller.resume();
        assertTrue(logged("UnityPlayer", "resume"));
        game.onWindowFocusChanged(false);
        assertTrue(logged("UnityPlayer", "windowFocusChanged false"));
        game.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0));
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
        // Three events are dispatched: a key event built from characters, a touch down, and a
        // button-A press. Exactly three injectEvent lines are required, so each event must reach
        // the player once.
        assertEquals(3, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(log -> log.msg.startsWith("injectEvent")).count());
        controller.configurationChange(new Configuration(game.getResources().getConfiguration()));
        assertTrue(logged("UnityPlayer", "configurationChanged"));
        game.onLowMemory();
        assertTrue(logged("UnityPlayer", "lowMemory"));
        // newIntent must replace the activity's intent, as getIntent shows, and must also pass it
        // to the player.
        controller.newIntent(new Intent("next"));
        assertEquals("next", game.getIntent().getAction());
        assertTrue(logged("UnityPlayer", "newIntent"));

        // Unloading the player must move the task to the back, while quitting the player must kill
        // the process.
        game.onUnityPlayerUnloaded();
        assertTrue(shadowOf(game).isTaskMovedToBack());
        game.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void oldFrameScreenRegistersWithNativeAndStartsLikeTheGameScreen() throws Exception {
        // The result of launch() is ignored; only its side effects matter before the old frame is
        // built.
        launch();
        SztyBaseActivityOldFrame old = Robolectric.buildActivity(SztyBaseActivityOldFrame.class).setup().get();
        assertTrue(logged("native-lib", "registerNxCallBack: " + SztyBaseActivityOldFrame.class.getName()));
        assertGameScreenStarted(old);
        assertTrue(old.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
        // No SdkManager line may appear under SZTY for the old frame.
        assertFalse(logged("SZTY", "SdkManager"));
        // idle(2100) equals the total wait in the main game test before its ads were ready.
        idle(2100);
        assertTrue(AdManager.getInstance().mViewModel.isAdReady);
    }
}
