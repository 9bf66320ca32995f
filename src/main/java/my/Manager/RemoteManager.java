/*
 * Fetches a JSON object of config strings into a lazily created singleton, then copies the first
 * field of seven keys into the RemoteConstants switches after every fetch attempt. Callers read
 * numbers from it later through getCodeValue0 for switches and amounts, or through
 * getCodeValue1Random for a percent chance rolled anew on each call.
 */
package my.Manager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Holds the remote config. Each value is a "+" separated list: the first field is the switch or
 * amount, the second a chance in percent.
 */
public class RemoteManager {
    private static final String TAG = "RemoteManager";
    public static RemoteManager _instance = null;
    public JSONObject codeValueDictionary = new JSONObject();

    public static RemoteManager getInstance() {
        if (_instance == null) {
            _instance = new RemoteManager();
        }
        return _instance;
    }

    /**
     * Fetches the config over HTTP; blocks, so it runs on a worker thread. A failed fetch keeps
     * the config that was there.
     */
    public void handleJson() {
        try {
            // The URL is read from AdManager's configUrl at the moment of the call.
            HttpURLConnection connection = (HttpURLConnection) new URL(AdManager.getInstance().configUrl).openConnection();
            // Both timeouts are 5000 ms, so a stalled or unreachable server ends in an IOException
            // caught below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
            }
            // The dictionary is replaced only after the whole body has been read and parsed, so a
            // failure at any step leaves the previous object in place.
            codeValueDictionary = new JSONObject(text.toString());
            LogTool.d(TAG, "handleJson: " + codeValueDictionary);
        } catch (IOException | JSONException e) {
            LogTool.e(TAG, "handleJson failed: " + e);
        }
        // These run after success and failure alike, so after a failure the switches are refreshed
        // from the dictionary kept from before.
        RemoteConstants.showLogin = getCodeValue0("showLogin");
        RemoteConstants.showCompanyInfo = getCodeValue0("showCompanyInfo");
        RemoteConstants.showInterstitilaAd = getCodeValue0("showInterstitilaAd");
        RemoteConstants.showbanner = getCodeValue0("showbanner");
        RemoteConstants.showYuans = getCodeValue0("showYuans");
        RemoteConstants.showYuansPermanent = getCodeValue0("showYuansPermanent");
        RemoteConstants.AlphatemplateAdPermanent = getCodeValue0("AlphatemplateAdPermanent");
    }

    public int getCodeValue0(String key) {
        return getCodeValue(key, 0);
    }

    public boolean getCodeValue1Random(String key) {
        // For "1+30" the second field is 30 and Math.random() * 100 lies in [0, 100), so about 30%
        // of calls return true; 0 never passes and 100 always does.
        return Math.random() * 100 < getCodeValue(key, 1);
    }

    //取第index项整数，缺项或非整数为0
    private int getCodeValue(String key, int index) {
        // Example: "1+30" splits into two fields, so index 1 gives 30 while index 2 is past the
        // end and gives 0; a field " 5 " is trimmed to 5.
        String[] values = codeValueDictionary.optString(key).split("\\+");
        if (values.length <= index) {
            return 0;
        }
        try {
            return Integer.parseInt(values[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
