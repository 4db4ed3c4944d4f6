/*
 * Copies a survey question option DTO into a SurveyOption entity, keeping its uuid, owning
 * question id, value, name and sortOrder unchanged. No sorting is applied here.
 */
package com.garnoro.close.api.converter

import entity.SurveyOption
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.SurveyQuestionOptionDto

object SurveyQuestionOptionConverter: DtoToModelConverter<SurveyOption, SurveyQuestionOptionDto>() {
    override fun convertDtoToModel(dto: SurveyQuestionOptionDto): SurveyOption {
        return SurveyOption(
            uuid = dto.uuid,
            surveyQuestionId = dto.surveyQuestionId,
            value = dto.value,
            name = dto.name,
            sortOrder = dto.sortOrder
        )
    }
}
