/*
 * Builds an ErrorView in a Hilt-backed activity and gives it an AjaxErrorDisplay. The display uses
 * the title and message keys that AjaxErrorCodeMapper picks for an AjaxException's message. The
 * test then checks the three texts, the retry callback, and that a null display hides the view.
 */
package com.valraro.ajax.ui.xml.error.view

import android.view.View
import android.widget.TextView
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.R
import com.valraro.ajax.data.exception.AjaxException
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import com.valraro.ajax.ui.xml.error.model.AjaxErrorDisplay
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The XML error view shows an exception's error code texts through the app's LanguageUseCase. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Test
    fun showsTheTextsOfTheExceptionsCode() {
        // the key views inside the error view take the Hilt graph of an entry-point activity
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).setup().get()
        val view = ErrorView(activity, null)
        // The code is recovered from the exception's message text. Its lsTitleKey and lsMessageKey
        // are what the view turns into the English texts checked below.
        val code = AjaxErrorCodeMapper().map(AjaxException(AjaxErrorCode.KOTM_ALREADY_VOTED_ERROR).message)
        var retried = false

        view.setError(AjaxErrorDisplay(code.lsTitleKey, code.lsMessageKey, "409", { retried = true }))
        // The click only has to reach the callback passed in the display; retried is checked after
        // the texts.
        view.findViewById<View>(R.id.errorRetryButton)!!.performClick()

        assertEquals("Already voted", view.findViewById<TextView>(R.id.errorTitle)!!.text.toString())
        assertEquals("You have already voted for this match.", view.findViewById<TextView>(R.id.errorSubtitle)!!.text.toString())
        // The third display argument is shown unchanged as the description.
        assertEquals("409", view.findViewById<TextView>(R.id.errorDescription)!!.text.toString())
        assertTrue(retried)
        view.setError(null)
        assertEquals(View.GONE, view.visibility)
    }
}
