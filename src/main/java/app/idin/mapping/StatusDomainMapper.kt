/*
 * Converts a StatusEntity into the payment Status model. Transaction id, issuer id and status go
 * through checkNotNull, while bin, email, telephone and the nested name, address and age are
 * copied as nullable values. Each nested helper wraps its constructor in runCatching and toStatus
 * unwraps it with getOrThrow, so a failure in any part becomes the failure of the whole Result.
 */
package app.idin.mapping

import app.payment.Address
import app.payment.Age
import app.payment.Name
import app.payment.Status as PaymentStatus
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.AddressEntity
import com.valraro.ajax.data.verification.legacy.idin.model.AgeEntity
import com.valraro.ajax.data.verification.legacy.idin.model.NameEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusEntity

internal class StatusDomainMapper {
    /**
     * A null entity still yields an object whose fields are all null rather than a failure; toAge
     * and toName behave the same way.
     */
    private fun toAddress(entity: AddressEntity?) = runCatching {
        Address(
            entity?.street,
            entity?.house_number,
            entity?.house_number_suffix,
            entity?.postal_code,
            entity?.city,
            entity?.country
        )
    }

    private fun toAge(entity: AgeEntity?) = runCatching {
        Age(entity?.date_of_birth, entity?.eighteenOrOlder)
    }

    private fun toName(entity: NameEntity?) = runCatching {
        Name(entity?.gender, entity?.initials, entity?.last_name)
    }

    fun toStatus(statusEntity: StatusEntity): Result<PaymentStatus> = runCatching {
        PaymentStatus(
            statusEntity.transaction_id.checkNotNull(),
            statusEntity.issuer_id.checkNotNull(),
            statusEntity.status.checkNotNull(),
            statusEntity.bin,
            toName(statusEntity.name).getOrThrow(),
            toAddress(statusEntity.address).getOrThrow(),
            toAge(statusEntity.age).getOrThrow(),
            statusEntity.email_address,
            statusEntity.telephone_number
        )
    }
}
