/*
 * Models a home screen button component holding its id and text.
 */
package home

data class HomeAllArticlesButtonComponentDisplay(
    override val id: String,
    val text: String,
) : ComponentDisplay(id)
