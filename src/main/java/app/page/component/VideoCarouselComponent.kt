package app.page.component

/**
 * Items keep the given order, and title and linkText are independent strings.
 */
data class VideoCarouselComponent(
    override val id: String,
    val title: String,
    val linkText: String,
    val items: List<MediaStreamEntity>
) : PageComponent(id)
