/*
 * Creates a feed loader from the application. requestAd loads with the activity from setActivity
 * and, on success, stores the first ad of a non-empty list in a LiveData. A null or empty list, or
 * a load error, only logs and keeps the earlier value.
 */
package my.ui.feedad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Loads a feed ad and keeps the first one of the answer.
 */
public class FeedAdViewModel extends AndroidViewModel {
    private static final String TAG = "MMAdFeedAdViewModel";

    private static String FEED_AD_ID = "YOUR_FEED_AD_ID";

    private final MMAdFeed mAdFeed;
    private final MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private Activity mActivity;

    public FeedAdViewModel(Application application) {
        super(application);
        mAdFeed = new MMAdFeed(application, FEED_AD_ID);
        mAdFeed.onCreate();
    }

    /**
     * Must be called before requestAd, which passes this activity into the ad config.
     */
    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
    }

    public void requestAd() {
        Log.d(TAG, "requestAd: ");
        MMAdConfig adConfig = new MMAdConfig();
        // Asks for deeplink support and a 1080 x 1920 portrait image size.
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setFeedActivity(mActivity);
        mAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.d(TAG, "onFeedAdLoaded: ");
                if (list != null && !list.isEmpty()) {
                    // LiveData.setValue must run on the main thread, so this depends on the load
                    // callback arriving there.
                    mAd.setValue(list.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                Log.d(TAG, "onFeedAdLoadError: " + error);
            }
        });
    }
}
