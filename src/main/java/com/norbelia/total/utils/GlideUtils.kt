/*
 * Loads images into ImageViews through Glide in two styles: setImage center-crops with a
 * cross-fade and lets the caller turn caching on or off, while loadCirPic crops to a circle. Each
 * call builds its own RequestOptions, so calls share no state.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

object GlideUtils {
    /**
     * context and imageView must be non-null, or the !! asserts throw NullPointerException; o goes
     * straight to Glide's load, so any model Glide accepts works.
     */
    fun setImage(
        context: Context?,
        o: Any?,
        imageView: ImageView?,
        isDisCach: Boolean
    ) {
        val options = RequestOptions()
        options.centerCrop()
        // true keeps results on disk and in memory; false bypasses both caches, so every call
        // fetches the source again.
        if (isDisCach) {
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
        } else {
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        }
        Glide
            .with(context!!)
            .load(o)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView!!)
    }

    fun setImage(
        context: Context?,
        o: Any?,
        imageView: ImageView?,
        isDisCach: Boolean,
        width: Int,
        height: Int
    ) {
        val options = RequestOptions()
        // override decodes at exactly width by height pixels before the center crop, instead of
        // sizing from the ImageView.
        options.centerCrop().override(width, height)
        if (isDisCach) {
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
        } else {
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        }
        Glide
            .with(context!!)
            .load(o)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView!!)
    }

    fun loadCirPic(
        activity: Activity,
        url: String?,
        imageView: ImageView?
    ) {
        val requestOptions = RequestOptions()
        // A time-based signature gives each call a new cache key, so a cached earlier result is
        // never reused.
        requestOptions.signature(ObjectKey(System.currentTimeMillis()))
        Glide.with(activity).applyDefaultRequestOptions(requestOptions)
            .load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView!!)
    }

    /**
     * Same as the String overload but accepts any model; imageView must be non-null.
     */
    fun loadCirPic(
        activity: Activity,
        url: Any?,
        imageView: ImageView?
    ) {
        val requestOptions = RequestOptions()
        requestOptions.signature(ObjectKey(System.currentTimeMillis()))
        Glide.with(activity).applyDefaultRequestOptions(requestOptions)
            .load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView!!)
    }
}
