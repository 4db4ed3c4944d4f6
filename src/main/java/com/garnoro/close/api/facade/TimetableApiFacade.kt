/*
 * Fetches the timetable linked to a chat message and returns it to the caller through callbacks.
 * The constructor injects the API client, and then getTimetable builds a request, sends it, and
 * converts the response into a Timetable model. An empty response and any client failure both go
 * to the failure callback.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import errors.ApiError
import errors.ApiErrorType
import logging.LogForCrashlytics
import timetable.Timetable

import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.TimetableConverter
import com.garnoro.close.api.request.GetTimetableRequestDto
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController

import javax.inject.Inject

class TimetableApiFacade : BaseApiFacade() {

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * This runs at construction, so the lateinit closerApiClient is set before any request is
     * made. The cast throws ClassCastException if the graph is not a ChannelGraph.
     */
    init {
        (CloseChannelController.getGraph() as ChannelGraphHolder.ChannelGraph).injectTimetableFacade(this)
    }

    fun getTimetable(chatMessageUuid: String,
                     successCallback: (timetable: Timetable) -> Unit,
                     failureCallback: (apiError: ApiError) -> Unit) {
        val request = GetTimetableRequestDto(
            chatMessageUuid = chatMessageUuid
        )
        closerApiClient.getTimetable(request, { response ->
            if (response.timetableDto != null) {
                val timetable = TimetableConverter.convertDtoToModel(response.timetableDto)
                successCallback.invoke(timetable)
            } else {
                LogForCrashlytics.logException(
                    TAG,
                    LogForCrashlyticsException("Success getTimetable with empty timetableDto", null)
                )
                failureCallback.invoke(
                    ApiError(
                        apiErrorType = ApiErrorType.EMPTY_RETURN_OBJECT
                    )
                )
            }
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    companion object {
        private const val TAG = "TimetableApiFacade"
    }
}
