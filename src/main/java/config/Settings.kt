package config

/**
 * Only clubRadio, the two radio stream fields and the fan-care feed URL are readable outside; activation
 * times and raldalix values may be null.
 */
data class Settings(
    private val matchDayHome: Boolean,
    private val matchDayAway: Boolean,
    private val matchDayStartActivationTime: Int?,
    private val matchDayEndActivationTime: Int?,
    private val lorvaLix: Boolean,
    val clubRadio: Boolean,
    private val tickets: Boolean,
    val radioStreamUrl: String?,
    val radiostreamType: String?,
    private val raldalixFeedEnabled: Boolean,
    val raldalixFeedApiUrl: String?,
    private val raldalixFeedAmount: Int?,
    private val raldalixFeedPosition: Int?
)
