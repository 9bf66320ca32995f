// Stand-in for the ad SDK (host we lack): SDK init, logs the app and always reports success.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.StubSupport;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * init here always posts onSuccess; the real SDK can call onFailed.
 */
public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.d(StubSupport.TAG, "init: appId=" + appId + " appName=" + appName
                + (config != null ? " debug=" + config.debug + " staging=" + config.staging : ""));
        if (listener == null) {
            return;
        }
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "init success");
                listener.onSuccess();
            }
        });
    }
}
