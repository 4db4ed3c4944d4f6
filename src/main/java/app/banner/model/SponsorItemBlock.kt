/*
 * Sponsor banner block carrying an id, two flags, a title, an image and a link.
 */
package app.banner.model

data class SponsorItemBlock(
    val id: String,
    val active: Boolean,
    val externalOpen: Boolean,
    val title: String,
    val imageUrl: String,
    val url: String
) : BlockBase()
