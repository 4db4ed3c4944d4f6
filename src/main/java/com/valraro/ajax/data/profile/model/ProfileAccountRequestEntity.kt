package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

/**
 * API'nin beklediği json gövde modeli.
 */
@Serializable
data class ProfileAccountRequestEntity(
    val address1_city: String = "",
    val address1_line1: String = "",
    val address1_postalcode: String = "",
    val ajax_address1_housenumber: String = "",
    val ajax_address1_housenumber_addition: String = "",
    val pyl_address1_country_lkp: String = "",

    val birthdate: String?,
    val firstname: String,
    val gendercode: String?,
    val lastname: String,
    val middlename: String = "",
    val mobilephone: String = "",
    val pyl_initials: String = "",

    val ajax_bettingads: Boolean = true,
    val ajax_preferredlanguageajax: Int,
    val ajax_idregistrationcase: Int = 0
)
