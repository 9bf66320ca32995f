/*
 * Creates the banner loader from the application; init then adds a full-width container at the
 * bottom of the window and loads a banner into it, keeping the first banner returned. showAd shows
 * that banner at most once per model: before the load ends it does nothing and a later call can
 * still succeed, and after the first show every call is a no-op.
 */
package my.ui.banner;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.AndroidViewModel;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannerad.MMAdBanner;
import com.xiaomi.ad.mediation.bannerad.MMBannerAd;

import java.util.List;

/**
 * Banner at the bottom of the activity window. showAd comes with every game call, so a banner is
 * shown once and stays.
 */
public class BannerAdViewModel extends AndroidViewModel {
    private static final String TAG = "MMAdBannerViewModel";

    private static String BANNER_AD_ID = "YOUR_BANNER_AD_ID";

    private final MMAdBanner mAdBanner;
    private FrameLayout mContainer;
    private MMBannerAd mBannerAd;
    private boolean mShown = false;

    public BannerAdViewModel(Application application) {
        super(application);
        mAdBanner = new MMAdBanner(application, BANNER_AD_ID);
        // onCreate runs as soon as the loader exists, before any init call can start a load.
        mAdBanner.onCreate();
    }

    public void init(Activity activity) {
        Log.d(TAG, "init: ");
        mContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // addContentView lays the container over the existing content; BOTTOM gravity with
        // MATCH_PARENT width makes it a strip along the bottom edge.
        activity.getWindow().addContentView(mContainer, layoutParams);

        MMAdConfig adConfig = new MMAdConfig();
        // A 1080 x 1920 image size, given as width by height, describes a portrait screen.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d(TAG, "onBannerAdLoaded: ");
                mBannerAd = list.get(0);
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, "onBannerAdLoadError: " + error);
            }
        });
    }

    public void showAd() {
        if (mBannerAd == null || mShown) {
            return;
        }
        Log.d(TAG, "showAd: ");
        // mShown is set before show is called, so a render failure still counts as shown and no
        // later call tries again.
        mShown = true;
        mBannerAd.show(new MMBannerAd.BannerAdInteractionListener() {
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
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                Log.d(TAG, "onAdRenderFail: " + code + " " + msg);
            }
        });
    }
}
