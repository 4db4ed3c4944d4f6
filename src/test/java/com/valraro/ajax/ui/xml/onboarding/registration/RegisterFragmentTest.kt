/*
 * Drives the whole registration wizard in a LoginHostActivity against a StandInServer. From
 * onboarding it navigates to RegisterFragment, fills each ViewPager page in turn through its view
 * binding, and checks the served English labels. The server's state serves both as input (the
 * verification code it recorded for the e-mail) and as output (the created account and its profile
 * JSON). The local idleUntil pumps the main looper between steps, because each page and each
 * network result appears only after queued work runs.
 */
package com.valraro.ajax.ui.xml.onboarding.registration

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.registration.RegistrationViewModel
import app.auth.store.AuthTokenStore
import app.source.DataSource
import app.navigation3.ViewIds
import app.ui.binding.CheckboxFormBinding
import app.ui.binding.EditTextFormBinding
import app.ui.binding.FormScrollBinding
import app.ui.binding.OnboardingPagerBinding
import app.ui.binding.RadioFormBinding
import app.ui.binding.SpinnerFormBinding
import app.util.navController
import com.nimbusds.jwt.JWTParser
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.onboarding.LoginHostActivity
import com.valraro.ajax.ui.xml.onboarding.OnboardingButtonStyles
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import profile.ProfileStorageRepository
import language.Language
import standin.StandInServer

