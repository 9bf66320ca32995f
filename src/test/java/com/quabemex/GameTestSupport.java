package com.quabemex;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quabemex.boot.SztyActivity;
import com.quabemex.stub.ConfigServer;
import com.tykj.qgdr.mi.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import my.Manager.AdManager;
import my.Manager.BannerManager;
import my.Manager.MainRootManager;
import my.Manager.RemoteConstants;
import my.Manager.RemoteManager;
import my.Manager.ToastManager;
import my.Manager.YuansManager;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android and a player do, with the config stand-in serving. */
public final class GameTestSupport {
    /** The managers are singletons that outlive a test in the shared sandbox. */
    public static void resetManagers() {
        AdManager._instance = null;
        BannerManager._instance = null;
        YuansManager._instance = null;
        ToastManager._instance = null;
        RemoteManager._instance = null;
        RemoteConstants.AlphatemplateAdPermanent = 0;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the launcher activity from the launch intent and waits for its config fetch. */
    public static ActivityController<MainRootManager> launch() throws Exception {
        ConfigServer.start();
        resetManagers();
        RemoteManager.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainRootManager> controller = Robolectric.buildActivity(MainRootManager.class, launch).setup();
        // The fetch runs on MainRootManager's worker thread; this switch is the last one it fills.
        for (int i = 0; i < 250 && RemoteConstants.AlphatemplateAdPermanent == 0; i++) {
            Thread.sleep(20);
        }
        return controller;
    }

    /** Agrees on the first screen and starts the game screen that it asks for. */
    public static ActivityController<SztyActivity> openGame() throws Exception {
        MainRootManager root = launch().get();
        root.findViewById(R.id.btnagree).performClick();
        Intent started = shadowOf(root).getNextStartedActivity();
        return Robolectric.buildActivity(SztyActivity.class, started).setup();
    }

    /** The game screen once its ads are set up and loaded, 2 s after start. */
    public static SztyActivity startGame() throws Exception {
        SztyActivity game = openGame().get();
        idle(2100);
        return game;
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }
}
