/*
 * Provides static helpers that load images into an ImageView through the generated GlideApp API.
 * It also configures Glide at startup as the app's AppGlideModule. Every helper binds its request
 * to the application instance, so requests are not paused or cleared with an activity's lifecycle.
 * At startup, applyOptions measures the total internal storage. If that is below 6 GiB, it caps
 * the disk cache at the fixed size. Otherwise Glide keeps its default disk cache.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;

public class MyGlide extends AppGlideModule {
    // 52428800 bytes = 50mb
    private static final int DISK_CACHE_SIZE_FOR_SMALL_INTERNAL_STORAGE_MIB = 50 * (1024 * 1024);

    /**
     * Compared with total storage converted to GiB in applyOptions. The check is strictly less
     * than, so exactly 6.0 GiB keeps the default cache.
     */
    private static final int SMALL_INTERNAL_STORAGE_THRESHOLD_GIB = 6;

    public static void load(String URL, ImageView view) {

        // Every URL is written to the log at error level before loading.
        Loggers.error("_RA load url:" + URL);
        // DiskCacheStrategy.ALL caches both the fetched source data and the decoded result, so a
        // repeat load can skip both the fetch and the decode.
        GlideApp.with(BOneApplication.getInstance())
                .load(URL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);

    }

    /**
     * The int is autoboxed to Integer and reaches the resource-id load overload, so it must be a
     * raw or drawable resource id.
     */
    public static void load(int URL, ImageView view) {
        GlideApp.with(BOneApplication.getInstance())
                .load(URL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);

    }


    /**
     * The listener reports the outcome, and onCompletionListener must be non-null because each
     * callback dereferences it.
     */
    public static void load(String URL, ImageView view, final OnCompletionListener onCompletionListener) {
        Loggers.error("_RA load url:" + URL);
        GlideApp.with(BOneApplication.getInstance())
                .load(URL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onCompletionListener.onFailure();
                        // Returning false lets Glide continue its normal handling, so the target
                        // still receives the error placeholder if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onCompletionListener.onSuccess();
                        // Returning false lets Glide still set the drawable into the view after
                        // the listener is told of success.
                        return false;
                    }
                })
                .into(view);

    }

    /**
     * Same flow as the String variant, but the model is a resource id.
     */
    public static void load(int URL, ImageView view, final OnCompletionListener onCompletionListener) {
        Loggers.error("_RA load url:" + URL);
        GlideApp.with(BOneApplication.getInstance())
                .load(URL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onCompletionListener.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onCompletionListener.onSuccess();
                        return false;
                    }
                })
                .into(view);

    }

    public static void load(File file, ImageView view) {

        GlideApp.with(BOneApplication.getInstance())
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);

    }

    public static void load(Uri uri, ImageView view) {

        GlideApp.with(BOneApplication.getInstance())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * With disk caching off and the memory cache skipped, the Uri is decoded fresh on each call.
     * This shows content that has changed behind the same Uri.
     */
    public static void loadWithNoCache(Uri uri, ImageView view) {

        GlideApp.with(BOneApplication.getInstance())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(view);

    }

    /**
     * Returns the request without a target, so nothing loads until the caller calls into or submit
     * on it. The result type is Drawable despite the method name.
     */
    public static GlideRequest<Drawable> loadBitmap(Uri uri) {

        return GlideApp.with(BOneApplication.getInstance())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Customize cache size depending on how much internal storage is available on the user's device.
        final double totalBytesOfStorage = getTotalBytesOfInternalStorage();
        // Example: a device whose total is 4,294,967,296 bytes gives 4.0 GiB, which is below 6, so
        // the cache is capped. A device with 34,359,738,368 bytes gives 32.0 GiB and keeps the
        // default.
        final double gigabytesOfStorage = ((totalBytesOfStorage / 1024) / 1024) / 1024;

        Loggers.info(String.format(Locale.US, "Internal Storage Size: %.1fGiB", gigabytesOfStorage));
        if (gigabytesOfStorage < SMALL_INTERNAL_STORAGE_THRESHOLD_GIB) {
            Loggers.info("Limiting image cache size to " + DISK_CACHE_SIZE_FOR_SMALL_INTERNAL_STORAGE_MIB +
                    "MiB");
            // This is reached only for small devices. Otherwise the builder's disk cache setting
            // is left alone.
            builder.setDiskCache(
                    new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE_FOR_SMALL_INTERNAL_STORAGE_MIB));
        }
    }

    private long getTotalBytesOfInternalStorage() {
        // Measures the partition that holds the data directory, where the internal cache lives.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // getTotalBytes exists only from API 18. Older releases fall back to multiplying the block
        // size by the block count.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ?
                getTotalBytesOfInternalStorageWithStatFs(statFs) :
                getTotalBytesOfInternalStorageWithStatFsPreJBMR2(statFs);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private long getTotalBytesOfInternalStorageWithStatFs(StatFs statFs) {
        return statFs.getTotalBytes();
    }

    private long getTotalBytesOfInternalStorageWithStatFsPreJBMR2(StatFs statFs) {
        //noinspection deprecation
        return (long) statFs.getBlockSize() * statFs.getBlockCount();
    }
}
