// Stand-in for the ad SDK (host we lack): error logging helper, forwards to android.util.Log.e.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
