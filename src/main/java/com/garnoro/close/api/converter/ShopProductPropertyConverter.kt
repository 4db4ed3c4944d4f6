/*
 * Copies a shop product property DTO into a ShopProductProperty entity field for field and links
 * it to its product by shopProductUuid. Group and key codes, their sort orders and names, and the
 * value all pass through unchanged, with no ordering applied.
 */
package com.garnoro.close.api.converter

import entity.ShopProductProperty
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShopProductPropertyDto

object ShopProductPropertyConverter: DtoToModelConverter<ShopProductProperty, ShopProductPropertyDto>() {
    override fun convertDtoToModel(dto: ShopProductPropertyDto): ShopProductProperty {
        return ShopProductProperty(
            uuid = dto.uuid,
            shopProductUuid = dto.shopProductUuid,
            groupCode = dto.groupCode,
            groupSortOrder = dto.groupSortOrder,
            groupName = dto.groupName,
            keyCode = dto.keyCode,
            keySortOrder = dto.keySortOrder,
            keyName = dto.keyName,
            value = dto.value
        )
    }
}
