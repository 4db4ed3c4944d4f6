/*
 * The answers to whom a fan goes to the stadium with.
 */
package profile.enums

enum class WithWhoAreYouGoingToTheStadium {
    FRIENDS,
    KIDS,
    FAMILY,
    OTHER,
    DONT_VISIT,
    NONE_SELECTED,
}
