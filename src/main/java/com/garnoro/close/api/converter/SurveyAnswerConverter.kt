/*
 * Converts survey answers in both directions between SurveyAnswerDto and the SurveyAnswer entity.
 * Both directions copy the same five fields: id, question id, chat id, integer value and string
 * value. A DTO converted to a model and back therefore carries the same values.
 */
package com.garnoro.close.api.converter

import entity.SurveyAnswer
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.SurveyAnswerDto

object SurveyAnswerConverter: GenericConverter<SurveyAnswer, SurveyAnswerDto>() {
    override fun convertDtoToModel(dto: SurveyAnswerDto): SurveyAnswer {
        return SurveyAnswer(
            id = dto.id,
            surveyQuestionId = dto.surveyQuestionId,
            chatId = dto.chatId,
            valueInt = dto.valueInt,
            valueString = dto.valueString
        )
    }

    override fun convertModelToDto(model: SurveyAnswer): SurveyAnswerDto {
        return SurveyAnswerDto(
            id = model.id,
            surveyQuestionId = model.surveyQuestionId,
            chatId = model.chatId,
            valueInt = model.valueInt,
            valueString = model.valueString
        )
    }
}
