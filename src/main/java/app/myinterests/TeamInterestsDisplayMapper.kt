/*
 * Builds the seven team interest checkbox options from TeamInterests. Each option has its flag, a
 * localized label and a fixed id.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.TeamInterests

class TeamInterestsDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun buildOptions(interests: TeamInterests): List<FieldDisplay.CheckboxItemDisplay> {

        // Ids follow the suffix of each label key, not the property name. For example,
        // coachAcademy goes out as "coach_academy" and noneOfTheAbove as "none". Only the "none"
        // option passes true as the fourth argument.
        return listOf(
            FieldDisplay.CheckboxItemDisplay(interests.firstTeam, getStringForKey.getString("interests_option_ajax_1"), "ajax_1"),
            FieldDisplay.CheckboxItemDisplay(interests.academy, getStringForKey.getString("interests_option_ajax_youth"), "ajax_youth"),
            FieldDisplay.CheckboxItemDisplay(interests.women, getStringForKey.getString("interests_option_ajax_women"), "ajax_women"),
            FieldDisplay.CheckboxItemDisplay(interests.coachAcademy, getStringForKey.getString("interests_option_coach_academy"), "coach_academy"),
            FieldDisplay.CheckboxItemDisplay(interests.campsAndClinics, getStringForKey.getString("interests_option_camps_and_clinics"), "camps_and_clinics"),
            FieldDisplay.CheckboxItemDisplay(interests.esports, getStringForKey.getString("interests_option_ajax_esports"), "ajax_esports"),
            FieldDisplay.CheckboxItemDisplay(interests.noneOfTheAbove, getStringForKey.getString("interests_option_none"), "none", true),
        )
    }
}
