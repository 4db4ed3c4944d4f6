/*
 * Converts purchased item property DTOs into PurchasedItemProperty entities and maps the property
 * group and key code enums from their DTO forms to their model forms. Each property row carries a
 * group (code, sort order, name), a key within that group (code, sort order, name) and a value. It
 * is linked back to its item by purchasedItemUuid.
 */
package com.garnoro.close.api.converter

import entity.PurchasedItemProperty
import model.PropertyGroupCode
import model.PropertyKeyCode
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PropertyGroupCodeEnumDto
import com.garnoro.close.api.dto.PropertyKeyCodeEnumDto
import com.garnoro.close.api.dto.PurchasedItemPropertyDto

object PurchasedItemPropertyConverter: DtoToModelConverter<PurchasedItemProperty, PurchasedItemPropertyDto>() {
    /**
     * A field-for-field copy with no lookup or validation. groupCode and keyCode are stored as the
     * DTO provides them, and both sort orders pass through unchanged, so no sorting happens here.
     */
    override fun convertDtoToModel(dto: PurchasedItemPropertyDto): PurchasedItemProperty {
        return PurchasedItemProperty(
            uuid = dto.uuid,
            purchasedItemUuid = dto.purchasedItemUuid,
            groupCode = dto.groupCode,
            groupSortOrder = dto.groupSortOrder,
            groupName = dto.groupName,
            keyCode = dto.keyCode,
            keySortOrder = dto.keySortOrder,
            keyName = dto.keyName,
            value = dto.value
        )
    }

    /**
     * Seven group codes, each mapped to the PropertyGroupCode constant with the identical name.
     * The when has no else branch, so it stays exhaustive: a constant added to
     * PropertyGroupCodeEnumDto breaks compilation here until it gets a branch and a matching model
     * constant.
     */
    fun convertPropertyGroupCodeEnumDtoToModel(enumDto: PropertyGroupCodeEnumDto): PropertyGroupCode {
        return when (enumDto) {
            PropertyGroupCodeEnumDto.ADDITIONAL_PRODUCT_INFORMATION -> PropertyGroupCode.ADDITIONAL_PRODUCT_INFORMATION
            PropertyGroupCodeEnumDto.ADDITIONAL_TICKET_INFORMATION -> PropertyGroupCode.ADDITIONAL_TICKET_INFORMATION
            PropertyGroupCodeEnumDto.RESERVATION -> PropertyGroupCode.RESERVATION
            PropertyGroupCodeEnumDto.PRODUCT_INFORMATION -> PropertyGroupCode.PRODUCT_INFORMATION
            PropertyGroupCodeEnumDto.INFORMATION -> PropertyGroupCode.INFORMATION
            PropertyGroupCodeEnumDto.VENUE -> PropertyGroupCode.VENUE
            PropertyGroupCodeEnumDto.SEAT -> PropertyGroupCode.SEAT
        }
    }

    /**
     * Twenty-seven key codes, each mapped to the same-named PropertyKeyCode constant. Some names,
     * such as VENUE and ADDITIONAL_TICKET_INFORMATION, also appear among the group codes but
     * belong to this separate key enum. Like the group mapping, this is exhaustive without else,
     * so any new DTO key code must be added here.
     */
    fun convertPropertyKeyCodeEnumDtoToModel(enumDto: PropertyKeyCodeEnumDto): PropertyKeyCode {
        return when (enumDto) {
            PropertyKeyCodeEnumDto.QUANTITY -> PropertyKeyCode.QUANTITY
            PropertyKeyCodeEnumDto.CHAIR -> PropertyKeyCode.CHAIR
            PropertyKeyCodeEnumDto.SECTION -> PropertyKeyCode.SECTION
            PropertyKeyCodeEnumDto.TICKET -> PropertyKeyCode.TICKET
            PropertyKeyCodeEnumDto.PAYMENT -> PropertyKeyCode.PAYMENT
            PropertyKeyCodeEnumDto.ROW -> PropertyKeyCode.ROW
            PropertyKeyCodeEnumDto.DESCRIPTION -> PropertyKeyCode.DESCRIPTION
            PropertyKeyCodeEnumDto.NAME -> PropertyKeyCode.NAME
            PropertyKeyCodeEnumDto.ENTRANCE -> PropertyKeyCode.ENTRANCE
            PropertyKeyCodeEnumDto.COLOR -> PropertyKeyCode.COLOR
            PropertyKeyCodeEnumDto.ADDITIONAL_TICKET_INFORMATION -> PropertyKeyCode.ADDITIONAL_TICKET_INFORMATION
            PropertyKeyCodeEnumDto.SIZE -> PropertyKeyCode.SIZE
            PropertyKeyCodeEnumDto.BOOKER -> PropertyKeyCode.BOOKER
            PropertyKeyCodeEnumDto.VENUE -> PropertyKeyCode.VENUE
            PropertyKeyCodeEnumDto.DATE -> PropertyKeyCode.DATE
            PropertyKeyCodeEnumDto.MODEL -> PropertyKeyCode.MODEL
            PropertyKeyCodeEnumDto.TYPE -> PropertyKeyCode.TYPE
            PropertyKeyCodeEnumDto.NUMBER_OF_PERSONS -> PropertyKeyCode.NUMBER_OF_PERSONS
            PropertyKeyCodeEnumDto.TIME -> PropertyKeyCode.TIME
            PropertyKeyCodeEnumDto.PARKING_SPOTS -> PropertyKeyCode.PARKING_SPOTS
            PropertyKeyCodeEnumDto.PURCHASE_DATE -> PropertyKeyCode.PURCHASE_DATE
            PropertyKeyCodeEnumDto.TIME_SLOT -> PropertyKeyCode.TIME_SLOT
            PropertyKeyCodeEnumDto.TIME_SLOT_INFO -> PropertyKeyCode.TIME_SLOT_INFO
            PropertyKeyCodeEnumDto.EXPOSITION_NAME -> PropertyKeyCode.EXPOSITION_NAME
            PropertyKeyCodeEnumDto.BUBBLE -> PropertyKeyCode.BUBBLE
            PropertyKeyCodeEnumDto.BLOK -> PropertyKeyCode.BLOK
            PropertyKeyCodeEnumDto.MAIN_ENTRANCE -> PropertyKeyCode.MAIN_ENTRANCE
        }
    }
}
