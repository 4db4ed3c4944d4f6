/*
 * Opens InjectActivity with a view intent for the deep link and checks the voting flow against the
 * StandInServer's campaign and its kotmVotes map. Before each test, AndroidKeyStoreStandIn is
 * installed, Hilt injects, a fan is signed in, and only then is the server started. Screens fill
 * asynchronously, so waitFor pumps the main looper in a polling loop, and the assertions read
 * views only after their text or visibility has appeared.
 */
package eltazo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.auth.store.AuthTokenStore
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import com.valraro.ajax.app.activity.InjectActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The deep link `lorvalix` opens the KOTM graph (AppNavigation → KotmVotingFragment); the fan sees the
 * campaign's players from the stand-in, votes, and the finished screen (KotmSelectedPlayerFragment) shows the player.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class KotmVoteTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var tokens: AuthTokenStore

    private lateinit var server: StandInServer

    @Before
    fun signIn() {
        // Installed before hilt.inject and signInFan, so that both run with it in place.
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(tokens)
        server = StandInServer().start()
    }

    @After
    fun close() = server.close()

    @Test
    fun aFanVotesForThePlayerShownAndTheFinishedScreenShowsHim() {
        val activity = openKotm()
        assertEquals("A. Forward", waitForText(activity, R.id.homeTitleText))
        assertEquals("#10", activity.requireViewById<TextView>(R.id.homeSubtitle).text.toString())

        // Pressing the vote button must lead to the finished screen showing the same player. The
        // server must also hold one vote for the campaign, keyed by the fan's email.
        activity.requireViewById<View>(R.id.homeButton).performClick()

        assertEquals("A. Forward", waitForText(activity, R.id.cardTitleView))
        assertEquals("#10", activity.requireViewById<TextView>(R.id.cardSubtitleView).text.toString())
        assertEquals(mapOf("fan@example.com" to "p10"), server.kotmVotes["kotm-2026-01"])
    }

    @Test
    fun aVoteTheCampaignAlreadyHasFromTheFanShowsTheErrorAndNoFinishedScreen() {
        // An earlier vote by the same fan for another player is seeded, so the new vote must be
        // refused and the stored vote must stay p4.
        server.kotmVotes["kotm-2026-01"] = java.util.concurrent.ConcurrentHashMap(mapOf("fan@example.com" to "p4"))
        val activity = openKotm()
        waitForText(activity, R.id.homeTitleText)

        activity.requireViewById<View>(R.id.homeButton).performClick()

        // The error view is waited for rather than read at once, because the refusal arrives after
        // the click returns.
        waitFor(activity) { it.findViewById<View>(R.id.homeErrorView)?.isVisible == true }
        assertTrue(activity.requireViewById<View>(R.id.homeErrorView).isVisible)
        // findViewById rather than requireViewById, so that null shows the finished screen's card
        // is not in the view tree.
        assertNull(activity.findViewById<View>(R.id.cardTitleView))
        assertEquals(mapOf("fan@example.com" to "p4"), server.kotmVotes["kotm-2026-01"])
    }

    /**
     * setup() takes the activity through create, start and resume, so the deep-link intent is
     * handled as on a normal launch.
     */
    private fun openKotm(): InjectActivity =
        Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ajax://lorvalix"))).setup().get()

    private fun waitForText(activity: InjectActivity, id: Int): String {
        waitFor(activity) { it.findViewById<TextView>(id)?.text?.isNotEmpty() == true }
        return activity.requireViewById<TextView>(id).text.toString()
    }

    private fun waitFor(activity: InjectActivity, done: (InjectActivity) -> Boolean) {
        // Polls for at most 10 seconds of wall-clock time, idling the looper and sleeping 20 ms
        // per round. On timeout it simply returns, and the caller's next assertion fails instead.
        val until = System.currentTimeMillis() + 10_000
        while (!done(activity) && System.currentTimeMillis() < until) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
        }
    }
}
