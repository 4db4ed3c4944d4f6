/*
 * Lists every navigation target a push or deeplink can resolve to. Most cases carry one payload (a
 * slug, text, id, URL or a mapped direction value), while the object cases carry none.
 */
package app.push.deeplink

sealed class Destination {
    class SlugDestination(val slug: String) : Destination()
    class TextDestination(val text: String) : Destination()
    class DirectionDestination(val direction: MsalApi) : Destination()
    class SecondDirectionDestination(val direction: GetCountryOptions) : Destination()
    class ThirdDirectionDestination(val direction: DeepLinkSection) : Destination()
    class IdinDestination(val idinId: String) : Destination()
    class CustomUrlDestination(val customUrl: String) : Destination()

    /**
     * These data objects are singletons, so payload-free destinations compare equal and can be
     * matched directly in a when.
     */
    data object LorvaLixDestination : Destination()
    data object VerificationDestination : Destination()
    data object UnknownDestination : Destination()
}
