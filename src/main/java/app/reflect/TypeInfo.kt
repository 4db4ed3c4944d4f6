/*
 * Bundles a class, its reflected Java type and an optional Kotlin type.
 */
package app.reflect

import java.lang.reflect.Type
import types.KotlinClass
import types.KotlinType

data class TypeInfo(
    val type: KotlinClass,
    val reifiedType: Type,
    val kotlinType: KotlinType?,
)
