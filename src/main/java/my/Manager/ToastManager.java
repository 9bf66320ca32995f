/*
 * Shows short toasts with the activity from setActivity as context; a lazily created singleton
 * holds that activity, so setActivity must come before show.
 */
package my.Manager;

import android.app.Activity;
import android.widget.Toast;

public class ToastManager {
    public static ToastManager _instance = null;
    private Activity mActivity;

    public static ToastManager getInstance() {
        if (_instance == null) {
            _instance = new ToastManager();
        }
        return _instance;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void show(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }
}
