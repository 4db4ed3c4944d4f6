/*
 * Prepares a phone contact for sending to the API. Only the phone number is carried over, and
 * there is no reverse direction.
 */
package com.garnoro.close.api.converter

import com.garnoro.close.api.converter.base.ModelToDtoConverter
import com.garnoro.close.api.dto.PhoneContactDto
import com.garnoro.close.model.transfer.PhoneContact

object PhoneContactConverter : ModelToDtoConverter<PhoneContact, PhoneContactDto>() {

    override fun convertModelToDto(model: PhoneContact): PhoneContactDto {
        return PhoneContactDto(
            model.phoneNumber
        )
    }
}
