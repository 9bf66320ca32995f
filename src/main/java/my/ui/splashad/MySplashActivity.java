/*
 * Loads a full-screen splash ad from inside a ViewModel rather than an Activity, putting it into a
 * layout it inflates itself. After construction the host must call setActivity or init with an
 * Activity. init inflates "activity_splash", reads an optional "timeout" intent extra, creates the
 * MMAdSplash from the Application, and at once calls requestAd. requestAd builds a 1080x1920
 * config aimed at the inflated layout's splash_container and starts the load. The listener
 * callbacks only log.
 */
package my.ui.splashad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.tykj.qgdr.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import my.floatView.Utils;

public class MySplashActivity extends AndroidViewModel {

    public static final String TAG = "MMAdSplashActivity";

    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";

    private MMAdSplash mAdSplash;
    /**
     * Default load timeout in milliseconds, used unless the intent supplies "timeout"; it is
     * passed on as splashAdTimeOut.
     */
    private int timeout = 10000;
    /**
     * Stays null until init runs, and requestAd dereferences it, so requestAd must not be called
     * before init.
     */
    View popupView = null;
    
    public Activity mActivity;
    
    public Application mApplication;
    public MySplashActivity(Application application) {
        super(application);
        mApplication = application;
        Log.d(TAG, "MySplashActivity: ");
    }
    
    /**
     * Each call makes a new MMAdSplash and sends a new request, because init always ends in
     * requestAd.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        init(activity);
    }
    
    public void init(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        // The layout id is looked up by name through Utils instead of R.layout, and the view has
        // no parent.
        popupView = View.inflate(activity, Utils.getLayout(activity, "activity_splash"), null);
        // With no "timeout" extra the current value is kept, for example 10000; an extra of 3000
        // replaces it.
        timeout = mActivity.getIntent().getIntExtra("timeout", timeout);
        mAdSplash = new MMAdSplash(mApplication, AD_TAG_ID);
        mAdSplash.onCreate();
        Log.d(TAG, "onCreateSplashActivity: ");
        requestAd();
    }
    public void requestAd() {
        Log.d(TAG, "requestAd: ");
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        Log.d(TAG, "requestAd11: ");
        adConfig.splashAdTimeOut = timeout;
        Log.d(TAG, "requestAd22: ");
        adConfig.setSplashActivity(mActivity);
        Log.d(TAG, "requestAd33: ");
        // The container comes from the detached popupView, not from the Activity's window.
        adConfig.setSplashContainer(popupView.findViewById(R.id.splash_container));
        // As an Android ARGB color int, 0 is fully transparent.
        adConfig.sloganColor = 0;
        Log.d(TAG, "requestAd333: ");
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: ");
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "onError: " + error.errorMessage);
                Log.d(TAG, error.errorMessage);
                Log.d(TAG, "onError11: " + error.errorMessage);
            }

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
        });
    }
}
