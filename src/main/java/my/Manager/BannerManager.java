/*
 * Forwards banner show requests from AdManager to one banner view model, gated by the remote
 * showbanner switch.
 */
package my.Manager;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.quabemex.boot.overwrite.SztyBaseApp;

import my.ui.banner.BannerAdViewModel;

/**
 * Singleton. Until init runs, bannerAdViewModel stays null and showBanner returns without doing
 * anything.
 */
public class BannerManager {
    public static BannerManager _instance = null;
    public Activity mActivity = null;
    private static final String TAG = "BannerManager";

    HandlerPostActivity post_firstShowAdTime = null;
    BannerAdViewModel bannerAdViewModel = null;

    public static BannerManager getInstance() {
        if (_instance == null) {
            _instance = new BannerManager();
        }

        return _instance;
    }

    /**
     * The Activity is stored before the model is created, because initBannerViewModel passes it to
     * the model.
     */
    public void init(Activity context) {
        mActivity = context;
        init();
    }

    private void init() {
        initBannerViewModel();
    }

    void initBannerViewModel() {
        // Each init call replaces the previous model with a freshly created one.
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        bannerAdViewModel = vmFactory.create(BannerAdViewModel.class);
        bannerAdViewModel.init(mActivity);
    }

    public void showBanner(){
        // The remote switch is checked first, so a disabled banner returns even after init.
        if (RemoteConstants.showbanner== 0) {
            return;
        }
        if (bannerAdViewModel == null) {
            return;
        }
        bannerAdViewModel.showAd();
    }
}
