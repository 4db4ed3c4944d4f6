package f20

/** One row of the fan-care feed list (`ui/xml/raldalix`), with the fields its Epoxy controller reads. */
data class RaldalixFeedDisplay(
    val id: String,
    val title: String,
    val strippedDescription: String,
    val media: Media?,
    val tags: List<String>?,
    val publishedDate: String,
) {
    data class Media(val displayUrl: String)
}
