/*
 * Shows a full-screen black dialog that the back key cannot close, with a tips line above a
 * percent line at the bottom centre. One self-reposting runnable on the main looper rotates the
 * tips. setTips restarts the rotation, and dismissSplash stops it before closing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

//游戏加载页: 进度和轮播提示
public class SplashDialog extends Dialog {
    /**
     * Milliseconds between tip changes.
     */
    private static final long TIPS_INTERVAL = 3000;
    LinearLayout mLayout;
    TextView mTipsView;
    TextView mPercentView;
    private String[] mTips;
    /**
     * Grows without reset until setTips is called; the modulo maps it back into range.
     */
    private int mTipsIndex = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //轮播提示
    private Runnable mTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // With three tips, mTipsIndex counting 0, 1, 2, 3 shows tips 0, 1, 2, 0.
            mTipsView.setText(mTips[mTipsIndex % mTips.length]);
            mTipsIndex++;
            // Reposting itself keeps the rotation going until removeCallbacks runs.
            mHandler.postDelayed(this, TIPS_INTERVAL);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mLayout.setBackgroundColor(Color.BLACK);
        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mLayout.addView(mTipsView);
        mLayout.addView(mPercentView);
        setFontColor(Color.WHITE);
        setContentView(mLayout);
        // Only dismissSplash or dismiss can close the dialog.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mTipsRunnable);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setTips(String[] tips) {
        // Removing any pending run first stops two rotations from running at once.
        mHandler.removeCallbacks(mTipsRunnable);
        mTips = tips;
        mTipsIndex = 0;
        // An empty array stops the rotation and leaves the last tip text showing; null throws
        // here.
        if (tips.length > 0) {
            // Runs at once to show the first tip, then schedules the next one.
            mTipsRunnable.run();
        }
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE keeps the views' space, so the bottom-aligned layout does not shift.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
