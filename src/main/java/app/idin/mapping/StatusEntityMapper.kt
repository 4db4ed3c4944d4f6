/*
 * Turns a payment Status back into a StatusEntity, mirroring StatusDomainMapper without null
 * checks or Result wrapping. A private helper rebuilds each nested part, and a null name, address
 * or age becomes an entity whose fields are all null rather than a null reference.
 */
package app.idin.mapping

import app.payment.Address
import app.payment.Age
import app.payment.Name
import app.payment.Status as PaymentStatus
import com.valraro.ajax.data.verification.legacy.idin.model.AddressEntity
import com.valraro.ajax.data.verification.legacy.idin.model.AgeEntity
import com.valraro.ajax.data.verification.legacy.idin.model.NameEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusEntity

internal class StatusEntityMapper {
    private fun toAddressEntity(address: Address?): AddressEntity {
        return AddressEntity(
            address?.street,
            address?.houseNumber,
            address?.houseNumberSuffix,
            address?.postalCode,
            address?.city,
            address?.country
        )
    }

    private fun toAgeEntity(age: Age?): AgeEntity {
        return AgeEntity(age?.dateOfBirth, age?.eighteenOrOlder)
    }

    private fun toNameEntity(name: Name?): NameEntity {
        return NameEntity(name?.gender, name?.initials, name?.lastName)
    }


    /**
     * Arguments are positional, so their order must follow the StatusEntity constructor; it
     * mirrors the order in which StatusDomainMapper reads the entity's fields.
     */
    fun toStatusEntity(status: PaymentStatus): StatusEntity {
        return StatusEntity(
            status.transactionId,
            status.issuerId,
            status.status,
            status.bin,
            toNameEntity(status.name),
            toAddressEntity(status.address),
            toAgeEntity(status.age),
            status.emailAddress,
            status.telephoneNumber
        )
    }
}
