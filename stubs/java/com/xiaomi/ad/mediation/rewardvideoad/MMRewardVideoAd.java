// Stand-in for the ad SDK (host we lack): loaded reward video, showing it runs through shown, complete, reward and closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

/**
 * showAd here plays no video, ignoring the activity, and posts shown, complete, a valid reward and
 * closed back to back; skip, click and error never occur.
 */
public class MMRewardVideoAd {
    private final String mTagId;
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(String tagId) {
        mTagId = tagId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        Log.d(StubSupport.TAG, "reward video shown: " + mTagId);
        final RewardVideoAdInteractionListener listener = mListener;
        if (listener == null) {
            Log.d(StubSupport.TAG, "reward video has no listener: " + mTagId);
            return;
        }
        final MMRewardVideoAd ad = this;
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(ad);
            }
        });
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoComplete(ad);
            }
        });
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "reward video rewarded: " + mTagId);
                listener.onAdReward(ad, new MMAdReward());
            }
        });
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "reward video closed: " + mTagId);
                listener.onAdClosed(ad);
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
