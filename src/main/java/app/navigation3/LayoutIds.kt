/*
 * Collects the layout ids the code inflates into one object of static fields. The field names are
 * camelCase forms of the resource names, with a few exceptions such as ticketDetails2.
 */
package app.navigation3

import com.valraro.ajax.R

/**
 * Layouts the code reads, as aliases of the generated [R] (`R.layout`); files are lower_snake_case.
 */
object LayoutIds {
    @JvmField val cardItem = R.layout.card_item
    @JvmField val carousel = R.layout.carousel
    @JvmField val checkboxForm = R.layout.checkbox_form
    @JvmField val checkBoxRow = R.layout.check_box_row
    /**
     * composeError (compose_error) and errorCompose (error_compose) are two distinct layouts
     * despite the near-identical names, so swapping them inflates the wrong file.
     */
    @JvmField val composeError = R.layout.compose_error
    @JvmField val detailScreen = R.layout.detail_screen
    @JvmField val editTextForm = R.layout.edit_text_form
    @JvmField val emptyState = R.layout.empty_state
    @JvmField val errorCompose = R.layout.error_compose
    /**
     * errorList, errorRecycler, errorScreen and scrollError are also four separate files. A change
     * to one error layout does not carry over to the others.
     */
    @JvmField val errorList = R.layout.error_list
    @JvmField val errorRecycler = R.layout.error_recycler
    @JvmField val errorScreen = R.layout.error_screen
    @JvmField val formScroll = R.layout.form_scroll
    @JvmField val fragmentHost = R.layout.fragment_host
    @JvmField val groupedDetail = R.layout.grouped_detail
    @JvmField val homeScreen = R.layout.home_screen
    @JvmField val imageProgress = R.layout.image_progress
    @JvmField val imageTitle = R.layout.image_title
    @JvmField val keyText = R.layout.key_text
    @JvmField val linearLayout = R.layout.linear_layout
    @JvmField val lottieForm = R.layout.lottie_form
    @JvmField val mainTabs = R.layout.main_tabs
    @JvmField val melriVo = R.layout.melri_vo
    @JvmField val message = R.layout.message
    @JvmField val onboardingPager = R.layout.onboarding_pager
    @JvmField val pagerIndicator = R.layout.pager_indicator
    @JvmField val plainText = R.layout.plain_text
    @JvmField val profileHeader = R.layout.profile_header
    @JvmField val radioForm = R.layout.radio_form
    @JvmField val scrollError = R.layout.scroll_error
    @JvmField val signUpForm = R.layout.sign_up_form
    @JvmField val singleText = R.layout.single_text
    @JvmField val spinnerForm = R.layout.spinner_form
    /**
     * spinnerItem and spinnerForm are separate layouts, each with its own id.
     */
    @JvmField val spinnerItem = R.layout.spinner_item
    @JvmField val textGroup = R.layout.text_group
    @JvmField val textInput = R.layout.text_input
    @JvmField val textView = R.layout.text_view
    @JvmField val thumbnailRow = R.layout.thumbnail_row
    /**
     * ticketDetail, ticketDetails and ticketDetails2 each point at their own file. The digit is
     * part of the resource name, ticket_details2, so renaming that file means updating this line.
     */
    @JvmField val ticketDetail = R.layout.ticket_detail
    @JvmField val ticketDetails = R.layout.ticket_details
    @JvmField val ticketDetails2 = R.layout.ticket_details2
    @JvmField val ticketLayout = R.layout.ticket_layout
    @JvmField val ticketMain = R.layout.ticket_main
    @JvmField val ticketParking = R.layout.ticket_parking
    @JvmField val ticketPreview = R.layout.ticket_preview
    @JvmField val ticketResell = R.layout.ticket_resell
    @JvmField val ticketSimple = R.layout.ticket_simple
    @JvmField val viewImage = R.layout.view_image
    @JvmField val webView = R.layout.web_view
}
