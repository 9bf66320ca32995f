/*
 * Finds a layout id by name in the context's package, or 0 if none matches.
 */
package my.floatView;

import android.content.Context;

public class Utils {
    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
