// Stand-in for the login and exit SDK (host we lack): a login always succeeds with a local
// account, and the exit dialog is answered as if the player confirmed it. Results come on the
// main looper, as the real SDK's would.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final int LOGIN_SUCCESS = 0;
    private static final int EXIT_CONFIRMED = 10001;
    private static MiCommplatform instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int logins = 0;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String uid = "local-" + (++logins);
        Log.d(TAG, "miLogin: uid " + uid);
        mainHandler.post(() -> listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(uid)));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.d(TAG, "miAppExit: player confirms");
        mainHandler.post(() -> listener.onExit(EXIT_CONFIRMED));
    }
}
