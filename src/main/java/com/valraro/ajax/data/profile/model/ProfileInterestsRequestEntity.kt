/*
 * Holds one profile-interests submission as a serializable value: two integer-coded answers, one
 * text answer, and Boolean flags for kids, product and team interests, newsletters and bulk email.
 * Only the eleven sport-interest flags are nullable, so those may carry no answer at all.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileInterestsRequestEntity(
    val ajax_doyouplayfootball: Int,
    val ajax_withwhoareyougoingtothestadium: Int,
    val ajax_favoriteplayer20182019: String,
    val ajax_kidsplayfootball_daughter: Boolean,
    val ajax_kidsplayfootball_donthavekids: Boolean,
    val ajax_kidsplayfootball_no: Boolean,
    val ajax_kidsplayfootball_son: Boolean,
    val ajax_productinterests_clothing: Boolean,
    val ajax_productinterests_fanitems: Boolean,
    val ajax_productinterests_matchandtrainingwear: Boolean,
    val ajax_productinterests_noneoftheabove: Boolean,
    val ajax_teaminterests_academy: Boolean,
    val ajax_teaminterests_esports: Boolean,
    val ajax_teaminterests_firstteam: Boolean,
    val ajax_teaminterests_noneoftheabove: Boolean,
    val ajax_teaminterests_women: Boolean,
    val ajax_teaminterests_educationprograms: Boolean,
    val ajax_teaminterests_campsclinics: Boolean,
    val ajax_sportinterest_formula1: Boolean?,
    val ajax_sportinterest_tennis: Boolean?,
    val ajax_sportinterest_fitness: Boolean?,
    val ajax_sportinterest_volleyball: Boolean?,
    val ajax_sportinterest_golf: Boolean?,
    val ajax_sportinterest_cycling: Boolean?,
    val ajax_sportinterest_running: Boolean?,
    val ajax_sportinterest_wintersports: Boolean?,
    val ajax_sportinterest_fieldhockey: Boolean?,
    val ajax_sportinterest_padel: Boolean?,
    val ajax_sportinterest_noneoftheabove: Boolean?,
    val ajax_newsletter_ajax: Boolean,
    val ajax_newsletter_sponsors: Boolean,
    val donotbulkemail: Boolean
)
