/*
 * Immutable description of one banner item; every field except id and itemType has a default.
 */
package app.banner.ui

data class BannerBlockItemDisplay(
    val id: String,
    val title: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
    val image: Int? = null,
    val itemType: BannerItemType,
    val externalOpen: Boolean = false
) {
    enum class BannerItemType {
        KOTM,
        DY,
        SPONSOR,
    }
}
