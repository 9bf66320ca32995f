package my.Manager;

import android.os.Handler;

/**
 * Counts seconds on a Handler. init must run first, on a thread with a Looper, because the
 * no-argument Handler binds to the current thread's Looper.
 */
public class HandlerPostActivity {
    public static final String TAG = HandlerPostActivity.class.getSimpleName();
    public static HandlerPostActivity _instance = null;
    public String tagStr = "";
    private boolean isStarted = false;
    private Handler mHandler = null;
    private int mCount = 0;
    public int interval = 30;
    public boolean isReach = false;
    private FinishFunction finishCallBack = null;
    private boolean isStop = false;

    public void init() {
        mHandler = new Handler();
    }

    public void reset() {
        isStop = false;
        mCount = 0;
    }


    /**
     * One-shot timer. The first tick runs immediately, so with interval 30 the callback fires
     * about 29 s after delayPost. It then fires once and stops. The next tick is posted before the
     * check, so stop() has to remove it.
     */
    private Runnable delayHandler = new Runnable() {
        @Override
        public void run() {
            mCount++;
            LogTool.d(TAG, "delayHandler : " + tagStr + "::" + mCount);
            mHandler.postDelayed(this, 1000);
            if (mCount >= interval) {
                mCount = 0;
                isReach = true;
                // Stopped before the callback runs, so a callback that calls delayPost again keeps its new tick.
                FinishFunction f = finishCallBack;
                stop();
                if (f != null) {
                    f.execute();
                }
            }
        }
    };


    /**
     * mCount is never reset here. Once it reaches interval, the callback fires on every following
     * tick until stopRepeat or isStop ends it.
     */
    private Runnable repeatHandler = new Runnable() {
        @Override
        public void run() {
            if (isStop) {
                return;
            }
            mCount++;
            LogTool.d(TAG, "repeatHandler : " + tagStr + "::" + mCount);
            mHandler.postDelayed(this, 1000);
            if (mCount >= interval) {
                if (finishCallBack != null) {
                    finishCallBack.execute();
                }
            }
        }
    };

    @FunctionalInterface
    public interface FinishFunction {
        public void execute();
    }

    /**
     * The callback is assigned after posting. The post runs later on the Looper, so the first tick
     * sees the callback.
     */
    public void delayPost (FinishFunction f) {
        mHandler.post(delayHandler);
        finishCallBack = f;
    }

    public void repeatPost (FinishFunction f) {
        mHandler.post(repeatHandler);
        finishCallBack = f;
    }

    /**
     * Also clears the callback and sets isStop, which blocks repeatHandler as well until reset().
     */
    public void stop() {
        removeDelayCallbacks();
        isStop = true;
    }

    public void stopRepeat() {
        removeRepeatCallbacks();
        isStop = true;
    }

    public void removeRepeatCallbacks() {
        LogTool.d(TAG, "removeRepeatCallbacks: ");
        mHandler.removeCallbacks(repeatHandler);
        finishCallBack = null;
    }

    public void removeDelayCallbacks() {
        mHandler.removeCallbacks(delayHandler);
        finishCallBack = null;
    }

}
