/*
 * Wraps the uuid of a PreloadedChatMessageUuid in a PreloadedChatMessageIdDto for requests. Only
 * the model-to-DTO direction exists, and the uuid is passed on unchanged.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.ModelToDtoConverter
import com.garnoro.close.api.dto.PreloadedChatMessageIdDto
import com.garnoro.close.model.transfer.PreloadedChatMessageUuid

object PreloadedChatMessageUuidConverter : ModelToDtoConverter<PreloadedChatMessageUuid, PreloadedChatMessageIdDto>() {

    override fun convertModelToDto(model: PreloadedChatMessageUuid): PreloadedChatMessageIdDto {
        return PreloadedChatMessageIdDto(
            model.uuid
        )
    }
}
