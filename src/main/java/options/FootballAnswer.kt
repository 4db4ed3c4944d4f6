/*
 * Possible answers to a football question, with NONE_SELECTED meaning no choice.
 */
package options

enum class FootballAnswer {
    YES,
    NO,
    USED_TO,
    NONE_SELECTED,
}
