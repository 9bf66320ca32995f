/*
 * Builds the template overlay through an AndroidViewModelFactory, hands it the stored activity,
 * starts its load, and then forwards the game's show and close calls to it. setActivity must come
 * before initAllNativeAds, because the activity is passed on only there.
 */
package my.Manager;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.quabemex.boot.overwrite.SztyBaseApp;

import my.ui.template.YuansAdSmallPermanent;

/**
 * Singleton holding the template ad overlay. Until initAllNativeAds runs, show and close do
 * nothing.
 */
public class YuansManager {
    public static YuansManager _instance = null;
    private static final String TAG = "YuansManager";
    public Activity mActivity = null;
    YuansAdSmallPermanent yuansAdSmallPermanent = null;

    public static YuansManager getInstance() {
        if (_instance == null) {
            _instance = new YuansManager();
        }
        return _instance;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void initAllNativeAds() {
        // SztyBaseApp.sApplication must already be set, since the factory needs that application
        // to construct the model.
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        yuansAdSmallPermanent = vmFactory.create(YuansAdSmallPermanent.class);
        yuansAdSmallPermanent.setActivity(mActivity);
        yuansAdSmallPermanent.loadAd();
    }

    /**
     * Position and size are per mille of the screen; paddingOther is the alpha in percent.
     */
    public void showNativeAd(String postype, int x, int y, int height, int width, float paddingLeft, float paddingTop, float paddingOther) {
        LogTool.d(TAG, "showNativeAd: " + postype);
        if (yuansAdSmallPermanent == null) {
            return;
        }
        // The overlay takes y before x and width before height, unlike this method's parameters;
        // postype is only logged, and a paddingOther of 90 becomes an alpha of 0.9.
        yuansAdSmallPermanent.showNativeAd(y, x, width, height, paddingLeft, paddingOther / 100f);
    }

    public void closeNativeAd() {
        if (yuansAdSmallPermanent == null) {
            return;
        }
        yuansAdSmallPermanent.closeNativeAd();
    }
}
