package app.cookieprefs.mapping

import cookieprefs.CookiePrefs
import com.valraro.ajax.data.coockieprefs.model.CookiePrefsEntity

internal class CookiePrefsMapper {
    /**
     * A missing key counts as enabled, so both flags default to true.
     */
    fun toCookiePrefs(entity: CookiePrefsEntity) = CookiePrefs(
        analyticsEnabled = entity.cookies["cookie_analytics"] ?: true,
        marketingEnabled = entity.cookies["cookie_marketing"] ?: true
    )

    /**
     * Each save is stamped with the current wall-clock time in milliseconds.
     */
    fun toEntity(cookiePrefs: CookiePrefs) = CookiePrefsEntity(
        mapOf(
            "cookie_analytics" to cookiePrefs.analyticsEnabled,
            "cookie_marketing" to cookiePrefs.marketingEnabled,
        ),
        System.currentTimeMillis()
    )
}
