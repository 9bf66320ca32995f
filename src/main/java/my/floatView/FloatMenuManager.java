/*
 * Inflates the float_menu layout and lays it over the activity's content in the top end corner;
 * its two buttons call the activity's onAgreement and onPrivacy. Each create call adds another
 * copy of the menu.
 */
package my.floatView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quabemex.boot.overwrite.SztyBaseActivity;
import com.tykj.qgdr.mi.R;

/**
 * A small floating menu over the game screen with the user agreement and the privacy policy.
 */
public class FloatMenuManager {
    private final SztyBaseActivity mActivity;

    private FloatMenuManager(Context context) {
        // The context has to be a SztyBaseActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (SztyBaseActivity) context;
    }

    public static FloatMenuManager getFloatManager(Context context) {
        return new FloatMenuManager(context);
    }

    public void create() {
        // The layout is inflated with no parent, so its placement comes only from the params built
        // below.
        View menu = LayoutInflater.from(mActivity).inflate(Utils.getLayout(mActivity, "float_menu"), null);
        menu.findViewById(R.id.float_menu_agreement).setOnClickListener(v -> mActivity.onAgreement());
        menu.findViewById(R.id.float_menu_privacy).setOnClickListener(v -> mActivity.onPrivacy());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        mActivity.getWindow().addContentView(menu, params);
    }
}
