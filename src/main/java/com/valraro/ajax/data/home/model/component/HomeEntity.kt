/*
 * Pairs a home component's resolved kind with its parsed content; either may be null.
 */
package com.valraro.ajax.data.home.model.component

data class HomeEntity(
    val type: HomeComponentTypeEntity?,
    val component: HomeComponentEntity?
)
