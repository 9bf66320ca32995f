/*
 * Checks how RemoteManager fills RemoteConstants and its codeValueDictionary from the fetched
 * config, and how AdManager.getAdPosValue reads that dictionary. Before each test, ConfigServer is
 * started, the managers are reset and handleJson runs, so every test starts from a fresh fetch.
 * The failed-fetch test repeats the reset and fetch with the file name in the szty.config.url
 * system property swapped.
 */
package my.Manager;

import com.quabemex.stub.ConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quabemex.GameTestSupport.resetManagers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Before
    public void fetchTheStandInConfig() throws Exception {
        ConfigServer.start();
        resetManagers();
        RemoteManager.getInstance().handleJson();
    }

    @Test
    public void fetchFillsTheSwitchesAndFields() throws Exception {
        assertEquals(1, RemoteConstants.showLogin);
        assertEquals(1, RemoteConstants.showbanner);
        assertEquals(80, RemoteConstants.AlphatemplateAdPermanent);
        RemoteManager remote = RemoteManager.getInstance();
        assertEquals(100, remote.getCodeValue0("native1"));
        assertEquals(0, remote.getCodeValue0("missing"));
        // The dictionary can be written from the test, so odd values are put in directly. "x+100"
        // makes getCodeValue0 give 0 yet getCodeValue1Random true, while "1+0" gives false.
        remote.codeValueDictionary.put("odd", "x+100");
        assertEquals(0, remote.getCodeValue0("odd"));
        assertTrue(remote.getCodeValue1Random("odd"));
        remote.codeValueDictionary.put("never", "1+0");
        assertFalse(remote.getCodeValue1Random("never"));
        assertFalse(remote.getCodeValue1Random("showLogin"));
    }

    @Test
    public void failedFetchLeavesTheConfigEmptyAndTheSwitchesOff() {
        // The property is restored in finally, so later tests fetch the normal file even if
        // handleJson throws.
        String url = System.getProperty("szty.config.url");
        try {
            System.setProperty("szty.config.url", url.replace("config.json", "nothing.json"));
            resetManagers();
            RemoteManager.getInstance().handleJson();
        } finally {
            System.setProperty("szty.config.url", url);
        }
        // showLogin was 1 after the @Before fetch, so the reset and the failed fetch must bring it
        // back to 0 and leave the dictionary empty.
        assertEquals(0, RemoteManager.getInstance().codeValueDictionary.length());
        assertEquals(0, RemoteConstants.showLogin);
        assertEquals(0, RemoteConstants.showYuans);
    }

    @Test
    public void adPosValueForMissingBlankAndPresentKeys() throws Exception {
        AdManager ads = AdManager.getInstance();
        // getAdPosValue gives "" for a missing key and for an empty value. It gives a stored
        // string as it is, such as "1+100+3" for LevelVideo, and the Integer 5 as "5".
        assertEquals("", ads.getAdPosValue("missing"));
        RemoteManager.getInstance().codeValueDictionary.put("blank", "");
        assertEquals("", ads.getAdPosValue("blank"));
        assertEquals("1+100+3", ads.getAdPosValue("LevelVideo"));
        RemoteManager.getInstance().codeValueDictionary.put("number", 5);
        assertEquals("5", ads.getAdPosValue("number"));
    }
}
