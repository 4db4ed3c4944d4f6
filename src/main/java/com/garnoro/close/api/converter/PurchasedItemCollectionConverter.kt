/*
 * Builds a PurchasedItemCollection from its DTO by wrapping the raw uuid in
 * PurchasedItemCollectionUuid and passing dto.purchasedItems to PurchasedItemConverter, so the
 * items, their properties and their images follow that converter's rules.
 */
package com.garnoro.close.api.converter

import entity.PurchasedItemCollectionUuid
import relation.PurchasedItemCollection
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.PurchasedItemCollectionDto

object PurchasedItemCollectionConverter: DtoToModelConverter<PurchasedItemCollection, PurchasedItemCollectionDto>() {
    override fun convertDtoToModel(dto: PurchasedItemCollectionDto): PurchasedItemCollection {
        return PurchasedItemCollection().also {
            it.uuid = PurchasedItemCollectionUuid(dto.uuid)
            it.purchasedItems = PurchasedItemConverter.convertDtoToModel(dto.purchasedItems)
        }
    }
}
