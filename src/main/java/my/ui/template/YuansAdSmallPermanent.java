/*
 * Shows a permanent Xiaomi mediation template ad in an overlay laid over an activity's content.
 * Construction picks a slot index and one of two ID sets, then builds and creates the MMAdTemplate
 * for that ID. setActivity inflates the overlay and its ad container and adds it to the window.
 * loadAd fills the container and stores the loaded ad. showNativeAd turns per-mille screen
 * coordinates into a pixel box, then shows the stored ad or, when none is ready, rebuilds the
 * template and loads again. The isAdReady flag and the mAd LiveData are the state shared between
 * loading, showing and teardown.
 */
package my.ui.template;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quabemex.boot.utils.ThreadUtil;
import com.tykj.qgdr.mi.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

import my.Manager.RemoteConstants;
import my.Manager.ResManager;
import my.Manager.ScreenLandPortManager;

/**
 * View model holding one template ad at a time; the ad's lifetime follows the model, since
 * onCleared releases it.
 */
public class YuansAdSmallPermanent extends AndroidViewModel {
    private MMAdTemplate mAdTemplate;
    private ViewGroup mContainer;
    private static final String TAG = "MMAdYuansAdSmallPerman";

    private static String TEMPLATE_AD_1 = "YOUR_TEMPLATE_AD_ID_1";
    private static String TEMPLATE_AD_2 = "YOUR_TEMPLATE_AD_ID_2";
    private static String TEMPLATE_AD_3 = "YOUR_TEMPLATE_AD_ID_3";
    private static String TEMPLATE_AD_4 = "YOUR_TEMPLATE_AD_ID_4";
    private static String TEMPLATE_AD_5 = "YOUR_TEMPLATE_AD_ID_5";
    private static String TEMPLATE_AD_6 = "YOUR_TEMPLATE_AD_ID_6";



    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE =50;
    private int AD_PADDING_SIZE_SMALL = 100;



    /**
     * Default IDs only; init replaces this list before any template is built, so these values are
     * never loaded.
     */
    private List<String> templateIdList = Arrays.asList(TEMPLATE_AD_1,TEMPLATE_AD_2,TEMPLATE_AD_3,TEMPLATE_AD_4,TEMPLATE_AD_5,TEMPLATE_AD_6);//广告 ID

