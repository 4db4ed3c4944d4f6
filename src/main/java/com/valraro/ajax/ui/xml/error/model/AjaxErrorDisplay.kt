package com.valraro.ajax.ui.xml.error.model

import android.view.View

/**
 * What the XML error view shows: the language keys of its title and message, a description
 * text, and what its retry button does.
 */
data class AjaxErrorDisplay(
    val titleKey: String,
    val messageKey: String,
    val description: String?,
    val retryClickListener: View.OnClickListener?,
)
