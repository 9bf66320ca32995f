// Stand-in for the ad SDK (host we lack): template ad loader, answers every load with one template ad bound to the config's template container.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

import java.util.Collections;
import java.util.List;

/**
 * Each load here succeeds with one template ad bound to the config's template container; the real
 * SDK can call onTemplateAdLoadError.
 */
public class MMAdTemplate {
    private final String mTagId;

    public MMAdTemplate(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        Log.d(StubSupport.TAG, "template created: " + mTagId);
    }

    public void load(MMAdConfig config, final TemplateAdListener listener) {
        Log.d(StubSupport.TAG, "template load: " + mTagId);
        final MMTemplateAd ad = new MMTemplateAd(mTagId, config.getTemplateContainer());
        StubSupport.post(new Runnable() {
            @Override
            public void run() {
                Log.d(StubSupport.TAG, "template loaded: " + mTagId);
                if (listener != null) {
                    listener.onTemplateAdLoaded(Collections.singletonList(ad));
                }
            }
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
