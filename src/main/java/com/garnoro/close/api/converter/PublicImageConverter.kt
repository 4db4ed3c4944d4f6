/*
 * Turns image DTOs into PublicImage entities and decides, for each image, whether its
 * GlideImageModel is keyed by a numeric id or by a uuid. The two public list overloads fix which
 * key is supplied. Both funnel into a private loop that calls the single-DTO method and drops
 * every image that method rejects.
 */
package com.garnoro.close.api.converter

import entity.PublicImage
import logging.LogTags
import model.GlideImageModel
import model.ImageKeyType
import com.garnoro.close.api.dto.PublicImageDto
import com.garnoro.close.utils.LogForCrashlyticsException

object PublicImageConverter {
    private const val TAG = "PublicImageConverter"

    /**
     * Keys the image by uuid or by id, depending on its key type.
     * Returns null when the needed key is missing.
     */
    fun convertDtoToModel(dto: PublicImageDto, id: Long?, uuid: String?): PublicImage? {
        // Matches dto.type exactly against the enum constant names. A type string with no matching
        // name falls back to UNSUPPORTED, and that entry's usesUuid flag then decides which branch
        // runs.
        val keyType = ImageKeyType.values().find {
            it.name == dto.type
        } ?: ImageKeyType.UNSUPPORTED

        // Only the key that the type asks for counts. An id-keyed type given only a uuid, or a
        // uuid-keyed type given only an id, ends in the null branch.
        val model = if (!keyType.usesUuid && id != null) {
            GlideImageModel(dto.type, id)
        } else if (keyType.usesUuid && uuid != null) {
            GlideImageModel(dto.type, uuid)
        } else {
            LogForCrashlyticsException(
                "Incorrect type$keyType and id$id or uuid$uuid",
                null
            )
            // The exception is not reported; only the log level is read.
            LogTags.defaultTag
            null
        }

        return model?.let {
            PublicImage(
                glideImageModel = it,
                format = dto.format,
                url = dto.url,
                height = dto.height,
                width = dto.width
            )
        }
    }

    fun convertDtoToModel(dtos: List<PublicImageDto>?, id: Long): List<PublicImage> {
        return convertDtoToModel(dtos, id, null)
    }

    fun convertDtoToModel(dtos: List<PublicImageDto>?, uuid: String): List<PublicImage> {
        return convertDtoToModel(dtos, null, uuid)
    }

    private fun convertDtoToModel(
        dtos: List<PublicImageDto>?, id: Long?, uuid: String?
    ): List<PublicImage> {
        val models: MutableList<PublicImage> = mutableListOf()

        // A null list yields an empty list. Rejected images are skipped, so the result can be
        // shorter than the input while keeping the input order.
        dtos?.forEach { dto ->
           convertDtoToModel(dto, id, uuid)?.let { model ->
               models.add(model)
           }
        }

        return models
    }
}
