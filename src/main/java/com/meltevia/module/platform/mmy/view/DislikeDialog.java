/*
 * Lists each filter word from the DislikeInfo as a tappable text row. A tap reports that word to
 * the optional listener and then closes the dialog. Because each click handler reads the listener
 * field at click time, setOnDislikeItemClick works even after construction.
 */
package com.meltevia.module.platform.mmy.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

//自定义不喜欢弹窗, 列出不喜欢原因
public class DislikeDialog extends TTDislikeDialogAbstract {
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords, and an empty list gives an empty dialog.
        for (final FilterWord word : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap still dismisses the dialog.
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    /**
     * Receives the FilterWord behind the tapped row.
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
