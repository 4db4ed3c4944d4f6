/*
 * Embeds the SDK player view in Compose. The AndroidView factory first has the shared state build
 * the stream URL, then creates the view with a_2.a and hands it back to the state. From then on
 * the state handles fullscreen, lifecycle pauses and release, and it releases the view when the
 * composable leaves composition.
 */
package app.player.events

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.util.findActivity
import app.util.applyOnlyIf
import com.selnorix.bbnativeplayersdk.a_2
import com.selnorix.bbnativeplayersdk.b_2
import ui.theme.AppTheme

@Composable
fun BbwPlayerNative(
    modifier: Modifier = Modifier,
    videoId: String,
    baseUrl: String = "https://player.example/",
    playout: String = "default_sdk_android",
    isSponsored: Boolean = false,
    macros: BbwPlayerMacros?,
    ratio: Float = AppTheme.ratios.content,
    state: BbwPlayerState = rememberBwbNativePlayerState(),
    activity: AppCompatActivity? = LocalContext.current.findActivity(),
    callback: BbwPlayerNativeCallback? = null,
) {
    // Only BbwPlayerNativeStateImpl is accepted; any other BbwPlayerState implementation makes
    // this cast throw ClassCastException.
    val playerState = state as BbwPlayerNativeStateImpl
    // The aspect ratio is only forced when it differs from the unspecified theme ratio
    val isUnspecifiedRatio = ratio == AppTheme.ratios.unspecified
    AndroidView(
        factory = { context ->
            createPlayer(
                videoId = videoId,
                baseUrl = baseUrl,
                playout = playout,
                state = playerState,
                activity = activity,
                callback = callback,
                isSponsored = isSponsored,
                context = context,
                macros = macros
            )
        },
        modifier = modifier.applyOnlyIf(!isUnspecifiedRatio) {
            aspectRatio(ratio)
        }
    )

    // Keyed on Unit, so release runs once when the composable leaves composition, not when videoId
    // or other arguments change.
    DisposableEffect(Unit) {
        onDispose {
            playerState.release(callback = callback)
        }
    }
}

private fun createPlayer(
    videoId: String,
    baseUrl: String,
    playout: String,
    state: BbwPlayerNativeStateImpl,
    activity: AppCompatActivity?,
    callback: BbwPlayerNativeCallback?,
    isSponsored: Boolean,
    macros: BbwPlayerMacros?,
    context: Context
): b_2 {
    // loadStream sets the stream URL and registers the caller's callback, so requireNotNull below
    // cannot fail while this call comes first.
    state.loadStream(BbwPlayerData(videoId, baseUrl, playout), callback)
    val playerUrl = requireNotNull(state.streamUrl)
    val params = mutableMapOf<String, Any>(
        "autoPlay" to isSponsored
    ).apply {
        // Macro entries are added after autoPlay, so a macro with that key overrides the
        // isSponsored value.
        if (macros != null) {
            putAll(macros.toMap())
        }
    }
    return a_2.a(
        activity ?: context,
        playerUrl,
        params
    ).also { player ->
        state.attachPlayerView(player, activity)
    }
}
