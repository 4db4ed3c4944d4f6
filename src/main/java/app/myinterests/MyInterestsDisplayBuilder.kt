/*
 * Assembles the interests screen model from a MyInterestsOverview. Option lists come from the
 * per-question mappers and labels from LanguageUseCase, and the results are wrapped into dropdown
 * and checkbox fields. A dropdown selection is found by comparing item keys with the index
 * mappers' output, so each item mapper and its index mapper must agree. buildDisplay creates the
 * first state. withUpdatedDialog and withIsSaving then derive later states by copying an existing
 * display rather than rebuilding it.
 */
package app.myinterests

import javax.inject.Inject
import app.interests.MyInterestsDisplay
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.MyInterestsOverview

/**
 * Display mappers and index mappers are injected side by side. The field named
 * doYouPlayFootballDisplayMapper is the index mapper, and it is used only to compute the selected
 * key.
 */
class MyInterestsDisplayBuilder @Inject constructor(private val myInterestsPlayerDisplayMapper : MyInterestsPlayerDisplayMapper,
                                private val myInterestsDoYouPlayDisplayMapper : DoYouPlayFootballDisplayMapper,
                                private val doYouPlayFootballDisplayMapper : DoYouPlayFootballIndexMapper,
                                private val withWhoVisitDisplayMapper : WithWhoVisitDisplayMapper,
                                private val withWhoAreYouGoingToTheStadiumDisplayMapper : WithWhoAreYouGoingToTheStadiumIndexMapper,
                                private val myInterestsKidsPlayFootballDisplayMapper: KidsPlayFootballDisplayMapper,
                                private val myInterestsProductInterestsDisplayMapper: ProductInterestsDisplayMapper,
                                private val myInterestsSportInterestsDisplayMapper: SportInterestsDisplayMapper,
                                private val myInterestsTeamInterestsDisplayMapper: TeamInterestsDisplayMapper,
                                private val myInterestsNewsletterPreferenceDisplayMapper: NewsletterPreferenceDisplayMapper,
                                private val getStringForKey: LanguageUseCase,
                                private val myInterestsUpdatedDialogDisplayFactory: UpdatedDialogDisplayFactory) {

    /**
     * Sets the popup to the saved dialog when showDialog is true and clears it otherwise, and sets
     * showLoading in the same copy. A new dialog display is built on each call.
     */
    fun withUpdatedDialog(myInterestsDisplay: MyInterestsDisplay, showDialog: Boolean, isLoading: Boolean) : MyInterestsDisplay {
        return myInterestsDisplay.copy(popupDisplay = if(showDialog) myInterestsUpdatedDialogDisplayFactory.buildSavedDialog() else null, showLoading = isLoading)
    }

    /**
     * Changes only showLoading and leaves any current popup in place.
     */
    fun withIsSaving(myInterestsDisplay: MyInterestsDisplay, isSaving: Boolean) : MyInterestsDisplay {
        return myInterestsDisplay.copy(showLoading = isSaving)
    }

    fun buildDisplay(myInterestsOverview: MyInterestsOverview): MyInterestsDisplay {

        // Player items are keyed by their id, so the favourite player is matched directly on id
        // and not through an index mapper.
        val players = myInterestsOverview.favouritePlayer.availableItems.map(myInterestsPlayerDisplayMapper::map)
        val doYouPlayFootball = myInterestsOverview.doYouPlayFootball.availableItems.map(myInterestsDoYouPlayDisplayMapper::map)
        val withWhoDoYouVisit = myInterestsOverview.withWhoDoYouVisit.availableItems.map(withWhoVisitDisplayMapper::map)
        val kidsPlayFootball = myInterestsKidsPlayFootballDisplayMapper.buildOptions(myInterestsOverview.kidsPlayFootball)
        val teamInterests = myInterestsTeamInterestsDisplayMapper.buildOptions(myInterestsOverview.teamInterests)
        val productInterests = myInterestsProductInterestsDisplayMapper.buildOptions(myInterestsOverview.productInterests)
        val sportInterests = myInterestsSportInterestsDisplayMapper.buildOptions(myInterestsOverview.sportInterests)
        val newsletterPreferences = myInterestsNewsletterPreferenceDisplayMapper.buildOptions(myInterestsOverview.newsLetter)

        // Kotlin's uppercase() applies invariant rules, not the device locale.
        val pageTitle = getStringForKey.getString("interests_view_title").uppercase()

        // The selected answer is turned into the same index string the item mapper used, e.g. NO
        // becomes "1". If no item has that key, for instance when availableItems lacks that
        // answer, selectedItem is null.
        val selectedDoYouPlayFootball = doYouPlayFootball.firstOrNull { it.key == doYouPlayFootballDisplayMapper.toIndex(myInterestsOverview.doYouPlayFootball.selected).toString() }

        val doYouPlayField = FieldDisplay.DropdownDisplay(items = doYouPlayFootball, selectedItem = selectedDoYouPlayFootball, isRequired = false, isEditable = true, headerText = getStringForKey.getString("doyouplaysoccer_header_title"))

        // Uses the same scheme with the stadium index mapper, e.g. DONT_VISIT gives "4".
        val selectedWithWhoDoYouVisit = withWhoDoYouVisit.firstOrNull { it.key == withWhoAreYouGoingToTheStadiumDisplayMapper.toIndex(myInterestsOverview.withWhoDoYouVisit.selected).toString() }

        val withWhoDoYouVisitField = FieldDisplay.DropdownDisplay(items = withWhoDoYouVisit, selectedItem = selectedWithWhoDoYouVisit, isRequired = false, isEditable = true, headerText = getStringForKey.getString("withwhodoyouvisit_header_title") )

        // firstOrNull takes the earliest match, so duplicate ids resolve to the first item. No
        // match leaves the dropdown without a selection.
        val selectedFavouritePlayer = players.firstOrNull { it.key == myInterestsOverview.favouritePlayer.selected}

        val favouritePlayerField = FieldDisplay.DropdownDisplay(items = players,
            selectedItem = selectedFavouritePlayer,
            isRequired = false, isEditable = true, headerText = getStringForKey.getString("favoriteplayer_header_title"))

        // The selected items are those whose isSelected flag came from the profile, so
        // selectedItems is a subset of items in the same order.
        val kidsPlayFootballField = FieldDisplay.CheckboxField(items = kidsPlayFootball, selectedItems = kidsPlayFootball.filter { it.isSelected }, isSingleSelection = false, isRequired = false, isEditable = true, headerText =  getStringForKey.getString("doyouhavekids_header_title"))

        val teamInterestsField = FieldDisplay.CheckboxField(items = teamInterests, selectedItems = teamInterests.filter { it.isSelected }, isSingleSelection = false, isRequired = false, isEditable = true, headerText =  getStringForKey.getString("interests_header_title"))

        val productInterestsField = FieldDisplay.CheckboxField(items =  productInterests, selectedItems = productInterests.filter { it.isSelected }, isSingleSelection = false, isRequired = false, isEditable = true, headerText =  getStringForKey.getString("products_header_title"))

        val sportInterestsField = FieldDisplay.CheckboxField(items =  sportInterests, selectedItems = sportInterests.filter { it.isSelected }, isSingleSelection = false, isRequired = false, isEditable = true, headerText =  getStringForKey.getString("sport_interests_header_title"))

        // The newsletter block carries its own section title, separate from its field header.
        val newsLetterPreferencesSectionTitle = getStringForKey.getString("email_preference_section_title")
        val newsLetterPreferencesField = FieldDisplay.CheckboxField(items =  newsletterPreferences, selectedItems = newsletterPreferences.filter { it.isSelected }, isSingleSelection = false, isRequired = false, isEditable = true, headerText =  getStringForKey.getString("email_preference_header_title"))

        val saveButton = getStringForKey.getString("account_button_save_progress")

        // The constructor arguments are positional, so their order must follow
        // MyInterestsDisplay's parameter order.
        return MyInterestsDisplay(pageTitle,
            doYouPlayField,
            withWhoDoYouVisitField, favouritePlayerField,
            kidsPlayFootballField , teamInterestsField,
            productInterestsField, sportInterestsField,
            newsLetterPreferencesSectionTitle,
            newsLetterPreferencesField,
            saveButton, null, false)
    }
}
