/*
 * Central singleton that sets up ad placements and the game-center login for one Activity, and
 * gates every show request on remote configuration. setActivity must run first, because each init
 * and show path hands mActivity on. initAd then waits 2 s on the UI thread before creating the two
 * reward-video view models, the full-screen interstitial model, the native ads and the banner.
 * Show methods first check a global switch in RemoteConstants and then per-placement values from
 * RemoteManager, and return silently when any check fails. Reward playback tries the first reward
 * model and falls back to the second.
 */
package my.Manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.quabemex.boot.overwrite.SztyBaseApp;
import com.quabemex.boot.utils.ThreadUtil;
import com.tykj.qgdr.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import my.floatView.Utils;
import my.ui.feedad.FeedAdViewModel;
import my.ui.fullscreenInterstitialad.FullScreenInterstitialViewModel;
import my.ui.rewardvideoad.RewardVideoAdViewModel;
import my.ui.rewardvideoad.RewardVideoAdViewModel2;
import my.ui.splashad.MySplashActivity;

import org.json.JSONException;

public class AdManager {
    public static final String TAG = "MMAdManager";
    /**
     * Created by the first getInstance call and returned unchanged afterwards.
     */
    public static AdManager _instance = null;
    public Activity mActivity = null;
    /**
     * Primary reward model, null until initReward runs inside initAd's delayed task, so openReward
     * called before then throws a NullPointerException.
     */
    public RewardVideoAdViewModel mViewModel;
    /**
     * Fallback reward model used by openReward when mViewModel has no ad ready; it is created in
     * the same initReward call.
     */
    public RewardVideoAdViewModel2 mRewardVideoAd;
    /**
     * Loading overlay added by showCompanyInfoLoading and hidden by the 3 s task in
     * showCompanyInfo.
     */
    private RelativeLayout floatView;
    List<String> adList = new ArrayList<>();
    private RewardVideoAdViewModel.RewardCallback rewardCallback;
    private FullScreenInterstitialViewModel fullScreenInterstitialViewModel;
    private MySplashActivity mySplashActivity;

    private FrameLayout.LayoutParams layoutParams;
    private FeedAdViewModel feedAdViewModel;
    /**
     * Passed to both reward ad requests; nothing in this class changes it from false.
     */
    private boolean isHorizontal = false;//横屏竖屏设置
    /**
     * Set only when the login result code is 0; other codes leave the previous value.
     */
    private static MiAccountInfo accountInfo;
    String configUrl = System.getProperty("szty.config.url", "http://config.example/channel/xiaomi/com_szkj_ttwq_mi_102333.json");

    public static AdManager getInstance() {
        if (_instance == null) {
            _instance = new AdManager();
        }
        return _instance;
    }

    /**
     * Must be called before initAd, showLogin, showCompanyInfo or openReward, since they all pass
     * mActivity to SDK or view calls.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;

    }



    //广告初始化，延迟2秒后执行
    public void initAd(){
        Log.d(TAG, "initAd1111: ");
        // Every ad SDK set-up is deferred by 2000 ms and runs in this order: reward, interstitial,
        // native, banner. mActivity is read when the task runs, not when initAd is called.
        ThreadTool.executeOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                initReward();
                initFullScreenInterstitialViewModel();
                YuansManager.getInstance().initAllNativeAds();
                BannerManager.getInstance().init(mActivity);
            }
        }, 2000);
    }

    public void showLogin() {
        // A remote value of 0 disables login entirely.
        if (RemoteConstants.showLogin == 0) {
            return;
        }
        // The agreement notice is passed to the SDK before miLogin; the login outcome arrives
        // later in loginProcessListener.
        MiCommplatform.getInstance().onUserAgreed(mActivity);
        MiCommplatform.getInstance().miLogin(mActivity, getInstance().loginProcessListener);
    }

    public void showCompanyInfoLoading() {
        Log.d(TAG, "setActivity: ");

        View.inflate(mActivity, Utils.getLayout(mActivity, "loading"), null);
        floatView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.loading,
                null);
        // A full-size layer is added above the existing content, and each call adds another layer
        // rather than reusing the earlier one.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mActivity.getWindow().addContentView(floatView, layoutParams);
        floatView.setVisibility(View.VISIBLE);

        TextView textview = floatView.findViewById(R.id.myImageViewText);
        // The overlay text comes from ResManager by key rather than from a local string resource.
        String showLoading = ResManager.getInstance().getValue("2131624033");
        textview.setText(showLoading);
    }

    //显示公司信息
    public void showCompanyInfo() {
        Log.d(TAG, "showCompanyInfo: ");
        // Two gates apply: the global switch, then RemoteManager's getCodeValue1Random check for
        // the same key, and either one can drop the call.
        if (RemoteConstants.showCompanyInfo == 0) {
            return;
        }
        if (!RemoteManager.getInstance().getCodeValue1Random("showCompanyInfo")) {
            return;
        }
        // The overlay is built 100 ms later and hidden at 3000 ms, so it stays visible for about
        // 2.9 s. The hide task depends on floatView having been set by this earlier task.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCompanyInfoLoading();
            }
        }, 100);

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatView.setVisibility(View.INVISIBLE);
            }
        }, 3000);

    }

    private void toast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    private void toast(int id) {
        Toast.makeText(mActivity, mActivity.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }




    /**
     * Returns the stored string when the key exists and "" when it is absent. It returns null when
     * getString throws, because value keeps its initial null.
     */
    public String getAdPosValue(String str) {
        String value = null;
        if (RemoteManager.getInstance().codeValueDictionary.has(str)) {
            try {
                value = RemoteManager.getInstance().codeValueDictionary.getString(str);
            } catch (JSONException e) {
                LogTool.e("getAdPosValue " + "没有这个键值对：：");
            }
        }else {
            value = "";
        }
        return value;
    }
    //显示自渲染原生信息流

