package app.push.deeplink.mapping

import android.content.Intent
import android.net.Uri
import app.push.deeplink.DeepLinkSection
import app.push.deeplink.Destination
import app.push.deeplink.GetCountryOptions
import app.push.deeplink.MsalApi
import javax.inject.Inject

/**
 * Maps the deep link an intent carries to a destination; null when the link names none.
 */
class DeeplinkDirectionMapper @Inject constructor() {
    fun map(intent: Intent): Destination? = intent.data?.toDestination()
}

/**
 * The code names no deep-link scheme or host, so the links are this project's choice: the
 * destination is read from the host and path of any scheme (`<scheme>://fixtures/results`,
 * `<scheme>://article/<slug>`, …); an http(s) link opens in the web view.
 */
internal fun Uri.toDestination(): Destination? {
    if (scheme == "http" || scheme == "https") return Destination.CustomUrlDestination(toString())
    val parts = listOfNotNull(host) + pathSegments
    val argument = parts.getOrNull(1)
    return when (parts.firstOrNull()?.lowercase()) {
        "article" -> argument?.let { Destination.SlugDestination(it) }
        "home" -> Destination.SecondDirectionDestination(GetCountryOptions.HOME)
        "fixtures" -> Destination.DirectionDestination(
            MsalApi.entries.firstOrNull { it.name.equals(argument, ignoreCase = true) } ?: MsalApi.MATCHES
        )
        "tickets" -> Destination.SecondDirectionDestination(GetCountryOptions.TICKETS)
        "shop" -> getQueryParameter("url")?.let { Destination.TextDestination(it) }
            ?: Destination.SecondDirectionDestination(GetCountryOptions.SHOP)
        "profile" -> Destination.ThirdDirectionDestination(
            DeepLinkSection.entries.firstOrNull { it.name.replace("_", "").equals(argument, ignoreCase = true) }
                ?: DeepLinkSection.MAIN
        )
        "verification" -> argument?.let { Destination.IdinDestination(it) } ?: Destination.VerificationDestination
        "lorvalix" -> Destination.LorvaLixDestination
        else -> null
    }
}
