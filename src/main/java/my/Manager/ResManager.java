package my.Manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Reads string resources by their number. The application is used once it is set; an activity
 * set later does not replace it.
 */
public class ResManager {
    public static ResManager _instance = null;
    private Application mApplication;
    private Activity mActivity;

    public static ResManager getInstance() {
        if (_instance == null) {
            _instance = new ResManager();
        }
        return _instance;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public String getValue(String number) {
        Context context = mApplication != null ? mApplication : mActivity;
        return context.getString(Integer.parseInt(number));
    }
}
