/*
 * A content block listing captioned images that share one ImageResolution value.
 */
package app.content.block

data class CaptionedAspectRatioImageBlock(
    val listOfImages: List<CaptionedImage>,
    val imageAspectRatio: ImageResolution,
) : ContentBlock()
