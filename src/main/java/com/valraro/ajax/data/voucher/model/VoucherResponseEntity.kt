/*
 * Holds one voucher record decoded from JSON by kotlinx.serialization, with each @SerialName
 * binding a wire key, including the underscore-prefixed ones, to a camel-case property; dates and
 * identifiers stay raw strings and are not parsed here.
 */
package com.valraro.ajax.data.voucher.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so an explicit JSON null decodes fine; under
 * default Json settings, a payload that leaves out any of these keys fails to decode unless
 * explicitNulls is turned off.
 */
@Serializable
data class VoucherResponseEntity(
    @SerialName("ajax_actioncodeid") val ajaxActionCodeId: String?,
    @SerialName("ajax_amount") val ajaxAmount: Double?,
    @SerialName("ajax_amount_base") val ajaxAmountBase: Double?,
    @SerialName("ajax_banner") val ajaxBanner: String?,
    @SerialName("ajax_code") val ajaxCode: String?,
    @SerialName("_ajax_contact_value") val ajaxContactValue: String?,
    @SerialName("ajax_enddate") val ajaxEndDate: String?,
    @SerialName("ajax_name") val ajaxName: String?,
    @SerialName("ajax_partner_logo") val ajaxPartnerLogo: String?,
    @SerialName("ajax_startdate") val ajaxStartDate: String?,
    @SerialName("ajax_subtext") val ajaxSubtext: String?,
    @SerialName("ajax_url") val ajaxUrl: String?,
    @SerialName("ajax_visibleonportal") val ajaxVisibleOnPortal: Boolean?,
    @SerialName("ajax_voucherpayout") val ajaxVoucherPayout: Boolean?,
    @SerialName("_createdby_value") val createdByValue: String?,
    @SerialName("createdon") val createdOn: String?,
    @SerialName("exchangerate") val exchangeRate: Double?,
    @SerialName("_modifiedby_value") val modifiedByValue: String?,
    @SerialName("modifiedon") val modifiedOn: String?,
    @SerialName("_organizationid_value") val organizationIdValue: String?,
    @SerialName("statecode") val stateCode: Int?,
    @SerialName("statuscode") val statusCode: Long?,
    @SerialName("timezoneruleversionnumber") val timezoneRuleVersionNumber: Int?,
    @SerialName("utcconversiontimezonecode") val utcConversionTimezoneCode: Int?
)
