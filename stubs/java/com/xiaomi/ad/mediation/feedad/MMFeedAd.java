// Stand-in for the ad SDK (host we lack): loaded feed ad, only holds its tag id.
package com.xiaomi.ad.mediation.feedad;

public class MMFeedAd {
    private final String mTagId;

    MMFeedAd(String tagId) {
        mTagId = tagId;
    }
}
