/*
 * Builds a domain PreloadedChatMessage from its API DTO, copying most fields in positional order
 * and translating the origin and trigger-type enums to their domain counterparts. Attached images
 * are converted afterwards by PublicImageConverter and tied to the message uuid. A separate
 * function maps the DTO message-type enum to PreloadedChatMessageType. convertDtoToModel passes
 * dto.type through without calling that function.
 */
package com.garnoro.close.api.converter

import domain.PreloadedChatMessage

import enums.PreloadedChatMessageOrigin
import enums.PreloadedChatMessageTriggerType
import enums.PreloadedChatMessageType

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PreloadedChatMessageDto

object PreloadedChatMessageConverter : DtoToModelConverter<PreloadedChatMessage, PreloadedChatMessageDto>() {

    override fun convertDtoToModel(dto: PreloadedChatMessageDto): PreloadedChatMessage {
        // All arguments are positional, so their order must follow the constructor exactly.
        // Swapping two neighbours of the same type would still compile, so reorder with care.
        return PreloadedChatMessage(
            dto.uuid,
            dto.chatId,
            dto.sticky,
            dto.fromUserId,
            dto.toUserId,
            dto.messageTime,
            dto.type,
            dto.body,
            dto.buttonText,
            dto.url,
            dto.openUrlInApp,
            dto.width,
            dto.height,
            when (dto.origin) {
                // Each of the four origins maps to the domain value with the same name. With no
                // else, a new DTO origin fails to compile until it is added here.
                PreloadedChatMessageDto.PreloadedChatMessageOriginEnumDto.APP_USER -> PreloadedChatMessageOrigin.APP_USER
                PreloadedChatMessageDto.PreloadedChatMessageOriginEnumDto.CHAT -> PreloadedChatMessageOrigin.CHAT
                PreloadedChatMessageDto.PreloadedChatMessageOriginEnumDto.OTHER_USER -> PreloadedChatMessageOrigin.OTHER_USER
                PreloadedChatMessageDto.PreloadedChatMessageOriginEnumDto.SHOW -> PreloadedChatMessageOrigin.SHOW
            },
            dto.backgroundColor,
            dto.textColor,
            dto.infoSpaceSortOrder,
            dto.showPushNotification,
            when (dto.triggerType) {
                // Only GEOFENCE and DATETIME are handled. The trigger times and triggerGeofenceId
                // that follow are copied whatever the trigger type is.
                PreloadedChatMessageDto.PreloadedChatMessageTriggerTypeEnumDto.GEOFENCE -> PreloadedChatMessageTriggerType.GEOFENCE
                PreloadedChatMessageDto.PreloadedChatMessageTriggerTypeEnumDto.DATETIME -> PreloadedChatMessageTriggerType.DATETIME
            },
            dto.triggerStartDateTime,
            dto.triggerEndDateTime,
            dto.triggerGeofenceId,
            dto.carousel,
            dto.carouselSortOrder,
            dto.title,
            dto.description
        ).apply {
            // Images are set in apply after construction and are keyed by dto.uuid.
            images = PublicImageConverter.convertDtoToModel(dto.images, dto.uuid)
        }
    }

    /**
     * Maps each DTO message type one to one to the domain type with the same name; for example,
     * WEB_WIDGET becomes PreloadedChatMessageType.WEB_WIDGET. The when is exhaustive with no else,
     * so a new DTO type needs a branch here before it compiles.
     */
    fun convertPreloadedChatMessageTypeEnumDtoToModel(enumDto: PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto): PreloadedChatMessageType {
        return when (enumDto) {
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.TEXT -> PreloadedChatMessageType.TEXT
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.IMAGE -> PreloadedChatMessageType.IMAGE
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.VIDEO -> PreloadedChatMessageType.VIDEO
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.WEB_PAGE -> PreloadedChatMessageType.WEB_PAGE
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.WEB_WIDGET -> PreloadedChatMessageType.WEB_WIDGET
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.PURCHASED_ITEM_COLLECTION -> PreloadedChatMessageType.PURCHASED_ITEM_COLLECTION
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.SHOP_PRODUCT -> PreloadedChatMessageType.SHOP_PRODUCT
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.SURVEY -> PreloadedChatMessageType.SURVEY
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.COUNTDOWN_CLOCK -> PreloadedChatMessageType.COUNTDOWN_CLOCK
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.SCREEN_TAKEOVER -> PreloadedChatMessageType.SCREEN_TAKEOVER
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.LINK -> PreloadedChatMessageType.LINK
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.SOCIAL_MEDIA_BUTTONS -> PreloadedChatMessageType.SOCIAL_MEDIA_BUTTONS
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.MOVEMENT_DEMONSTRATOR -> PreloadedChatMessageType.MOVEMENT_DEMONSTRATOR
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.LINKEDIN -> PreloadedChatMessageType.LINKEDIN
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.HEADING_1 -> PreloadedChatMessageType.HEADING_1
            PreloadedChatMessageDto.PreloadedChatMessageTypeEnumDto.ACTION_TRIGGER -> PreloadedChatMessageType.ACTION_TRIGGER
        }
    }
}
