package app.banner.ui

/**
 * image is an Int held apart from imageUrl; externalOpen defaults to false.
 */
data class BannerBlockItemDisplay(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val url: String?,
    val image: Int?,
    val itemType: BannerItemType,
    val externalOpen: Boolean = false
) {
    enum class BannerItemType {
        KOTM,
        DY,
        SPONSOR,
    }
}
