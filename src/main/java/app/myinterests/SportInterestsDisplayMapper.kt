/*
 * Builds the eleven sport interest checkbox options from SportInterests, pairing each flag with a
 * localized label and a fixed id. The result feeds the sport interests CheckboxField in
 * MyInterestsDisplayBuilder, which takes its selected items from these flags.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.SportInterests

class SportInterestsDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun buildOptions(sportInterests: SportInterests): List<FieldDisplay.CheckboxItemDisplay> {

        // Most ids match their property names, but formula1 uses "f1" and noneOfTheAbove uses
        // "none", so any code that reads ids back must use these strings. Only the last option,
        // "none", passes true as the fourth argument.
        return listOf(
            FieldDisplay.CheckboxItemDisplay(sportInterests.formula1, getStringForKey.getString("sport_interests_option_formula_1"), "f1"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.tennis, getStringForKey.getString("sport_interests_option_tennis"), "tennis"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.fitness, getStringForKey.getString("sport_interests_option_fitness"), "fitness"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.volleyball, getStringForKey.getString("sport_interests_option_volleyball"), "volleyball"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.golf, getStringForKey.getString("sport_interests_option_golf"), "golf"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.cycling, getStringForKey.getString("sport_interests_option_cycling"), "cycling"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.running, getStringForKey.getString("sport_interests_option_running"), "running"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.winterSports, getStringForKey.getString("sport_interests_option_winter_sports"), "winterSports"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.hockey, getStringForKey.getString("sport_interests_option_hockey"), "hockey"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.padel, getStringForKey.getString("sport_interests_option_padel"), "padel"),
            FieldDisplay.CheckboxItemDisplay(sportInterests.noneOfTheAbove, getStringForKey.getString("sport_interests_option_none"), "none", true)
        )
    }
}
