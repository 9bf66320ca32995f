package com.quabemex.boot;

import android.app.Activity;
import android.app.Application;

/**
 * JNI bridge into the game's native library native-lib, which the application loads.
 */
public class SztyNative {
    public static native void fakeNxApp(Application application);

    public static native void registerNxCallBack(Activity activity);
}
