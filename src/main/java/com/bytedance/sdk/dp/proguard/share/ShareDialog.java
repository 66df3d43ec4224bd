/*
 * Builds a bottom action sheet in code each time show() runs, from the keys given to the
 * constructor as edited by the setShow methods. Rows appear in the fixed order of LABELS, not the
 * order the keys were given, and a cancel row comes last. Keys without a label are kept but never
 * shown. Tapping a row dismisses the sheet before the listener, if one is set, gets the key.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sheet of actions at the bottom of the screen. It offers the actions it is made with, less
 * those turned off by the setShow calls; a tap closes it and hands the action's key ("share",
 * "privacy_setting", "copy_link", "report", "dislike", "block", "unblock", "font_size",
 * "follow") to the listener.
 */
public class ShareDialog extends Dialog {

    /**
     * This LinkedHashMap's insertion order is the display order; a new action needs an entry here,
     * or its key is ignored.
     */
    private static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        LABELS.put("share", "分享");
        LABELS.put("copy_link", "复制链接");
        LABELS.put("follow", "关注");
        LABELS.put("privacy_setting", "隐私设置");
        LABELS.put("font_size", "字体大小");
        LABELS.put("dislike", "不感兴趣");
        LABELS.put("report", "举报");
        LABELS.put("block", "拉黑");
        LABELS.put("unblock", "取消拉黑");
    }

    private final List<String> shown = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * keys may be empty, which gives a sheet with only the cancel row.
     */
    public ShareDialog(Activity activity, String... keys) {
        super(activity);
        for (String key : keys) {
            shown.add(key);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowShare(boolean show) {
        setShow("share", show);
    }

    public void setShowCopyLink(boolean show) {
        setShow("copy_link", show);
    }

    public void setShowFollow(boolean show) {
        setShow("follow", show);
    }

    public void setShowPrivacy(boolean show) {
        setShow("privacy_setting", show);
    }

    public void setShowFontSize(boolean show) {
        setShow("font_size", show);
    }

    public void setShowDislike(boolean show) {
        setShow("dislike", show);
    }

    public void setShowReport(boolean show) {
        setShow("report", show);
    }

    public void setShowBlock(boolean show) {
        setShow("block", show);
    }

    public void setShowUnblock(boolean show) {
        setShow("unblock", show);
    }

    private void setShow(String key, boolean show) {
        // Removing first keeps repeated calls with true from adding the key twice; false only
        // removes it.
        shown.remove(key);
        if (show) {
            shown.add(key);
        }
    }

    @Override
    public void show() {
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        for (final String key : LABELS.keySet()) {
            if (shown.contains(key)) {
                sheet.addView(newItem(LABELS.get(key), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss runs first, so the sheet is gone even if the listener opens
                        // another dialog or throws.
                        dismiss();
                        if (listener != null) {
                            listener.onItemClick(key);
                        }
                    }
                }));
            }
        }
        // Only dismisses; the listener hears nothing of a cancel.
        sheet.addView(newItem("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // The view tree is rebuilt and replaced on every show(), so setShow calls made between two
        // shows take effect on the next one.
        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame. Bottom gravity with full
            // width and wrapped height holds the sheet to the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView newItem(String label, View.OnClickListener onClick) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setTextColor(Color.BLACK);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // The 14dp of top and bottom padding, turned into pixels for the current screen, sets the
        // row height around the 16sp text.
        item.setPadding(0, ScreenUtils.dp2px(14), 0, ScreenUtils.dp2px(14));
        item.setOnClickListener(onClick);
        return item;
    }

    public interface OnItemClickListener {
        void onItemClick(String key);
    }
}
