/*
 * Hosts a Unity player as the whole content view and forwards lifecycle, input, configuration and
 * memory events to it, except Back, which starts the game-center exit flow. onCreate fixes the
 * order: SDK init, untitled window, super, rewrite of the "unity" intent extra, player creation,
 * then managersInit. managersInit gives this activity to AdManager and YuansManager, starts the ad
 * mediation SDK and asks AdManager for login, company info and ads. Subclasses customise through
 * empty hooks such as requestPermissionsResult and updateUnityCommandLineArguments. mUnityPlayer
 * is set only in onCreate, and every forwarding method dereferences it.
 */
package com.quabemex.boot.overwrite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.quabemex.core.SdkManager;
import com.tykj.qgdr.mi.R;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import my.Manager.AdManager;
import my.Manager.LogTool;
import my.Manager.ResManager;
import my.Manager.YuansManager;

public class SztyBaseActivity extends Activity implements IUnityPlayerLifecycleEvents {
    private static final String TAG = SztyBaseActivity.class.getSimpleName();
    protected UnityPlayer mUnityPlayer;
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    private SharedPreferences mSharedPreferences;
    MediaPlayer mMediaPlayer = null;

    /**
     * Empty hook; onCreate calls it with true once the player exists.
     */
    protected void requestPermissionsResult(boolean mResult) {

    }

    /**
     * Identity by default; receives the "unity" intent extra, which may be null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity; other key events take normal dispatch
        // and reach onKeyDown or onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SdkManager.init(this,"gamemains");

        // Must come before any content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Written back before the player is constructed below.
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        requestPermissionsResult(true);
        managersInit();
    }

    protected void hideLeyunLogoPage(boolean isHide) {
    }

    protected void showColdStartSplashAd() {

    }
    /**
     * AdManager gets the activity before initAd and the other AdManager requests run.
     */
    void managersInit(){
        AdManager.getInstance().setActivity(this);
        initMiMoNewSdk();
        YuansManager.getInstance().setActivity(this);
        AdManager.getInstance().showLogin();
        AdManager.getInstance().showCompanyInfo();
        AdManager.getInstance().initAd();
    }
    //初始化SdkSDK
    private void initMiMoNewSdk(){
        LogTool.d(TAG,"initMiMoNewSdk: ");
        // App ID comes from ResManager by key and the name from resources; debug and staging are
        // off. The result is only logged and nothing waits for it.
        MiMoNewSdk.init(getApplicationContext(),  ResManager.getInstance().getValue("2131623945"), getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {

            @Override
            public void onSuccess() {
                LogTool.d(TAG,"广告初始化成功");
            }
            @Override
            public void onFailed(int extra) {

                LogTool.d(TAG, "广告初始化失败"+extra);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Tears down the player before the activity itself is destroyed.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // 返回键触发退出游戏流程
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches Unity; all other keys are injected.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExitGame();
            return true;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see it, then passes it to the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical running level is forwarded; lighter trim levels reach only the base
        // class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Ends the whole process instead of finishing the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Sends the task to the background rather than closing it.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void onPrivacy() {
        // The URL comes from ResManager; startActivity throws ActivityNotFoundException if no app
        // can view it.
        Uri uri = Uri.parse(ResManager.getInstance().getValue("2131624078"));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    public void onAgreement() {
        Uri uri = Uri.parse(ResManager.getInstance().getValue("2131623978"));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
    public void onExitGame() {
        LogTool.d(TAG, "onKeyDown: ");
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only this callback code ends the process; any other code leaves the game
                // running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

    }


    protected void onStop() {
        super.onStop();
        LogTool.d(TAG, "onStop: " );
    }

    protected void onStart() {
        super.onStart();
        // Resumes the player and forces focus on each start, in addition to the resume in
        // onResume.
        mUnityPlayer.resume();
        onWindowFocusChanged(true);
        LogTool.d(TAG, "onStart: " );
    }
    protected void onRestart() {
        super.onRestart();
        mUnityPlayer.resume();
        onWindowFocusChanged(true);
        LogTool.d(TAG, "onRestart: " );
    }
}
