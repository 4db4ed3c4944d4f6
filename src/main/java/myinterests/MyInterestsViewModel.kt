/*
 * Runs an interests screen backed by a state flow. On creation it loads the interests overview,
 * builds a display from it, emits that display and copies its current selections into a separate
 * form. Callbacks in actions overwrite single form fields as the user edits, without touching the
 * emitted state. Saving sends the mapped form. On success the shown display is rewritten with a
 * dialog. On failure an error screen is emitted whose retry puts back the earlier state and saves
 * again.
 */
package myinterests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.interests.MyInterestsDisplay
import app.interests.MyInterestsDisplayForm
import logging.Logger
import app.myinterests.MyInterestsDisplayBuilder
import app.sports.form.SportsFormMapper
import app.ui.field.FieldDisplay
import app.util.mapStateValue
import dagger.hilt.android.lifecycle.HiltViewModel
import uk.MyInterestsCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.usecase.MyInterestsLoader
import profile.usecase.ProfileSyncUseCase
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class MyInterestsViewModel @Inject internal constructor(
  private val getMyInterestsOverview: MyInterestsLoader,
  private val updateInterests: ProfileSyncUseCase,
  private val myInterestsDisplayMapper: MyInterestsDisplayBuilder,
  private val myInterestsFormMapper: SportsFormMapper,
  private val errorDisplayMapper: ErrorScreenMapper
) : ViewModel() {

  /**
   * Starts as InitialState and is reset to it on every load. It is published through state as the
   * read-only StateFlow type.
   */
  private val mutableState = MutableStateFlow<UiState>(InitialState)

  val state: StateFlow<UiState> = mutableState

  /**
   * Holds the user's edits apart from the shown display and is the only input to the save request,
   * so edits never change the screen state.
   */
  private var formState = MyInterestsDisplayForm()

  /**
   * Each callback replaces one form field with the newest value. The list callbacks replace the
   * whole checked list at once.
   */
  internal val actions = MyInterestsCallback(
    onDoYouPlayFootballChanged = ::setFirstText,
    onWithWhoDoYouVisitChanged = ::setSecondText,
    onFavouritePlayerChanged = ::setThirdText,
    onKidsPlayFootballChanged = ::setFirstList,
    onTeamInterestsChanged = ::setSecondList,
    onProductInterestsChanged = ::setThirdList,
    onSportInterestsChanged = ::setFourthList,
    onNewsletterPreferencesChanged = ::setFifthList
  )

  /**
   * Loading starts as soon as the view model is created.
   */
  init {
    loadOverview()
  }

  private fun setFirstText(value: String) {
    formState = formState.copy(doYouPlayFootball = value)
  }

  private fun setSecondText(value: String) {
    formState = formState.copy(withWhoDoYouVisit = value)
  }

  private fun setThirdText(value: String) {
    formState = formState.copy(favouritePlayer = value)
  }

  private fun setFirstList(value: List<FieldDisplay.CheckboxItemDisplay>) {
    formState = formState.copy(kidsPlayFootball = value)
  }

  private fun setSecondList(value: List<FieldDisplay.CheckboxItemDisplay>) {
    formState = formState.copy(teamInterests = value)
  }

  private fun setThirdList(value: List<FieldDisplay.CheckboxItemDisplay>) {
    formState = formState.copy(productInterests = value)
  }

  private fun setFourthList(value: List<FieldDisplay.CheckboxItemDisplay>) {
    formState = formState.copy(sportInterests = value)
  }

  private fun setFifthList(value: List<FieldDisplay.CheckboxItemDisplay>) {
    formState = formState.copy(newsletterPreferences = value)
  }

  /**
   * Seeds the form from the loaded display, so saving without edits sends the existing choices.
   * Single-choice fields take the selected item's key, or null when nothing is selected.
   */
  private fun applyResultToForm(result: MyInterestsDisplay) {
    formState = formState.copy(
      doYouPlayFootball = result.doYouPlay.selectedItem?.key,
      withWhoDoYouVisit = result.withWhoDoYouVisit.selectedItem?.key,
      favouritePlayer = result.players.selectedItem?.key,
      kidsPlayFootball = result.kidsPlayFootball.selectedItems,
      teamInterests = result.teamInterests.selectedItems,
      productInterests = result.productInterests.selectedItems,
      sportInterests = result.sportInterests.selectedItems,
      newsletterPreferences = result.newsletterPreferences.selectedItems
    )
  }

  private fun loadOverview() {
    viewModelScope.launch {
      // Replaces any earlier error state before the request runs, including when this is a retry
      // from the error screen.
      mutableState.emit(InitialState)
      // On success the form is seeded before the display is emitted. On failure the error is
      // logged, and the error screen's action reruns this whole load.
      getMyInterestsOverview.loadMyInterests().fold(onSuccess = {
        val display = myInterestsDisplayMapper.buildDisplay(myInterestsOverview = it)
        applyResultToForm(display)
        mutableState.emit(CreateCaseRequest(data = display))
      }, onFailure = {
        Logger.logError(error = it)
        mutableState.emit(
          value = ErrorState(
            errorDisplay = errorDisplayMapper.toErrorScreen(
              throwable = it,
              onAction = { loadOverview() }
            )
          )
        )
      })
    }
  }

  /**
   * Requires a loaded MyInterestsDisplay in the state, because both mapStateValue lambdas cast to
   * it and the cast throws otherwise.
   */
  fun updateMyInterests() {
    viewModelScope.launch {
      // Captured before the saving flag is set, so the retry restores the display as it was before
      // this save.
      val shownState = mutableState.value
      mutableState.mapStateValue { myInterestsDisplayMapper.withIsSaving(myInterestsDisplay = it as MyInterestsDisplay, isSaving = true) }
      updateInterests.execute(form = myInterestsFormMapper.map(form = formState)).fold(
        onSuccess = {
          mutableState.mapStateValue {
            // After a successful save, the same display is shown with the dialog on and loading
            // off.
            myInterestsDisplayMapper.withUpdatedDialog(
              myInterestsDisplay = it as MyInterestsDisplay,
              showDialog = true,
              isLoading = false
            )
          }
        },
        onFailure = {
          Logger.logError(error = it)
          mutableState.emit(
            value = ErrorState(
              errorDisplay = errorDisplayMapper.toErrorScreen(
                throwable = it,
                onAction = {
                  mutableState.value = shownState
                  updateMyInterests()
                }
              )
            )
          )
        })
    }
  }

}
