/*
 * Wraps a single nullable message string, with data-class equality and copying.
 */
package com.valraro.ajax.data.profile.model

data class BusinessTicketsStatusEntity(
    val message: String?
)
