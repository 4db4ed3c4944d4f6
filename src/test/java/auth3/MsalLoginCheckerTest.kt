package auth3

import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The logged-in check and the bearer go through the Hilt graph to the encrypted token store (over the
 * test host's Keystore stand-in): no stored token means signed out; a stored token that has not expired is used
 * as it is.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MsalLoginCheckerTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var loginChecker: MsalLoginChecker

    @Inject
    lateinit var bearer: BearerTokenProvider

    @Inject
    lateinit var store: AuthTokenStore

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        Timber.uprootAll()
    }

    @Test
    fun signedOutWithoutAStoredTokenAndSignedInWithAValidOne() = runBlocking {
        assertFalse(loginChecker.isMsalLoggedIn())

        val claims = JWTClaimsSet.Builder().subject("fan-1").expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        val token = PlainJWT(claims).serialize()
        store.saveMsalToken(MsalAuthResult(token, LoginProvider.EMAIL, "refresh-1"))

        assertEquals(Result.success("Bearer $token"), bearer.getBearerToken())
    }
}
