/*
 * Turns named requests from the game into ads, web pages, toasts and a Unity event through
 * onJniCall, which asks for the banner on every call before it dispatches. Native-ad and level-up
 * reward choices are read from "+"-separated strings that AdManager returns for an ad position.
 * Both reward-ad callbacks feed videoReward, which calls the native callVideoSuccess only for a
 * finished video. onCreate stores the SDK handle before super.onCreate, because the base class
 * builds the Unity player and starts the managers there.
 */
package com.quabemex.boot;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.quabemex.boot.overwrite.SztyBaseActivity;
import com.quabemex.boot.sdk.SztySdkBase;
import com.quabemex.core.SdkManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import my.Manager.AdManager;
import my.Manager.LogTool;
import my.floatView.FloatMenuManager;

public class SztyActivity extends SztyBaseActivity {
    public static final String TAG = "MMAdSztyActivity";
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    private SharedPreferences mSharedPreferences;
    protected SztySdkBase lynxSdk = null;

    /**
     * Declared here but not read by the methods of this class.
     */
    MediaPlayer mMediaPlayer = null;
    /**
     * Native ad position that closeNativeAd acts on; "-1" until something sets it.
     */
    String currentNativeArg = "-1";
    /**
     * Raw list of positions whose native ad must stay open; closeNativeAd compares each element
     * with equals, so elements must be Strings to match currentNativeArg.
     */
    List closeNativeAdList = new ArrayList();
    boolean isShowBanner =false;
    /**
     * Only ever reset to 0 by resetBannerSum in this class.
     */
    int bannerSum =0;
    boolean isPlaying =false;
    /**
     * Put back to "-1" after each native ad close.
     */
    String closeNativeAdArg = "-1";
    /**
     * Counts level-up reward requests since the last one that actually played.
     */
    int currUpgradeCount = 0;
    int upgradeCount = -1;//2表示升级两次播放一次视频，currUpgradeCount会重置为0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before super.onCreate, since showMoreGame later uses this handle.
        lynxSdk = SdkManager.init(this,"gamemains");
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Runs after super.onCreate, so the window and Unity content view already exist when the
        // float menu is made.
        FloatMenuManager.getFloatManager(this).create();
    }


    /**
     * Public entry called with a function name and a single string argument; unknown names reach
     * default and do nothing beyond the banner request.
     */
    public void onJniCall(String fName,String arg) {
        Log.d("MMAdSztyActivityszty", "onJniCall:" + fName + " arg:" + arg);
        // Runs for every fName, including unknown ones, before the switch.
        showBanner();
        switch (fName) {
            //显示到签协议界面
            case "showUserAgreement":
                onAgreement();
                break;
            //显示隐私政策界面
            case "showPrivacyPolicy":
                Log.d("HookJava", "onJniCall  showPrivacyPolicy: ");
                onPrivacy();
                break;
            case "showMoreGame":
                // Uses the handle stored in onCreate.
                lynxSdk.showMoreGame();
                break;
            case "openInterstitial":
                Log.d("MMAdHookzack", "openInterstitial : " + arg);
                // The ad position is the prefix plus arg, e.g. arg "2" gives "interstitial2".
                AdManager.getInstance().showInterstitialAd("interstitial"+arg);
                break;
            case "showNativeAd":
                Log.d("MMAdHookzack", "showNativeAd : " + arg);
                showNativeAd(arg);
                break;
            case "closeNativeAd":
                Log.d("MMAdHookzack", "closeNativeAd : " + arg);
                closeNativeAd();
                break;
            case "openRewardAd":
                Log.d("HookMMAdzack", "openRewardAd : " + arg);
                // "LevelVideo" and "level video" are level-up requests that open a reward ad only
                // on every upgradeCount-th call; any other arg opens one at once. With the default
                // "1+100+300", the 300th call plays with arg "video" and the counter returns to 0.
                boolean isOpen= !(arg.equals("LevelVideo")||arg.equals("level video"));
                if(!isOpen){
                    initUpgradeCount();
                    currUpgradeCount++;
                    // If upgradeCount is still -1 or is 0, this never matches, because the counter
                    // is at least 1 here.
                    if(currUpgradeCount==upgradeCount){
                        currUpgradeCount=0;
                        arg="video";
                        isOpen=true;
                    }
                }
                if(isOpen){
                    // Completion and failure both route to videoReward, so the boolean passed back
                    // alone decides reward or toast.
                    AdManager.getInstance().openReward(arg
                            , (b)->videoReward(b)
                            ,(b)->videoReward(b));
                }
                break;
            case "OnSdkInitializedEvent":
                OnSdkInitializedEvent();
                break;
            case "openToast":
                // arg is ignored; the toast text is fixed.
                Toast.makeText(this, "金钱不足", Toast.LENGTH_SHORT).show();
                break;
            case "showTest1":
                Log.d(TAG, "onJniCall:showTest1 ");
                break;
            case "showBanner":
                Log.d(TAG, "onJniCall: showBanner");
                showBanner();
                break;
            default:
                break;

        }
    }


    /**
     * Sends a fixed JSON event reporting a successful init with an empty country code to the Unity
     * object "MaxSdkCallbacks", method "ForwardEvent", so the game-side callback handler receives
     * an initialized event.
     */
    private void OnSdkInitializedEvent() {
        String eventJson = "{\"name\":\"OnSdkInitializedEvent\",\"consentDialogState\":\"0\",\"countryCode\":\"\",\"isSuccessfullyInitialized\":\"true\"}";
        UnityPlayer.UnitySendMessage("MaxSdkCallbacks", "ForwardEvent", eventJson); //MaxSdk

    }



    /**
     * Grants the reward through native code only when isFinished is true; otherwise shows a toast
     * and grants nothing.
     */
    public void videoReward(boolean isFinished) {
        Log.d("MMAdzack", "videoReward~~~~~~~~~~~" + isFinished);

        if (isFinished)
            callVideoSuccess();
        else {
            Toast.makeText(this, "看完视频才有奖励发放哦！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented in native code; a library that defines it must be loaded before the first
     * finished video, or the call throws UnsatisfiedLinkError.
     */
    public static native void callVideoSuccess();
    void resetBannerSum(){
        bannerSum=0;
    }
    void resetCloseNativeAdArg(){
        closeNativeAdArg="-1";
    }




    /**
     * Reads the play interval once: while upgradeCount is -1 it takes the third "+" field, e.g.
     * "1+100+300" gives 300. Any value without exactly three fields leaves it at -1, so the read
     * is retried on the next call; a non-numeric third field throws NumberFormatException.
     */
    private void initUpgradeCount(){
        if(upgradeCount==-1){
            String val = getAdPosValueDefault( "LevelVideo", "1+100+300");
            if (val != null) {
                String[] datas = val.split("\\+");
                if (datas!=null&&datas.length==3) {
                    upgradeCount=Integer.parseInt(datas[2].trim());
                }
            }
        }
    }

    /**
     * Needs exactly eight ints; datas[0] is a percent chance. ran is 0 to 99 and the ad shows when
     * prob >= ran, so 100 always shows and 30 shows for ran 0..30, 31 times in 100. Fields 1 to 7
     * go to AdManager unchanged; a missing config or any other field count shows nothing.
     */
    private void showNativeAd( String adPos){
        int[] datas = getNativeAdPos(adPos);
        if (datas!= null && datas.length==8) {
            int ran= (int) (Math.random()*100);
            int prob=datas[0];
            LogTool.d("MMAdSztyActivity", "showNativeAd:  ran::"+ran+"  datas"+datas);
            if(prob>=ran){
                // Only logged; it does not affect whether the ad opens.
                int ranopen= (int) (Math.random()*100);
                LogTool.d("MMAdSztyActivity", "showNativeAd:  ranopen::"+ranopen+"  isopen"+datas[5]);
                {

                    AdManager.getInstance().showNativeAd(adPos
                            , datas[1]
                            , datas[2]
                            , datas[3]
                            , datas[4]
                            , datas[5]
                            , datas[6]
                            ,datas[7]
                    );
                }

            }
        }
    }

    /**
     * Leaves the ad open when currentNativeArg is listed in closeNativeAdList; otherwise closes
     * that position and resets closeNativeAdArg. With an empty list it always closes.
     */
    private void closeNativeAd(){
        for (int i = 0; i< closeNativeAdList.size(); i++){
               Log.d(TAG, "closeNativeAd:valcurrentNativeArg "+currentNativeArg
                       +"closeNativeAdList"+closeNativeAdList.get(i) );
            if(closeNativeAdList.get(i).equals(currentNativeArg)){
                return;
            }
        }
              Log.d(TAG, "closeNativeAdfinish: "  );

            AdManager.getInstance().closeNativeAd(currentNativeArg);
            resetCloseNativeAdArg();
    }

    /**
     * Falls back to defaultValue when the stored value is null, empty or only spaces.
     */
    private String getAdPosValueDefault(String adPos, String defaultValue){
        String val= AdManager.getInstance().getAdPosValue(adPos);
        if(val==null|| val.trim().length()<=0){
            val=defaultValue;
        }
        return val;
    }


    //以"+"分隔的整数配置，首项为0时返回null
    private int[] getNativeAdPos(String adPos){
        // Null also when the value is missing or blank. Items are not trimmed, so "50 +1" throws
        // NumberFormatException.
        int[] datas = null;
        String val= AdManager.getInstance().getAdPosValue(adPos);
        LogTool.d(TAG, " adPos:: "+adPos+"  getNativeAdPos:val "+val  );
        if(val!=null&& val.trim().length()>0){
            String[] vals = val.split("\\+");
            // A value such as "+" splits into zero items, which this guard turns into null.
            if(vals.length>0){
               datas = new int[vals.length];
                for(int i=0;i< vals.length;++i){
                    datas[i]=Integer.parseInt(vals[i]);
                }
                if(datas[0]==0)
                    datas=null;
            }
        }
        return datas;
    }

    @Override
    protected void requestPermissionsResult(boolean mResult) {
        super.requestPermissionsResult(mResult);
    }

    /**
     * These three only log their arguments; test442 also returns a fixed string.
     */
    public static void test(String a,String b){
        Log.d("zack", "ttttttttttttt: "+a+" "+b);
    }

    public void test2(String a,String b){
        Log.d("zack", "test2: "+a+" "+b);
    }
    public String test442(String a,String b){
        Log.d("zack", "ttttttttttttt: "+a+" "+b);
        return "aaa2";
    }


    /**
     * Called at the start of every onJniCall as well as for the "showBanner" request.
     */
    void showBanner() {
        AdManager.getInstance().showBanner();
    }
}
