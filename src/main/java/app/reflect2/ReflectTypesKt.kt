/*
 * Delegates to TypeUtils.getRawType for the raw class of a reflection Type.
 */
package app.reflect2

import java.lang.reflect.Type

fun Type.rawClassOf(): Class<*> = TypeUtils.getRawType(this)
