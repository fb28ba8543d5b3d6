/*
 * Static bridge between the JavaScript game layer and native Android code. JS-facing methods post
 * their work to a main-thread handler, which forwards it to a PlatformBase instance through
 * readMethod with a numeric command and an optional ad id. Native events travel back through
 * JsCall, which wraps type, mess and data in JSON and calls NativeCallback on the JS side. The
 * platform is created lazily by initPlatform, reached from initBUAdSDK or getChannelID, and most
 * other methods use it without a null check, so one of those two must run first. SharedPreferences
 * counters decide when sendAdAction is called.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.MyStringUtils;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class  JSBridge{
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread the
     * JS call arrived on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Nothing in this class assigns it, so it must be set before the first call that reads it.
     */
    public static Activity mMainActivity = null;
    static String TAG = "NATIVE_ALL";
    /**
     * Stays null until initPlatform succeeds; only Pause, Resume and finishapp check for null.
     */
    static PlatformBase mplatformBase = null;
    //在此时间之前不展示插屏、原生、banner和icon广告
    public static long TimeLimit = 1694602800000L;
    /**
     * Single adapter handed to the platform and to WindowHelper, so that their callbacks reach
     * JsCall.
     */
    static MyJsCAll myJsCAll = new MyJsCAll();



    /**
     * Does nothing before initPlatform has run; otherwise sends pause command -3.
     */
    public  static void  Pause(){
        if (mplatformBase==null){
            return;
        }
        mplatformBase.readMethod(-3,null);
    }

    /**
     * Same guard as Pause; sends resume command -2.
     */
    public  static void  Resume(){
        if (mplatformBase==null){
            return;
        }
        mplatformBase.readMethod(-2,null);
    }


    /**
     * Has no null guard, so activity results arriving before initPlatform has run reach a null
     * platform.
     */
    public static void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"主Activity带参返回: ");
        mplatformBase.OnActResult(requestCode,resultCode,data);
    }

    public static void hideSplash(){
        // The splash dialog is a view owned by MainActivity, so this and the other splash setters
        // are posted to the main thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Accepts whatever Color.parseColor accepts, for example "#RRGGBB" or "#AARRGGBB".
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final  JSONArray tips){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[] first; if any element can't be read,
                    // the exception is printed and the tips are not changed.
                    String[] ss = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        ss[i]=(tips.getString(i));
                    }
                    MainActivity.mSplashDialog.setTips(ss);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void bgColor(final  String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });

    }

    public static void loading(final double percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 99.9 becomes 99.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });

    }

    public static void showTextInfo(final boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });

    }

    public static void initBUAdSDK(final JSONObject jsobject) throws JSONException {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ad SDK setup is one of the two places that create the platform; this must
                    // come before the readMethod call below.
                    if (mplatformBase==null){
                        initPlatform();
                    }

                    String id = jsobject.getString("id");
                    String mediaId=jsobject.getString("mediaId");
                    // A non-empty mediaId replaces id: {"id":"a","mediaId":"b"} sends "b", while
                    // {"id":"a","mediaId":""} sends "a". Both keys are required, since getString
                    // throws when either is missing and then nothing is sent.
                    if (!mediaId.equals("")){
                        id=mediaId;
                    }
                    Log.d(TAG,"广告SDK初始化" + "===>" + id);
                    mplatformBase.readMethod(1,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    public static void initSDK(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"游戏中心初始化" + "===>");
                // When offline, the two 10008 events are sent to JS and command 2 is skipped.
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JSBridge.JsCall(10008,  93010,null); //断网
                    JSBridge.JsCall(10008,  94003,null);
                    return;
                }
                mplatformBase.readMethod(2,null);
            }
        });
    }


    /**
     * Same body as login: the same offline events, then command 3.
     */
    public static void HWlogin(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"华为登录");
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JSBridge.JsCall(10007,  93009,null); //断网
                    JSBridge.JsCall(10010, 94001,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });

    }

    public static void login(final JSONObject jsonObject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"登录游戏中心");
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JSBridge.JsCall(10007,  93009,null); //断网
                    JSBridge.JsCall(10010, 94001,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });

    }


    //开屏广告
    public static void addSplashAD(final JSONObject jsobject){
        // Splash ad, command 4; unlike the other ad types it is not gated by TimeLimit.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG,"开屏广告"+"===>"+id);
                    mplatformBase.readMethod(4,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //激励视频广告
    public static void loadRewardvideoAd(final JSONObject jsobject){
        // Rewarded video, command 8; not gated by TimeLimit.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG,"激励视频id"+"===>"+id);
                    mplatformBase.readMethod(8,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //全屏视频广告,只打印日志
    public static void loadFullScreenVideoAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads id as an int, so a non-numeric id throws; no platform command is sent.
                    int id = jsobject.getInt("id");
                    Log.d(TAG,"全屏视频"+"===>"+id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //插屏广告
    public static void loadInterstitialAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG,"插屏广告"+"===>"+id);
                    // The check comes after the log line, so calls made before TimeLimit are still
                    // logged.
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(6,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Native ad, command 5, gated by TimeLimit like the interstitial.
     */
    public static void showNativeAD(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG,"原生广告"+"===>:"+id);
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(5,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Banner, command 7. Any Exception is caught here, not only JSONException.
     */
    public static void loadBannerAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG,"banner广告"+"===>"+id);
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }
                    mplatformBase.readMethod(7,id);

                }
                catch (Exception e) {
                    Log.w("Error",e.getMessage());
                }
            }
        });

    }

    /**
     * Command -7 hides the banner; it is not gated by TimeLimit.
     */
    public static void hideBannerAd(final JSONObject jsonObject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"banner广告关闭");
                mplatformBase.readMethod(-7,null);
            }
        });

    }
    //原生icon广告
    public static void showIconAD(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");

                    // Here the TimeLimit check comes before the log line, so calls made before
                    // TimeLimit leave no log entry.
                    if (System.currentTimeMillis() < TimeLimit) {
                        return;
                    }

                    Log.d(TAG,"原生icon广告"+"===>"+id);
                    mplatformBase.readMethod(9,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Command 101 opens more games.
     */
    public static void jumpgamecenter(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG,"跳转到更多游戏");
                    mplatformBase.readMethod(101,null);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Not posted to the handler, so it runs on the caller's thread. Without a platform it finishes
     * the activity and ends the process; with one, command -1 leaves the exit to the platform.
     */
    public static void finishapp(final JSONObject jsobject)
    {
        Log.d(TAG,"退出游戏");
        if (mplatformBase==null){
            mMainActivity.finish();
            System.exit(0);
        }else {
            mplatformBase.readMethod(-1,null);
        }
    }

    public static void YSshow(final JSONObject jsonObject)
    {
        Log.d(TAG,"再次打开隐私 ");
        // WindowHelper.firstAct is set by PrivacyActivity1, and the secoundIn extra makes that
        // screen show its second-view panel and skip the automatic forward to MainActivity.
        Intent intent = new Intent(mMainActivity, WindowHelper.firstAct);
        intent.putExtra("secoundIn", true);
        mMainActivity.startActivity(intent);
    }


    /**
     * Central path from native code to JS; MyJsCAll and the offline branches all end here. A few
     * type/mess pairs first update persisted counters, then every call builds and sends the
     * payload.
     */
    public static void JsCall(int type, int mess, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            switch (type){
                case 10021:
                    if (mess==93005){
                        // Incremented and saved on every 10021/93005 event, but reported only for
                        // even values up to 10: screen2, screen4, screen6, screen8 and screen10.
                        int screen = (int)SPUtils.get(mMainActivity,"screen",0);
                        screen++;
                        SPUtils.put(mMainActivity,"screen",screen);
                        if(screen%2==0 && screen<=10){
                            sendAdAction("screen"+screen);
                        }

                    }
                    break;
                case 10020:
                    if (mess==93000){
                        //行为打点
                        int click = (int)SPUtils.get(mMainActivity,"click",0);
                        click++;
                        SPUtils.put(mMainActivity,"click",click);
                        if(click<=5){
                            sendAdAction("click"+click);
                        }
                    }
                    break;
                case 10004:
                    if(mess==93006){
                        // Same pattern for the 10004/93006 pair: vclick1 to vclick5.
                        int vclick = (int)SPUtils.get(mMainActivity,"vclick",0);
                        vclick++;
                        SPUtils.put(mMainActivity,"vclick",vclick);
                        if(vclick<=5){
                            sendAdAction("vclick"+vclick);
                        }
                    }
                    break;
            }
            // For example, JsCall(10008, 93010, null) sends {"type":10008,"mess":93010}; the data
            // key is added only when data is non-null.
            object.put("type",type);
            object.put("mess",mess);
            if (data!=null){
                object.put("data",data);
            }

            // Invokes the JS function NativeCallback on this class's bridge object with the JSON
            // string.
            ExportJavaFunction.CallBackToJS(JSBridge.class,"NativeCallback",object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //-------------JS调用函数-------------------


    public static void getChannelID(final JSONObject jsonObject){
        // Runs on the caller's thread, so initPlatform may run here rather than on the main
        // thread. Channel defaults to 7 and becomes -1 when WindowHelper.isWhite is true, for
        // example {"ChannelID":7} sent as type 102, mess 0.
        System.out.println("调用获取安卓渠道");
        JSONObject object = new JSONObject();
        int channel = 7;
        try {
            if(WindowHelper.isWhite(mMainActivity)){
                channel=-1;
            }
            if (mplatformBase==null){
                initPlatform();
            }

            Log.d(TAG,"getChannelID: ===>"+channel);
            object.put("ChannelID",channel);
            myJsCAll.CallBackToJS(102,0,object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts the JsCall interface to the static JsCall method.
     */
    static class MyJsCAll implements JsCall{

        @Override
        public void CallBackToJS(int type, int mess, JSONObject data) {
            JsCall(type,mess,data);
        }

    }

    /**
     * Instantiates the platform class by reflection from the name string and casts it to
     * PlatformBase. Checked reflection failures are printed and leave mplatformBase null.
     * WindowHelper statics and mplatformBase are set before InitCallBack, so callbacks made during
     * initialisation can already reach JS.
     */
    static  void initPlatform()  {
        try {
            String plugvalue =
                    "\u0063\u006f\u006d\u002e\u006d\u0065\u006c\u0074\u0065\u0076\u0069\u0061\u002e\u006d\u006f\u0064\u0075\u006c\u0065\u002e\u0070\u006c\u0061\u0074\u0066\u006f\u0072\u006d\u002e\u006d\u006d\u0079\u002e\u004d\u006d\u0079\u0053\u0044\u004b";

            Log.d(TAG,"initPlatform===> "+plugvalue);
            PlatformBase  result =(PlatformBase) Class.forName(plugvalue).newInstance();
            WindowHelper.MainAct=mMainActivity;
            WindowHelper.jsCall=myJsCAll;
            mplatformBase=result;
            result.InitCallBack(myJsCAll,mMainActivity);

            TimeLimit = MyStringUtils.String2Long("2023-11-24 19:00:00");
            // Starts a new one-second timer on each successful run.
            scheduleTimeout();

            Object o =  WindowHelper.getMetaDate(mMainActivity.getApplicationContext(),"must_online");
            // The must_online meta-data value, when present, overrides WindowHelper.MustOnline and
            // must be a Boolean.
            if (o!=null){
                WindowHelper.MustOnline=(Boolean) o;
            }

            int firsttime = (int) SPUtils.get(mMainActivity,"firsttime",0);

            // A stored value of 0 means first activation: it stores 1 and sends "active", so this
            // happens once per installed data set.
            if (firsttime==0){

                firsttime++;
                System.out.println("激活");
                SPUtils.put(mMainActivity,"firsttime",firsttime);
                sendAdAction("active");
            }
        }  catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    public static void enterGame(final JSONObject jsonObject){
        Log.d(TAG,"进入游戏 关卡");
        // Persisted level-entry counter; it reports L1, L2, L4, L6, L8 and L10 and nothing after
        // the tenth entry.
        int gamel = (int)SPUtils.get(mMainActivity,"gameL",0);
        gamel++;
        SPUtils.put(mMainActivity,"gameL",gamel);

        if (gamel==1 ||gamel==2||gamel==4||gamel==6||gamel==8||gamel==10){

            sendAdAction("L" + gamel);

        }
    }

    /**
     * Counts foreground seconds in memory only, so it restarts from zero with each process.
     */
    static int  tickCount=0;

    public static void scheduleTimeout() {
        // The task runs on the Timer's own thread, so the readMethod(1001) call below runs off the
        // main thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Fires only on an offline-to-online change: the stored state differs from the
                // current one and was false. Online-to-offline only updates the stored state.
                if (WindowHelper.IS_ONLINE!=WindowHelper.phoneOnLine(mMainActivity)){
                    if(!WindowHelper.IS_ONLINE){
                        Log.d(TAG,"断网到联网，事件派发");
                        mplatformBase.readMethod(1001,null);
                    }
                }
                WindowHelper.IS_ONLINE =WindowHelper.phoneOnLine(mMainActivity);

                // Every 60 foreground ticks, about a minute, increments the persisted gametimes.
                // It reports time1, then time5, time10 and so on up to time30; later minutes are
                // counted but not reported.
                if (WindowHelper.isPurchasePackage && WindowHelper.isForeground(mMainActivity)){
                    tickCount++;
                    if (tickCount%60==0){
                        int gametimes = (int)SPUtils.get(mMainActivity,"gametimes",0);
                        gametimes++;
                        Log.d(TAG,"进行时间："+gametimes);
                        SPUtils.put(mMainActivity,"gametimes",gametimes);
                        if(gametimes<=30){

                            if (gametimes==1||gametimes%5==0){
                                sendAdAction("time"+gametimes);
                            }
                        }
                    }

                }

            }
        };
        // 立即开始,每秒执行一次
        timer.schedule(task, 0,1000);
    }


    /**
     * Only logs the action type, and only when isPurchasePackage is true.
     */
    public static void sendAdAction(String actiontype){
        if (WindowHelper.isPurchasePackage){
            Log.d(TAG, "sendAdAction: "+actiontype);
        }
    }

}
