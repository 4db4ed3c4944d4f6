/*
 * Loads the fan shop product list and publishes three things to observers: the mapped list, an
 * error display and a loading flag. loadEvbeVel clears the old error and runs the use case inside
 * launchWithLoading. On success it maps the data with or without the stored query, and on failure
 * it passes the error to showError. The query field is shared between loads: it survives failures
 * so the LOAD_FAN_SHOP retry can reuse it, and a successful load that used it clears it.
 * trackCategoryView reports a category page view on its own.
 */
package com.valraro.ajax.ui.xml.evbevel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import errordisplay.AjaxErrorDisplay
import errormapper.AjaxErrorDisplayMapper
import fanshopmapper.EvbeVelDisplay
import fanshopmapper.EvbeVelDisplayMapper
import fanshopusecase.GetEvbeVelUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pageview.HomeDisplayMapper
import pageview.PageType
import pageview.PageViewEvent
import pageview.PageViewParams
import tracking.ReportPageViewUseCase
import util.toLiveData

// 팬샵 상품 목록 화면의 상태 및 이벤트를 관리하는 ViewModel
class EvbeVelViewModel(
    private val getEvbeVel: GetEvbeVelUseCase,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val reportPageView: ReportPageViewUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val evbevelDisplayMapper: EvbeVelDisplayMapper,
) : ViewModel() {
    // 팬샵 상품 목록 데이터
    private val evbeVelSource: MutableLiveData<EvbeVelDisplay> = MutableLiveData()
    val evbeVel: LiveData<EvbeVelDisplay> = evbeVelSource.toLiveData()

    // 에러 데이터
    private val errorSource: MutableLiveData<AjaxErrorDisplay?> = MutableLiveData()
    val errors: MutableLiveData<AjaxErrorDisplay?> = errorSource

    // 로딩 상태 데이터
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading

    /**
     * Only a non-empty argument to loadEvbeVel sets it, and a successful load that used it resets
     * it to null, so it persists across failed loads.
     */
    private var query: String? = null

    // 에러 발생 시 에러 화면 표시
    private fun showError(e: Throwable) {
        // The error code is derived only from the exception's message, not from its type.
        val errorCode = ajaxErrorCodeMapper.map(e.message)
        // 팬샵 로드 실패일 때만 재시도 동작을 연결
        val errorDisplay =
            when (errorCode) {
                // Only this code gets a retry listener; every other code is mapped with a null
                // listener.
                AjaxErrorCode.LOAD_FAN_SHOP ->
                    ajaxErrorDisplayMapper.map(
                        errorCode,
                        errorCode.lsTitleKey,
                        errorCode.lsMessageKey,
                        e,
                        retryClickListener = View.OnClickListener { onRetryClick() },
                    )
                else ->
                    ajaxErrorDisplayMapper.map(
                        errorCode,
                        errorCode.lsTitleKey,
                        errorCode.lsMessageKey,
                        e,
                        retryClickListener = null,
                    )
            }
        errorSource.value = errorDisplay
    }

    // 재시도 버튼 클릭 시 상품 목록 다시 로드
    private fun onRetryClick() {
        // Reloads with the stored query, or the plain list when no query is stored, for example
        // after a successful load has consumed it.
        loadEvbeVel(query)
    }

    // 로딩 상태 관리를 위한 래퍼 함수
    private fun launchWithLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            // The flag is true while block runs, and block runs in viewModelScope, so it is
            // cancelled along with the ViewModel.
            loading.update { true }
            block()
            loading.update { false }
        }
    }

    // 상품 불러오기 로직
    fun loadEvbeVel(query: String?) {
        // A null or empty argument keeps the stored query: after loadEvbeVel("cap") fails,
        // loadEvbeVel(null) still maps with "cap".
        if (!query.isNullOrEmpty()) this.query = query
        // Clears any earlier error before the new attempt starts.
        errorSource.value = null
        launchWithLoading {
            // The query is not passed to the use case and only affects mapping; onFailure chains
            // on the same Result because also returns its receiver.
            getEvbeVel.execute().also { result ->
                result.onSuccess { evbeVel ->
                    if (this.query == null) {
                        evbeVelSource.value = evbevelDisplayMapper.map(evbeVel)
                    } else {
                        // The mutable property is copied to a local so the compiler can smart-cast
                        // it to String.
                        val q = this.query
                        if (q != null) {
                            evbeVelSource.value =
                                evbevelDisplayMapper.map(evbeVel, q)
                            // Clearing it makes the next load without a query map the plain list.
                            this.query = null
                        }
                    }
                }
            }.onFailure { throwable ->
                showError(throwable)
            }
        }
    }

    // 카테고리 페이지 뷰 이벤트 전송
    fun trackCategoryView() {
        // Reports a CATEGORY page view with an empty page list, independently of the loading flag.
        viewModelScope.launch {
            reportPageView.execute(
                PageViewEvent(
                    pageType = PageType.CATEGORY,
                    params =
                        PageViewParams(
                            pages = emptyList(),
                        ),
                    displayMapper = HomeDisplayMapper(),
                ),
            )
        }
    }
}
