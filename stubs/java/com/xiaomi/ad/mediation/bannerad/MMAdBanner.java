// Stand-in for the ad SDK (host we lack): banner loader, answers every load with one banner ad bound to the config's banner container.
package com.xiaomi.ad.mediation.bannerad;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

import java.util.Collections;
import java.util.List;

/**
 * Each load here succeeds with one banner; the real SDK fetches over the network and can call
 * onBannerAdLoadError.
 */
public class MMAdBanner {
    private final String mTagId;

    public MMAdBanner(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "banner created: " + mTagId);
    }

    public void load(MMAdConfig config, final BannerAdListener listener) {
        Log.d(StubSupport.TAG, "banner load: " + mTagId);
        final MMBannerAd ad = new MMBannerAd(mTagId, config.getBannerContainer());
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "banner loaded: " + mTagId);
                if (listener != null) {
                    listener.onBannerAdLoaded(Collections.singletonList(ad));
                }
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
