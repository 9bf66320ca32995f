/*
 * Shows a splash ad inside this Activity's own layout. onCreate sets the content view, reads the
 * optional "timeout" extra, and creates and initialises MMAdSplash with this Activity before
 * calling requestAd. setContentView must come first, because requestAd finds splash_container and
 * slogan_view_group through findViewById. The ad callbacks only log.
 */
package my.ui.splashad;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.tykj.qgdr.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 模拟开屏场景
 */
public class SplashActivity extends Activity {

    public static final String TAG = "MMAdSplashActivity";
    
    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";

    private MMAdSplash mAdSplash;
    /**
     * Default timeout of 1000 ms, replaced by a "timeout" intent extra; for example, an extra of
     * 5000 gives 5000.
     */
    private int timeout = 1_000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        timeout = getIntent().getIntExtra("timeout", timeout);
        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();
        Log.d(TAG, "onCreateSplashActivity: ");
        requestAd();
    }



    /**
     * The same config is sent to one load call, and its result arrives only through the listener
     * below.
     */
    private void requestAd() {
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        // The cast needs slogan_view_group to have a plain ColorDrawable background; any other
        // drawable throws ClassCastException, and a missing one throws NullPointerException.
        adConfig.sloganColor = ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip: ");
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "onError: " + error.errorMessage);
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
