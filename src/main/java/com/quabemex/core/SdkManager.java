package com.quabemex.core;

import android.app.Activity;

import com.quabemex.boot.sdk.SztySdkBase;

import my.Manager.LogTool;

/**
 * Creates the SDK entry for a game screen.
 */
public class SdkManager {
    private static final String TAG = "SdkManager";

    public static SztySdkBase init(Activity activity, String name) {
        LogTool.d(TAG, "init: " + name);
        return new SztySdkBase(activity);
    }
}
