/*
 * Configures Glide for the app with an internal-cache disk cache capped at 1024*1024*100 =
 * 104,857,600 bytes. It also registers StreamLoader.Factory so ImageModel values can be loaded as
 * InputStreams. The @GlideModule annotation lets Glide's annotation processor discover this
 * module.
 */
package com.selretor.apps.common.otherapps;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import loader.StreamLoader;

import model.ImageModel;

@GlideModule
public class OtherAppGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 100MB disk cache
        long CACHE_SIZE = 1024L * 1024L * 100L;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_SIZE));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds this loader after any loaders already registered for the ImageModel to
        // InputStream pair.
        registry.append(ImageModel.class, InputStream.class, new StreamLoader.Factory());
    }
}
