/*
 * Builds a RaldalixFeedsViewModel by hand over a RaldalixRepository whose CampaignFetcher gets the
 * injected config with fetched settings merged in, then drives fetchFeeds against the
 * StandInServer. Each test calls load, which starts a fetch and waits until the loading flag
 * drops. Rows are read from the feeds flow's replay cache, and error events are collected from the
 * events flow into shownErrors. The first test checks the rows, that a repeat fetch leaves them
 * unchanged, and the repository's not-modified failure. The second stops the server and invokes
 * the shown error's action.
 */
package com.valraro.ajax.ui.xml.raldalix

import androidx.lifecycle.viewModelScope
import app.data.settings.SettingsRepository
import app.drararex.usecase.CampaignFetcher
import app.error.ErrorScreenMapper
import app.home.mapper.RaldalixFeedMapper
import app.network.response.ApiResponseHandler
import app.raldalix.usecase.RaldalixInteractor
import callback.ResultCallback
import com.valraro.ajax.domain.error.ResponseNotModifiedException
import com.valraro.ajax.idleUntil
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import error.display.ErrorDisplay
import f20.RaldalixFeedsDisplayMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import raldalix.api.PlaceholderApi
import raldalix.data.RaldalixRepository
import standin.StandInServer

/**
 * The fan-care feed list loads the stand-in's feed from the settings' feed URL; a repeat is answered 304 and
 * the list stays; with the server down the list shows an error whose action retries.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RaldalixFeedsTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject lateinit var api: PlaceholderApi
    @Inject lateinit var config: ResultCallback
    @Inject lateinit var settings: SettingsRepository
    @Inject lateinit var responses: ApiResponseHandler
    @Inject lateinit var feedMapper: RaldalixFeedMapper
    @Inject lateinit var errors: ErrorScreenMapper
    @Inject lateinit var displays: RaldalixFeedsDisplayMapper

    /**
     * Started while the test instance is built, before setUp, so each test gets its own running
     * server, which close shuts down.
     */
    private val server = StandInServer().start()
    private lateinit var repository: RaldalixRepository
    private lateinit var viewModel: RaldalixFeedsViewModel
    /**
     * Filled only by the collector launched in setUp; it stays empty while no error event is
     * emitted.
     */
    private val shownErrors = mutableListOf<ErrorDisplay>()

    @Before
    fun setUp() {
        // Injection must come first, because the wrapper below and the repository use the injected
        // fields.
        hilt.inject()
        // The config path leaves ClubConfig.settings empty (README); here the config carries the stand-in's
        // match-day settings, as the settings server gives them.
        val withSettings = object : ResultCallback {
            // Delegates to the injected callback and, on success, swaps the result's settings for
            // those fetched with the key; getOrThrow turns a failed settings fetch into a thrown
            // exception.
            override suspend fun onResult(forceRefresh: Boolean) =
                config.onResult(forceRefresh).map { it.copy(settings = settings.fetchSettings("matchday-key").getOrThrow()) }
        }
        repository = RaldalixRepository(api, CampaignFetcher(withSettings), responses, feedMapper)
        viewModel = RaldalixFeedsViewModel(RaldalixInteractor(repository), errors, displays)
        // Collection starts before any fetch, so error events emitted later are appended to
        // shownErrors.
        viewModel.viewModelScope.launch { viewModel.events.collect { shownErrors += it } }
    }

    @After
    fun close() = server.close()

    private fun load() {
        viewModel.fetchFeeds()
        // fetchFeeds returns before the work finishes, so idleUntil waits until loading is false.
        idleUntil { !viewModel.loading.value }
    }

    @Test
    fun feedListThenARepeatIsUnchanged() {
        load()
        // single() also asserts that the replay cache holds exactly one list of rows.
        val rows = viewModel.feeds.replayCache.single()
        assertEquals(listOf("Ticket office opening hours", "Lost and found"), rows.map { it.title })
        assertEquals("14-12-2026 10:30", rows[0].publishedDate)
        assertEquals("https://www.club.example/images/ticket-office.jpg", rows[0].media?.displayUrl)

        // The repeat fetch gets a not-modified answer, so the earlier rows must stay and no error
        // may be shown.
        load()
        assertEquals(rows, viewModel.feeds.replayCache.single())
        assertTrue(shownErrors.isEmpty())
        // Calling the repository directly shows that not-modified arrives as a failure carrying
        // ResponseNotModifiedException rather than as data.
        assertTrue(runBlocking { repository.getFeeds() }.exceptionOrNull() is ResponseNotModifiedException)

        // Changing the served feed text means the next request gets a fresh body, and the title at
        // index 1 changes.
        server.fanCareFeed = server.fanCareFeed.replace("Lost and found", "Found items")
        assertEquals("Found items", runBlocking { repository.getFeeds() }.getOrThrow().feeds[1].title)
    }

    @Test
    fun serverDownShowsAnErrorThatRetries() {
        // the config and the settings are stored; only the feed server is down
        runBlocking { config.onResult(true).getOrThrow(); settings.fetchSettings("matchday-key").getOrThrow() }
        server.stop()
        load()

        // After a failed first load nothing is replayed, and exactly one error is shown; its
        // action must start a new fetch, which shows as loading being true again.
        assertTrue(viewModel.feeds.replayCache.isEmpty())
        shownErrors.single().onAction!!.invoke()
        assertTrue(viewModel.loading.value)
    }
}
