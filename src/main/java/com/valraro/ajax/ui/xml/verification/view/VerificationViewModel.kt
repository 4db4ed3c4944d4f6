/*
 * Runs an identity verification screen along two paths: an IDIN path that goes through a bank and
 * a MITEK path that sends document and facial capture data. loadProfile fetches the profile and
 * picks a follow-up action from its IDIN transaction status. The screen then sets a type, a bank
 * or a document and calls continueVerification. Use case results are turned into
 * VerificationState, VerificationAction and VerificationDataSendState values on LiveData, and
 * MITEK capture errors go out on a SharedFlow. Later calls read profile, selectedBank,
 * pendingMitekDocument and verificationType, so the setters must run before continueVerification
 * or handleMitekResult.
 */
package com.valraro.ajax.ui.xml.verification.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.RefreshableAjaxException
import errordisplay.AjaxErrorDisplay
import errordisplay.AjaxErrorDisplayMapper
import event.LastOpenedEvent
import eventstore.StoreLastOpenedEventUseCase
import facialcapture.SendFacialCaptureUseCase
import idin.Bank
import idin.IdinStatus
import idin.IdinTransactionStatus
import idinusecase.BankUrlUseCase
import idinusecase.CompleteIdinUseCase
import idinusecase.IdinStatusUseCase
import idinusecase.PostVerificationStatementUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import livedata.distinctUntilChanged
import localization.GetStringForKeyUseCase
import mitek.MitekDocument
import mitek.MitekPostInput
import mitek.MitekResult
import mitekerror.MitekErrorDisplay
import mitekerror.MitekErrorMapper
import profile.Profile
import profileusecase.GetProfileUseCase
import profileusecase.ResetProfileCacheUseCase
import timber.log.Timber
import verificationerror.BankUrlError
import verificationerror.CompleteIdinError
import verificationerror.IdinStatusError
import verificationerror.IdinTransactionError
import verificationerror.ProfileError
import verificationerror.ProfileLoadError
import verificationerror.SendMitekPostError
import verificationmapper.IdinTransactionStatusMapper
import verificationmapper.MitekDocumentTypeMapper
import verificationmapper.StatementRequestBodyMapper
import verificationmapper.UserVerificationPostDataMapper
import verificationmodel.IdinTransactionResult
import verificationmodel.VerificationAction
import verificationmodel.VerificationDataSendState
import verificationmodel.VerificationType
import verificationstate.VerificationState

/**
 * Each use case is called as a function through its invoke operator. The calls that return Result
 * run inside viewModelScope.launch, while storeLastOpenedEvent is called directly on the caller's
 * thread.
 */
