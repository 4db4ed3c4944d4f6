/*
 * Holds the interests form's answers, one property per field.
 */
package app.interests

/**
 * Every property defaults to null, so MyInterestsDisplayForm() is an empty form; the List<Any>
 * types leave checkbox element types unchecked at compile time.
 */
data class MyInterestsDisplayForm(
    val doYouPlayFootball: String? = null,
    val withWhoDoYouVisit: String? = null,
    val favouritePlayer: String? = null,
    val kidsPlayFootball: List<Any>? = null,
    val teamInterests: List<Any>? = null,
    val productInterests: List<Any>? = null,
    val sportInterests: List<Any>? = null,
    val newsletterPreferences: List<Any>? = null
)
