/*
 * Copies an invitation between the domain Invitation and its DTO in both directions, field for
 * field, with no transformation.
 */
package com.garnoro.close.api.converter

import domain.Invitation

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.InvitationDto

object InvitationConverter : GenericConverter<Invitation, InvitationDto>() {

    /**
     * Arguments are positional, so id, chatId, showId, invitedByUserId and
     * purchasedItemCollectionUuid must stay in each constructor's parameter order.
     */
    override fun convertDtoToModel(dto: InvitationDto): Invitation {
        return Invitation(
            dto.id,
            dto.chatId,
            dto.showId,
            dto.invitedByUserId,
            dto.purchasedItemCollectionUuid
        )
    }

    override fun convertModelToDto(model: Invitation): InvitationDto {
        return InvitationDto(
            model.id,
            model.chatId,
            model.showId,
            model.invitedByUserId,
            model.purchasedItemCollectionUuid
        )
    }
}
