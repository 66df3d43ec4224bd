/*
 * Builder for one image load: the chained setters fill its fields and into starts the work. into
 * sets the placeholder or a cached bitmap on the calling thread; otherwise a pool of three threads
 * downloads the image with the shared OkHttpClient, decodes it, crops it to a circle if asked,
 * caches it and posts it to the main thread. The view's tag holds the latest url and guards
 * against late results.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.dp.utils.LG;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One image load. The bytes are fetched on a background thread, decoded (sampled down towards
 * the resize or fit size, in the chosen config), kept in the memory cache and set on the main
 * thread, unless the view has been given another url meanwhile.
 */
public class ImageRequest {

    private static final String TAG = "ImageRequest";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String tag;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    /**
     * Resource id shown while loading; 0 clears the view instead.
     */
    private int placeholder;
    /**
     * Target size for decoding; 0 in either value decodes at full size.
     */
    private int width;
    private int height;
    private boolean fit;
    private ImageView.ScaleType scaleType;
    private boolean circle;

    ImageRequest(String url) {
        this.url = url;
    }

    /**
     * Groups requests, e.g. "draw_video".
     */
    public ImageRequest tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Decodes at the size of the target view.
     */
    public ImageRequest fit() {
        this.fit = true;
        return this;
    }

    public ImageRequest centerCrop() {
        this.scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public ImageRequest centerInside() {
        this.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    public ImageRequest circleCrop() {
        this.circle = true;
        return this;
    }

    public void into(final ImageView view) {
        if (view == null) {
            return;
        }
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        // fit uses the view's size only once the view is measured; before that the resize values
        // stay.
        if (fit && view.getWidth() > 0 && view.getHeight() > 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
        // The tag records the url this view now waits for. A later into on the same view replaces
        // it, and the posted result checks it.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            showPlaceholder(view);
            return;
        }
        // Each size, config and shape is cached separately, for example
        // "a.jpg#300x400#ARGB_8888#circle".
        final String key = url + "#" + width + "x" + height + "#" + config + (circle ? "#circle" : "");
        Bitmap cached = ImageCacheManager.get(key);
        if (cached != null) {
            // A cache hit is set at once, with no placeholder and no download.
            view.setImageBitmap(cached);
            return;
        }
        showPlaceholder(view);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch();
                // A failed load leaves the placeholder in place and caches nothing.
                if (bitmap == null) {
                    return;
                }
                // The bitmap is cached even if the view has moved on, so a later request with the
                // same key is a hit.
                ImageCacheManager.put(key, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the bitmap when the view has since been given another url.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void showPlaceholder(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
    }

    private Bitmap fetch() {
        try {
            // Blocking call that runs on a pool thread; any failure, including a thrown error,
            // gives null.
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    LG.d(TAG, "load failed: " + response.code() + " " + url);
                    return null;
                }
                byte[] data = response.body().bytes();
                Bitmap bitmap = decode(data);
                return bitmap != null && circle ? toCircle(bitmap) : bitmap;
            } finally {
                // The response is closed on every path, including the early return.
                response.close();
            }
        } catch (Throwable e) {
            LG.d(TAG, "load error: " + url + ", " + e);
            return null;
        }
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // Sampling applies only when both sizes are set, and the first pass reads only the bounds.
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // The sample doubles while halving once more still keeps both sides at or above the
            // target. For a 4000x3000 image at 500x400, 2 gives 2000x1500 and 4 gives 1000x750,
            // but 8 would give a height of 375, so 4 is used.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The output is always ARGB_8888, whatever config was asked for.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A non-square source is shifted so the circle takes its middle: 300x200 gives a 200
        // square and a shift of -50, 0.
        if (source.getWidth() != source.getHeight()) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