class VerificationViewModel(
    private val getProfile: GetProfileUseCase,
    private val resetProfileCache: ResetProfileCacheUseCase,
    private val sendFacialCaptureData: SendFacialCaptureUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val storeLastOpenedEvent: StoreLastOpenedEventUseCase,
    private val mitekDocumentTypeMapper: MitekDocumentTypeMapper,
    private val userVerificationPostDataMapper: UserVerificationPostDataMapper,
    private val getBankUrl: BankUrlUseCase,
    private val getIdinStatus: IdinStatusUseCase,
    private val getStringForKey: GetStringForKeyUseCase,
    private val idinTransactionStatusMapper: IdinTransactionStatusMapper,
    private val completeIdin: CompleteIdinUseCase,
    private val statementRequestBodyMapper: StatementRequestBodyMapper,
    private val postVerificationStatement: PostVerificationStatementUseCase,
    private val mitekErrorMapper: MitekErrorMapper,
) : ViewModel() {

    private val _state = MutableLiveData<VerificationState>()
    val state: LiveData<VerificationState> = _state

    private val _step = MutableLiveData<VerificationDataSendState>()
    val stepLiveData: LiveData<VerificationDataSendState> = _step.distinctUntilChanged()

    private val _idinSignal = MutableLiveData<MitekDocument?>()
    val idinSignal: LiveData<MitekDocument?> = _idinSignal.distinctUntilChanged()

    private val _action = MutableLiveData<VerificationAction>()
    val action: LiveData<VerificationAction> = _action

    private val _bankUrl = MutableLiveData<String>()
    val bankUrl: LiveData<String> = _bankUrl.distinctUntilChanged()

    private val _ajaxDialog = MutableLiveData<AjaxErrorDisplay>()
    val dialog: LiveData<AjaxErrorDisplay> = _ajaxDialog

    /**
     * Built with no replay or buffer, so an emit made while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val _eventFlow = MutableSharedFlow<MitekErrorDisplay>()
    val eventFlow: SharedFlow<MitekErrorDisplay> = _eventFlow
    /**
     * Chooses the branch in continueVerification. fetchIdinStatus sets it to IDIN, and resetState
     * sets it back to null.
     */
    var verificationType: VerificationType? = null
    /**
     * Only submitStatement reads this. fetchIdinStatus takes its own parameter and never assigns
     * this field.
     */
    var transactionId: String = ""
    private var profile: Profile? = null
    private var selectedBank: Bank? = null
    /**
     * Set by prepareMitekDocument and cleared by resetState. handleMitekResult does nothing with a
     * result unless this is non-null.
     */
    private var pendingMitekDocument: MitekDocument? = null

    /**
     * Hands Loading to l before the coroutine starts. A success stores the profile and branches on
     * its status, and a failure goes to handleProfileError.
     */
    fun loadProfile() {
        _state.l(VerificationState.Loading)

        viewModelScope.launch {
            getProfile()
                .onSuccess(::onProfileLoaded)
                .onFailure(::handleProfileError)
        }
    }

    fun requestClose() {
        _action.l(VerificationAction.CLOSE)
    }

    fun requestStatement() {
        _action.l(VerificationAction.STATEMENT)
    }

    fun setSelectedBank(bank: Bank) {
        selectedBank = bank
    }

    fun handleMitekResult(result: Result<MitekResult>) {
        // The document is read into a local before launching, so a resetState that runs while the
        // coroutine is pending cannot change what is sent.
        val document = pendingMitekDocument
        if (document == null) {
            _state.l(VerificationState.MitekIgnored)
            return
        }

        viewModelScope.launch {
            result.onSuccess { mitClientResult ->
                val input = userVerificationPostDataMapper.map(mitClientResult, document)
                sendMitekPost(input)
            }

            // The failure path only emits to eventFlow and leaves _state as it was.
            result.onFailure { throwable ->
                val mitekErrorDisplay = mitekErrorMapper.map(throwable)
                _eventFlow.emit(mitekErrorDisplay)
            }
        }
    }

    private fun onProfileLoaded(loadedProfile: Profile) {
        profile = loadedProfile
        handleProfileStatus(loadedProfile)
    }

    private fun handleProfileStatus(loadedProfile: Profile) {
        // These five statuses count as already verified and lead to MISMATCH. NOT_VALIDATED leads
        // to CHOICE. Any other status hands nothing further to _state, so the Loading passed in
        // loadProfile is the last value given.
        when (loadedProfile.idinTransactionStatus) {
            IdinTransactionStatus.COMPLETE,
            IdinTransactionStatus.MANUALLY_COMPLETED,
            IdinTransactionStatus.CASE_CREATED,
            IdinTransactionStatus.IN_REVIEW,
            IdinTransactionStatus.INCOMPLETE,
            -> {
                _state.l(VerificationState.ProfileVerified)
                _action.l(VerificationAction.MISMATCH)
            }

            IdinTransactionStatus.NOT_VALIDATED -> {
                _state.l(VerificationState.ProfileNotValidated)
                _action.l(VerificationAction.CHOICE)
            }

            else -> {}
        }
    }

    fun saveLastOpenedEvent(eventType: String?, eventId: String?) {
        // If either value is null, nothing is stored.
        if (eventType == null || eventId == null) return

        storeLastOpenedEvent(
            LastOpenedEvent(
                eventType,
                eventId,
            ),
        )
    }

    fun postAction(verificationAction: VerificationAction?) {
        _action.l(verificationAction)
    }

    fun updateState(verificationState: VerificationState) {
        _state.o(verificationState)
    }

    fun prepareMitekDocument(documentType: String?) {
        pendingMitekDocument = mitekDocumentTypeMapper.map(documentType)
    }

    fun continueVerification() {
        when (verificationType) {
            // selectedBank may be null here. openIdinFallbackUrl then falls back to a
            // profile-based URL.
            VerificationType.IDIN -> openIdinFallbackUrl(selectedBank)
            VerificationType.MITEK -> _idinSignal.l(pendingMitekDocument)
            else -> {}
        }
    }

    /**
     * Does not touch _step, _bankUrl or _idinSignal. The profile is kept unless clearProfile is
     * true, so a later fetchBankUrl or submitStatement still has a profile id.
     */
    fun resetState(clearProfile: Boolean = false) {
        _state.l(null)
        _action.l(null)
        selectedBank = null
        pendingMitekDocument = null
        verificationType = null
        if (clearProfile) {
            profile = null
        }
    }

    /**
     * A selected bank wins. Only with no bank is the profile id used, and then only NoProfile is
     * handed on if the profile is missing.
     */
    private fun openIdinFallbackUrl(selectedBankCode: Bank?) {
        if (selectedBankCode != null) {
            fetchBankUrl(selectedBankCode)
            return
        }

        // Without a selected bank, open the registration page for the profile
        val profileId = profile?.id
        if (profileId == null) {
            _state.l(VerificationState.NoProfile)
            return
        }
        // The profile id goes into the URL's query string as it is, with no encoding.
        _state.l(VerificationState.OpenUrl("https://idregistratie.example/?id=$profileId"))
    }

    private fun sendMitekPost(input: MitekPostInput) {
        _state.l(VerificationState.Loading)
        viewModelScope.launch {
            sendFacialCaptureData(input)
                .onSuccess {
                    completeVerification(VerificationType.MITEK)
                }
                .onFailure {
                    postError(SendMitekPostError(getStringForKey("verification_viewmodel_error_sendmitekpost_failure")))
                }
        }
    }

    private fun fetchBankUrl(selectedBankCode: Bank) {
        // Unlike openIdinFallbackUrl and submitStatement, a missing profile returns here without
        // handing any state on. Loading is not set, and no coroutine starts.
        val profileId = profile?.id ?: return

        viewModelScope.launch {
            _state.l(VerificationState.Loading)
            getBankUrl(profileId, selectedBankCode.code)
                .onSuccess { bankUrl ->
                    _state.l(VerificationState.OpenUrl(bankUrl.url))
                }
                .onFailure {
                    postError(BankUrlError(getStringForKey("verification_viewmodel_error_fetch_bank_url_failure")))
                }
        }
    }

    /**
     * Every wrapped error goes first to Timber.c and then into VerificationState.Error.
     */
    fun postError(throwable: Throwable) {
        Timber.c(throwable)
        _state.l(VerificationState.Error(throwable))
    }

    /**
     * The transactionId parameter is what is queried. The field of the same name keeps its old
     * value.
     */
    fun fetchIdinStatus(transactionId: String) {
        verificationType = VerificationType.IDIN
        _state.l(VerificationState.Loading)

        viewModelScope.launch {
            getIdinStatus(transactionId)
                .onSuccess(::handleIdinTransactionStatus)
                .onFailure {
                    postError(IdinStatusError(getStringForKey("verification_viewmodel_error_fetchidinstatus_failure")))
                }
        }
    }

    private fun handleIdinTransactionStatus(idinStatus: IdinStatus) {
        when (idinTransactionStatusMapper.map(idinStatus.transactionStatus)) {
            // This call resolves to the private completeIdin function, because a member function
            // wins over invoking the property of the same name. For this reason the private
            // function writes completeIdin.invoke explicitly.
            IdinTransactionResult.SUCCESS -> completeIdin(idinStatus)

            else -> postError(IdinTransactionError(getStringForKey("verification_viewmodel_error_idintransactionstatusnotsuccessfull_failure")))
        }
    }

    /**
     * Only RefreshableAjaxException can lead to a dialog. Any other failure becomes a ProfileError
     * with a localized message.
     */
    private fun handleProfileError(e: Throwable) {
        when (e) {
            is RefreshableAjaxException -> showAjaxError(e)
            else -> postError(ProfileError(getStringForKey("verification_viewmodel_error_profile_failure")))
        }
    }

    private fun showAjaxError(e: RefreshableAjaxException) {
        if (e.isRefreshable()) {
            // The dialog always uses the REFRESH_TOKEN_SUB_400 title, message and button keys,
            // whatever the exception carries. The exception itself is passed along to the mapper.
            val ajaxErrorCode = AjaxErrorCode.REFRESH_TOKEN_SUB_400
            _ajaxDialog.l(
                ajaxErrorDisplayMapper.map(
                    ajaxErrorCode,
                    ajaxErrorCode.lsTitleKey,
                    ajaxErrorCode.lsMessageKey,
                    e,
                    ajaxErrorCode.lsPositiveButtonKey,
                    ajaxErrorCode.lsNegativeButtonKey,
                    null,
                ),
            )
        } else {
            postError(ProfileLoadError(getStringForKey("verification_viewmodel_error_profile_failure")))
        }
    }

    private fun completeIdin(idinStatus: IdinStatus) {
        _state.l(VerificationState.Loading)
        viewModelScope.launch {
            completeIdin.invoke(idinStatus)
                .onSuccess {
                    completeVerification(VerificationType.IDIN)
                }
                .onFailure {
                    postError(CompleteIdinError(getStringForKey("verification_viewmodel_error_completeidin_failure")))
                }
        }
    }

    /**
     * Order matters here. The type is set, the profile cache is reset, COMPLETED is handed to
     * _step, and then resetState sets verificationType back to null with the profile kept.
     */
    private fun completeVerification(verificationType: VerificationType) {
        this.verificationType = verificationType
        resetProfileCache()
        _step.l(VerificationDataSendState.COMPLETED)
        resetState()
    }

    /**
     * Sends the profile id together with the transactionId field. When the profile is missing,
     * only NoProfile is handed on and no request is made.
     */
    fun submitStatement() {
        val profileId = profile?.id

        if (profileId == null) {
            _state.l(VerificationState.NoProfile)
            return
        }

        _state.l(VerificationState.Loading)

        // On failure the raw throwable goes to postError, unlike the other calls, which wrap a
        // localized message in their own error type.
        viewModelScope.launch {
            postVerificationStatement(
                statementRequestBodyMapper.map(
                    profileId,
                    transactionId,
                ),
            ).onSuccess {
                onStatementRequested()
            }.onFailure { throwable ->
                postError(throwable)
            }
        }
    }

    /**
     * The state, step and action are handed on in that order. The step is STATEMENT here, not the
     * COMPLETED used by completeVerification.
     */
    private fun onStatementRequested() {
        _state.l(VerificationState.StatementRequested)
        _step.l(VerificationDataSendState.STATEMENT)
        _action.l(VerificationAction.STATEMENT_SEND)
    }

    private companion object
}
