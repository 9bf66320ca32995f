// Stand-in for the ad SDK (host we lack): error code and message of a failed ad operation.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int code) {
        errorCode = code;
        errorMessage = "ad error " + code;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
