/*
 * Sends survey answers for a chat and loads the survey attached to a chat message, both through
 * the injected CloserApiClient. Answers are converted from models to DTOs before the request is
 * built. The fetched survey is converted back together with the message UUID it was requested for.
 * Both methods rely on the init-time injection from the channel graph and report results only
 * through their callbacks.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import model.SurveyAnswer
import errors.ApiError
import errors.ApiErrorType
import logging.Logger
import entity.Survey
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.SurveyAnswerConverter
import com.garnoro.close.api.converter.SurveyConverter
import com.garnoro.close.api.request.AddSurveyAnswersRequestDto
import com.garnoro.close.api.request.GetSurveyRequestDto
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import callback.VoidCallback
import javax.inject.Inject

class SurveyApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "SurveyApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Injection happens during construction. The cast throws ClassCastException if the channel
     * graph is not a ChannelGraph.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.ChannelGraph).injectSurveyApiFacade(this)
    }

    fun addSurveyAnswers(
        chatId: Long,
        surveyAnswers: List<SurveyAnswer>,
        successCallback: VoidCallback,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        // Answers are converted before the request is built, so the request carries DTOs rather
        // than the caller's SurveyAnswer models.
        val surveyAnswerDtos = SurveyAnswerConverter.convertModelToDto(surveyAnswers)
        val request = AddSurveyAnswersRequestDto(chatId, surveyAnswerDtos)
        closerApiClient.addSurveyAnswers(
            request,
            { successCallback.invoke() },
            baseFailureCallback(failureCallback)
        )
    }

    fun getSurvey(
        chatMessageUuid: String,
        successCallback: (survey: Survey) -> Unit,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        val request = GetSurveyRequestDto(chatMessageUuid)
        closerApiClient.getSurvey(
            request,
            {
                if (it.surveyDto != null) {
                    // The converter receives both the reply's DTO and the chatMessageUuid used for
                    // the request. The model it builds can therefore draw on that UUID as well as
                    // on the reply contents.
                    val survey =
                        SurveyConverter.convertDtoToModelWithExistingProperties(
                            it.surveyDto,
                            chatMessageUuid
                        )
                    successCallback(survey)
                } else {
                    // The exception is only created; nothing is logged with it here
                    val exception = LogForCrashlyticsException("Success getSurvey with empty surveyDto", null)
                    Logger.level
                    failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
                }
            },
            baseFailureCallback(failureCallback)
        )
    }
}
