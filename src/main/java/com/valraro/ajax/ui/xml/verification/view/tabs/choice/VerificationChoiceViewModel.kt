/*
 * Holds two state flows for the verification choice screen and fills them from coroutines in
 * viewModelScope. loadOverview maps the overview use case result into overview, while loadChoices
 * and fetchBanks each push Loading and then Content into banks, built from string keys in a
 * resource array or from the bank list. Failures reach banks as Error: loadOverview logs and wraps
 * the exception, while fetchBanks wraps a localized message. Both flows stay null until a load
 * method emits.
 */
package com.valraro.ajax.ui.xml.verification.view.tabs.choice

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import iz.GetIdinBanksUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nz.GetVerificationChoiceOverviewUseCase
import np.R
import p60.BanksDisplayMapper
import qx.GetStringForKeyUseCase
import r60.BanksContent
import r60.ChoicesContent
import uj0.ErrorLogger
import wz.ErrorMessage

class VerificationChoiceViewModel(
    private val getVerificationChoiceOverview: GetVerificationChoiceOverviewUseCase,
    private val getIdinBanks: GetIdinBanksUseCase,
    private val getStringForKey: GetStringForKeyUseCase,
    private val verificationChoiceDisplayMapper: ChoiceDisplayMapper,
    private val banksDisplayMapper: BanksDisplayMapper,
    private val resources: Resources,
) : ViewModel() {
    /**
     * Exposed read-only through overview, and only a successful loadOverview writes it.
     */
    private val overviewState = MutableStateFlow<VerificationChoiceOverviewState?>(null)
    val overview: StateFlow<VerificationChoiceOverviewState?> = overviewState

    /**
     * All three load methods write here, so whichever coroutine emits last decides what banks
     * shows.
     */
    private val banksState = MutableStateFlow<VerificationChoiceState?>(null)
    val banks: StateFlow<VerificationChoiceState?> = banksState

    fun loadOverview() {
        viewModelScope.launch {
            getVerificationChoiceOverview.execute().fold(
                onSuccess = { overviewState.emit(verificationChoiceDisplayMapper.map(it)) },
                onFailure = { exception ->
                    ErrorLogger.report(exception)
                    banksState.emit(VerificationChoiceState.Error(exception))
                },
            )
        }
    }

    fun loadChoices() {
        viewModelScope.launch {
            banksState.emit(VerificationChoiceState.Loading)
            val banksDisplay = ArrayList<String>()
            // Each array entry is a string key that is resolved to its display text.
            for (choice in resources.getTextArray(R.array.verification_choices)) {
                // The string template turns each CharSequence entry into a plain String key.
                banksDisplay.add(getStringForKey.execute("$choice"))
            }
            banksState.emit(VerificationChoiceState.Content(ChoicesContent(banksDisplay)))
        }
    }

    fun fetchBanks() {
        viewModelScope.launch {
            banksState.emit(VerificationChoiceState.Loading)

            getIdinBanks().fold(
                onSuccess = {
                    banksState.emit(VerificationChoiceState.Content(BanksContent(banksDisplayMapper.map(it))))
                },
                onFailure = {
                    banksState.emit(VerificationChoiceState.Error(ErrorMessage(getStringForKey.execute("verification_viewmodel_error_fetch_banks_failure"))))
                },
            )
        }
    }
}
