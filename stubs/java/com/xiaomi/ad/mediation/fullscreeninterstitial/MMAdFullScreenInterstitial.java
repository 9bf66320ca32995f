// Stand-in for the ad SDK (host we lack): full-screen interstitial loader, answers every load with one interstitial ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

/**
 * Each load here succeeds with one interstitial; the real SDK fetches over the network and can
 * report a load error.
 */
public class MMAdFullScreenInterstitial {
    private final String mTagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "interstitial created: " + mTagId);
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        Log.d(StubSupport.TAG, "interstitial load: " + mTagId);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "interstitial loaded: " + mTagId);
                if (listener != null) {
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(mTagId));
                }
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
