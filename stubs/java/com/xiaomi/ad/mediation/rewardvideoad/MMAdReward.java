// Stand-in for the ad SDK (host we lack): the reward earned by a watched reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public boolean isValid = true;
}
