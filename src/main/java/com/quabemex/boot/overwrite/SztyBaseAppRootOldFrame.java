/*
 * Loads the native library during attachBaseContext, before onCreate runs, so native calls work
 * when onCreate passes this application to SztyNative. It then stores this application statically
 * and gives it to ResManager.
 */
package com.quabemex.boot.overwrite;

import android.app.Application;
import android.content.Context;

import com.quabemex.boot.SztyNative;

import my.Manager.ResManager;

public class SztyBaseAppRootOldFrame extends Application {

    public static Application sApplication;
    protected void loadLib() {
        System.loadLibrary("native-lib");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        loadLib();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SztyNative.fakeNxApp(this);
        sApplication  =this;
        // ResManager only has the application from this point, after the native hand-off.
        ResManager.getInstance().setApplication(this);
    }

    protected void fakeApp(){}
}
