/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

//SDK配置, 替身只用到 appId, 其余照收
public class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * appName and the options below are dropped here; the real SDK keeps them in the config.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
