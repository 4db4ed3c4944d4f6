/*
 * Converts survey question DTOs into SurveyQuestion relations. The question's fields, including
 * its type and value limits, go into SurveyQuestionDetails, and its choices become SurveyOption
 * entities via SurveyQuestionOptionConverter. It also maps the question type enum from its DTO
 * form to the model.
 */
package com.garnoro.close.api.converter

import entity.SurveyQuestionDetails
import relation.SurveyQuestion
import model.SurveyQuestionType
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.SurveyQuestionDto

object SurveyQuestionConverter: DtoToModelConverter<SurveyQuestion, SurveyQuestionDto>() {
    override fun convertDtoToModel(dto: SurveyQuestionDto): SurveyQuestion {
        return SurveyQuestion().also {
            it.details = SurveyQuestionDetails(
                id = dto.id,
                surveyId = dto.surveyId,
                name = dto.name,
                description = dto.description,
                questionType = dto.questionType,
                minimumValue = dto.minimumValue,
                maximumValue = dto.maximumValue,
                maximumLength = dto.maximumLength,
                valueInt = dto.valueInt,
                valueString = dto.valueString
            )
            // Options are assigned only when the DTO lists some. For a question with no options,
            // options keeps whatever value a new SurveyQuestion starts with.
            if (dto.optionDtos.isNotEmpty()) {
                it.options = SurveyQuestionOptionConverter.convertDtoToModel(dto.optionDtos)
            }
        }
    }

    /**
     * Maps TEXT, SLIDER, BUTTONS and DETAIL_VIEW_SELECTOR by identical name. The mapping is
     * exhaustive without else, so a new question type breaks compilation until it is added here.
     */
    fun convertSurveyQuestionQuestionTypeEnumDtoToModel(enumDto: SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto): SurveyQuestionType {
        return when (enumDto) {
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.TEXT -> SurveyQuestionType.TEXT
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.SLIDER -> SurveyQuestionType.SLIDER
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.BUTTONS -> SurveyQuestionType.BUTTONS
            SurveyQuestionDto.SurveyQuestionQuestionTypeEnumDto.DETAIL_VIEW_SELECTOR -> SurveyQuestionType.DETAIL_VIEW_SELECTOR
        }
    }
}
