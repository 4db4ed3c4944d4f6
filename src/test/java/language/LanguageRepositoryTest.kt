/*
 * Checks DataSource through its fetch, store, getResult and getKey calls, and also through
 * ErrorScreenMapper, SetUserLanguageUseCase and the profile the server keeps. @Before injects
 * every field for each test, and the server is started per test instance and closed after. Each
 * test sets the language first, through ProfileStorageRepository, DataSource.store or the use
 * case. It then checks the texts served, the language reported and, for the switch, the stored
 * profile.
 */
package language

import app.auth.store.AuthTokenStore
import app.drararex.usecase.CampaignFetcher
import app.error.ErrorScreenMapper
import app.source.DataSource
import app.source.SetUserLanguageUseCase
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.data.language.LanguageFileNotFoundException
import com.valraro.ajax.domain.error.ServerException
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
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
import profile.ProfileStorageRepository
import standin.StandInServer
import com.valraro.ajax.signInFan

/** LANG: the app's strings come from the language file the remote config names, as the error screen shows them. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LanguageRepositoryTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var languages: DataSource

    @Inject
    lateinit var errorScreenMapper: ErrorScreenMapper

    @Inject
    lateinit var getConfig: CampaignFetcher

    @Inject
    lateinit var profileStorage: ProfileStorageRepository

    @Inject
    lateinit var setUserLanguage: SetUserLanguageUseCase

    @Inject
    lateinit var tokens: AuthTokenStore

    private val server = StandInServer().start()

    @Before
    fun inject() {
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun errorScreenShowsTheServedTexts() = runBlocking {
        // The language stored here is the one getResult reports after fetch completes.
        profileStorage.storeLanguage(Language.ENGLISH)
        assertEquals(true, languages.fetch().getOrThrow())

        // The mapper gets a URL and a 503 code. Of these, only the code reaches the screen,
        // wrapped as "(503)".
        val screen = errorScreenMapper.toErrorScreen(
            ServerException("https://api.club.example/api/app/config", 503, null),
            onAction = {},
        )

        assertEquals(Language.ENGLISH, languages.getResult())
        assertEquals("Something went wrong", screen.header)
        assertEquals("The server cannot be reached right now.", screen.body)
        assertEquals("(503)", screen.code)
        assertEquals("Try again", screen.buttonText)
    }

    @Test
    fun storedLanguageFileIsServedAfterSwitching() = runBlocking {
        assertEquals(true, languages.store(Language.DUTCH).getOrThrow())

        assertEquals(Language.DUTCH, languages.getResult())
        // Reading a single key checks that the file contents switched, not just the reported
        // language.
        assertEquals("Er ging iets mis", languages.getKey("error_screen_generic_error_header"))
    }

    /** The settings' language switch (SetUserLanguageUseCase) reloads the texts and saves it in the profile. */
    @Test
    fun theFansLanguageSwitchReloadsTheTextsAndSavesItInTheProfile() = runBlocking {
        AndroidKeyStoreStandIn.install()
        // Signing in and storing DUTCH first makes the switch to ENGLISH a real change, and gives
        // the profile save a signed-in fan to write for.
        signInFan(tokens)
        profileStorage.storeLanguage(Language.DUTCH)

        assertEquals(true, setUserLanguage.execute(Language.ENGLISH).getOrThrow())

        assertEquals("Something went wrong", languages.getKey("error_screen_generic_error_header"))
        // The server keeps the profile as JSON text. The raw substring match depends on the exact
        // key and on the absence of whitespace.
        assertTrue(server.profiles.getValue("fan-1").contains("\"ajax_preferredlanguageajax\":2"))
    }

    @Test
    fun unreachableServerWithNoStoredFileFails() = runBlocking {
        // The config is fetched while the server is still up, so the failure below comes from the
        // language file step and not from the config.
        getConfig.fetch().getOrThrow()
        server.stop()

        // With no file stored earlier and the server stopped, fetch fails with
        // LanguageFileNotFoundException.
        assertTrue(languages.fetch().exceptionOrNull() is LanguageFileNotFoundException)
    }
}
