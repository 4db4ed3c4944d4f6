/*
 * Pairs an optional raw JSON variables object with an optional expression string.
 */
package com.selnorix.bbnativeshared.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class Condition(val variables: JsonObject? = null, val expression: String? = null)