    /**
     * Padding in pixels applied to all four sides of the container, chosen by setAdSize; index 0
     * gives 0 and 2 gives 100.
     */
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG,AD_PADDING_SIZE_MIDDLE,AD_PADDING_SIZE_SMALL);//广告 边距
    private int mSize = 0;
    /**
     * Last ad delivered by a successful load; it is never cleared, so after a destroy it still
     * holds the old ad.
     */
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    public Activity mActivity;
    private LinearLayout floatView;
    private FrameLayout.LayoutParams layoutParams;
    int screenHeight ;
    int screenWidth ;
    public Application mApplication;
    /**
     * Set only by a successful load callback; onAdshow uses it to decide between showing and
     * reloading.
     */
    private boolean isAdReady = false;
    /**
     * Which of the six IDs is loaded; showNativeAd also uses it to pick the template's
     * width-to-height ratio.
     */
    int    loadIdIndex= 0;//用来从id列表中取得广告id的下标

    public boolean getHasAd() {
        MMTemplateAd mmAd = mAd.getValue();
        return mmAd !=null;
    }

    public YuansAdSmallPermanent( Application application) {
        super(application);
        mApplication = application;
        initAdTemplate();


    }

    /**
     * mAd keeps its value after destroy, so getHasAd still returns true. The ready flag is
     * cleared, so the next show loads a new ad.
     */
    void onDestroy(){
        Log.d(TAG, "onDestroy: ");
        MMTemplateAd mmAd = mAd.getValue();
        Log.d(TAG, "onDestroy ad !=null: "+ (mmAd !=null));
        if (mmAd!=null){
            Log.d(TAG, "ad.destroy: ");
            mmAd.destroy();

        }
        isAdReady = false;
    }

    public void setActivity(Activity activity) {
        Log.d(TAG, "setActivity: ");
        mActivity = activity;
        // System display metrics give the full screen size, and they are the base for every
        // per-mille conversion in showNativeAd.
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        Log.d(TAG, "screenHeight: "+screenHeight+"  screenWidth::"+screenWidth);
        // These same params are later resized in place by designAdSize, so they must exist before
        // any showNativeAd call.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        // The orientation flag chooses both the layout and the container ID; mContainer must match
        // the inflated layout or findViewById returns null.
        if (ScreenLandPortManager.isPortrait) {
            // 可以很方便地获取竖屏中的视图和组件
            floatView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_yuansad_small_permanent, null);
            mContainer= floatView.findViewById(R.id.yuansad_container_small_permanent);
        } else {
            // 可以很方便地获取横屏中的视图和组件
            floatView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_yuansad_small_permanent_landscape, null);
            mContainer= floatView.findViewById(R.id.yuansad_container_small_permanent_landscape);
        }

        Log.d(TAG, "screenHeight: "+Resources.getSystem().getDisplayMetrics().heightPixels);
        // Adds the overlay on top of the existing content instead of replacing it.
        activity.getWindow().addContentView(floatView, layoutParams);
        floatView.setVisibility(View.VISIBLE);
        setAdSize(0);
        // The remote value is a percentage; for example 80 gives an alpha of 0.8.
        setAlpha(RemoteConstants.AlphatemplateAdPermanent / 100f);
    }

    /*
    透明的设置
     */
    public void  setAlpha(float alpha){
        mContainer.setAlpha(alpha);
    }
    public MutableLiveData<MMTemplateAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void initAdTemplate() {
        Log.d(TAG, "initAdTemplate: " );
        init();

    }

    public void init() {
        Log.d(TAG, "init: ");
        loadIdIndex = getRandomLoadIdIndex();
        Log.d(TAG, "TemplateAdloadIdIndex: "+ loadIdIndex);
        // Gives 0 to 99, so values 0 to 50 (51 of 100) pick the first ID set and the rest pick the
        // second.
        int rIntValue = (int)(Math.random() * 100);
        //随机选择一组广告id
        if (rIntValue<=50){
            templateIdList = Arrays.asList(
                    ResManager.getInstance().getValue("2131624249"),
                    ResManager.getInstance().getValue("2131624251"),
                    ResManager.getInstance().getValue("2131624253"),
                    ResManager.getInstance().getValue("2131624255"),
                    ResManager.getInstance().getValue("2131624257"),
                    ResManager.getInstance().getValue("2131624259"));
        }else {
            templateIdList = Arrays.asList(
                    ResManager.getInstance().getValue("2131624250"),
                    ResManager.getInstance().getValue("2131624252"),
                    ResManager.getInstance().getValue("2131624254"),
                    ResManager.getInstance().getValue("2131624256"),
                    ResManager.getInstance().getValue("2131624258"),
                    ResManager.getInstance().getValue("2131624260"));
        }


        // The template is tied to the application, not the activity, so it can be built in the
        // constructor before setActivity.
        mAdTemplate = new MMAdTemplate(mApplication,
                templateIdList.get(loadIdIndex));

        mAdTemplate.onCreate();
    }
    int getRandomLoadIdIndex(){
        int rIntValue = (int)(Math.random() * 1);
        if(rIntValue == 0){
            return 1;
        }
        return 2;
    }
    public void setAdSize(int index) {
        // Index must be 0, 1 or 2; the list has three entries and a larger index throws.
        mSize = adSizeList.get(index);
    }

    public void loadAd() {
        Log.d(TAG, "loadAd: ");

        // Either remote switch set to 0 disables loading entirely, and isAdReady stays unchanged.
        if (RemoteConstants.showYuans == 0  || RemoteConstants.showYuansPermanent == 0) {
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // Padding must be set before the container is handed to the config so the ad renders
        // inside it.
        mContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfig.setTemplateContainer(mContainer);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                Log.d(TAG, "onTemplateAdLoaded: " );
                if (list != null) {
                    Log.d(TAG, "onTemplateAdLoaded111: " );
                    // Only the first ad of the list is kept; it replaces any earlier ad.
                    mAd.setValue(list.get(0));
                    isAdReady = true;
                } else {
                    Log.d(TAG, "onTemplateAdLoaded222: " );
                    // A null list is reported through the same error LiveData as an SDK error,
                    // using code -100.
                    mAdError.setValue(new MMAdError(-100));
                    isAdReady = false;
                }
                Log.d(TAG, "isAdReady: "+isAdReady);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.d(TAG, "onTemplateAdLoadError: "+error);
                mAdError.setValue(error);
                isAdReady = false;
            }
        });
        Log.d(TAG, "isAdReady: "+isAdReady);
    }

    @Override
    protected void onCleared() {
        Log.d(TAG, "onCleared: ");
        super.onCleared();
        // Clearing the model releases its ad.
        onDestroy();
    }
    public void refreshAdLoad() {
        Log.d(TAG, "refreshAdLoad: " );
        // Clearing the flag first means a show during the reload goes back through refreshAdLoad
        // instead of showing a stale ad.
        isAdReady = false;
        init();
        loadAd();
    }
    /**
     * The box's ratio in pixels is compared against the template ratio. Width or height is shrunk
     * so the box keeps the template's shape.
     */
    void  designAdSize(int mwidthTemp, int mheightTemp, float mheight, float mwidth, float mleftMargin, float 	mtopMargin, float ratioWidth, float ratioHeight){
        Log.d(TAG, "showNativeAd: ");
        Log.d(TAG, "designAdSize before:  screenWidth:"+screenWidth+" screenHeight:" +screenHeight+" mwidth::" +mwidth+" mheight::"+mheight+" "+" mleftMargin" +
                "º"+mleftMargin+" mtopMargin"+mtopMargin);
        /*
      设置长或高来保持整体广告比例不变。2.根据长宽取最窄值来保持显示比例一直，至少看到最质量高的
       */

        float ratioWH = ratioWidth/ratioHeight;//长宽比
        // Example with a 1080 x 1920 screen and ratio 430:102 (about 4.216): a 972 x 192 box has
        // ratio 5.06, so width is cut to 192 x 4.216, about 809.5.
        float mwidthTempWH = mwidth/mheight;//根据广告真实数据得到的长宽比
        if(mwidthTempWH > ratioWH){
            Log.d(TAG, "证明长比高要大，长就要缩小: ");
            mwidth = mheight*ratioWH;



            Log.d(TAG, "showNativeAd before middle22:  screenWidth:"+screenWidth+" screenHeight:" +screenHeight+" mwidth::" +mwidth+" mheight::"+mheight+" "+" mleftMargin" +
                    "º"+mleftMargin+" mtopMargin"+mtopMargin);

            // A box still wider than the screen after fitting is shrunk to 60 percent on both
            // axes, keeping its ratio.
            if(mwidth>screenWidth){
                mwidth *= 0.6;
                mheight*= 0.6;
            }

            float mwidthTempScale = mwidth*1000f/screenWidth;

            //居中
            mleftMargin = (float) ( screenWidth * (float) ((1000f-mwidthTempScale)*0.5) * 0.001 );
        }else {
            Log.d(TAG, "证明高比长要大，高就要缩小: ");
            // Example: a 540 x 192 box has ratio 2.81, below 4.216, so height becomes 540 x 102 /
            // 430, about 128, and the width stays.
            mheight  = mwidth*ratioHeight/ratioWidth;
        }
        Log.d(TAG, "showNativeAd before middle:  screenWidth:"+screenWidth+" screenHeight:" +screenHeight+" mwidth::" +mwidth+" mheight::"+mheight+" "+" mleftMargin" +
                "º"+mleftMargin+" mtopMargin"+mtopMargin);
        float mwidthScale = 1f;
        if (mwidth>=screenWidth){
            // Scale is slightly above width over screen so the result is narrower than the screen;
            // for width 1080 on 1080 the scale is 1.1, giving about 981.8.
            mwidthScale = (float) (mwidth/screenWidth + 0.1);
            mwidth= mwidth/mwidthScale;
        }

        float mheightScale = mwidthScale;
        // Height uses the same factor as width so the fitted ratio is kept.
        mheight = mheight/mheightScale;//scale 缩放后指定长度对应的高度

        //居中
        if(mleftMargin * 2 + mwidth == 1000){
            mleftMargin = (screenWidth-mwidth)/2.0f;
        }


        // Values are truncated to whole pixels when written into the shared layout params.
        layoutParams.height = (int) (mheight);
        layoutParams.width = (int) (mwidth);
        layoutParams.leftMargin = (int) mleftMargin;
        layoutParams.topMargin = (int) (mtopMargin);
        Log.d(TAG, "showNativeAd:  screenWidth:"+screenWidth+" screenHeight:" +screenHeight+" mwidth::" +mwidth+" mheight::"+mheight+" "+" mleftMargin" +
                "º"+mleftMargin+" mtopMargin"+mtopMargin);
    }
    public void closeNativeAd() {
        // Teardown is posted to the UI thread because destroying the ad touches its views.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YuansAdSmallPermanent.this.onDestroy();
            }
        });

    }
    public void showNativeAd(int nativeTopMargin,int nativeLeftMargin,int nativeWidth,int nativeHeight,float scale,float alpha) {

        if (RemoteConstants.showYuans == 0  || RemoteConstants.showYuansPermanent == 0) {
            return;
        }
        setAlpha(alpha);

        // Inputs are thousandths of the screen; for example nativeHeight 100 on a 1920 pixel
        // screen gives 192 pixels.
        float mheight = (float) (screenHeight*nativeHeight*0.001);
        float mwidth = (float) (screenWidth*nativeWidth*0.001);

        float mleftMargin = (float) (screenWidth*nativeLeftMargin*0.001);
        float mtopMargin = (float) (screenHeight*nativeTopMargin*0.001);
        Log.d(TAG, "showNativeAd loadIdIndex: "+loadIdIndex);
        //各模板的长宽比
        if(loadIdIndex==0){
            designAdSize(nativeWidth,nativeHeight, mheight, mwidth, mleftMargin, mtopMargin,420,285);

        }else if(loadIdIndex==1 || loadIdIndex==2){
            designAdSize(nativeWidth,nativeHeight, mheight, mwidth, mleftMargin, mtopMargin,400+30,102);

        }else if(loadIdIndex==3){
            designAdSize(nativeWidth,nativeHeight, mheight, mwidth, mleftMargin, mtopMargin,200+40,122);

        }else if(loadIdIndex==4){
            designAdSize(nativeWidth,nativeHeight, mheight, mwidth, mleftMargin, mtopMargin,320,180+38);

        }else if(loadIdIndex==5){
            designAdSize(nativeWidth,nativeHeight, mheight, mwidth, mleftMargin, mtopMargin,230,115);

        }

        onAdshow();
    }
    private void onAdshow(){
        Log.d(TAG, "onAdshowbefore:isAdReady "+isAdReady );
        // With no ready ad the show becomes a reload, so a later showNativeAd call is needed to
        // display the new ad.
        if (!isAdReady){
            refreshAdLoad();
            return;
        }
        Log.d(TAG, "showAd: "+(getAd().getValue()==null));
        Log.d(TAG, "showAdId: "+getAd().getValue().getAdId());
        getAd().getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: " );
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG, "onAdRenderFailed: " );
            }

            @Override
            public void onError(MMAdError error) {
                MLog.e("TemplateAdFragment", "code = " + error.errorCode + "msg = " + error.errorMessage);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: " );
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: " );
                // A click starts a fresh template and load so the next show has a new ad.
                refreshAdLoad();
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: " );
                // Dismissal also reloads, keeping an ad ready for the next show.
                refreshAdLoad();
            }
        });

    }





}
