/*
 * Loads images into an ImageView with Glide. loadUrl loads a URL with an optional placeholder,
 * error image, request options and cross-fade, and falls back to loadImage, which shows the
 * loading icon, when the URL is null. If the view has not been measured yet, loading waits for the
 * next layout change and then retries through the same call.
 */
package app.util

import android.view.View
import android.widget.ImageView
import app.navigation3.IconResources
import app.navigation3.IntegerIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(
    requestOptions: RequestOptions = RequestOptions(),
    crossFade: Boolean = false,
    fadeDuration: Int? = resources.getInteger(IntegerIds.crossFadeDuration)
) {
    Glide.with(context).load(IconResources.loadingIcon).apply(requestOptions)
        .let {
            // Cross-fade is applied only when it is requested and a duration is present, so a null
            // fadeDuration disables it even when crossFade is true.
            if (crossFade && fadeDuration != null) it.transition(DrawableTransitionOptions.withCrossFade(fadeDuration)) else it
        }
        .into(this)
}

fun ImageView.loadUrl(
    url: String?,
    placeholder: Int? = IconResources.loadingIcon,
    error: Int? = null,
    requestOptions: RequestOptions = RequestOptions(),
    crossFade: Boolean = false,
    fadeDuration: Int? = resources.getInteger(IntegerIds.crossFadeDuration)
) {
    if (url != null) {
        // A measured width of zero is treated as not yet laid out, and the load is deferred to the
        // next layout change.
        if (measuredWidth != 0)
            Glide.with(context).load(url).apply(requestOptions)
                .let { if (placeholder != null) it.placeholder(placeholder) else it }
                .let {
                    if (crossFade && fadeDuration != null) it.transition(DrawableTransitionOptions.withCrossFade(fadeDuration)) else it
                }
                .let { if (error != null) it.error(error) else it }
                .into(this)
                ?: loadImage(requestOptions, crossFade)
        else
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so each deferral triggers only one retry.
                    removeOnLayoutChangeListener(this)
                    loadUrl(url, placeholder, error, requestOptions, crossFade)
                }
            })
    } else
        loadImage(requestOptions, crossFade)
}
