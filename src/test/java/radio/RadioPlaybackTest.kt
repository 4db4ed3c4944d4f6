package radio

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import app.data.settings.SettingsRepository
import app.home.radio.HomeRadioDisplayFactory
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.Host
import com.valraro.ajax.radio.PlaybackService
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import radio.component.HomeRadioBlock
import standin.StandInServer

/**
 * The Home tab's radio block, made from the stand-in's match-day settings, plays the stand-in's HLS
 * stream through PlaybackService's session: the session's player plays the stream's audio track, stops on Stop, and
 * the volume icon mutes and restores.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RadioPlaybackTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var displayFactory: HomeRadioDisplayFactory

    private val service = Robolectric.buildService(PlaybackService::class.java)

    @After
    fun close() {
        service.destroy()
        server.close()
    }

    /** Runs the main looper with the clock moving on until [done] holds or 10 s have passed. */
    private fun <T : Any> runUntil(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** Shows the radio block over the service's session; the session's player once the block is connected. */
    private fun showRadioBlock(): Player {
        AndroidKeyStoreStandIn.install()
        Host.addAacDecoder()
        val app = ApplicationProvider.getApplicationContext<HiltTestApplication>()
        val service = service.create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)))
        hilt.inject()
        // the match-day settings as the app fetches them from the stand-in (radio on, its HLS stream), as the Home
        // view model would hand them to the block
        val settings = runBlocking { settingsRepository.fetchSettings("matchday-key") }.getOrThrow()
        val radio = displayFactory.createDisplay(settings, artWorkUri = null)
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).setup().get()
        activity.setContent { HomeRadioBlock(item = radio, onClickPlay = {}) }
        // connected: the slider shows the session player's volume, 100 %
        runUntil { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(100f, 0f..100f))).fetchSemanticsNodes().singleOrNull() }!!
        return service.sessions.single().player
    }

    @Test
    fun homeRadioBlockPlaysTheMatchDayStreamThroughTheService() {
        val player = showRadioBlock()

        compose.onNodeWithContentDescription("CLUB").performClick()
        assertEquals(true, runUntil { player.isPlaying.takeIf { it } })
        assertEquals(MimeTypes.APPLICATION_M3U8, player.currentMediaItem?.localConfiguration?.mimeType)
        assertTrue(player.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO))

        val volume = compose.onAllNodes(hasClickAction() and !hasContentDescription("CLUB")).onFirst()
        volume.performClick()
        assertEquals(0f, runUntil { player.volume.takeIf { it == 0f } })
        volume.performClick()
        assertEquals(1f, runUntil { player.volume.takeIf { it == 1f } })

        compose.onNodeWithContentDescription("CLUB").performClick()
        assertEquals(Player.STATE_IDLE, runUntil { player.playbackState.takeIf { it == Player.STATE_IDLE } })
    }

    @Test
    fun aStreamThatCannotBeReachedEndsInThePlayersError() {
        val player = showRadioBlock()
        server.stop()

        compose.onNodeWithContentDescription("CLUB").performClick()
        assertNotNull(runUntil { player.playerError })
        assertFalse(player.isPlaying)
    }
}
