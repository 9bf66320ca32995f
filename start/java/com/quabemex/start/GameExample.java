/*
 * Prints instead of asserting. The launcher activity comes from the package's launch intent, so
 * the run follows the manifest. The agree tap yields an intent, from which SztyActivity is built,
 * because Robolectric only records started activities and never creates them. After each step, run
 * advances the main looper, and report prints only what is new since the last report; shownLogs
 * and shownToasts act as cursors across the whole of play().
 */
package com.quabemex.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.quabemex.boot.SztyActivity;
import com.quabemex.stub.ConfigServer;
import com.tykj.qgdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import my.ui.splashad.MySplashActivity;
import my.ui.splashad.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Acts as the player and the game: agrees on the first screen, then makes the game's native calls
 * into SztyActivity.onJniCall and prints what each one did; last, the two splash screens.
 * Run with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Each pair is a method name and its argument for onJniCall, played in order. LevelVideo is
     * asked three times in a row, so the output shows how repeated requests for one reward
     * position are handled.
     */
    private static final String[][] CALLS = {
            {"showBanner", ""}, {"openInterstitial", "1"}, {"showNativeAd", "native1"}, {"closeNativeAd", "native1"},
            {"openRewardAd", "video"}, {"openRewardAd", "LevelVideo"}, {"openRewardAd", "LevelVideo"},
            {"openRewardAd", "LevelVideo"}, {"OnSdkInitializedEvent", ""}, {"openToast", ""},
            {"showUserAgreement", ""}, {"showPrivacyPolicy", ""}, {"showMoreGame", ""}, {"showTest1", ""}};
    /**
     * Index of the first log line not yet printed; it only grows, so each line is printed once.
     */
    private int shownLogs = 0;
    /**
     * The toast count at the last report; a larger count means new toasts.
     */
    private int shownToasts = 0;

    @Test
    public void play() throws Exception {
        // Started before the app so it is already serving when the launcher fetches its config.
        ConfigServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity root = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        run(3000);
        report(root);
        System.out.println("> tap 同意");
        root.findViewById(R.id.btnagree).performClick();
        SztyActivity game = Robolectric.buildActivity(SztyActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        run(2500);
        report(game);
        for (String[] call : CALLS) {
            System.out.println("> onJniCall(\"" + call[0] + "\", \"" + call[1] + "\")");
            game.onJniCall(call[0], call[1]);
            // run(100) after each call lets posted work finish before its report.
            run(100);
            report(game);
        }
        System.out.println("> SplashActivity with timeout 3000");
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("timeout", 3000)).setup();
        run(100);
        report(game);
        System.out.println("> MySplashActivity.setActivity(game)");
        // The view model is given the game activity, not a splash activity.
        new ViewModelProvider.AndroidViewModelFactory(app).create(MySplashActivity.class).setActivity(game);
        run(100);
        report(game);
    }

    private static void run(long millis) throws InterruptedException {
        // Each step sleeps 20 ms of real time and advances the looper clock by 100 ms, so
        // run(2500) takes 25 steps. A value that is not a multiple of 100 rounds up: 150 gives two
        // steps.
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Prints the log lines, toasts and started activities since the last report. */
    private void report(Activity game) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; shownLogs < logs.size(); shownLogs++) {
            ShadowLog.LogItem log = logs.get(shownLogs);
            // matches() needs the whole tag to equal one of these names. Lines under other tags
            // are skipped, but the cursor still moves past them.
            if (log.tag.matches("MiMoStub|native-lib|UnityPlayer|MiCommplatform|SZTY")) {
                System.out.println("    " + log.tag + ": " + log.msg);
            }
        }
        // Only the newest toast's text is printed. If several toasts appeared since the last
        // report, the counter jumps past all of them but just the last one shows.
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the next report starts fresh.
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
            System.out.println("    browser opens: " + started.getDataString());
        }
    }
}
