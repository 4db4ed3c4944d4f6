/*
 * Calls the injected IdinRepository against a StandInServer that each test instance starts and the
 * @After closes. Every repository call returns a Result, read with isFailure or getOrThrow, so a
 * failed call fails the test with its own error. The first test walks one transaction in order:
 * issuers, a refused unknown issuer, creation, a FAILED status, a plain HTTP request to the
 * returned bank page, then SUCCESS. The second test sends a document check and reads back what the
 * server recorded.
 */
package identity.verification

import app.payments.TransactionStatus.ResultCode
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import identity.idin.IdinRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import verification3.DocumentType
import verification3.VerificationRequest

/**
 * The app's ID-registration client (bound in Hilt, with the subscription key) against the stand-in: the
 * banks, a new iDIN transaction, its status before and after the fan identifies at the bank, an unknown bank
 * refused, and a document check whose chip names a holder other than the profile's.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class IdVerificationRepositoryTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var repository: IdinRepository

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Test
    fun anIdinTransactionSucceedsOnceTheFanIdentifiesAtTheBank() = runBlocking {
        hilt.inject()
        assertTrue(repository.getIssuers().getOrThrow().any { it.issuerId == "BANKNL2Y" && it.name == "Stand-in Bank" })
        assertTrue(repository.createTransaction("fan-1", "UNKNOWN", "en", "https://www.club.example/idin").isFailure)

        val bankPage = repository.createTransaction("fan-1", "BANKNL2Y", "en", "https://www.club.example/idin").getOrThrow()
        // The last path segment of the bank page is used as the transaction id. A page ending in
        // "/" would give an empty id.
        val transactionId = bankPage.substringAfterLast("/")
        // Before the bank page is visited, the status reads FAILED rather than some pending value.
        assertEquals(ResultCode.FAILED, repository.getTransactionStatus("fan-1", transactionId).getOrThrow().status)

        // Redirects are off, so only the bank page itself is requested. The page's scheme is
        // dropped and the rest is appended to the base read from the StandInServer.SETTING system
        // property; the !! throws if that property is unset. close() releases the response.
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(System.getProperty(StandInServer.SETTING)!! + bankPage.removePrefix("https://")).build())
            .execute().close()
        assertEquals(ResultCode.SUCCESS, repository.getTransactionStatus("fan-1", transactionId).getOrThrow().status)
    }

    @Test
    fun aDocumentCheckRecordsAHolderWhoDiffersFromTheProfile() = runBlocking {
        hilt.inject()
        // Three fixed lines are joined with no separator into one mrz string.
        val mrz = "I<NLDSPECI20142<<<<<<<<<<<<<<<" + "9004071F3108022NLD<<<<<<<<<<<4" + "OTHER<<FAN<<<<<<<<<<<<<<<<<<<<"
        // The Base64 payload is a fixed header byte array followed by the mrz bytes in the
        // platform default charset.
        val dg1 = java.util.Base64.getEncoder().encodeToString(byteArrayOf(0x61, 93, 0x5F, 0x1F, 90) + mrz.toByteArray())
        // The request is built from positional arguments, so any change to VerificationRequest's
        // parameter order shifts what each of these values fills.
        val document = VerificationRequest(true, "sod", mapOf("DG1" to dg1), null, null, null, null, DocumentType.ID, "front", "back", null, "selfie")
        assertEquals(ResultCode.SUCCESS, repository.verifyDocument("fan-1", document).getOrThrow().status)
        // The server records one line per check. Here the status is SUCCESS while the line says
        // mismatch, so a differing holder is recorded, not refused.
        assertEquals(listOf("fan-1 success mismatch"), server.mitekChecks)
    }
}
