package upcoming.bet

/**
 * The hero's live countdown: the match date, hours:minutes to go and the seconds.
 */
data class DateRangeDisplay(
    val date: String,
    val time: String,
    val seconds: String
) : UpcomingBetTime()
