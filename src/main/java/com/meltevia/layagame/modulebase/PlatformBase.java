/*
 * Base for platform modules. InitCallBack stores the callback and activity that subclasses use
 * later. Here readMethod and OnActResult only log their arguments, so a subclass overrides them to
 * do real work.
 */
package com.meltevia.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

//平台模块基类, 由JSBridge反射创建
public class PlatformBase {
    private static final String TAG = "PlatformBase";
    protected Activity mactivity;
    protected JsCall m_JsCAll;

    /**
     * Must run before a subclass touches m_JsCAll or mactivity, because both stay null until then.
     */
    public void InitCallBack(JsCall jsCall, Activity activity) {
        m_JsCAll = jsCall;
        mactivity = activity;
    }

    public void readMethod(int Method, String data) {
        Log.d(TAG, "readMethod: " + Method + "===>" + data);
    }

    public void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActResult: " + requestCode + "," + resultCode + "===>" + data);
    }
}
