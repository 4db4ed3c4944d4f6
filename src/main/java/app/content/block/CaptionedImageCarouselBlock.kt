package app.content.block

/**
 * A carousel of captioned images.
 */
data class CaptionedImageCarouselBlock(val listOfImages: List<CaptionedImage>) : ContentBlock()
