/*
 * Builds a domain PhotoFilter from its DTO by copying the scalar fields in positional order.
 */
package com.garnoro.close.api.converter

import domain.PhotoFilter

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PhotoFilterDto

object PhotoFilterConverter : DtoToModelConverter<PhotoFilter, PhotoFilterDto>() {

    override fun convertDtoToModel(dto: PhotoFilterDto): PhotoFilter {
        return PhotoFilter(
            dto.id,
            dto.showId,
            dto.name,
            dto.chatId,
            dto.active,
            dto.startDateTime,
            dto.endDateTime
        ).apply {
            // Images are set after construction and converted by PublicImageConverter, with the
            // filter's id passed alongside the DTO images.
            images = PublicImageConverter.convertDtoToModel(dto.images, dto.id)
        }
    }
}
