package com.ixrorio.tiyu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.listener.BitmapCallback;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * One field is shared by every call, and each loadBitmap overwrites it.
     */
    static BitmapCallback callback;

    /**
     * 获取Bitmap对象
     *
     * @param activity 用于切回主线程
     * @param url      图片地址
     * @param callback 请求回调
     */
    public static void loadBitmap(Activity activity, String url, BitmapCallback callback) {
        // Each bitmap goes to the callback passed in by its own call.
        ImageLoader.callback = callback;
        // Runs off the calling thread. onBitmapLoaded and the log are posted to the UI thread.
        new Thread(() -> {
            try {
                final Bitmap bitmap = Glide.with(AppApplication.instance)
                        .asBitmap()
                        .load(url)
                        .submit()
                        .get();
                // 在主线程回调本次调用传入的对象
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        callback.onBitmapLoaded(bitmap);
                        LogUtils.logDebug("图片像素:", bitmap.getWidth() + "x" + bitmap.getHeight());
                    }
                });
            } catch (ExecutionException | InterruptedException e) {
                // On failure the callback is never invoked.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 加载本地资源
     *
     * @param context   上下文
     * @param iv_till   图标
     * @param resources 资源id
     */
    public static void loadResource(Context context, ImageView iv_till, int resources) {
        // Zero or negative resource ids are ignored, and the view keeps its current image.
        if (resources > 0) {
            Glide.with(context)
                    .load(resources)
                    .dontAnimate()
                    .into(iv_till);
        }
    }

    /**
     * 加载服务器图片
     *
     * @param context 上下文
     * @param iv_till 图标
     * @param url     图片地址
     */
    public static void loadUrl(Context context, ImageView iv_till, String url) {
        // A null or empty url leaves the view showing whatever it had before.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).dontAnimate().into(iv_till);
        }
    }

    /**
     * 加载服务器图片
     *
     * @param context  上下文
     * @param iv_till  图标
     * @param url      图片地址
     * @param errorUrl 图片资源id，为0时直接加载
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView iv_till, String url, int errorUrl) {
        // With errorUrl 0 the chain omits both placeholder(errorUrl) and dontAnimate().
        if (errorUrl == 0) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(iv_till);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(errorUrl).dontAnimate().into(iv_till);
            }
        }
    }
}
