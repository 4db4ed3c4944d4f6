/*
 * Builds a domain Geofence from its API DTO, copying every field unchanged except the trigger
 * type, which is switched from the DTO enum to the domain GeofenceType.
 */
package com.garnoro.close.api.converter

import domain.Geofence

import enums.GeofenceType

import com.garnoro.close.api.converter.base.DtoToModelConverter
import com.garnoro.close.api.dto.GeofenceDto

object GeofenceConverter : DtoToModelConverter<Geofence, GeofenceDto>() {

    override fun convertDtoToModel(dto: GeofenceDto): Geofence {
        return Geofence(
            id = dto.id,
            chatId = dto.chatId,
            name = dto.name,
            city = dto.city,
            country = dto.country,
            latitude = dto.latitude,
            longitude = dto.longitude,
            radius = dto.radius,
            type = when (dto.type) {
                // There is no else branch, so this when must stay exhaustive over
                // GeofenceTypeEnumDto, and a new DTO value fails to compile until it is mapped
                // here.
                GeofenceDto.GeofenceTypeEnumDto.ENTER -> GeofenceType.ENTER
                GeofenceDto.GeofenceTypeEnumDto.EXIT -> GeofenceType.EXIT
            },
            showPushNotification = dto.showPushNotification,
            message = dto.message,
            startDateTime = dto.startDateTime,
            endDateTime = dto.endDateTime
        )
    }
}
