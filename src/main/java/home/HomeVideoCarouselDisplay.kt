/*
 * Models a titled home video carousel with link text and its video items.
 */
package home

data class HomeVideoCarouselDisplay(
    override val id: String,
    val title: String,
    val linkText: String,
    val videoItems: List<LatestVideoItemDisplay>,
) : ComponentDisplay(id) {

    /**
     * Each video item keeps its own id, apart from the carousel's component id.
     */
    data class LatestVideoItemDisplay(
        val id: String,
        val videoTitle: String,
        val durationText: String,
        val imageUrl: String,
        val slug: String,
    )
}
