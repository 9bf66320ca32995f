/*
 * Launch Activity that shows a loading overlay, then a user-agreement panel until the user accepts
 * once, and finally starts SztyActivity. onCreate binds ResManager, ToastManager and
 * ScreenLandPortManager to this Activity. It also starts a worker thread that logs through handler
 * and runs RemoteManager.handleJson, and builds the overlay on the UI thread. Acceptance is stored
 * under privacy_key in the privacy_file preferences, so later launches skip the panel and start
 * SztyActivity after 2 s. Rejecting kills the process.
 */
package my.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabemex.boot.SztyActivity;
import com.tykj.qgdr.mi.R;

import my.applicationdemo.PrivacyWindow;
import my.floatView.Utils;

public class MainRootManager extends Activity {
    public static final String TAG = MainRootManager.class.getSimpleName();
    private SharedPreferences mSharedPreferences;
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    private RelativeLayout companyInfoLoadingView;
    private RelativeLayout floatView;

    private FrameLayout.LayoutParams layoutParams;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during Activity construction, so messages sent from the worker thread are logged on
     * the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("mylog", "请求结果-->" + msg.getData().getString("value"));
        }
    };

    /**
     * Runs on the worker thread started in onCreate. The log message is sent before handleJson is
     * called, so it does not report that call's outcome.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value","请求结果");
            msg.setData(data);
            handler.sendMessage(msg);
            RemoteManager.getInstance().handleJson();
        }
    };

    PrivacyWindow privacyWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is added to the window, which is why
        // it precedes super.onCreate and the overlay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The managers must be bound first: the overlay reads text from ResManager, and the panel
        // reads ScreenLandPortManager.isPortrait.
        managersInit();
        Thread thread = new Thread(runnable);
        thread.start();
        // Activity.runOnUiThread runs the action at once when already on the UI thread, so the
        // overlay is built synchronously inside onCreate.
        runOnUiThread(this::alertUserAgreement);
    }

    //各个管理器初始化
    void managersInit() {
        ResManager.getInstance().setActivity(MainRootManager.this);
        ToastManager.getInstance().setActivity(MainRootManager.this);
        ScreenLandPortManager.init(MainRootManager.this);
    }

    void confirmClickFunction() {
        Intent intent = new Intent(getApplicationContext(), SztyActivity.class);
        startActivity(intent);
    }

    private void alertUserAgreement() {
        showCompanyInfoLoading();
    }

    public void showCompanyInfoLoading() {
        Log.d(TAG, "showCompanyInfoLoading: ");

        View.inflate(MainRootManager.this, Utils.getLayout(MainRootManager.this, "loading"), null);
        companyInfoLoadingView = (RelativeLayout) LayoutInflater.from(MainRootManager.this).inflate(R.layout.loading,
                null);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The overlay fills the window and sits above the existing content.
        getWindow().addContentView(companyInfoLoadingView, layoutParams);
        companyInfoLoadingView.setVisibility(View.VISIBLE);

        TextView textview = companyInfoLoadingView.findViewById(R.id.myImageViewText);
        String showLoading = ResManager.getInstance().getValue("2131624033");
        textview.setText(showLoading);
        showAgreementDialog();
    }

    void showAgreementDialog() {
        mSharedPreferences = getSharedPreferences(PRIVACY_FILE, Context.MODE_PRIVATE);
        // The default of false means a first launch, with no stored flag, always shows the panel.
        if (!mSharedPreferences.getBoolean(PRIVACY_KEY, false)) {
            LinearLayout dialog_user_agreementView = (LinearLayout) LayoutInflater.from(MainRootManager.this).inflate(R.layout.dialog_user_agreement,
                null);
        // The panel is only as tall as its content and anchored to the bottom. The margins below
        // are set on this same params object after addContentView, before the first layout pass.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().addContentView(dialog_user_agreementView, layoutParams);
        dialog_user_agreementView.setVisibility(View.VISIBLE);
        Button btn_agree = dialog_user_agreementView.findViewById(R.id.btnagree);
        Button btn_reject = dialog_user_agreementView.findViewById(R.id.btnreject);
        LogTool.d(TAG, "ScreenLandPortManager.isPortrait：："+ ScreenLandPortManager.isPortrait);
          // Example margins in pixels: portrait gives 100 left and right with 500 at the bottom,
          // landscape gives 400 left and right with 200 at the bottom.
          if (ScreenLandPortManager.isPortrait) {
              layoutParams.leftMargin = 100;
              layoutParams.rightMargin = 100;
              layoutParams.bottomMargin = 500;
          }else {
              layoutParams.leftMargin = 400;
              layoutParams.rightMargin = 400;
              layoutParams.bottomMargin = 200;
          }
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogTool.d("同意登录");
                companyInfoLoadingView.setVisibility(View.INVISIBLE);
                dialog_user_agreementView.setVisibility(View.INVISIBLE);
                // commit writes synchronously, so the flag is stored before SztyActivity starts.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean(PRIVACY_KEY, true);
                editor.commit();
                confirmClickFunction();
            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogTool.d("取消登录");
                cancelClick();
            }
        });

        TextView tv_privacy_pop = dialog_user_agreementView.findViewById(R.id.tvv1);
        // "《用户协议》" has 6 characters, so span 0–6 covers the whole text; in "和《隐私政策》" span 1–7
        // covers everything except the leading 和. The link targets come from ResManager.
        SpannableString clickableSpan = new SpannableString("《用户协议》");
        String userAgreementUrl = ResManager.getInstance().getValue("2131623978");
        clickableSpan.setSpan(new URLSpan(userAgreementUrl), 0,
                6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy_pop.append(clickableSpan);

        SpannableString spannableString2 = new SpannableString("和《隐私政策》");
        String privacyUrl = ResManager.getInstance().getValue("2131624078");
        spannableString2.setSpan(new URLSpan(privacyUrl), 1,
                7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy_pop.append(spannableString2);

        // Without LinkMovementMethod, taps on the URLSpans would not open their links.
        tv_privacy_pop.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // When agreement was already given, SztyActivity starts after a 2000 ms delay while
            // the loading overlay stays visible.
            ThreadTool.executeOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    confirmClickFunction();
                }
            },2000);
        }
    }

    public void cancelClick() {
        // Killing its own pid ends the app at once without finishing any Activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * This rebuilds the overlay and re-runs the agreement check, adding another layer each time it
     * is called.
     */
    public void showCompanyInfo() {
        Log.d(TAG, "showCompanyInfo111: ");
        showCompanyInfoLoading();
    }

}
