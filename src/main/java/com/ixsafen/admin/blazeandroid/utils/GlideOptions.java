package com.ixsafen.admin.blazeandroid.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options type, which GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}
