/*
 * Adapts a suspend lambda into a Flow collector whose equality and hash follow the wrapped lambda,
 * so two wrappers of the same lambda compare equal.
 */
package app.util

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

class FunctionCollector(private val function: suspend (value: Any?) -> Unit) : FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any collector that is also a FunctionAdapter with an equal delegate counts as equal, even if
     * it is of another class.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
