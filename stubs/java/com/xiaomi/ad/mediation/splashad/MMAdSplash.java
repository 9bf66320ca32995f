// Stand-in for the ad SDK (host we lack): splash ad, shows a blue placeholder in the splash container and reports it shown.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

/**
 * load here shows a blue view and reports onAdShow without fetching anything, ignoring timeout and
 * slogan colour, and never dismisses it itself.
 */
public class MMAdSplash {
    private final String mTagId;
    private View mPlaceholder;

    public MMAdSplash(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "splash created: " + mTagId);
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        Log.d(StubSupport.TAG, "splash load: " + mTagId + " timeout=" + config.splashAdTimeOut
                + " sloganColor=" + config.sloganColor);
        mPlaceholder = StubSupport.showPlaceholder(config.getSplashContainer(), mPlaceholder, Color.BLUE,
                ViewGroup.LayoutParams.MATCH_PARENT);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "splash shown: " + mTagId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
