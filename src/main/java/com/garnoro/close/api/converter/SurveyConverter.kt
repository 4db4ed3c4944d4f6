/*
 * Assembles a SurveyWithQuestions from a survey DTO. The survey's own fields become a
 * SurveyDetails entity, and its questions are converted by SurveyQuestionConverter.
 */
package com.garnoro.close.api.converter

import entity.SurveyDetails
import relation.SurveyWithQuestions
import com.garnoro.close.api.dto.SurveyDto

object SurveyConverter {
    /**
     * The chat message uuid is not part of the DTO, so the caller must supply it, and it is stored
     * on the details alongside the survey id. Details are set before questions, but neither step
     * reads the other.
     */
    fun convertDtoToModelWithExistingProperties(dto: SurveyDto, chatMessageUuid: String): SurveyWithQuestions {
        val surveyWithQuestions = SurveyWithQuestions()

        surveyWithQuestions.details = SurveyDetails(
            chatMessageUuid = chatMessageUuid,
            id = dto.id,
            showId =  dto.showId,
            hasHeaderImage = dto.hasHeaderImage,
            name = dto.name,
            body = dto.body,
            sendButtonText = dto.sendButtonText,
            cancelButtonText = dto.cancelButtonText,
            editButtonText = dto.editButtonText,
            recoverButtonText = dto.recoverButtonText,
            thankYouMessage = dto.thankYouMessage,
            showSubmitButton = dto.showSubmitButton,
            canEdit = dto.canEdit
        )

        surveyWithQuestions.questions = SurveyQuestionConverter.convertDtoToModel(dto.surveyQuestions)

        return surveyWithQuestions
    }
}
