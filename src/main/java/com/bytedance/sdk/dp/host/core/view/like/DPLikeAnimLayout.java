/*
 * An overlay frame that turns touches into like gestures and plays a floating like image at a
 * given point. Touches go from the OnTouchListener set in init to a LikeTouchHandler, which gets
 * the listener passed to setListener. showLikeAt takes an ImageView from a small pool or creates
 * one, places its bottom edge centred on the point and starts the animation. When the animation
 * ends, the view is detached and may go back to the pool. All instances share one static drawable
 * that is loaded on first use.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class DPLikeAnimLayout extends FrameLayout {

    public interface LikeAnimListener {
        void onSingleTap();
        void onDoubleTap();
        void onLongPress();
    }

    private Context context;
    /**
     * Holds detached ImageViews for reuse. The end-of-animation callback keeps it at three or
     * fewer.
     */
    private Queue<ImageView> imageViewPool = new LinkedList();
    private Random random;
    private int likeWidth;
    private int likeHeight;
    /**
     * Static, so every instance shares one drawable. It is loaded only when showLikeAt has to
     * create a new view and nothing is loaded yet.
     */
    private static Drawable likeDrawable;
    private LikeTouchHandler touchHandler;
    private LikeAnimListener listener;
    /**
     * When false, showLikeAt returns early, but touches are still forwarded to the handler.
     */
    private boolean likeAnimEnabled = true;

    public DPLikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"),
                (AttributeSet) ZeusTransformUtils.wrapperContextForParams(attrs, AttributeSet.class,
                        "com.byted.dpsdklivesp"));
        init((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
    }

    private void init(Context context) {
        this.context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class,
                "com.byted.dpsdklivesp");
        random = new Random();
        // Each like image is 72x79 dp, converted to pixels once here.
        likeWidth = ScreenUtils.dp2px(72);
        likeHeight = ScreenUtils.dp2px(79);
        touchHandler = new LikeTouchHandler(this.context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchHandler.handleTouch(event);
            }
        });
    }

    public void setCanShowLikeAnim(boolean likeAnimEnabled) {
        this.likeAnimEnabled = likeAnimEnabled;
    }

    /**
     * The handler receives the same wrapped listener that getListener returns. After construction
     * init has already created the handler, so the null check only guards earlier calls.
     */
    public void setListener(LikeAnimListener listener) {
        this.listener = (LikeAnimListener) ZeusTransformUtils.wrapperContextForParams(listener,
                LikeAnimListener.class, "com.byted.dpsdklivesp");
        if (touchHandler != null) {
            touchHandler.setListener(this.listener);
        }
    }

    public LikeAnimListener getListener() {
        return listener;
    }

    /**
     * x and y become margins directly, so they must be in this layout's own coordinates.
     */
    public void showLikeAt(float x, float y) {
        if (!likeAnimEnabled) {
            return;
        }
        ImageView iv;
        if (imageViewPool.isEmpty()) {
            iv = new ImageView(context);
            if (likeDrawable == null) {
                likeDrawable = ContextCompat.getDrawable(context,
                        ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_like_big, "drawable", "ttdp_like_big"));
            }
        } else {
            iv = (ImageView) ZeusTransformUtils.preCheckCast(imageViewPool.poll(), ImageView.class,
                    "com.byted.dpsdklivesp");
        }
        if (iv == null) {
            return;
        }

        iv.setImageDrawable(likeDrawable);

        LayoutParams lp = new LayoutParams(likeWidth, likeHeight);
        // The image is centred horizontally on x and its bottom edge sits on y. For example, with
        // a 216x237 px image at (200, 400), the margins are left 92 and top 163.
        lp.setMargins((int) (x - likeWidth / 2), (int) (y - likeHeight), 0, 0);
        iv.setLayoutParams(lp);
        // Pooled views were removed before they entered the pool, so this check only stops a
        // second add of a view that still has a parent.
        if (iv.getParent() == null) {
            addView(iv);
        }
        startLikeAnimation(iv);
    }

    private void startLikeAnimation(final ImageView iv) {
        // nextInt(40) gives 0 to 39, so the tilt ranges from -20 to 19 degrees.
        final float rotate = random.nextInt(40) - 20;

        iv.setRotation(rotate);

        // false keeps each child's own interpolator instead of sharing one.
        AnimationSet parent = new AnimationSet(false);
        // 加到页面上立即执行的动画：缩放
        ScaleAnimation scaleAnim = new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setFillAfter(true);
        scaleAnim.setInterpolator(new OvershootInterpolator());
        scaleAnim.setFillBefore(true);
        scaleAnim.setDuration(300);
        // 组合动画执行：再动画执行完后延迟500再执行
        AnimationSet subAnimSet = new AnimationSet(true);
        // The set starts at 500 ms, which is after the 300 ms pop ends, and runs for 500 ms, so
        // the whole effect takes about one second.
        subAnimSet.setDuration(500);
        subAnimSet.setStartOffset(500);
        subAnimSet.setFillAfter(true);
        subAnimSet.setInterpolator(new DecelerateInterpolator());
        
        // nextInt(10) + 20 gives 20 to 29, so the final scale is between 2.0 and 2.9.
        float scaleValue = (random.nextInt(10) + 20) / 10f;
        // The pivot is the bottom centre, so the image grows upward from the touch point.
        ScaleAnimation scaleAnim2 = new ScaleAnimation(1.6f, scaleValue, 1.6f, scaleValue,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0);
        int offset = ScreenUtils.dp2px(50);
        // offset is 50 dp in pixels. With 150 px, for example, the image rises between 150 and 299
        // px.
        final float yTranslate = -(random.nextInt(offset) + offset);
        // The sideways drift is the rise times the tangent of half the tilt. For example, a tilt
        // of 20 and a rise of -150 give tan(10°) ≈ 0.176, so x ≈ -26.4 px.
        final float xTranslate = (float) (yTranslate * Math.tan(rotate * Math.PI / 360));
        TranslateAnimation transAnim = new TranslateAnimation(0, xTranslate, 0, yTranslate);

        subAnimSet.addAnimation(scaleAnim2);
        subAnimSet.addAnimation(alphaAnim);
        subAnimSet.addAnimation(transAnim);

        parent.addAnimation(scaleAnim);
        parent.addAnimation(subAnimSet);
        iv.startAnimation(parent);

        parent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The cleanup is posted, so it runs after this callback returns instead of inside
                // it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Past three pooled views, extra views are only removed and then dropped.
                        if (imageViewPool.size() < 3) {
                            imageViewPool.add(iv);
                        }

                        // The drawable and animation are cleared so a reused view starts blank.
                        // showLikeAt sets the drawable again.
                        iv.setImageDrawable(null);
                        iv.clearAnimation();
                        removeView(iv);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes every like image, including ones still animating, and releases the touch handler.
     * The pool is not emptied.
     */
    public void reset() {
        clearAnimation();
        removeAllViews();
        if (touchHandler != null) {
            touchHandler.release();
        }
    }
}