/**
 * Onboarding's "Create an account" opens the registration wizard; an e-mail that has an account is refused,
 * a new one gets the 6-digit code the stand-in was asked to mail, then password, personal details and the address
 * (postcode + house number fill street and city) create the account and the fan's profile at the stand-in,
 * sign the new fan in and leave the wizard. Each step shows its words from the served English texts.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var languages: DataSource

    @Inject
    lateinit var profileStorage: ProfileStorageRepository

    @Test
    fun aNewFanWalksThroughEveryStepAndIsSignedIn() {
        AndroidKeyStoreStandIn.install()
        val server = StandInServer().start()
        try {
            hilt.inject()
            // as the manifest's FirebaseInitProvider does when the app's process starts (the sign-up's analytics use it)
            FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
            // English is stored and the texts are fetched before the activity starts, so the
            // labels asserted below are the English ones. getOrThrow fails the test if the fetch
            // failed.
            runBlocking { profileStorage.storeLanguage(Language.ENGLISH); languages.fetch().getOrThrow() }
            val activity = Robolectric.buildActivity(LoginHostActivity::class.java).setup().get()
            idleUntil { activity.navController.currentDestination?.id == ViewIds.onboardingDestination }
            activity.navController.navigate(OnboardingButtonStyles.createSecond())
            val host = activity.supportFragmentManager.findFragmentById(ViewIds.HOST_FRAGMENT_ID)!!
            idleUntil { (host.childFragmentManager.primaryNavigationFragment as? RegisterFragment)?.view != null }
            val register = host.childFragmentManager.primaryNavigationFragment as RegisterFragment
            val pager = OnboardingPagerBinding.bind(register.requireView()).pager
            // Waits until the pager shows this index and the page's fragment, found by the tag "f"
            // plus the index, has a view. Fragments for other indexes may not exist yet.
            fun page(index: Int): View {
                idleUntil { pager.currentItem == index && register.childFragmentManager.findFragmentByTag("f$index")?.view != null }
                return register.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
            }

            val email = CheckboxFormBinding.bind(page(0))
            assertEquals(listOf("Create an account", "I accept the terms and conditions", "E-mail", "Next"),
                listOf(email.titleView.text, email.firstCheckBox.text, email.inputLayout.hint, email.submitButton.text).map { "$it" })
            email.firstCheckBox.setChecked(true)
            email.inputLayout.editText!!.setText("fan@example.com")
            email.submitButton.performClick()
            idleUntil { email.registerEmailError.isVisible }
            assertEquals(0, pager.currentItem)
            email.inputLayout.editText!!.setText("new.fan@example.com")
            email.submitButton.performClick()

            val code = EditTextFormBinding.bind(page(1))
            // This is the code the server recorded for the new address; getValue throws if none
            // was requested. Each of its six characters goes into one input, first to sixth.
            val sent = server.verificationCodes.getValue("new.fan@example.com")
            listOf(code.firstInput, code.secondInput, code.thirdInput, code.fourthInput, code.fifthInput, code.sixthInput)
                .forEachIndexed { index, input: EditText -> input.setText(sent[index].toString()) }

            val password = FormScrollBinding.bind(page(2))
            assertEquals(listOf("Choose a password", "Password", "Repeat the password"),
                listOf(password.textField.text, password.firstInput.hint, password.secondInput.hint).map { "$it" })
            password.firstInput.editText!!.setText("Amsterdam!2026")
            password.secondInput.editText!!.setText("Amsterdam!2026")
            password.submitButton.performClick()

            val details = RadioFormBinding.bind(page(3))
            details.emailIdTex.editText!!.setText("Nieuwe")
            details.setPasswordTex.editText!!.setText("Fan")
            details.hintText.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // DatePicker months start at zero, so 4 is May and the stored birthdate checked
                // below is 1995-05-20.
                updateDate(1995, 4, 20)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // The picked date reaches the field only after the positive button is handled, so the
            // test waits for the year instead of reading the field at once.
            idleUntil { details.hintText.text.contains("1995") }
            details.radioFemale.isChecked = true
            details.nextButton.performClick()

            val address = SpinnerFormBinding.bind(page(4))
            assertEquals(listOf("Your address", "Postcode", "House number", "Create the account"),
                listOf(address.screenTitle.text, address.fourthInput.hint, address.firstInput.hint, address.submitButton.text).map { "$it" })
            // Waits until the country list has loaded with exactly two entries.
            idleUntil { address.createAccountCountrySpinner.adapter?.count == 2 }
            address.fourthInput.editText!!.setText("1101 AX")
            address.firstInput.editText!!.setText("1")
            // Street and city are not typed. Postcode 1101 AX with house number 1 fills them, and
            // the test waits for the city to appear.
            idleUntil { address.nameInput.editText!!.text.toString() == "Amsterdam" }
            assertEquals("Johan Cruijff Boulevard", address.thirdInput.editText!!.text.toString())
            address.submitButton.performClick()
            // Account creation gets 30 seconds, and success is judged only by navigation reaching
            // the login destination. On timeout, the failure message is the view model's
            // registration state.
            idleUntil(30_000, { "${ViewModelProvider(register)[RegistrationViewModel::class.java].registrationState.value}" }) {
                activity.navController.currentDestination?.id == R.id.loginDestination
            }

            val account = server.accounts.single { it["email"]!!.jsonPrimitive.content == "new.fan@example.com" }
            val sub = account["sub"]!!.jsonPrimitive.content
            // The stored token's subject must equal the sub the server gave the new account, which
            // ties the sign-in to this registration.
            assertEquals(sub, JWTParser.parse(store.loadMsalToken()!!.accessToken).jwtClaimsSet.subject)
            // The server keeps the profile as raw JSON; the fan's fields sit in the first element
            // of profile.value.
            val profile = Json.parseToJsonElement(server.profiles.getValue(sub)).jsonObject["profile"]!!
                .jsonObject["value"]!!.jsonArray[0].jsonObject
            assertEquals("1995-05-20", profile["birthdate"]!!.jsonPrimitive.content)
            assertEquals("Amsterdam", profile["address1_city"]!!.jsonPrimitive.content)
            assertEquals("1101 AX", profile["address1_postalcode"]!!.jsonPrimitive.content)
        } finally {
            server.close()
        }
    }

    /**
     * Pumps the main looper every 20 ms until the condition holds or timeout ms pass, then checks
     * once more. A failure throws AssertionError with state() as its message, which is empty by
     * default.
     */
    private fun idleUntil(timeout: Long = 10_000, state: () -> String = { "" }, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + timeout
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!condition()) throw AssertionError(state())
    }
}
