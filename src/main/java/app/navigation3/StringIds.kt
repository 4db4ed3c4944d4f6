/*
 * Holds the string ids the code reads under static fields. These cover tab labels, content
 * descriptions for images and icons, empty-state texts and the radio notification's texts. The
 * field names don't always follow the resource names, so look up the R.string value before
 * renaming a resource.
 */
package app.navigation3

import com.valraro.ajax.R

/**
 * Strings the code reads, as aliases of the generated [R] (`R.string`).
 */
object StringIds {
    /**
     * The field is named ajaxRadio, but the resource is club_radio.
     */
    @JvmField val ajaxRadio = R.string.club_radio
    @JvmField val articleHeaderIconDescription = R.string.article_header_icon_description
    @JvmField val bannerImageDescription = R.string.banner_image_description
    /**
     * This is paired by name with IconResources.date_icon, which is the drawable it describes.
     */
    @JvmField val date_icon_description = R.string.date_icon_description
    @JvmField val emptyMatches = R.string.empty_matches
    @JvmField val emptyRanking = R.string.empty_ranking
    @JvmField val emptyResults = R.string.empty_results
    /**
     * evbeVel, fixtures, home, profile and tickets read the tab_ labels and reuse the tab names as
     * field names.
     */
    @JvmField val evbeVel = R.string.tab_shop
    @JvmField val fixtures = R.string.tab_fixtures
    @JvmField val home = R.string.tab_home
    @JvmField val iconContentDescription = R.string.icon_content_description
    @JvmField val kotmBannerTitle = R.string.kotm_banner_title
    @JvmField val logoDescription = R.string.logo_description
    @JvmField val navigationIconDescription = R.string.navigation_icon_description
    /**
     * The three notification fields read radio_ resources, although the field names drop that
     * prefix.
     */
    @JvmField val notificationBigText = R.string.radio_notification_big_text
    @JvmField val notificationChannelName = R.string.radio_notification_channel_name
    @JvmField val notificationContent = R.string.radio_notification_content
    @JvmField val primarySponsorLogoDescription = R.string.primary_sponsor_logo_description
    @JvmField val productImageDescription = R.string.product_image_description
    @JvmField val profile = R.string.tab_profile
    @JvmField val qr_code = R.string.qr_code
    @JvmField val registrationError = R.string.registration_error
    /**
     * scrollTargetTag is a string id like the others, so whatever tags a view with it stores and
     * compares this id's text.
     */
    @JvmField val scrollTargetTag = R.string.scroll_target_tag
    @JvmField val seasonLogoDescription = R.string.season_logo_description
    @JvmField val secondarySponsorLogoDescription = R.string.secondary_sponsor_logo_description
    @JvmField val settingsDescription = R.string.settings_description
    @JvmField val ticketImageDescription = R.string.ticket_image_description
    @JvmField val tickets = R.string.tab_tickets
    @JvmField val ticketsCountIconDescription = R.string.tickets_count_icon_description
    @JvmField val toolbarBadgeDescription = R.string.toolbar_badge_description
    @JvmField val toolbarLogoDescription = R.string.toolbar_logo_description
    @JvmField val voucherImageDescription = R.string.voucher_image_description
    @JvmField val zoomIn = R.string.zoom_in
}
