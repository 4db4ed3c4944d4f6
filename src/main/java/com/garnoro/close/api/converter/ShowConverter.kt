/*
 * Converts a show DTO into a ChatUsersDisplay entity by copying its scheduling, chat, SMS and
 * styling fields. It then attaches images keyed by the show's numeric id.
 */
package com.garnoro.close.api.converter

import entity.ChatUsersDisplay
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShowDto

object ShowConverter: DtoToModelConverter<ChatUsersDisplay, ShowDto>() {
    override fun convertDtoToModel(
        dto: ShowDto
    ): ChatUsersDisplay {
        // inviteFriendsEnabled is read from the nested dto.uiSettings, which flattens that setting
        // onto the entity.
        val show = ChatUsersDisplay(
            id = dto.id,
            publisherId = dto.publisherId,
            name = dto.name,
            eventType = dto.eventType,
            chatNickname = dto.chatNickname,
            startDateTime = dto.startDateTime,
            endDateTime = dto.endDateTime,
            displayStartDateTime = dto.displayStartDateTime,
            venue = dto.venue,
            optInText = dto.optInText,
            optOutText = dto.optOutText,
            useServerSms = dto.useServerSms,
            smsInvitationMessage = dto.smsInvitationMessage,
            chatMessageBackgroundColor = dto.chatMessageBackgroundColor,
            chatMessageTextColor = dto.chatMessageTextColor,
            inviteFriendsEnabled = dto.uiSettings.inviteFriendsEnabled,
            publicId = dto.publicId
        )

        // show.id is a Long, so the id overload applies and uuid is null. Images whose type keys
        // by uuid are therefore dropped.
        show.images = PublicImageConverter.convertDtoToModel(dto.images, show.id)

        return show
    }
}
