package my.ui.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.AndroidViewModel;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannerad.MMAdBanner;
import com.xiaomi.ad.mediation.bannerad.MMBannerAd;

import java.util.List;

/**
 * Banner at the bottom of the activity window. showAd comes with every game call, possibly from
 * the game thread, so it runs on the main looper and shows a banner only once until it goes away.
 */
public class BannerAdViewModel extends AndroidViewModel {
    private static final String TAG = "MMAdBannerViewModel";

    private static String BANNER_AD_ID = "YOUR_BANNER_AD_ID";

    private final MMAdBanner mAdBanner;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private FrameLayout mContainer;
    private MMBannerAd mBannerAd;
    private boolean mShown = false;

    public BannerAdViewModel(Application application) {
        super(application);
        mAdBanner = new MMAdBanner(application, BANNER_AD_ID);
        mAdBanner.onCreate();
    }

    public void init(Activity activity) {
        Log.d(TAG, "init: ");
        mActivity = activity;
        if (mContainer != null && mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mShown = false;
        mContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        activity.getWindow().addContentView(mContainer, layoutParams);
        requestAd();
    }

    private void requestAd() {
        Log.d(TAG, "requestAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d(TAG, "onBannerAdLoaded: ");
                if (list == null || list.isEmpty()) {
                    return;
                }
                // A banner loaded over an older one replaces it, so the two never stack.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                mBannerAd = list.get(0);
                mShown = false;
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, "onBannerAdLoadError: " + error);
            }
        });
    }

    public void showAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd == null) {
                    Log.d(TAG, "showAd: no banner loaded yet");
                    return;
                }
                if (mShown) {
                    return;
                }
                Log.d(TAG, "showAd: ");
                mShown = true;
                final MMBannerAd ad = mBannerAd;
                ad.show(new MMBannerAd.BannerAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow: ");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "onAdClicked: ");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "onAdDismissed: ");
                        dropAndReload(ad);
                    }

                    @Override
                    public void onAdRenderFail(int code, String msg) {
                        Log.d(TAG, "onAdRenderFail: " + code + " " + msg);
                        dropAndReload(ad);
                    }
                });
            }
        });
    }

    private void dropAndReload(MMBannerAd ad) {
        ad.destroy();
        if (mBannerAd == ad) {
            mBannerAd = null;
            mShown = false;
            requestAd();
        }
    }
}
