/*
 * Sealed root for match time forms, letting a when over its subtypes be exhaustive.
 */
package upcoming.bet

sealed class UpcomingBetTime
