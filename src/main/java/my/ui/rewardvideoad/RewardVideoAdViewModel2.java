package my.ui.rewardvideoad;

import android.app.Application;

/**
 * Second reward video slot: the same loading and showing as RewardVideoAdViewModel, with its own
 * ad id.
 */
public class RewardVideoAdViewModel2 extends RewardVideoAdViewModel {
    private static String REWARD_VIDEO_AD_ID_2 = "YOUR_REWARD_VIDEO_AD_ID_2";

    public RewardVideoAdViewModel2(Application application) {
        super(application, REWARD_VIDEO_AD_ID_2);
    }

    public interface RewardCallback extends RewardVideoAdViewModel.RewardCallback {
    }
}
