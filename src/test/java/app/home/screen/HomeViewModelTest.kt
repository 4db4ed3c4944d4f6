/*
 * Gets HomeViewModel from a created BindingHostActivity, calls loadHome, and polls its UiState by
 * idling the main looper until a predicate holds. One test expects a CreateCaseRequest whose
 * HomeDisplay items come in a fixed order. The other test sets the server's home feed to an empty
 * JSON object and waits for ErrorState. It then restores the feed from home.json and invokes the
 * error's action.
 */
package app.home.screen

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.page.component.PageComponent
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import home.HomeAllArticlesButtonComponentDisplay
import home.HomeArticleListComponentDisplay
import home.HomeBannerBlockComponentDisplay
import home.HomeBannerComponentDisplay
import home.HomeDisplay
import home.HomeHeroArticleDisplay
import home.HomeHighlightedComponentDisplay
import home.HomeProductRecommendationComponentDisplay
import home.HomeRadioBlockDisplay
import home.HomeVideoCarouselDisplay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.UiState

/** The home tab's view model shows the stand-in's home feed (headed by the radio block); an unreadable feed gives an error whose action retries. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    /**
     * AndroidKeyStoreStandIn is installed before the activity is built. Each call builds a new
     * activity, and so a new view model.
     */
    private fun homeViewModel(): HomeViewModel {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).create().get()
        return ViewModelProvider(activity)[HomeViewModel::class.java]
    }

    /**
     * Polls for at most 10 s, idling the main looper and sleeping 20 ms each turn. It returns the
     * last state even if done never held, so a caller's cast fails then instead of the test
     * hanging.
     */
    private fun HomeViewModel.awaitState(done: (UiState) -> Boolean): UiState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(state.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    @Test
    fun homeFeedBecomesTheDisplay() {
        val viewModel = homeViewModel()
        viewModel.loadHome(refresh = false)

        // the stand-in's match-day settings switch the radio on: its block heads the feed
        val display = (viewModel.awaitState { ((it as? CreateCaseRequest<*>)?.data as? HomeDisplay)?.items?.firstOrNull() is HomeRadioBlockDisplay }
            as CreateCaseRequest<*>).data as HomeDisplay

        // Only the classes and their order are checked: nine items, headed by the radio block.
        assertEquals(
            listOf(
                HomeRadioBlockDisplay::class, HomeHeroArticleDisplay::class, HomeHighlightedComponentDisplay::class, HomeBannerBlockComponentDisplay::class,
                HomeBannerComponentDisplay::class, HomeProductRecommendationComponentDisplay::class,
                HomeVideoCarouselDisplay::class, HomeAllArticlesButtonComponentDisplay::class,
                HomeArticleListComponentDisplay::class,
            ),
            display.items.map { it::class },
        )
        // In the order above, index 6 is the video carousel.
        assertEquals("> All videos", (display.items[6] as HomeVideoCarouselDisplay).linkText)
    }

    @Test
    fun unreadableFeedShowsAnErrorWhoseActionRetries() {
        val viewModel = homeViewModel()
        // Set before loadHome, so the very first load reads "{}" and yields ErrorState.
        server.homeFeed = "{}"
        viewModel.loadHome(refresh = false)

        val error = viewModel.awaitState { it is ErrorState } as ErrorState
        // The path is relative to the test run's working directory. The feed is restored before
        // the action runs, so the retry can succeed.
        server.homeFeed = java.io.File("stubs/server/standin/home.json").readText()
        // The error carries a non-null action, and invoking it loads the home again.
        error.errorDisplay.onAction!!.invoke()

        // Any CreateCaseRequest is accepted. The is check fails if the 10 s limit passed on
        // another state.
        assertTrue(viewModel.awaitState { it is CreateCaseRequest<*> } is CreateCaseRequest<*>)
    }
}
