/*
 * Glide module whose registerComponents passes the registry, through b, the GlideImageModel class,
 * the InputStream class and a new CloseGlideLoaders.Factory in a single call.
 */
package com.garnoro.close.ui.library

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import imageloading.GlideModuleBase
import media.GlideImageModel
import support.CloseGlideLoaders
import java.io.InputStream

class CloseAppGlideModule : GlideModuleBase() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.b(GlideImageModel::class.java, InputStream::class.java, CloseGlideLoaders.Factory())
    }
}
