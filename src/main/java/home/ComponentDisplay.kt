/*
 * Sealed base for home screen component models, each carrying a string id.
 */
package home

sealed class ComponentDisplay(
    open val id: String,
)
