// Stand-in for the ad SDK (host we lack): feed ad loader, answers every load with one feed ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

import java.util.Collections;
import java.util.List;

/**
 * Each load here succeeds with one bare feed ad; the real SDK can call onFeedAdLoadError.
 */
public class MMAdFeed {
    private final String mTagId;

    public MMAdFeed(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "feed created: " + mTagId);
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        Log.d(StubSupport.TAG, "feed load: " + mTagId);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "feed loaded: " + mTagId);
                if (listener != null) {
                    listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mTagId)));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
