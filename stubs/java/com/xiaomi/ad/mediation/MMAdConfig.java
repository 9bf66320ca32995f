// Stand-in for the ad SDK (host we lack): request settings of one ad load, holding the containers the loaders show their placeholders in.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int sloganColor;

    /**
     * In this stub the activities set here are only stored, and no getter reads them back, while
     * the SDK's loaders use them to present the ad.
     */
    private Activity mSplashActivity;
    private ViewGroup mSplashContainer;
    private ViewGroup mTemplateContainer;
    private Activity mRewardVideoActivity;
    private Activity mInsertActivity;
    private ViewGroup mBannerContainer;
    private Activity mBannerActivity;
    private Activity mFeedActivity;

    public void setSplashActivity(Activity activity) {
        mSplashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        mTemplateContainer = container;
    }

    public void setRewardVideoActivity(Activity activity) {
        mRewardVideoActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        mInsertActivity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        mBannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        mBannerActivity = activity;
    }

    public void setFeedActivity(Activity activity) {
        mFeedActivity = activity;
    }

    // Public rather than package-visible: the loaders live in sub-packages.
    public ViewGroup getSplashContainer() {
        return mSplashContainer;
    }

    public ViewGroup getTemplateContainer() {
        return mTemplateContainer;
    }

    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }
}
