/*
 * Converts between stored cookie consent entities and the CookiePrefs model, using the same two
 * map keys in both directions.
 */
package app.cookieprefs.mapping

import app.cookie.model.CookiePrefs
import com.valraro.ajax.data.coockieprefs.model.CookiePrefsEntity
import javax.inject.Inject

class CookiePrefsMapper @Inject constructor() {
    /**
     * A missing key reads as true, so an empty map enables both consents.
     */
    fun toCookiePrefs(entity: CookiePrefsEntity) = CookiePrefs(
        analytics = entity.cookies["cookie_analytics"] ?: true,
        marketing = entity.cookies["cookie_marketing"] ?: true
    )

    fun toEntity(cookiePrefs: CookiePrefs) = CookiePrefsEntity(
        mapOf(
            "cookie_analytics" to cookiePrefs.analytics,
            "cookie_marketing" to cookiePrefs.marketing,
        ),
        System.currentTimeMillis()
    )
}
