package app.push.deeplink

/**
 * These are plain classes, so equality is by identity. Two SlugDestination instances with the same
 * slug are not equal.
 */
sealed class Destination {
    class SlugDestination(val slug: String) : Destination()
    class TextDestination(val text: String?) : Destination()
    class DirectionDestination(val direction: Direction) : Destination()
    class SecondDirectionDestination(val direction: SecondDirection) : Destination()
    class ThirdDirectionDestination(val direction: ThirdDirection) : Destination()
    class IdinDestination(val idinId: String) : Destination()
    class CustomUrlDestination(val customUrl: String) : Destination()

    data object ToLorvaLix : Destination()
    data object ToVerification : Destination()
    data object DestinationUnknown : Destination()
}
