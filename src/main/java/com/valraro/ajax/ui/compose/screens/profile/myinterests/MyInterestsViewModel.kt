/*
 * Loads the user's interests overview when the view model is created and publishes it through
 * uiState, which goes from loading to content or to an error dialog. Submitting the interests form
 * is tracked on a separate dialogState flow, so the overview state is not touched by a submission.
 * Each operation runs in its own viewModelScope coroutine. Each error state carries a retry
 * callback that reruns the same operation.
 */
package com.valraro.ajax.ui.compose.screens.profile.myinterests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errordisplay.ErrorDisplayMapper
import interestsdisplay.MyInterestsDisplayMapper
import interestsdisplay.MyInterestsUpdatedDialogDisplayMapper
import interestsform.MyInterestsForm
import interestsformmapper.MyInterestsFormMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profileusecases.GetMyInterestsOverviewUseCase
import profileusecases.UpdateInterestsUseCase
import timber.log.Timber
import uistate.ContentState
import uistate.ErrorDialogState
import uistate.LoadingState

internal class MyInterestsViewModel(
    private val getMyInterestsOverview: GetMyInterestsOverviewUseCase,
    private val updateInterests: UpdateInterestsUseCase,
    private val myInterestsDisplayMapper: MyInterestsDisplayMapper,
    private val myInterestsFormMapper: MyInterestsFormMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
    private val myInterestsUpdatedDialogDisplayMapper: MyInterestsUpdatedDialogDisplayMapper,
) : ViewModel() {

    /**
     * Starts as LoadingState, so collectors see loading before the first load coroutine emits
     * anything.
     */
    private val mutableUiState: MutableStateFlow<CombinedUiState<MyInterestsDisplayData?>> =
        MutableStateFlow(LoadingState)

    internal val uiState: StateFlow<CombinedUiState<MyInterestsDisplayData?>> = mutableUiState

    /**
     * Null means no dialog is shown. It becomes non-null on the first submitForm, and nothing in
     * this class sets it back to null.
     */
    private val mutableDialogState: MutableStateFlow<CombinedUiState<GenericUpdatedDialogDisplayData>?> =
        MutableStateFlow(null)

    internal val dialogState: StateFlow<CombinedUiState<GenericUpdatedDialogDisplayData>?> =
        mutableDialogState

    init {
        loadOverview()
    }

    /**
     * Every run emits LoadingState first, including a retry from the error dialog. The retry
     * lambda passed to errorDisplayMapper calls this method again, which starts a new coroutine.
     */
    private fun loadOverview() {
        viewModelScope.launch {
            mutableUiState.emit(LoadingState)

            getMyInterestsOverview
                .execute()
                .onSuccess {
                    val displayData = myInterestsDisplayMapper.map(it)
                    mutableUiState.emit(ContentState(displayData))
                }
                .onFailure {
                    Timber.e(it)
                    mutableUiState.emit(ErrorDialogState(errorDisplayMapper.map { loadOverview() }))
                }
        }
    }

    /**
     * The retry lambda captures the same form, so a retry maps it again and resends the same
     * request.
     */
    internal fun submitForm(form: MyInterestsForm) {
        viewModelScope.launch {
            mutableDialogState.emit(LoadingState)

            val updateInterestsRequest = myInterestsFormMapper.map(form)

            updateInterests
                .execute(updateInterestsRequest)
                .onSuccess {
                    // The success dialog is built from nothing in the response. Only the fact that
                    // the update succeeded is shown.
                    mutableDialogState.emit(ContentState(myInterestsUpdatedDialogDisplayMapper.map()))
                }
                .onFailure {
                    Timber.e(it)
                    mutableDialogState.emit(
                        ErrorDialogState(errorDisplayMapper.map { submitForm(form) })
                    )
                }
        }
    }
}
