/*
 * Converts a shop product DTO into a ShopProductWithProperties relation. Product fields, including
 * quantity limits, pricing and payment options, are copied into a ShopProduct entity, and the
 * DTO's properties go through ShopProductPropertyConverter. Unlike purchased items, no images are
 * converted here.
 */
package com.garnoro.close.api.converter

import entity.ShopProduct
import relation.ShopProductWithProperties
import model.ShopProductPaymentOption
import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.ShopProductDto

object ShopProductConverter: DtoToModelConverter<ShopProductWithProperties, ShopProductDto>() {
    override fun convertDtoToModel(dto: ShopProductDto): ShopProductWithProperties {
        // Price, tax and priceInclTax are copied as three separate values, and none is computed
        // from the others here.
        val model = ShopProductWithProperties().also {
            it.shopProduct = ShopProduct(
                uuid = dto.uuid,
                typeCode = dto.typeCode,
                templateCode = dto.templateCode,
                numberOfImages = dto.numberOfImages,
                name = dto.name,
                description = dto.description,
                minimumQuantity = dto.minimumQuantity,
                maximumQuantity = dto.maximumQuantity,
                startQuantity = dto.startQuantity,
                buyButtonText = dto.buyButtonText,
                currency = dto.currency,
                price = dto.price,
                tax = dto.tax,
                priceInclTax = dto.priceInclTax,
                paymentOptions = dto.paymentOptions
            )
            it.properties = ShopProductPropertyConverter.convertDtoToModel(dto.properties)
        }

        return model
    }

    /**
     * Maps both payment options to the model options of the same name. The mapping is exhaustive
     * with no else, so a new DTO option needs a branch.
     */
    fun convertShopProductPaymentOptionEnumDtoToModel(enumDto: ShopProductDto.ShopProductPaymentOptionEnumDto): ShopProductPaymentOption {
        return when (enumDto) {
            ShopProductDto.ShopProductPaymentOptionEnumDto.ADYEN -> ShopProductPaymentOption.ADYEN
            ShopProductDto.ShopProductPaymentOptionEnumDto.OFFLINE -> ShopProductPaymentOption.OFFLINE
        }
    }
}
