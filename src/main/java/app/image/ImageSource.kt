package app.image

/**
 * An image of an article by its URL (the phone or tablet crop `app.article.mapper.ImageMapper` picks).
 */
data class ImageSource(val url: String)
