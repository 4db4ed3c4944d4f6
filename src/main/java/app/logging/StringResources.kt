package app.logging

import com.valraro.ajax.R

/** The goal-alert notification channel's id and name. */
object StringResources {
    val goalAlertTitle = R.string.goal_alert_title
    val goalAlertBody = R.string.goal_alert_body
}
