/*
 * Forwards a delayed task to ThreadUtil, which posts it on the main looper.
 */
package my.Manager;

import com.quabemex.boot.utils.ThreadUtil;

public class ThreadTool {
    public static void executeOnUiThreadDelay(Runnable runnable, long delayMillis) {
        ThreadUtil.postDelayed(runnable, delayMillis);
    }
}
