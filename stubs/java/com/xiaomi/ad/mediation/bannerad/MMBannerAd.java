// Stand-in for the ad SDK (host we lack): loaded banner, shows a magenta placeholder in its container until destroyed.
package com.xiaomi.ad.mediation.bannerad;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubSupport;

public class MMBannerAd {
    // A banner's own height: a MATCH_PARENT placeholder in a WRAP_CONTENT banner container would
    // take the whole window height.
    private static final int BANNER_HEIGHT_DP = 50;

    private final String mTagId;
    private final ViewGroup mContainer;
    private View mPlaceholder;

    MMBannerAd(String tagId, ViewGroup container) {
        mTagId = tagId;
        mContainer = container;
    }

    public void show(final BannerAdInteractionListener listener) {
        Log.d(StubSupport.TAG, "banner shown: " + mTagId);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mContainer != null) {
            float density = mContainer.getResources().getDisplayMetrics().density;
            height = (int) (BANNER_HEIGHT_DP * density + 0.5f);
        }
        mPlaceholder = StubSupport.showPlaceholder(mContainer, mPlaceholder, Color.MAGENTA, height);
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroy() {
        Log.d(StubSupport.TAG, "banner destroyed: " + mTagId);
        StubSupport.removePlaceholder(mPlaceholder);
    }

    public interface BannerAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
