/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

//广告请求: 代码位和模板广告期望的大小
public class AdSlot {
    final String codeId;
    final float width;
    final float height;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
    }

    boolean hasCodeId() {
        return codeId != null && !codeId.isEmpty();
    }

    public static class Builder {
        private String codeId;
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * The real SDK builder passes the count on to the request.
         */
        public Builder setAdCount(int count) {
            return this; //每次请求给一条广告
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this; //这里每次都实时加载
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
