package com.valraro.ajax.data.belretra.model.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBAjaxLocaleEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var dbBelreTraEntityId: Long,
    val language: String?,
    val url: String?,
    val ticketShopUrl: String?,
    val evbeVelTripleUrl: String?
)
