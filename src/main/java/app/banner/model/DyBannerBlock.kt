/*
 * Banner block pairing an id with a campaign key, compared by value.
 */
package app.banner.model

data class DyBannerBlock(val id: String, val campaignKey: String) : BlockBase()
