package app.webview

import android.content.Intent
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A PDF link opens a chooser of PDF viewers; another link opens in the browser, as it is when no fan is signed
 * in (the `sub` it would carry needs one).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PdfIntentBuilderTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var externalBrowserIntent: PdfIntentBuilder

    @Test
    fun pdfGoesToAChooserOtherLinksToTheBrowser() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()

        val chooser = externalBrowserIntent.createIntent("https://www.club.example/docs/terms.PDF")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", pdf.type)
        assertEquals("https://www.club.example/docs/terms.PDF", pdf.dataString)

        val link = externalBrowserIntent.createIntent("https://partner.example/offer")
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://partner.example/offer", link.dataString)
    }
}
