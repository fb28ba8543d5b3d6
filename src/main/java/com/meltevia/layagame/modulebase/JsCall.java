/*
 * Lets a module hand a type, code and JSON object onward.
 */
package com.meltevia.layagame.modulebase;

import org.json.JSONObject;

//平台模块回调JS的接口
public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
