/*
 * Checks that both splash paths, SplashActivity and the MySplashActivity view model, ask the ad
 * SDK for a splash load with the timeout taken from the intent's timeout extra, and then show the
 * ad. Each test also builds a second screen without the extra, whose log must then carry the
 * default: timeout=1000 for SplashActivity and timeout=10000 for MySplashActivity.
 */
package my.ui.splashad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.quabemex.boot.overwrite.SztyBaseApp;
import com.tykj.qgdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quabemex.GameTestSupport.idle;
import static com.quabemex.GameTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashActivityLoadsIntoItsContainer() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("timeout", 3000)).setup().get();
        idle(10);
        // The expected sloganColor is read from resources, so the check follows the color value.
        int slogan = splash.getColor(R.color.slogan_background);
        assertTrue(logged("MiMoStub", "splash load: YOUR_SPLASH_AD_TAG_ID timeout=3000 sloganColor=" + slogan));
        assertTrue(logged("MiMoStub", "splash shown"));
        // The shown splash must add exactly one child to splash_container.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(logged("MiMoStub", "timeout=1000 "));
    }

    @Test
    public void splashViewModelLoadsWhenGivenAnActivity() {
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(SztyBaseApp.sApplication);
        // A plain Activity is passed rather than SplashActivity, and the log must then show
        // sloganColor=0.
        factory.create(MySplashActivity.class).setActivity(Robolectric.buildActivity(Activity.class, new Intent().putExtra("timeout", 5000)).setup().get());
        idle(10);
        assertTrue(logged("MiMoStub", "splash load: YOUR_SPLASH_AD_TAG_ID timeout=5000 sloganColor=0"));
        assertTrue(logged("MiMoStub", "splash shown"));
        factory.create(MySplashActivity.class).setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(logged("MiMoStub", "timeout=10000 "));
    }
}
