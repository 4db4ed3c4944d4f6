/*
 * Builds a CoroutineContext from the context W0_2.a returns for parent, adding an exception
 * handler whose handleException discards whatever uncaught exception it receives.
 */
package runtime;

import coroutines.AbstractCoroutineContextElement;
import coroutines.CoroutineContext;

import kotlinx.coroutines.B0_2;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.W0_2;

public abstract class ExceptionHandlerContextKt {

    public static final CoroutineContext withExceptionHandler(B0_2 parent) {
        // Handler that deliberately ignores every uncaught exception.
        final class SilentExceptionHandler extends AbstractCoroutineContextElement
                implements CoroutineExceptionHandler {
            public SilentExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {}
        }
        return W0_2.a(parent).plus(new SilentExceptionHandler(CoroutineExceptionHandler.Key));
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, as with mask 1, parent is replaced by
     * null before delegating, while mask 0 keeps the given parent.
     */
    public static CoroutineContext withExceptionHandlerDefault(B0_2 parent, int mask, Object marker) {
        if ((mask & 1) != 0) {
            parent = null;
        }
        return withExceptionHandler(parent);
    }
}
