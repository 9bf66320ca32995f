// Stand-in for the login SDK (host we lack): the exit dialog's result callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
