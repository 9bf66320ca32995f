// Stand-in for the ad SDK (host we lack): loaded template ad, shows a green placeholder in its container until destroyed.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

/**
 * showAd here renders a green view instead of ad content and posts onAdLoaded then onAdShow
 * together; render failure, click and dismissal never occur.
 */
public class MMTemplateAd {
    private final String mTagId;
    private final ViewGroup mContainer;
    private View mPlaceholder;

    MMTemplateAd(String tagId, ViewGroup container) {
        mTagId = tagId;
        mContainer = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        Log.d(StubSupport.TAG, "template shown: " + mTagId);
        mPlaceholder = StubSupport.showPlaceholder(mContainer, mPlaceholder, Color.GREEN,
                ViewGroup.LayoutParams.MATCH_PARENT);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onAdShow();
                }
            }
        });
    }

    public String getAdId() {
        return mTagId;
    }

    public void destroy() {
        Log.d(StubSupport.TAG, "template destroyed: " + mTagId);
        StubSupport.removePlaceholder(mPlaceholder);
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
