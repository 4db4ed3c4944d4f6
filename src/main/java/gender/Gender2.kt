/*
 * The gender choices, as an enum of three values.
 */
package gender

enum class Gender2 {
    MALE,
    FEMALE,
    OTHER,
}
