package app.analytics.mapper

import javax.inject.Inject

// The mappers of the event kinds that AnalyticMapper does not send yet; it is handed one of each.

class AnalyticButtonClickMapper @Inject constructor()

class AnalyticDeeplinkMapper @Inject constructor()

class AnalyticOpenFilterMapper @Inject constructor()

class AnalyticOpenPopupMapper @Inject constructor()

class AnalyticScrollTrackingMapper @Inject constructor()

class AnalyticSelectFilterMapper @Inject constructor()

class AnalyticShareButtonMapper @Inject constructor()

class AnalyticShareButtonOpenMapper @Inject constructor()

class AnalyticSwipeMapper @Inject constructor()
