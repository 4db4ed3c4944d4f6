/*
 * Gives the drawable ids for icons, logos and placeholders one place under readable names, as
 * static fields through @JvmField. Several names can point at the same drawable, so swapping the
 * file behind an id changes every alias of it at once.
 */
package app.navigation3

import com.valraro.ajax.R

/**
 * Icons and images the code reads, as aliases of the generated [R] (`R.drawable`).
 */
object IconResources {
    @JvmField val C = R.drawable.ic_profile
    @JvmField val ICON_IMAGE = R.drawable.ic_article_image
    @JvmField val ICON_LIVE_BLOG = R.drawable.ic_article_live_blog
    @JvmField val ICON_VIDEO = R.drawable.ic_article_video
    @JvmField val QrCodeIcon = R.drawable.ic_qr_code
    /**
     * arrowBack, back and backArrow all resolve to ic_back, so they are the same id under three
     * names.
     */
    @JvmField val arrowBack = R.drawable.ic_back
    @JvmField val arrowDown = R.drawable.ic_arrow_down
    @JvmField val arrowUp = R.drawable.ic_arrow_up
    @JvmField val articleHeaderIcon = R.drawable.ic_article_header
    @JvmField val articleIcon = R.drawable.ic_article
    @JvmField val back = R.drawable.ic_back
    @JvmField val backArrow = R.drawable.ic_back
    @JvmField val clubLogo = R.drawable.club_logo
    @JvmField val coverIcon = R.drawable.radio_cover
    @JvmField val date_icon = R.drawable.ic_date
    /**
     * The name matches StringIds.evbeVel (tab_shop), so code that pairs icons with labels by field
     * name finds both.
     */
    @JvmField val evbeVel = R.drawable.ic_shop
    /**
     * fixtures, home and tickets share their names with the tab_ strings in StringIds. The profile
     * label has no icon of the same name, because the ic_profile drawable is held under C.
     */
    @JvmField val fixtures = R.drawable.ic_fixtures
    @JvmField val home = R.drawable.ic_home
    @JvmField val hospitalityTicketIcon = R.drawable.ic_ticket_hospitality
    @JvmField val ic_checkbox_checked = R.drawable.ic_checkbox_checked
    @JvmField val imagePlaceholder = R.drawable.image_placeholder
    @JvmField val kotm = R.drawable.kotm_banner
    @JvmField val loadingIcon = R.drawable.ic_loading
    @JvmField val logo = R.drawable.logo
    @JvmField val matchEventActionIcon = R.drawable.ic_match_event_action
    @JvmField val navigationIcon = R.drawable.ic_navigation
    @JvmField val play = R.drawable.ic_play
    /**
     * This id comes through the app's R like the others, even though its resource name differs
     * from the ic_ pattern.
     */
    @JvmField val stopIcon = R.drawable.media3_icon_stop
    @JvmField val primarySponsorLogo = R.drawable.primary_sponsor_logo
    @JvmField val resellActionIcon = R.drawable.ic_resell_action
    @JvmField val seasonLogo = R.drawable.season_logo
    @JvmField val secondarySponsorLogo = R.drawable.secondary_sponsor_logo
    @JvmField val settingsIcon = R.drawable.ic_settings
    @JvmField val share = R.drawable.ic_share
    @JvmField val shirt = R.drawable.ic_shirt
    @JvmField val svaLogo = R.drawable.sva_logo
    @JvmField val ticketIcon = R.drawable.ic_ticket
    @JvmField val tickets = R.drawable.ic_tickets
    @JvmField val toolbarBadge = R.drawable.toolbar_badge
    @JvmField val toolbarLogo = R.drawable.toolbar_logo
    @JvmField val trailingIcon = R.drawable.ic_trailing
    /**
     * The four volume drawables are separate ids, one per level from high down to mute, so nothing
     * here maps a volume value to a level.
     */
    @JvmField val volumeHigh = R.drawable.ic_volume_high
    @JvmField val volumeLow = R.drawable.ic_volume_low
    @JvmField val volumeMedium = R.drawable.ic_volume_medium
    @JvmField val volumeMute = R.drawable.ic_volume_mute
    @JvmField val zoomIn = R.drawable.ic_zoom_in
}
