/*
 * Maps publisher data both ways between PublisherDto and the Publisher entity, copying id, uuid,
 * name and privacyUrl unchanged in each direction, so a round trip keeps all four fields.
 */
package com.garnoro.close.api.converter

import entity.Publisher
import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.PublisherDto

object PublisherConverter: GenericConverter<Publisher, PublisherDto>() {
    override fun convertDtoToModel(dto: PublisherDto): Publisher {
        return Publisher(
            id = dto.id,
            uuid = dto.uuid,
            name = dto.name,
            privacyUrl = dto.privacyUrl
        )
    }

    override fun convertModelToDto(model: Publisher): PublisherDto {
        return PublisherDto(
            id = model.id,
            uuid = model.uuid,
            name = model.name,
            privacyUrl = model.privacyUrl
        )
    }
}
