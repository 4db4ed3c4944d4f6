/*
 * Converts image data in both directions, keeping width, height and format as they are, and moving
 * the image bytes between a Base64 string in the DTO and a raw byte array in the model.
 */
package com.garnoro.close.api.converter

import android.util.Base64

import com.garnoro.close.api.converter.base.GenericConverter
import com.garnoro.close.api.dto.ImageDataDto
import com.garnoro.close.model.transfer.ImageData

object ImageDataConverter : GenericConverter<ImageData, ImageDataDto>() {

    /**
     * Base64.decode throws IllegalArgumentException if the string is not valid Base64.
     */
    override fun convertDtoToModel(dto: ImageDataDto): ImageData {
        return ImageData(
            dto.width,
            dto.height,
            dto.format,
            Base64.decode(dto.imageData, Base64.DEFAULT)
        )
    }

    /**
     * Base64.DEFAULT wraps long output into lines and ends it with a newline, and the decoder
     * above accepts that form.
     */
    override fun convertModelToDto(model: ImageData): ImageDataDto {
        return ImageDataDto(
            model.width,
            model.height,
            model.format,
            Base64.encodeToString(model.imageData, Base64.DEFAULT)
        )
    }
}
