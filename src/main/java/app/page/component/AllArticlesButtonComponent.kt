/*
 * Page component carrying only an id and a button's text.
 */
package app.page.component

data class AllArticlesButtonComponent(
    override val id: String,
    val buttonText: String,
) : PageComponent(id)
