/*
 * Wraps a game screen's activity so that showMoreGame can build a view intent for the more-games
 * URL string resource and start it from that activity.
 */
package com.quabemex.boot.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tykj.qgdr.mi.R;

/**
 * The SDK entry of a game screen.
 */
public class SztySdkBase {
    private final Activity mActivity;

    public SztySdkBase(Activity activity) {
        mActivity = activity;
    }

    //打开更多游戏页面
    public void showMoreGame() {
        Uri uri = Uri.parse(mActivity.getString(R.string.more_game_url));
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
