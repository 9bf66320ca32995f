// Stand-in for the ad SDK (host we lack): reward video loader, answers every load with one reward video ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

/**
 * Each load here succeeds with one reward video; the real SDK can call onRewardVideoAdLoadError.
 */
public class MMAdRewardVideo {
    private final String mTagId;

    public MMAdRewardVideo(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "reward video created: " + mTagId);
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        Log.d(StubSupport.TAG, "reward video load: " + mTagId);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "reward video loaded: " + mTagId);
                if (listener != null) {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(mTagId));
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
