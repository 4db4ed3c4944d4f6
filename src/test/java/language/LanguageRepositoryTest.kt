package language

import app.drararex.usecase.CampaignFetcher
import app.error.ErrorScreenMapper
import app.source.DataSource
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

    private val server = StandInServer().start()

    @Before
    fun inject() {
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun errorScreenShowsTheServedTexts() = runBlocking {
        profileStorage.storeLanguage(Language.ENGLISH)
        assertEquals(true, languages.fetch().getOrThrow())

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
        assertEquals("Er ging iets mis", languages.getKey("error_screen_generic_error_header"))
    }

    @Test
    fun unreachableServerWithNoStoredFileFails() = runBlocking {
        getConfig.fetch().getOrThrow()
        server.stop()

        assertTrue(languages.fetch().exceptionOrNull() is LanguageFileNotFoundException)
    }
}
