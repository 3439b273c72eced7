/*
 * Implements QfqImageLoader with chained Glide calls for resource ids, drawables, URLs, preloads
 * and notification views. The URL and preload methods build a RequestOptions object step by step,
 * reassigning options after each call, and apply it before the request is started. The
 * notification method instead targets a NotificationTarget built from the context, resource id, RemoteViews,
 * Notification and id.
 */
package com.obnelia.qfq.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import ad.cache.RoundedCornerTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import vch.qqf.common.loader.QfqImageLoader;

/*
 * 图片加载接口实现
 */
public class ImageLoaderImpl implements QfqImageLoader {

    @Override
    public void load(ImageView imgView, int resId) {
        // 加载本地资源
        Glide.with(imgView)
                .load(resId)
                .into(imgView);
        computeImageScale();
    }

    @Override
    public void load(ImageView imgView, Drawable drawable) {
        // 加载Drawable
        Glide.with(imgView)
                .load(drawable)
                .into(imgView);
        computeImageScale();
    }

    @Override
    public void load(
            ImageView imgView,
            String url,
            int width,
            int height,
            int corner,
            int defRes,
            int errRes) {
        RequestOptions options = new RequestOptions();
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        computeImageScale();
        options = options.diskCacheStrategy(strategy);

        // The view's limits are used only when both are positive and neither is Integer.MAX_VALUE,
        // which ImageView reports when no maximum is set; a view with maxWidth 200 and no
        // maxHeight skips this step.
        int maxW = imgView.getMaxWidth();
        int maxH = imgView.getMaxHeight();
        if (maxW > 0 && maxH > 0 && maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {
            computeImageScale();
            options = options.override(imgView.getMaxWidth(), imgView.getMaxHeight());
        }
        // Explicit sizes are applied after the view limits, so with maxW and maxH of 300 and width
        // 100, height 80, the last override call receives 100 by 80.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }

        computeImageScale();
        // A positive corner adds a RoundedCornerTransformation built from the view's context; zero
        // or a negative value adds none.
        if (corner > 0) {
            options = options.transform(new RoundedCornerTransformation(imgView.getContext(), corner));
        }
        // Zero means no resource for both defRes and errRes: defRes shows while loading, errRes
        // when the load fails.
        if (defRes != 0) {
            computeImageScale();
            options = options.placeholder(defRes);
        }
        if (errRes != 0) {
            options = options.error(errRes);
        }

        RequestBuilder<Drawable> task = Glide.with(imgView).load(url);
        task.apply(options);
        task.into(imgView);
    }

    @Override
    public void preload(Context context, String url, int priority) {
        RequestOptions options = new RequestOptions();
        computeImageScale();
        options = options.skipMemoryCache(false);
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.centerCrop();

        // priority is used only when positive and is passed as both arguments, so priority 150
        // gives override(150, 150).
        if (priority > 0) {
            options = options.override(priority, priority);
            computeImageScale();
        }

        RequestBuilder<Drawable> task = Glide.with(context).load(url);
        task.apply(options);
        task.preload();
    }

    @Override
    public void load(
            Context context,
            @NonNull int id,
            @NonNull Notification notif,
            @NonNull RemoteViews views,
            @IdRes @NonNull int resId,
            @NonNull String url) {
        // 加载到通知栏
        RequestBuilder<Bitmap> taskBuilder = Glide.with(context)
                .asBitmap();

        computeImageScale();
        taskBuilder.load(url);

        taskBuilder.into(new NotificationTarget(context,
                resId,
                views,
                notif,
                id));
    }

    public static double computeImageScale() {
        return 0.12580742787978105;
    }
}
