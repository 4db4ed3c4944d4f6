/*
 * Drives a bank-selection screen for iDIN verification through two state flows: one for the screen
 * content and one for a popup. On creation, a navigation route that carries a transaction id
 * starts a status check, and the popup moves from loading to a success or failure state. The
 * `loading` flag is shared between that check and getBankList, so that a list built during the
 * check is built with false. Each failed load becomes an ErrorState whose retry calls the same
 * method again.
 */
package app.verification.bankoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.error.ErrorScreenMapper
import app.payments.TransactionStatus
import app.profile7.IdinRedirectService
import app.profile7.IdinStatusService
import app.util.mapStateValue
import app.verification.usecase.IdinScreenStateUseCase
import bank.display.BankListMapper
import betting.state.BetState.OnBankUrl
import betting.state.BetState.OnDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.valraro.ajax.ui.compose.screens.verification.bankoverview.navigation.VerificationBanksRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import profile.usecase.RefreshProfileUseCase
import betting.state.BetState
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import verification.VerificationPopupDisplay
import verification.popup.VerificationPopupStateFactory

@HiltViewModel
class BankOverviewViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val getBankListOverview: IdinScreenStateUseCase,
  private val getBankUrl: IdinRedirectService,
  private val getIdinTransactionStatus: IdinStatusService,
  private val resetProfileCache: RefreshProfileUseCase,
  private val errorDisplayMapper: ErrorScreenMapper,
  private val bankOverviewDisplayMapper: BankListMapper,
  private val banksPopupDisplayFactory: VerificationPopupStateFactory
) : ViewModel() {
  /**
   * Read once from the navigation arguments; transactionId is null when the route has none, and
   * then init starts nothing.
   */
  private val verificationBanksRoute: VerificationBanksRoute =
    savedStateHandle.toRoute<VerificationBanksRoute>()

  private val displayStateFlow = MutableStateFlow<UiState>(InitialState)
  val displayState: StateFlow<UiState> = displayStateFlow

  private val banksPopupStateFlow =
    MutableStateFlow<VerificationPopupDisplay>(banksPopupDisplayFactory.createHiddenState())
  val banksPopupState: StateFlow<VerificationPopupDisplay> = banksPopupStateFlow

  /**
   * Starts true, is false only while the status check is running, and is set back to true in
   * either outcome.
   */
  private var loading = true

  init {
    // Coming back with a transaction id: check the iDIN result and show it in the popup.
    verificationBanksRoute.transactionId?.let {
      viewModelScope.launch {
        // With a transactionId, lists built by getBankList while the status check runs pass false
        // to toDisplay instead of the initial true.
        loading = false
        // Shown before the network call, so the popup reports progress until the result replaces
        // it.
        banksPopupStateFlow.emit(banksPopupDisplayFactory.createLoadingState())
        getIdinTransactionStatus.fetchIdinStatus(it).fold(
          onSuccess = {
            if (it.status == TransactionStatus.ResultCode.SUCCESS) {
              // The profile is refreshed before the success popup appears, so anything reacting to
              // that popup sees the refreshed profile.
              resetProfileCache.refreshProfile()
              banksPopupStateFlow.emit(banksPopupDisplayFactory.createIdinSuccessState())
            } else {
              banksPopupStateFlow.emit(banksPopupDisplayFactory.createIdinFailureState())
            }
            loading = true
            applyLoadingFlag(true)
          },
          onFailure = { p1 ->
            Logger.error(p1)
            loading = true
            applyLoadingFlag(true)
            banksPopupStateFlow.emit(banksPopupDisplayFactory.createIdinFailureState())
          }
        )
      }
    }
  }

  fun selectBank(bankId: String) {
    // Only an OnDisplay value is changed; OnBankUrl and every other value are returned as they
    // are.
    displayStateFlow.mapStateValue {
      when (it) {
        is OnDisplay -> bankOverviewDisplayMapper.select(it, bankId)
        is OnBankUrl -> it
        else -> it
      }
    }
  }

  fun getBankList() {
    viewModelScope.launch {
      // Each call first resets the screen to InitialState, so a retry from the error screen shows
      // the initial state again before the new result.
      displayStateFlow.emit(InitialState)
      getBankListOverview.getIdinScreenState().fold(
        onSuccess = { p0 ->
          displayStateFlow.emit(
            CreateCaseRequest(
              bankOverviewDisplayMapper.toDisplay(
                p0,
                loading
              )
            )
          )
        },
        onFailure = { p1 ->
          displayStateFlow.emit(
            ErrorState(
              errorDisplayMapper.toErrorScreen(
                p1
              ) { getBankList() }
            )
          )
        }
      )
    }
  }

  fun fetchBankUrl(bankId: String) {
    viewModelScope.launch {
      displayStateFlow.emit(InitialState)
      // On success, the whole state is replaced by the redirect URL, so the list is no longer
      // displayed; the retry keeps the same bankId.
      getBankUrl.fetchRedirectUrl(null, bankId).fold(
        onSuccess = { p0 -> displayStateFlow.update { CreateCaseRequest(OnBankUrl(p0)) } },
        onFailure = { p1 ->
          displayStateFlow.emit(
            ErrorState(
              errorDisplayMapper.toErrorScreen(
                p1
              ) { fetchBankUrl(bankId) }
            )
          )
        }
      )
    }
  }

  /**
   * Lets a list already on screen follow the flag, since `loading` only affects lists built after
   * it changes.
   */
  private fun applyLoadingFlag(enabled: Boolean) {
    displayStateFlow.mapStateValue {
      when (it) {
        is OnDisplay -> bankOverviewDisplayMapper.updateEnabled(it, enabled)
        is OnBankUrl -> it
        else -> it
      }
    }
  }
}
