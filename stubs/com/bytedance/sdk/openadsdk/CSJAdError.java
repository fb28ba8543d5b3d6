/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
