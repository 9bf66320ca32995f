// Stand-in for the ad SDK (host we lack): loaded full-screen interstitial, showing it reports shown then closed.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.StubSupport;

/**
 * showAd here displays nothing, ignoring the activity, and posts onAdShown then onAdClosed at
 * once; the real ad shows full-screen until dismissed.
 */
public class MMFullScreenInterstitialAd {
    private final String mTagId;
    private FullScreenInterstitialAdInteractionListener mListener;

    MMFullScreenInterstitialAd(String tagId) {
        mTagId = tagId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        Log.d(StubSupport.TAG, "interstitial shown: " + mTagId);
        final FullScreenInterstitialAdInteractionListener listener = mListener;
        if (listener == null) {
            return;
        }
        final MMFullScreenInterstitialAd ad = this;
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(ad);
            }
        });
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "interstitial closed: " + mTagId);
                listener.onAdClosed(ad);
            }
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }
}
