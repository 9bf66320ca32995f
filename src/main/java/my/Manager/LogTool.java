/*
 * Thin wrappers over android.util.Log that write every message under the shared tag SZTY,
 * formatting it as "tag: message" when a caller tag is given.
 */
package my.Manager;

import android.util.Log;

public class LogTool {
    private static final String TAG = "SZTY";
    public static void d(String tag, String str){
        Log.d(TAG,tag + ": "+ str);
    }

    public static void d(String str){
        Log.d(TAG, str);
    }

    public static void e(String tag, String str){
        Log.e(TAG,tag + ": "+ str);
    }

    public static void e(String str){
        Log.e(TAG, str);
    }
}
