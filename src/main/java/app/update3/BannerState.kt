/*
 * Closed set of update banner states.
 */
package app.update3

sealed class BannerState {
    /**
     * Both this and BlockApp carry a header, text, button label and update URL.
     */
    data class ShowUpdateAvailable(
        val header: String,
        val text: String,
        val buttonText: String,
        val updateUrl: String
    ) : BannerState()

    data class BlockApp(
        val header: String,
        val text: String,
        val buttonText: String,
        val updateUrl: String
    ) : BannerState()

    /**
     * Hidden, Dismissed and Idle carry no data.
     */
    object Hidden : BannerState()

    object Dismissed : BannerState()

    object Idle : BannerState()
}
