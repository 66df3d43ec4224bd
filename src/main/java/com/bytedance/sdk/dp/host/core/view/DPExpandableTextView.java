/*
 * Switches between two line limits: CONTRACT_LINES with an end ellipsis, or unlimited with no
 * ellipsis. setRawContent first lifts the limit so the whole text is laid out. A posted runnable
 * then reads the full line count, reapplies the current status and notifies the listener.
 * isOverflow reads that stored count, so it only means something after the runnable has run.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows its first lines while contracted and all of it while expanded. After each
 * layout the listener learns the full line count and whether the text is longer than the
 * contracted lines.
 */
public class DPExpandableTextView extends TextView {

    private static final int CONTRACT_LINES = 2;

    private Status status = Status.CONTRACT;
    private OnLineCountListener lineCountListener;
    private int fullLineCount;

    public DPExpandableTextView(Context context) {
        this(context, null);
    }

    public DPExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatus();
    }

    public void setRawContent(String content) {
        // Without lifting the limit first, getLineCount would report at most the contracted count
        // and overflow could never be seen.
        setMaxLines(Integer.MAX_VALUE);
        setText(content);
        // Posting defers the read to a later turn of the main loop, after the new text has had a
        // chance to be laid out.
        post(new Runnable() {
            @Override
            public void run() {
                fullLineCount = getLineCount();
                applyStatus();
                if (lineCountListener != null) {
                    lineCountListener.onLineCount(fullLineCount, isOverflow());
                }
            }
        });
    }

    public boolean isOverflow() {
        // Example: three full lines with CONTRACT_LINES of 2 is overflow; exactly two is not.
        return fullLineCount > CONTRACT_LINES;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Only the line limit and ellipsis change; fullLineCount is not refreshed and the listener is
     * not called.
     */
    public void updateStatus(Status status) {
        this.status = status;
        applyStatus();
    }

    public void setOnLineCountListener(OnLineCountListener listener) {
        this.lineCountListener = listener;
    }

    private void applyStatus() {
        if (status == Status.EXPAND) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(CONTRACT_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public enum Status {
        EXPAND, CONTRACT
    }

    public interface OnLineCountListener {
        void onLineCount(int lineCount, boolean isOverflow);
    }
}
