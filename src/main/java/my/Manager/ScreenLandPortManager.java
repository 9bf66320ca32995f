/*
 * Records whether the activity's current configuration is anything but landscape; square or
 * undefined orientation also counts as portrait.
 */
package my.Manager;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenLandPortManager {
    public static boolean isPortrait = true;

    public static void init(Activity activity) {
        isPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
