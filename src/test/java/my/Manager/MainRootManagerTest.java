/*
 * Covers app start and the first screen, MainRootManager. The application must be SztyBaseApp and
 * register with native code and ResManager. A first launch shows the agreement panel with two
 * linked policies, agreeing starts SztyActivity and is remembered for later launches, and
 * rejecting kills the process. LogTool is checked to route every line under one tag.
 */
package my.Manager;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import com.quabemex.boot.SztyActivity;
import com.quabemex.boot.overwrite.SztyBaseApp;
import com.tykj.qgdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static com.quabemex.GameTestSupport.idle;
import static com.quabemex.GameTestSupport.launch;
import static com.quabemex.GameTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainRootManagerTest {
    @Test
    public void appStartHandsTheApplicationToNativeAndResManager() {
        // Robolectric builds the application named by the manifest, so this instance must be
        // SztyBaseApp and must be the same object stored in sApplication.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SztyBaseApp);
        assertEquals(app, SztyBaseApp.sApplication);
        // The native-lib line must name the application's full class name.
        assertTrue(logged("native-lib", "fakeNxApp: com.quabemex.boot.overwrite.SztyBaseApp"));
        assertEquals(app.getString(R.string.company_info), ResManager.getInstance().getValue("2131624033"));
    }

    @Test
    public void firstLaunchFetchesConfigAndShowsTheAgreementPanel() throws Exception {
        MainRootManager root = launch().get();
        // launch() must leave showLogin at 1, the value the fetched config is expected to set.
        assertEquals(1, RemoteConstants.showLogin);
        TextView company = root.findViewById(R.id.myImageViewText);
        assertEquals(root.getString(R.string.company_info), company.getText().toString());
        assertEquals("同意", ((Button) root.findViewById(R.id.btnagree)).getText().toString());
        assertEquals("拒绝", ((Button) root.findViewById(R.id.btnreject)).getText().toString());
        // The agreement text must be a Spanned with exactly two URLSpans. The user agreement span
        // comes first and the privacy policy span second, and each covers its bracketed title and
        // points at its resource URL.
        Spanned text = (Spanned) ((TextView) root.findViewById(R.id.tvv1)).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals(root.getString(R.string.user_agreement_url), links[0].getURL());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        assertEquals(root.getString(R.string.privacy_policy_url), links[1].getURL());
    }

    @Test
    public void agreeStoresTheFlagAndLaterLaunchesSkipThePanel() throws Exception {
        MainRootManager first = launch().get();
        // Tapping agree must start SztyActivity at once.
        first.findViewById(R.id.btnagree).performClick();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(SztyActivity.class.getName(), started.getComponent().getClassName());

        // A second launch() must find the agreement already stored: no agree button and nothing
        // started at once. SztyActivity is started only after idle(2000).
        MainRootManager later = launch().get();
        assertNull(later.findViewById(R.id.btnagree));
        assertNull(shadowOf(later).getNextStartedActivity());
        idle(2000);
        assertEquals(SztyActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectEndsTheProcess() throws Exception {
        MainRootManager root = launch().get();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Tapping reject must kill the process and start no activity.
        root.findViewById(R.id.btnreject).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(root).getNextStartedActivity());
    }

    @Test
    public void logToolLogsUnderSztyWithTheCallersTag() {
        // Both d and e must log under the fixed SZTY tag, with the caller's tag moved into the
        // message as a "Caller: " prefix.
        LogTool.d("Caller", "hello");
        LogTool.e("Caller", "oops");
        assertTrue(logged("SZTY", "Caller: hello"));
        assertTrue(logged("SZTY", "Caller: oops"));
    }
}
