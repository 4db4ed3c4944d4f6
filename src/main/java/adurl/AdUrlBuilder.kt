/*
 * Turns an ad source URL into a request URL by parsing it through UriMapper and appending fixed
 * template and targeting query parameters taken from AdTargetingData. Predictor and subscription
 * parameters are added only for authorized users who hold a predictor subscription.
 */
package adurl

import article.model.AdTargetingData
import article.model.AdTargetingData.AgeGroup
import javax.inject.Inject

class AdUrlBuilder @Inject constructor(
    private val uriMapper: UriMapper
) {

    fun buildUrl(
        src: String?,
        sub: String,
        isAuthorized: Boolean,
        hasPredictorSubscription: Boolean,
        adTargetingData: AdTargetingData
    ): String? {
        // A null source returns null before any parsing is attempted.
        if (src == null) {
            return null
        }
        // Existing query parameters of src stay; these are appended after, e.g. "a?x=1" becomes
        // "a?x=1&altTemplate=minimal&macro_age=...".
        val builder = uriMapper
            .parse(src)
            .buildUpon()
            .appendQueryParameter("altTemplate", "minimal")
            .appendQueryParameter("macro_age", when (adTargetingData.ageGroup) {
                AgeGroup.UNDER_24 -> "under_24"
                AgeGroup.ABOVE_24 -> "above_24"
            })
            .appendQueryParameter("macro_betting_optout", adTargetingData.bettingOptOut.toString())
            .appendQueryParameter("macro_consent", adTargetingData.consent.toString())

        // Both flags must hold; for example, an authorized user without the subscription gets
        // neither predictor=true nor sub.
        if (isAuthorized && hasPredictorSubscription) {
            builder
                .appendQueryParameter("predictor", "true")
                .appendQueryParameter("sub", sub)
        }
        return builder.toString()
    }
}
