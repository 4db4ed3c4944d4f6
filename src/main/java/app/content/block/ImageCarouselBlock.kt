package app.content.block

/**
 * A carousel of images without captions.
 */
data class ImageCarouselBlock(val imageUrls: List<String>) : ContentBlock()
