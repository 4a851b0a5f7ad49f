/*
 * Adds typed overrides of the option setters. Each applies the option to getMutableOptions(),
 * stores the result back in requestOptions and returns this, so calls keep the GlideRequest type
 * while chaining.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RequestBuilder whose option setters return GlideRequest, so they chain after GlideRequests.load.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package creates these.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Writing the result back into requestOptions is what makes the option apply to this
        // request.
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // Follows the same pattern as diskCacheStrategy; true makes the request bypass the memory
        // cache.
        requestOptions = getMutableOptions().skipMemoryCache(skip);
        return this;
    }
}
