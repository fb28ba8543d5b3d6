/*
 * Static slot for the shared ad manager, null until it is assigned.
 */
package com.meltevia.module.platform.mmy.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

//穿山甲SDK启动成功后由MmySDK设置
public class MyTTAdManager {
    public static TTAdManager ttAdManager;
}
