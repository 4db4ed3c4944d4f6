/*
 * Shows an image loaded from a URL through Coil's AsyncImage, or a local drawable when the URL is
 * empty and a placeholder id is given. The optional placeholder and error resource ids are first
 * turned into painters, and the aspect ratio is added to the caller's modifier unless it equals
 * the theme's "none" ratio.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.navigation3.IconResources
import ui.theme.AppTheme
import coil3.compose.AsyncImage

@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentDescription: String,
    aspectRatio: Float = AppTheme.ratios.standard,
    contentScale: ContentScale = ContentScale.Crop,
    clipToBounds: Boolean = true,
    placeholder: Int? = IconResources.imagePlaceholder,
    error: Int? = null,
) {
    // A null placeholder id gives no painter, so an empty URL then still goes to AsyncImage
    // instead of the local Image branch.
    val placeholderImage = placeholder?.let {
        painterResource(it)
    }

    val errorImagePainter = error?.let {
        painterResource(it)
    }

    // The "none" ratio leaves the modifier unconstrained
    val imageRatioModifier = if(aspectRatio == AppTheme.ratios.none) {
        modifier
    } else {
        modifier.aspectRatio(aspectRatio)
    }

    // This branch skips Coil and does not pass clipToBounds.
    if (imageUrl.isEmpty() && placeholderImage != null) {
        Image(
            painter = placeholderImage,
            contentDescription = contentDescription,
            modifier = imageRatioModifier,
            contentScale = contentScale,
        )
    } else {
        // Coil shows the error painter if the load fails; when it is null, no error image is set.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = imageRatioModifier,
            placeholder = placeholderImage,
            error = errorImagePainter,
            contentScale = contentScale,
            clipToBounds = clipToBounds,
        )
    }
}
