/*
 * Converts a purchased item DTO into a PurchasedItem relation. Scalar fields go into a
 * PurchasedItemData entity, properties are delegated to PurchasedItemPropertyConverter, and images
 * go to PublicImageConverter keyed by the item's uuid. The three enum helpers translate DTO enum
 * constants into the model constants of the same name.
 */
package com.garnoro.close.api.converter

import entity.PurchasedItemData
import model.PurchasedItemReceiverState
import model.PurchasedItemTemplate
import model.PurchasedItemType
import relation.PurchasedItem
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PurchasedItemDto
import com.garnoro.close.api.dto.PurchasedItemTemplateEnumDto
import com.garnoro.close.api.dto.PurchasedItemTypeEnumDto

object PurchasedItemConverter: DtoToModelConverter<PurchasedItem, PurchasedItemDto>() {
    override fun convertDtoToModel(dto: PurchasedItemDto): PurchasedItem {
        val model = PurchasedItem().also {
            it.data = PurchasedItemData(
                uuid = dto.uuid,
                purchasedItemCollectionUuid = dto.purchasedItemCollectionUuid,
                typeCode = dto.typeCode,
                templateCode = dto.templateCode,
                sortOrder = dto.sortOrder,
                scanCode = dto.scanCode,
                humanReadableCode = dto.humanReadableCode,
                numberOfImages = dto.numberOfImages,
                numberOfTicketImages = dto.numberOfTicketImages,
                name = dto.name,
                description = dto.description,
                currency = dto.currency,
                price = dto.price,
                tax = dto.tax,
                priceInclTax = dto.priceInclTax,
                infoUrl = dto.infoUrl,
                infoButtonText = dto.infoButtonText,
                buyMoreUrl = dto.buyMoreUrl,
                buyMoreButtonText = dto.buyMoreButtonText,
                receiver = dto.receiver,
                receiverState = dto.receiverState
            )
            it.properties = PurchasedItemPropertyConverter.convertDtoToModel(dto.properties)
        }

        // This runs after the also block because it writes into model.data, which exists only once
        // data has been assigned. Passing dto.uuid selects the uuid overload with a null id. For
        // example, of three images where one has an id-keyed type, two are kept.
        model.data.images = PublicImageConverter.convertDtoToModel(dto.images, dto.uuid)

        return model
    }

    /**
     * Each DTO constant maps to the model constant of the same name. The when is used as an
     * expression with no else branch, so adding a DTO constant stops compilation until a branch is
     * added here.
     */
    fun convertPurchasedItemTypeEnumDtoToModel(enumDto: PurchasedItemTypeEnumDto): PurchasedItemType {
        return when(enumDto) {
            PurchasedItemTypeEnumDto.PRODUCT -> PurchasedItemType.PRODUCT
            PurchasedItemTypeEnumDto.TICKET -> PurchasedItemType.TICKET
        }
    }

    /**
     * Exhaustive in the same way as the type mapping, so a new receiver state must also get a
     * branch here.
     */
    fun convertPurchasedItemReceiverStateEnumDtoToModel(enumDto: PurchasedItemDto.PurchasedItemReceiverStateEnumDto): PurchasedItemReceiverState {
        return when(enumDto) {
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.OPEN -> PurchasedItemReceiverState.OPEN
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.INVITED -> PurchasedItemReceiverState.INVITED
            PurchasedItemDto.PurchasedItemReceiverStateEnumDto.RECEIVED -> PurchasedItemReceiverState.RECEIVED
        }
    }

    /**
     * Eight template constants, each mapped by identical name. A template added to the DTO enum
     * needs both a matching model constant and a branch before this compiles.
     */
    fun convertPurchasedItemTemplateEnumDtoToModel(enumDto: PurchasedItemTemplateEnumDto): PurchasedItemTemplate {
        return when(enumDto) {
            PurchasedItemTemplateEnumDto.GENERIC_PRODUCT -> PurchasedItemTemplate.GENERIC_PRODUCT
            PurchasedItemTemplateEnumDto.GENERIC_TICKET -> PurchasedItemTemplate.GENERIC_TICKET
            PurchasedItemTemplateEnumDto.TICKET_MAMMA_MIA -> PurchasedItemTemplate.TICKET_MAMMA_MIA
            PurchasedItemTemplateEnumDto.TICKET_THE_JANE -> PurchasedItemTemplate.TICKET_THE_JANE
            PurchasedItemTemplateEnumDto.TICKET_ARTIS_PARK -> PurchasedItemTemplate.TICKET_ARTIS_PARK
            PurchasedItemTemplateEnumDto.TICKET_ARTIS_MICROPIA -> PurchasedItemTemplate.TICKET_ARTIS_MICROPIA
            PurchasedItemTemplateEnumDto.TICKET_ARTIS_PARK_MICROPIA -> PurchasedItemTemplate.TICKET_ARTIS_PARK_MICROPIA
            PurchasedItemTemplateEnumDto.TICKET_NATURALIS -> PurchasedItemTemplate.TICKET_NATURALIS
        }
    }
}
