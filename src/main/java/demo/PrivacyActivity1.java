/*
 * Privacy consent screen, entered first and reopened later by JSBridge.YSshow. On a normal start
 * it loads a local web page and forwards straight to MainActivity if the "Hilp_agree" key is
 * already stored; otherwise it waits for the agree button, which stores the key and opens
 * MainActivity. When launched with the secoundIn extra it hides the bottom buttons, shows the
 * "scound" panel and never forwards. It registers itself in ActiivtyStack and records its class in
 * WindowHelper.firstAct.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.meltevia.layagame.modulebase.Utils.ActiivtyStack;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.sycy.kpdjymn.R;

public class PrivacyActivity1 extends Activity {


    private WebView webView;

    /**
     * True when reopened through YSshow.
     */
    boolean secoundIn = false;

    Button agree;
    Button refuse;
    Button know;

    /**
     * Static handle used by the click listeners; it holds the last created instance.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy1);
        ActiivtyStack.getScreenManager().pushActivity(this);
        secoundIn = getIntent().getBooleanExtra("secoundIn",false);
        // Visible by default and hidden again below on a second entry.
        findViewById(R.id.bottom_btn).setVisibility(View.VISIBLE);


        if (secoundIn){
            findViewById(R.id.bottom_btn).setVisibility(View.GONE);
            findViewById(R.id.scound).setVisibility(View.VISIBLE);
        }




        //找到首个Activity的class给sdk
        WindowHelper.firstAct=this.getClass();
        // The class stored in WindowHelper.firstAct just above lets YSshow reopen this screen.
        webView = findViewById(R.id.MywebView);


        webView.loadUrl("file:///android_asset/web/index.html");
        PrivacyActivity1.activity=this;

        if (!secoundIn){
            // Only the key's presence is checked, not its value. After finish() onCreate still
            // wires the buttons, but the activity is already closing.
            boolean isAgree = SPUtils.contains(this,"Hilp_agree");
            if (isAgree){
                Intent intent = new Intent(PrivacyActivity1.activity, MainActivity.class);
                PrivacyActivity1.activity.startActivity(intent);
                finish();
            }
        }

        agree = findViewById(R.id.agree);
        refuse = findViewById(R.id.refuse);
        know = findViewById(R.id.know);


        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据 同意已经被存储
                SPUtils.put(PrivacyActivity1.activity,"Hilp_agree",true);

                Intent intent = new Intent(PrivacyActivity1.activity, MainActivity.class);
                PrivacyActivity1.activity.startActivity(intent);
                finish();
            }
        });
        // Refuse and know close the screen without storing anything, so on a first run consent is
        // asked again at the next start.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Pops the entry that onCreate pushed, keeping ActiivtyStack in step with live activities.
        ActiivtyStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are reapplied each time the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    //设置系统UI元素的可见性
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            //Activity全屏显示，但导航栏不会被隐藏覆盖，导航栏依然可见，Activity底部布局部分会被导航遮住。
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            //Activity全屏显示，但状态栏不会被隐藏覆盖，状态栏依然可见，Activity顶端布局部分会被状态遮住。
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            //隐藏导航栏，如果导航栏不存在则什么都不会发生。
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // 全屏显示，隐藏状态栏(例如Android中顶部电池电量、时间以及蓝牙连接电话信号等显示区域)
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the default
            // cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //适用于全面屏以及刘海屏手机
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);
        }
    }
}
