/*
 * Exercises HandlerPostActivity as a timer. After init() and an interval, delayPost runs its
 * callback once when the interval is reached, and repeatPost runs it on each tick until
 * stopRepeat. Each callback is counted with an AtomicInteger, and the idle amounts are chosen to
 * fall just before and just after the expected runs.
 */
package my.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.quabemex.GameTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HandlerPostActivityTest {
    @Test
    public void delayPostFiresOnceAfterIntervalTicks() {
        HandlerPostActivity timer = new HandlerPostActivity();
        timer.init();
        timer.interval = 3;
        AtomicInteger fired = new AtomicInteger();
        timer.delayPost(fired::incrementAndGet);
        // With interval 3, nothing may run within idle(1500), and exactly one run with isReach set
        // must come after a further idle(1000).
        idle(1500);
        assertEquals(0, fired.get());
        assertFalse(timer.isReach);
        idle(1000);
        assertEquals(1, fired.get());
        assertTrue(timer.isReach);
        // A further idle(10000) must add no run, so delayPost fires only once.
        idle(10000);
        assertEquals(1, fired.get());
    }

    @Test
    public void delayPostCallbackCanStartTheTimerAgain() {
        HandlerPostActivity timer = new HandlerPostActivity();
        timer.init();
        timer.interval = 2;
        AtomicInteger fired = new AtomicInteger();
        timer.delayPost(new HandlerPostActivity.FinishFunction() {
            @Override
            public void execute() {
                // The callback reschedules itself on the same timer only on its first run. This
                // shows that delayPost may be called from inside its own callback, and the count
                // stops at 2.
                if (fired.incrementAndGet() == 1) {
                    timer.delayPost(this);
                }
            }
        });
        // With interval 2, the first run must come within idle(1500) and the second within a
        // further idle(1000).
        idle(1500);
        assertEquals(1, fired.get());
        idle(1000);
        assertEquals(2, fired.get());
    }

    @Test
    public void repeatPostFiresOnEveryTickFromIntervalUntilStopped() {
        HandlerPostActivity timer = new HandlerPostActivity();
        timer.init();
        timer.interval = 2;
        AtomicInteger fired = new AtomicInteger();
        timer.repeatPost(fired::incrementAndGet);
        // Nothing runs in the first 500; three runs must be done by 3500 in total; after
        // stopRepeat, idle(5000) adds none.
        idle(500);
        assertEquals(0, fired.get());
        idle(3000);
        assertEquals(3, fired.get());
        timer.stopRepeat();
        idle(5000);
        assertEquals(3, fired.get());
    }
}