    public void showNativeAd(String postype,int x, int y,int height,int width,float paddingLeft,float paddingTop,float paddingOther){
        if (RemoteConstants.showYuans == 0) {
            return;
        }
        int argValue0 = RemoteManager.getInstance().getCodeValue0(postype);
        Log.d(TAG, "showNativeAd:argValue0 "+ argValue0);
        if (argValue0 == 0) {
            return;
        }
        YuansManager.getInstance().showNativeAd(postype,x,y,height,width,paddingLeft,paddingTop,paddingOther);
    }
    //关闭自渲染原生信息流

    public void closeNativeAd(String postype){
        Log.d(TAG, "closeNativeAd: ");
        YuansManager.getInstance().closeNativeAd();
    }


    //显示interstitial根据参数

    public void showInterstitialAd(String postype){
        Log.d(TAG, "showInterstitialAd1: ");
        if (RemoteConstants.showInterstitilaAd == 0) {
            return;
        }
        if (!RemoteManager.getInstance().getCodeValue1Random("showInterstitilaAd")) {
            return;
        }
        Log.d(TAG, "showInterstitialAd2: ");
        if (RemoteManager.getInstance().getCodeValue0(postype) == 0) {
            return;
        }
        Log.d(TAG, "showInterstitialAd3: ");
        if (!RemoteManager.getInstance().getCodeValue1Random(postype)) {
            return;
        }
        Log.d(TAG, "showInterstitialAd4: ");

        fullScreenInterstitialViewModel.showAd();
    }
    /**
     * BannerManager applies its own remote switch and null check, so nothing is checked here.
     */
    public void showBanner(){
       BannerManager.getInstance().showBanner();
    }
    public void showbanner3(String postype){

    }

    /**
     * Example: if model 1 is not ready, the user gets a toast and model 1 is asked to reload.
     * Model 2 is then tried; if it is ready it plays with f2, otherwise more toasts follow and
     * model 2 reloads too. Callers should supply both callbacks, because which one fires depends
     * on which model plays.
     */
    public void openReward(String postype,RewardVideoAdViewModel.RewardCallback f,RewardVideoAdViewModel2.RewardCallback f2) {

        if (!getInstance().mViewModel.isAdReady) {
            Log.d(TAG, "openReward 视频1 没准备好: ");
            ToastManager.getInstance().show("视频没准备好！");
             getInstance().mViewModel.delayRequestAd();
            if (!getInstance().mRewardVideoAd.isAdReady) {
                Log.d(TAG, "openReward 视频2 没准备好: ");
                ToastManager.getInstance().show("视频没准备好！！");
                Toast.makeText(mActivity, "视频还没准备好！", Toast.LENGTH_LONG).show();
                getInstance().mRewardVideoAd.delayRequestAd();
            }else {
                Log.d(TAG, "openReward 视频2 已经准备好: ");
                mRewardVideoAd.showAd(f2);
            }
        } else {
            Log.d(TAG, "openReward 视频1 已经准备好: ");
            mViewModel.showAd(f);
        }
    }

    public void showYuansInterval(){
    }

