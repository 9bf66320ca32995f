// Stand-in for the ad SDK (host we lack): shared helpers of the stand-in classes, posting callbacks on the main looper and putting or removing the placeholder view of a shown ad.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class StubSupport {
    public static final String TAG = "MiMoStub";

    private StubSupport() {
    }

    /**
     * Posts r on the main looper, as the real SDK delivers its callbacks.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Runs r at once on the main thread, otherwise posts it there, so view work keeps its order
     * with the callbacks posted after it.
     */
    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /**
     * Puts placeholder (created with the given solid colour when null) into container, MATCH_PARENT
     * wide and height high (MATCH_PARENT, or a fixed size for a banner), unless it is already
     * there. Returns the placeholder so the ad can keep it for removal.
     */
    public static View showPlaceholder(final ViewGroup container, View placeholder, int color,
                                       final int height) {
        if (container == null) {
            Log.d(TAG, "no container, placeholder not shown");
            return placeholder;
        }
        if (placeholder == null) {
            placeholder = new View(container.getContext());
            placeholder.setBackgroundColor(color);
        }
        final View view = placeholder;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() == container) {
                    Log.d(TAG, "placeholder already shown");
                    return;
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
                Log.d(TAG, "placeholder shown");
            }
        });
        return placeholder;
    }

    /**
     * Takes the placeholder out of whatever container holds it. A null placeholder is ignored.
     */
    public static void removePlaceholder(final View placeholder) {
        if (placeholder == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (placeholder.getParent() instanceof ViewGroup) {
                    ((ViewGroup) placeholder.getParent()).removeView(placeholder);
                    Log.d(TAG, "placeholder removed");
                }
            }
        });
    }
}
