/*
 * Sealed root of page components, so a when over them can be exhaustive.
 */
package app.page.component

sealed class PageComponent(
    open val id: String
)
