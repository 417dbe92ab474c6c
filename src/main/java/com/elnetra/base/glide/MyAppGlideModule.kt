/*
 * Configures the app-wide Glide loader so Firebase Storage references load as input streams. It
 * also sets the default decode format and the cache and pool sizes. Glide finds the class through
 * @GlideModule and runs both overrides while it builds its instance.
 */
package com.elnetra.base.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.StorageReference
import com.firebase.ui.storage.images.FirebaseImageLoader
import java.io.InputStream

@GlideModule(glideName = "MyGlideApp")
class MyAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any already registered for StorageReference, so those
        // are tried first.
        registry.append(
            StorageReference::class.java,
            InputStream::class.java,
            FirebaseImageLoader.Factory()
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.DEBUG)

        val defaultRequestOptionsFactory = {
            val decodeFormat = DecodeFormat.PREFER_RGB_565
            RequestOptions()
                .set(Downsampler.DECODE_FORMAT, decodeFormat)
                .set(GifOptions.DECODE_FORMAT, decodeFormat)
                .lock()
        }

        builder.setDefaultRequestOptions(defaultRequestOptionsFactory())
            .setMemoryCache(LruResourceCache(20 * 1024 * 1024.toLong()))
            .setBitmapPool(LruBitmapPool(30 * 1024 * 1024.toLong()))
            .setDiskCache(
                InternalCacheDiskCacheFactory(
                    context,
                    100 * 1024 * 1024.toLong()
                )
            )
    }
}
