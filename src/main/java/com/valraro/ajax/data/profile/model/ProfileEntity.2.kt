package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileEntity(val contactid: String?,
                         val CustomID: String?,

                         val address1_city: String?,
                         val address1_line1: String?,
                         val ajax_address1_housenumber: String?,
                         val ajax_address1_housenumber_addition: String?,
                         val address1_postalcode: String?,
                         val birthdate: String?,
                         val gendercode: Int?,
                         val emailaddress1: String?,
                         val firstname: String?,
                         val lastname: String?,
                         val middlename: String?,
                         val ajax_idfulllastname: String?,
                         val mobilephone: String?,
                         val pyl_initials: String?,
                         val pyl_iban: String?,
                         val pyl_address1_country_lkp: CountryEntity?,
                         val ajax_doyouplayfootball: Int?,
                         val ajax_withwhoareyougoingtothestadium: Int?,
                         val _ajax_favoriteplayer20182019_value: String?,

                         // Kids
                         val ajax_kidsplayfootball_daughter: Boolean?,
                         val ajax_kidsplayfootball_donthavekids: Boolean?,
                         val ajax_kidsplayfootball_no: Boolean?,
                         val ajax_kidsplayfootball_son: Boolean?,

                         // Product interests
                         val ajax_productinterests_clothing: Boolean?,
                         val ajax_productinterests_fanitems: Boolean?,
                         val ajax_productinterests_matchandtrainingwear: Boolean?,
                         val ajax_productinterests_noneoftheabove: Boolean?,

                         // Team interests
                         val ajax_teaminterests_academy: Boolean?,
                         val ajax_teaminterests_firstteam: Boolean?,
                         val ajax_teaminterests_noneoftheabove: Boolean?,
                         val ajax_teaminterests_women: Boolean?,
                         val ajax_teaminterests_esports: Boolean?,
                         val ajax_teaminterests_educationprograms: Boolean?,
                         val ajax_teaminterests_campsclinics: Boolean?,

                         // Sport interests
                         val ajax_sportinterest_formula1: Boolean?,
                         val ajax_sportinterest_tennis: Boolean?,
                         val ajax_sportinterest_fitness: Boolean?,
                         val ajax_sportinterest_volleyball: Boolean?,
                         val ajax_sportinterest_golf: Boolean?,
                         val ajax_sportinterest_cycling: Boolean?,
                         val ajax_sportinterest_running: Boolean?,
                         val ajax_sportinterest_wintersports: Boolean?,
                         val ajax_sportinterest_fieldhockey: Boolean?,
                         val ajax_sportinterest_noneoftheabove: Boolean?,
                         val ajax_sportinterest_padel: Boolean?,

                         val ajax_newsletter_ajax: Boolean?,
                         val ajax_newsletter_sponsors: Boolean?,
                         val donotbulkemail: Boolean?,
                         val ajax_mitek_valid: Int?,
                         val ajax_mitek_lastname: String?,
                         val ajax_mitek_birthdate: String?,
                         val _parentcustomerid_value: String?,
                         val ajax_customernumber: String?,
                         val modifiedon: String?,
                         val ajax_closeid: String?,
                         val ajax_bettingads: Boolean?,
                         val ajax_ticket_distributor: Boolean?,
                         val ajax_preferredlanguageajax: Int?,
                         val ajax_blacklisted: Boolean?,
                         val ajax_idregistrationcase: Int?) {
}
