package radio

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import app.home.radio.HomeRadioDisplayFactory
import app.player.PlaybackController
import com.valraro.ajax.radio.PlaybackService
import config.Settings
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radio.playback.RadioPlaybackController
import javax.inject.Inject

/**
 * MEDIA-1/2: the home radio block's controller connects to PlaybackService's session, plays the match-day HLS item
 * (play reaches the session's player), sets its volume (the slider's mute) and stops it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RadioPlaybackTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var displayFactory: HomeRadioDisplayFactory

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun radioPlaysThroughTheSessionAndStops() {
        hilt.inject()
        val app = ApplicationProvider.getApplicationContext<HiltTestApplication>()
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java),
            service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
        )
        val settings = Settings(true, false, 180, 120, true, true, true,
            "https://radio.club.example/live.m3u8", "hls", false, null, null, null)
        val item = displayFactory.createDisplay(settings, artWorkUri = null).mediaItem

        val scope = MainScope()
        val radio = RadioPlaybackController(PlaybackController(app), scope)
        scope.launch { radio.connect() }
        // connected: the controller publishes the session player's volume (100 %) as the slider's position
        idleUntil { radio.position == 100 }
        val sessionPlayer = service.sessions.single().player
        radio.setMediaItem(item)
        radio.setPlaybackEnabled(true)
        assertEquals(MimeTypes.APPLICATION_M3U8, item.localConfiguration?.mimeType)
        idleUntil { sessionPlayer.playWhenReady }
        assertTrue(sessionPlayer.playWhenReady)

        radio.seekTo(0)
        idleUntil { sessionPlayer.volume == 0f }
        assertEquals(0f, sessionPlayer.volume)

        radio.setPlaybackEnabled(false)
        idleUntil { sessionPlayer.playbackState == Player.STATE_IDLE }
        assertEquals(Player.STATE_IDLE, sessionPlayer.playbackState)
        scope.cancel()
        radio.disconnect()
    }
}
