/*
 * Groups four optional DBKeyValueEntity pairs under an id that defaults to 0; unlike those pairs,
 * this class has no serialization annotation.
 */
package com.valraro.ajax.data.ticket.model.room

data class DBTicketHospitalityEntity (
        val id: Long = 0,
        val description: DBKeyValueEntity?,
        val hospOpen:DBKeyValueEntity?,
        val hospStart: DBKeyValueEntity?,
        val hospExtra: DBKeyValueEntity?
)
