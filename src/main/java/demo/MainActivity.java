/*
 * Registers itself with JSBridge and copies the UMENG_APPKEY and purchase_package manifest values
 * into WindowHelper. It then shows the loading dialog, and it forwards pause, resume and activity
 * results to JSBridge.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.layagame.modulebase.Utils.WindowHelper;

//游戏界面, LayaAir 引擎在其中运行游戏脚本
public class MainActivity extends Activity {
    /**
     * Public and static so other classes can reach it; each onCreate replaces it.
     */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        Object umeng = WindowHelper.getMetaDate(this, "UMENG_APPKEY");
        if (umeng != null) {
            // toString also keeps keys usable that the manifest parsed as numbers.
            WindowHelper.UMENG = umeng.toString();
        }
        Object purchase = WindowHelper.getMetaDate(this, "purchase_package");
        if (purchase != null) {
            // The cast needs a boolean meta-data value; a string value would throw
            // ClassCastException.
            WindowHelper.isPurchasePackage = (Boolean) purchase;
        }
        //加载页
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSBridge.OnActResult(requestCode, resultCode, data);
    }
}
