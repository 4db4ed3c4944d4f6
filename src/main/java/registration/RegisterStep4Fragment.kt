/*
 * Collects the texts of emailIdTex and setPasswordTex, a birth date and a gender, and hands them
 * to the RegistrationViewModel owned by the parent fragment. A picked date goes to the view model,
 * which answers through birthDateResults. Only that answer sets the stored birthDate and the shown
 * text. The next button sends whatever birthDate holds at that moment, which is null if no date
 * was picked.
 */
package registration

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.registration.RegistrationViewModel
import app.source.LanguageUseCase
import app.ui.binding.RadioFormBinding
import app.util.observeNonNull
import app.verification.display.DatePickerDisplay
import dagger.hilt.android.AndroidEntryPoint
import gender.Gender2
import java.time.LocalDate
import javax.inject.Inject

/**
 * The registration's personal-details step (page 3 of RegistrationPagerAdapter): first and last name, birth date
 * (a date picker, formatted by the view model) and gender (its buttons worded as the account screen's), handed to
 * the shared RegistrationViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class RegisterStep4Fragment : Hilt_RegisterStep4Fragment() {

    private var binding: RadioFormBinding? = null
    private val binder get() = requireNotNull(binding)
    /**
     * Scoped to the parent fragment, so the view model outlives this page and is the instance the
     * parent holds.
     */
    private val viewModel: RegistrationViewModel by viewModels({ requireParentFragment() })
    private var birthDate: LocalDate? = null

    @Inject
    lateinit var getStringForKey: LanguageUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RadioFormBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        // Cleared before super, so a later use of binder throws instead of reaching the destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.birthDateResults.observeNonNull(viewLifecycleOwner, ::onBirthDate)
        binder.hintText.setOnClickListener { showDatePicker() }
        // Each button's text comes from the key account_gender_option_ followed by male, female or
        // other.
        mapOf(binder.radioMale to "male", binder.radioFemale to "female", binder.radioOthers to "other")
            .forEach { (button, gender) -> button.text = getStringForKey.getString("account_gender_option_$gender") }
        binder.nextButton.setOnClickListener {
            viewModel.setPersonalDetails(
                binder.emailIdTex.editText?.text.toString(),
                binder.setPasswordTex.editText?.text.toString(),
                birthDate,
                when {
                    // A checked male or female button gives that gender. Anything else, including
                    // no button checked, gives OTHER.
                    binder.radioMale.isChecked -> Gender2.MALE
                    binder.radioFemale.isChecked -> Gender2.FEMALE
                    else -> Gender2.OTHER
                }
            )
        }
    }

    private fun showDatePicker() {
        // Opens on the stored date, or on the same day 18 years back when none is stored; on a day
        // in 2024 it opens in 2006.
        val shown = birthDate ?: LocalDate.now().minusYears(18)
        // The dialog counts months from 0 and LocalDate from 1, hence the minus one going in and
        // the plus one coming back. March is 2 in the dialog and 3 in setBirthDate.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.setBirthDate(year, month + 1, day)
        }, shown.year, shown.monthValue - 1, shown.dayOfMonth).show()
    }

    private fun onBirthDate(display: DatePickerDisplay) {
        // The date is kept only when the view model answers, not when the dialog returns.
        birthDate = display.birthDate
        binder.hintText.text = display.birthDateString
    }
}
