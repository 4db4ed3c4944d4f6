package app.logging

import com.valraro.ajax.R

/** The default (CRM) notification channel's id and name. */
object PushStrings {
    val defaultTitle = R.string.push_default_title
    val defaultBody = R.string.push_default_body
}
