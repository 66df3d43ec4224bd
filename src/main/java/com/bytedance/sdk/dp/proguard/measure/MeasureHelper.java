/*
 * Sizes and positions a video view from the last size given to setVideoSize and from the screen
 * size. adjustLayoutParams chooses the gravity for FrameLayout parameters. onMeasure starts from
 * View.getDefaultSize and rescales one dimension to keep the video's aspect ratio, sometimes
 * making the view wider or taller than the screen. When both video dimensions are not positive,
 * both methods skip the aspect-based parts.
 */
package com.bytedance.sdk.dp.proguard.measure;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.draw.DPDrawFragment;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class MeasureHelper {
    /**
     * Both stay 0 until setVideoSize is called; a zero or negative value turns off the
     * aspect-ratio branches in both methods.
     */
    private int videoWidth;
    private int videoHeight;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return lp;
        }
        if (ZeusTransformUtils.instanceOf(lp, FrameLayout.LayoutParams.class)) {
            int screenW = ScreenUtils.getScreenWidth(InnerManager.getContext());
            int screenH = ScreenUtils.getScreenHeight(InnerManager.getContext());
            // Height over width, for example 2340 / 1080 ≈ 2.17 on a tall phone; 2 or more counts
            // as a tall screen below.
            float screenRatio = screenH / Float.valueOf(screenW);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ZeusTransformUtils.preCheckCast(
                    lp, FrameLayout.LayoutParams.class, "com.byted.dpsdklivesp");
            flp.gravity = Gravity.CENTER;
            // Portrait video on a tall screen is pinned to the bottom, matching onMeasure, which
            // can leave the status bar height unused there.
            if (screenRatio >= 2f && videoWidth < videoHeight) {
                flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            // On screens isSpecialScreen reports, this overrides the gravity above whenever the
            // video size is known.
            if (isSpecialScreen()) {
                if (videoWidth > 0 && videoHeight > 0) {
                    // Integer math. For a 720x1280 video on a 1080-wide screen, renderHeight =
                    // 1280 * 1080 / 720 = 1920; on a 1920-high screen that is not less, so the
                    // view is aligned to the top.
                    int renderHeight = videoHeight * screenW / videoWidth;
                    if (renderHeight < screenH) {
                        // 不能填充满屏幕
                        flp.gravity = Gravity.CENTER;
                    } else {
                        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    }
                }
            }
            return flp;
        }
        return lp;
    }

    public int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only for an UNSPECIFIED spec; for AT_MOST or EXACTLY
        // it takes the spec size.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int screenW = ScreenUtils.getScreenWidth(InnerManager.getContext());
        int screenH = ScreenUtils.getScreenHeight(InnerManager.getContext());
        float screenRatio = screenH / Float.valueOf(screenW);
        if (videoWidth > 0 && videoHeight > 0) {
            // For landscape or square video, a landscape screen derives width from height and
            // other screens derive height from width. For example, width 1080 with a 1920x1080
            // video gives height (1080 / 1920) * 1080 = 607.5, truncated to 607.
            if (videoWidth >= videoHeight) {
                LG.d("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                if (screenRatio < 1f) {
                    width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                } else {
                    height = Float.valueOf(Float.valueOf(width) / videoWidth * videoHeight).intValue();
                }
            } else {
                // Portrait video on a screen with a ratio below 2, or on any screen when
                // tall-screen fit is turned off in AdRuleSettings.
                if (screenRatio < 2f || !AdRuleSettings.getInstance().isTallScreenFitEnabled()) {
                    LG.d("MeasureHelper", "screen<2: " + screenW + "," + screenH);
                    if (screenRatio < 1f) {
                        width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                    } else {
                        // Example on a 1080x2000 screen with a 720x1280 video: width becomes 1079
                        // and heightTemp = 1079 * 1280 / 720 - 1 = 1917. That is below 2000, so
                        // width becomes 1079 * 2000 / 1917 = 1125, wider than the screen so the
                        // height is filled. On a special screen the fitted height is kept instead.
                        width -= 1;
                        int heightTemp = width * videoHeight / videoWidth;
                        heightTemp -= 1;
                        if (heightTemp < height && !isSpecialScreen()) {
                            width = width * height / heightTemp;
                        } else {
                            height = heightTemp;
                        }
                    }
                } else if (screenRatio >= 2f) {
                    // Leave the bar height out of the available height on tall screens
                    int bar = ScreenUtils.getStatusBarHeight(InnerManager.getContext());
                    LG.d("MeasureHelper", "screen>=2: " + screenW + "," + screenH + ", bar: " + bar);
                    width -= 1;
                    // Example on a 1080x2340 screen with an 80 px bar and a 720x1280 video: height
                    // becomes 2260 and heightTemp = 1917. Width is then scaled to 1079 * 2260 /
                    // 1917 = 1272, so the view fills the reduced height.
                    height -= bar;
                    int heightTemp = videoHeight * width / videoWidth - 1;
                    if (heightTemp < height) {
                        width = width * height / heightTemp;
                    } else {
                        height = heightTemp;
                    }
                }
            }
        }

        // Returned as {width, height}.
        return new int[]{width, height};
    }

    /**
     * Reads the screen size stored in DPDrawFragment's static fields instead of querying the
     * display. Returns true for devices DeviceInfoUtils flags and for exactly 1080x1920.
     */
    public static boolean isSpecialScreen() {
        int screenWidth = DPDrawFragment.screenWidth;
        int screenHeight = DPDrawFragment.screenHeight;
        return DeviceInfoUtils.isSpecialDevice()
                || (screenHeight == 1920 && screenWidth == 1080);
    }

}
