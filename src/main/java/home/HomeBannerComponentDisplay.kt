/*
 * Models a home banner whose campaignKey also serves as its component id.
 */
package home

data class HomeBannerComponentDisplay(
    val campaignKey: String,
    val onDeleteFromList: (String) -> Unit,
) : ComponentDisplay(campaignKey)
