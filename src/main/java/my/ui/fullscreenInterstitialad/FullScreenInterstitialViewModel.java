/*
 * Keeps at most one loaded full-screen interstitial. init stores the activity and starts the first
 * load, and a successful load puts the ad in mAd. showAd shows that ad, drops the reference and
 * starts the next load at once, so the following ad can be ready by the next call. A load error
 * only logs and leaves mAd as it was.
 */
package my.ui.fullscreenInterstitialad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Keeps one loaded full-screen interstitial; showing it uses it up and loads the next.
 */
public class FullScreenInterstitialViewModel extends AndroidViewModel {
    private static final String TAG = "MMAdFullScreenInterstitial";

    private static String INTERSTITIAL_AD_ID = "YOUR_FULL_SCREEN_INTERSTITIAL_AD_ID";

    private final MMAdFullScreenInterstitial mAdFullScreenInterstitial;
    /**
     * Null until a load succeeds, and null again right after each show.
     */
    private MMFullScreenInterstitialAd mAd;
    private Activity mActivity;

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
        mAdFullScreenInterstitial = new MMAdFullScreenInterstitial(application, INTERSTITIAL_AD_ID);
        mAdFullScreenInterstitial.onCreate();
    }

    /**
     * Must run before showAd, which needs a loaded ad and shows it on this activity.
     */
    public void init(Activity activity) {
        Log.d(TAG, "init: ");
        mActivity = activity;
        requestAd();
    }

    private void requestAd() {
        Log.d(TAG, "requestAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setInsertActivity(mActivity);
        mAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "onFullScreenInterstitialAdLoaded: ");
                mAd = ad;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "onFullScreenInterstitialAdLoadError: " + error);
            }
        });
    }

    public void showAd() {
        // With nothing loaded, for example just after a show whose next load has not finished, the
        // call only logs.
        if (mAd == null) {
            Log.d(TAG, "showAd: no ad loaded");
            return;
        }
        Log.d(TAG, "showAd: ");
        // The listener is set before showAd so that the shown, clicked, closed and render-fail
        // callbacks of this ad are logged.
        mAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                Log.d(TAG, "onAdShown: ");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                Log.d(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int code, String msg) {
                Log.d(TAG, "onAdRenderFail: " + code + " " + msg);
            }
        });
        mAd.showAd(mActivity);
        // Clearing the reference right after show means the same ad is never shown twice, and a
        // second showAd before the new load finishes returns early.
        mAd = null;
        requestAd();
    }
}
