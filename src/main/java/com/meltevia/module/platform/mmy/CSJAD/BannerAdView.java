/*
 * Shows one bottom-centred express banner from the ad SDK through a single shared instance. The
 * constructor inflates a container layout and attaches it to the main activity's content view.
 * loadAd requests one ad, replaces any previous one, binds its dislike handling and renders it;
 * showAd's render-success callback then swaps the rendered view into the container. hide destroys
 * the current ad and empties the container, and the dislike callbacks empty it too. State lives in
 * mTTAd and the shared container, so each new load or hide affects whatever banner is on screen.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.mmy.R;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;
import com.meltevia.module.platform.mmy.view.DislikeDialog;

import java.util.List;

public class BannerAdView {
    String TAG = "BannerAdView";
    private Activity mactivity = WindowHelper.MainAct;
    /**
     * This runs when the instance is first built, so MyTTAdManager.ttAdManager must already be
     * assigned (the SDK start success callback assigns it), or this dereference throws.
     */
    private TTAdNative mttAdNative = MyTTAdManager.ttAdManager.createAdNative(mactivity);
    private TTNativeExpressAd mTTAd;
    private boolean showing;

    private FrameLayout.LayoutParams sl;

    public BannerAdView(){
        //(可选，强烈建议在合适的时机调用)：申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        MyTTAdManager.ttAdManager.requestPermissionIfNecessary(mactivity);
        // Inflated with a null parent, so the layout is attached only by addContentView below; the
        // container then stays in the activity and every later load reuses it.
        ll_native = (LinearLayout) mactivity.getLayoutInflater()
                .inflate(R.layout.banner_ad, null);

        sl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Puts the container at the bottom edge, centred horizontally, on top of the existing
        // content.
        sl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

         mactivity.addContentView(ll_native, sl);
    }

    LinearLayout ll_native;

    /**
     * Holder class: the JVM creates INSTANCE on the first access to this class, which is the first
     * getInstance call, and class initialisation makes that creation happen once.
     */
    private static final class Instance {
        private static final BannerAdView INSTANCE = new BannerAdView();
    }

    /**
     * Returns the one shared instance, building it on the first call.
     */
    public static BannerAdView getInstance(Activity mactivity) {
        return BannerAdView.Instance.INSTANCE;
    }

    public void loadAd(String msg) {
        Log.d(TAG, "loadAd: 加载banner");
        // TYPE_600_150 maps to 300 by 75 dp, which is passed below as the accepted size of the
        // express slot.
        SizeEnume size = SizeEnume.TYPE_600_150 ;
         //创建TT广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(msg)
                        //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setAdCount(1)
                .setExpressViewAcceptedSize(size.getWidth(), size.getHeight())
                .build();
        //请求广告
        mttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "加载失败: code===" + code + "msg===" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the current banner and its view untouched.
                if (ads == null || ads.size() ==0){
                    return;
                }
                // The previous ad is destroyed before its reference is replaced, so only one
                // banner ad is held at a time.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms between carousel slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindDislike(mTTAd,false);
                if (mTTAd != null) {
                    //对广告进行渲染
                    mTTAd.render();
                } else {
                    Log.d(TAG, "当前广告为空");
                }
                showAd();
            }
        });
    }

    private void showAd() {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                hide();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "渲染失败: " + msg + "errCode===" + code);
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess: 渲染成功");
                // Clears the container first, so a reloaded banner replaces the old view instead
                // of stacking beside it.
                ll_native.removeAllViews();
                ll_native.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        });
    }

    //隐藏banner广告
    public void hide() {
        // Guards against hide being called before any ad has loaded, while mTTAd is still null.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        showing = false;
        ll_native.removeAllViews();
    }

    public boolean isShowing() {
        return showing;
    }

    //可以用一个枚举值来记录不同的广告类型
    private enum SizeEnume {
        /**
         * Width and height are in dp, the unit the slot's accepted size expects.
         */
        TYPE_600_90(300, 45),
        TYPE_600_150(300, 75),
        TYPE_600_260(300, 130),
        TYPE_600_300(300, 150),
        TYPE_600_400(300, 200),
        TYPE_648_100(320, 50),
        TYPE_690_388(345, 194),
        TYPE_600_500(300, 250),;

        private float width;
        private float height;

        public float getWidth() {
            return width;
        }

        SizeEnume(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getHeight() {
            return height;
        }
    }

    /**
     * 设置广告的不喜欢 , 注意：强烈建议设置该逻辑，如果不设置dislike处理逻辑，则模板广告中的 dislike区域不起作用
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // loadAd passes false, so it takes the default-style branch below.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without filter words the custom dialog has nothing to list, so no dislike handling
            // is bound.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog( mactivity , dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    ll_native.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback( mactivity , new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any selection removes the view, and enforce also destroys the ad through hide.
                ll_native.removeAllViews();
                if (enforce) {
                    hide();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }


}
