/*
 * Supports runtime instance checks against a KotlinClass and builds TypeInfo values.
 */
package app.reflect

import java.lang.reflect.Type
import classmapping.toJavaClass
import types.KotlinClass
import types.KotlinType

fun Any.isInstanceOf(type: KotlinClass): Boolean {
    return type.toJavaClass().isInstance(this)
}

internal fun typeInfo(
    reifiedType: Type,
    kClass: KotlinClass,
    kotlinType: KotlinType?,
): TypeInfo {
    // The parameter order differs from the constructor's, so the class moves to the first
    // position.
    return TypeInfo(kClass, reifiedType, kotlinType)
}
