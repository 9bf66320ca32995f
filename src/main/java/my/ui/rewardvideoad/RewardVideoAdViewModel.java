/*
 * Loads reward videos for one ad id and shows them with a callback that reports once. requestAd
 * stores a loaded ad in mAd and sets isAdReady, and callers check isAdReady before calling showAd.
 * onAdShown clears both. An error reloads at once, a close reloads using the orientation of the
 * last request, and delayRequestAd reloads 2000 ms later on the main looper. The subclass for a
 * second slot reuses all of this with another id through the protected constructor.
 */
package my.ui.rewardvideoad;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Loads one reward video at a time and shows it. isAdReady is true only while a loaded, unshown
 * ad sits in the LiveData; a shown ad is used up and the next one loads after it closes.
 */
public class RewardVideoAdViewModel extends AndroidViewModel {
    private static final String TAG = "MMAdRewardVideoViewModel";

    private static String REWARD_VIDEO_AD_ID = "YOUR_REWARD_VIDEO_AD_ID";

    public Activity mActivity;
    public boolean isAdReady = false;

    private final String mAdId;
    private final MMAdRewardVideo mAdRewardVideo;
    private final MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Remembered by requestAd so that every reload, including delayed ones, uses the orientation
     * of the last request.
     */
    private boolean mIsHorizontal = false;

    public RewardVideoAdViewModel(Application application) {
        // Delegates with the default slot id.
        this(application, REWARD_VIDEO_AD_ID);
    }

    protected RewardVideoAdViewModel(Application application, String adId) {
        super(application);
        mAdId = adId;
        mAdRewardVideo = new MMAdRewardVideo(application, adId);
        mAdRewardVideo.onCreate();
    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: " + mAdId);
        mActivity = activity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public void requestAd(boolean isHorizontal) {
        Log.d(TAG, "requestAd: " + mAdId + " isHorizontal: " + isHorizontal);
        mIsHorizontal = isHorizontal;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Landscape asks for 1920 x 1080 (width by height) and portrait for 1080 x 1920; the view
        // size is then set equal to the image size.
        adConfig.imageHeight = isHorizontal ? 1080 : 1920;
        adConfig.imageWidth = isHorizontal ? 1920 : 1080;
        adConfig.viewHeight = adConfig.imageHeight;
        adConfig.viewWidth = adConfig.imageWidth;
        adConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                Log.d(TAG, "onRewardVideoAdLoaded: " + mAdId);
                // The ad is stored before the flag is raised, so anyone who sees isAdReady true
                // finds an ad in mAd.
                mAd.setValue(ad);
                isAdReady = true;
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.d(TAG, "onRewardVideoAdLoadError: " + mAdId + " " + error);
                // A failed load leaves any earlier value in mAd but marks the slot not ready.
                isAdReady = false;
            }
        });
    }

    public void delayRequestAd() {
        Log.d(TAG, "delayRequestAd: " + mAdId);
        // Posted to the main looper, so the reload runs on the main thread 2000 ms later with the
        // orientation remembered in mIsHorizontal.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAd(mIsHorizontal);
            }
        }, 2000);
    }

    /**
     * Reports to f once: true when the reward is earned, false when the ad is skipped, fails or
     * closes without it. Only called while isAdReady, so an ad is loaded.
     */
    public void showAd(final RewardCallback f) {
        Log.d(TAG, "showAd: " + mAdId);
        MMRewardVideoAd ad = mAd.getValue();
        ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // There is one flag per showAd call: a reward followed by a close reports true once
            // and the close is ignored, while a skip followed by a close reports false once.
            private boolean mReported = false;

            private void report(boolean isFinished) {
                if (mReported) {
                    return;
                }
                mReported = true;
                Log.d(TAG, "report: " + mAdId + " isFinished: " + isFinished);
                f.call(isFinished);
            }

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdShown: " + mAdId);
                // Cleared as soon as the ad appears, so isAdReady is false while it plays and this
                // ad cannot be shown again.
                isAdReady = false;
                mAd.setValue(null);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdClicked: " + mAdId);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.d(TAG, "onAdError: " + mAdId + " " + mmAdError);
                isAdReady = false;
                mAd.setValue(null);
                report(false);
                // Reloads at once with the last orientation, so the slot can become ready again
                // without the caller asking.
                requestAd(mIsHorizontal);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdVideoComplete: " + mAdId);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdClosed: " + mAdId);
                report(false);
                // Every close starts the next load, whether or not a reward was reported.
                requestAd(mIsHorizontal);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.d(TAG, "onAdReward: " + mAdId);
                report(true);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.d(TAG, "onAdVideoSkipped: " + mAdId);
                report(false);
            }
        });
        ad.showAd(mActivity);
    }

    public interface RewardCallback {
        void call(boolean isFinished);
    }
}
