/*
 * Drives SztyActivity.onJniCall the way the native side does and checks the outcome through
 * started intents, toasts and log lines: the MiMoStub tag for ad SDK actions, native-lib for calls
 * such as callVideoSuccess, and UnityPlayer for Unity messages. Each test starts a game screen
 * whose ads are loaded, takes the live config object and clears the log, so only lines from that
 * test count. Putting a key into the config changes what the game reads on its next call.
 */
package com.quabemex.boot;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.tykj.qgdr.mi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import my.Manager.AdManager;
import my.Manager.RemoteConstants;
import my.Manager.RemoteManager;

import static com.quabemex.GameTestSupport.idle;
import static com.quabemex.GameTestSupport.logged;
import static com.quabemex.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's native side calling onJniCall, with the stand-in config. */
@RunWith(RobolectricTestRunner.class)
public class JniCallTest {
    private SztyActivity game;
    private JSONObject config;

    @Before
    public void startTheGame() throws Exception {
        game = startGame();
        // This is the object RemoteManager reads, not a copy; a later successful handleJson would
        // replace it and end the link.
        config = RemoteManager.getInstance().codeValueDictionary;
        ShadowLog.clear();
    }

    /**
     * Counts the log lines of a tag that contain the text, for checks that need an exact number of
     * occurrences.
     */
    private int count(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void agreementAndPrivacyOpenTheBrowser() {
        game.onJniCall("showUserAgreement", "");
        assertEquals(game.getString(R.string.user_agreement_url), shadowOf(game).getNextStartedActivity().getDataString());
        game.onJniCall("showPrivacyPolicy", "");
        assertEquals(game.getString(R.string.privacy_policy_url), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreGamesOpensItsPage() {
        game.onJniCall("showMoreGame", "");
        assertEquals(game.getString(R.string.more_game_url), shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialShowsOnlyWhenConfigAllows() throws Exception {
        // The served config lets position 1 through, so it shows. After the log is cleared, the
        // test expects no show from position 2, none from position 1 with a chance field of 0, and
        // none with a chance of 100 once the showInterstitilaAd switch is 0.
        game.onJniCall("openInterstitial", "1");
        idle(10);
        assertTrue(logged("MiMoStub", "interstitial shown"));
        ShadowLog.clear();
        game.onJniCall("openInterstitial", "2");
        config.put("interstitial1", "1+0");
        game.onJniCall("openInterstitial", "1");
        config.put("interstitial1", "1+100");
        RemoteConstants.showInterstitilaAd = 0;
        game.onJniCall("openInterstitial", "1");
        idle(10);
        assertFalse(logged("MiMoStub", "interstitial shown"));
    }

    @Test
    public void nativeAdIsPlacedFromConfigAndClosed() {
        ViewGroup container = game.findViewById(R.id.yuansad_container_small_permanent);
        game.onJniCall("showNativeAd", "native1");
        idle(10);
        // One child means the template view was placed; the expected 0.9 alpha matches an alpha
        // field of 90 after YuansManager divides it by 100.
        assertEquals(1, container.getChildCount());
        ViewGroup.LayoutParams box = ((View) container.getParent()).getLayoutParams();
        assertTrue(box.width > 0 && box.height > 0);
        assertEquals(0.9f, container.getAlpha(), 0.001f);
        game.onJniCall("closeNativeAd", "native1");
        idle(10);
        assertEquals(0, container.getChildCount());
        // The closed ad is not shown again: the next show loads a new one, the one after shows it.
        game.onJniCall("showNativeAd", "native1");
        idle(10);
        assertEquals(0, container.getChildCount());
        game.onJniCall("showNativeAd", "native1");
        idle(10);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdKeepsTheTemplateShapeInsideTheAskedBox() throws Exception {
        // 900 x 200 per mille is wider than the 430:102 template, but on this tall screen narrower in pixels.
        config.put("nativeWide", "100+50+100+200+900+1+1+90");
        game.onJniCall("showNativeAd", "nativeWide");
        ViewGroup.LayoutParams box = ((View) game.findViewById(R.id.yuansad_container_small_permanent).getParent()).getLayoutParams();
        // With 900 per mille of width the box is expected at 90% of the screen width, and its
        // height follows the template ratio: a 1080 px screen gives 972 px by 972 * 102 / 430,
        // about 231 px.
        assertEquals((int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.9f), box.width);
        assertEquals(box.width * 102 / 430f, box.height, 1);
    }

    @Test
    public void nativeAdConfigRules() throws Exception {
        config.put("native0", "0+100+50+300+900+1+1+90");
        config.put("native7", "100+100+50+300+900+1+1");
        // A missing key, a first field of 0 and a value with only seven fields are each expected
        // to show nothing.
        for (String pos : new String[]{"missing", "native0", "native7"}) {
            game.onJniCall("showNativeAd", pos);
        }
        idle(10);
        assertFalse(logged("MiMoStub", "template shown"));
        config.put("nativeText", "100+a+50+300+900+1+1+90");
        // RemoteManager.getCodeValue would turn a non-number into 0, but here the test expects the
        // failure to parse "a" to reach the caller.
        assertThrows(NumberFormatException.class, () -> game.onJniCall("showNativeAd", "nativeText"));
    }

    @Test
    public void closeNativeAdKeepsAnAdWhoseArgIsListed() {
        game.onJniCall("showNativeAd", "native1");
        idle(10);
        // Listing the current arg is expected to make the close leave the view in place.
        game.closeNativeAdList.add(game.currentNativeArg);
        game.onJniCall("closeNativeAd", "native1");
        idle(10);
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.yuansad_container_small_permanent)).getChildCount());
    }

    @Test
    public void finishedRewardVideoReachesNativeAndSkippedOneToasts() {
        game.onJniCall("openRewardAd", "video");
        idle(10);
        assertTrue(logged("native-lib", "callVideoSuccess"));
        // A false result is expected to toast instead of rewarding.
        game.videoReward(false);
        assertEquals("看完视频才有奖励发放哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardFallsBackToTheSecondModelThenToastsAndReloads() {
        AdManager ads = AdManager.getInstance();
        // With the first model not ready, the call is expected to use the second slot, whose ad id
        // appears in the MiMoStub line.
        ads.mViewModel.isAdReady = false;
        game.onJniCall("openRewardAd", "video");
        idle(10);
        assertEquals(1, count("MiMoStub", "reward video shown: YOUR_REWARD_VIDEO_AD_ID_2"));
        assertTrue(logged("native-lib", "callVideoSuccess"));

        ShadowLog.clear();
        ads.mViewModel.isAdReady = false;
        ads.mRewardVideoAd.isAdReady = false;
        game.onJniCall("openRewardAd", "video");
        idle(10);
        assertFalse(logged("MiMoStub", "reward video shown"));
        assertEquals("视频还没准备好！", ShadowToast.getTextOfLatestToast());
        // 2000 ms matches delayRequestAd's delay, after which both models are expected to have
        // reloaded.
        idle(2000);
        assertTrue(ads.mViewModel.isAdReady);
        assertTrue(ads.mRewardVideoAd.isAdReady);
    }

    @Test
    public void levelVideoOpensEveryNthCall() throws Exception {
        // Even calls use "LevelVideo" and odd ones "level video"; the six calls are expected to
        // reach native code exactly twice.
        for (int call = 1; call <= 6; call++) {
            game.onJniCall("openRewardAd", call % 2 == 0 ? "LevelVideo" : "level video");
            idle(10);
        }
        assertEquals(2, count("native-lib", "callVideoSuccess"));
    }

    @Test
    public void levelVideoCountDefaultsForABlankValue() throws Exception {
        // A blank value is expected to fall back to an interval of 300, with this call counted as
        // the first.
        config.put("LevelVideo", " ");
        game.onJniCall("openRewardAd", "LevelVideo");
        assertEquals(300, game.upgradeCount);
        assertEquals(1, game.currUpgradeCount);
    }

    @Test
    public void sdkInitializedEventGoesToUnity() {
        game.onJniCall("OnSdkInitializedEvent", "");
        assertTrue(logged("UnityPlayer", "UnitySendMessage MaxSdkCallbacks.ForwardEvent {\"name\":\"OnSdkInitializedEvent\""));
    }

    @Test
    public void toastAndLogOnlyCalls() {
        game.onJniCall("openToast", "");
        assertEquals("金钱不足", ShadowToast.getTextOfLatestToast());
        game.onJniCall("showTest1", "");
        game.onJniCall("noSuchCall", "");
        // Only openToast shows a toast; showTest1 and an unknown name start nothing and are only
        // logged.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(logged("MMAdSztyActivity", "onJniCall:showTest1"));
    }

    @Test
    public void everyCallShowsTheBannerWhenConfigAllows() {
        game.onJniCall("showTest1", "");
        idle(10);
        assertEquals(1, count("MiMoStub", "banner shown"));
        game.onJniCall("showBanner", "");
        idle(10);
        // A second call logs no second show, because BannerAdViewModel shows its banner at most
        // once.
        assertEquals(1, count("MiMoStub", "banner shown"));
    }

    @Test
    public void bannerStaysHiddenWhenConfigForbids() {
        // Switching showbanner off before any call keeps the banner from showing.
        RemoteConstants.showbanner = 0;
        game.onJniCall("showBanner", "");
        idle(10);
        assertFalse(logged("MiMoStub", "banner shown"));
    }
}
