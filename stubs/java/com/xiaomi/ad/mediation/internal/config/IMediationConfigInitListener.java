// Stand-in for the ad SDK (host we lack): result listener of the SDK init.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