    /**
     * Only code 0 stores the account; the listed failure codes only log, and any other code falls
     * through the switch silently.
     */
    public OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {

        /**在登录过程中会回调此处
         * @param code 返回的code值：
         * 0 成功
         * -12 取消登录
         * -102 登录失败
         * -18006 正在执行，请不要重复操作
         * @param info  成功后的用户信息
         */
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            switch (code) {
                case 0:
                    Log.d(TAG, "finishLoginProcess: ");
                    info.getUid();
                    accountInfo = info;
                    LogTool.d("登录成功");
                    break;
                case -12:
                    Log.d(TAG, "finishLoginProcess: ");
                    LogTool.d("取消登录");
                    break;
                case -102:
                    Log.d(TAG, "finishLoginProcess: ");
                    LogTool.d("登陆失败");
                    break;
                case -18006:
                    Log.d(TAG, "finishLoginProcess: ");
                    LogTool.d("正在执行，请不要重复操作");
                    break;
            }
        }
    };

    void initSplash() {
        // AndroidViewModelFactory.create builds a new instance on every call without storing it in
        // a ViewModelStore, so these models are owned only by the fields that hold them.
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        mySplashActivity = vmFactory.create(MySplashActivity.class);
        mySplashActivity.setActivity(mActivity);
    }

    /**
     * Receives a single flag telling whether playback finished.
     */
    public interface RewardCallback {
        public void call(boolean isFinished);
    }

    //激励视频
    void initReward() {
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        // The two reward models load independently and both request an ad right away, so either
        // one may become ready first.
        mViewModel = vmFactory.create(RewardVideoAdViewModel.class);
        mViewModel.setActivity(mActivity);
        mViewModel.requestAd(isHorizontal);

        ViewModelProvider.AndroidViewModelFactory vmFactory2 = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        mRewardVideoAd = vmFactory2.create(RewardVideoAdViewModel2.class);
        mRewardVideoAd.setActivity(mActivity);
        mRewardVideoAd.requestAd(isHorizontal);
    }

    /**
     * The feed model is bound to the Activity at once, but its first ad request waits 2 s.
     */
    void initFeedAdViewModel() {
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        feedAdViewModel = vmFactory.create(FeedAdViewModel.class);
        feedAdViewModel.setActivity(mActivity);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedAdViewModel.requestAd();
            }
        }, 2000);
    }

    void initFullScreenInterstitialViewModel() {
        ViewModelProvider.AndroidViewModelFactory vmFactory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        fullScreenInterstitialViewModel = vmFactory.create(FullScreenInterstitialViewModel.class);
        // Bound to whatever mActivity holds at the time of the call.
        fullScreenInterstitialViewModel.init(mActivity);
    }
    /**
     * Requires a loaded ad in mViewModel's LiveData; calling this again after onAdShown cleared it
     * throws a NullPointerException at getValue().
     */
    void showAd() {

            Log.d(TAG, "showAd: ");
            Log.d(TAG, "showAd111: ");
            Log.d(TAG, "showAd: " + mViewModel);
            Log.d(TAG, "showAdgetAd: " + mViewModel.getAd());
            Log.d(TAG, "showAdgetValue: " + String.valueOf(mViewModel.getAd().getValue()));
            Log.d(TAG, "showAdend: ");
            mViewModel.getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    // The LiveData is cleared once the ad is displayed, so the same loaded ad
                    // cannot be shown a second time.
                    mViewModel.getAd().setValue(null);
                    Log.d(TAG, "onAdShown: ");
                    //广告展示时触发
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    //广告发生点击事件时触发
                    Log.d(TAG, "onAdClicked: ");
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    //广告渲染失败时触发
                    Log.d(TAG, "onAdError: ");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    //视频播放完成
                    Log.d(TAG, "onAdVideoComplete: ");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    //广告关闭时触发
                    Log.d(TAG, "onAdClosed: ");
                }
                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    //广告提供奖励时触发
                    Log.d(TAG, "onAdReward: ");
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG, "onAdVideoSkipped: ");
                    //视频跳过时触发
                }
            });
            Log.d(TAG, "showAd: " + mViewModel);
            Log.d(TAG, "showAdgetAd: " + mViewModel.getAd());
            Log.d(TAG, "showAdgetValue: " + String.valueOf(mViewModel.getAd().getValue()));
            Log.d(TAG, "showAdend: ");
            // The ad is shown with the view model's own Activity, which initReward set from
            // mActivity.
            mViewModel.getAd().getValue().showAd(mViewModel.mActivity);

    }

    /**
     * No interaction listener is attached here, so the LiveData is not cleared when the ad is
     * shown.
     */
    void showAdNew() {
        Log.d(TAG, "showAd");
        mViewModel.getAd().getValue().showAd(mActivity);
        Log.d(TAG, "showAd11");
    }

    void splash() {
    }

}
