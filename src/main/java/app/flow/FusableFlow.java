/*
 * Flow that can be re-created with a coroutine context, buffer capacity and overflow strategy,
 * plus a helper that supplies default arguments. FuseDefaults.fuse reads a bitmask to choose, for
 * each parameter, between the given value and its default, then calls the instance's fuse with the
 * chosen three.
 */
package app.flow;

import channels.BufferOverflow;

import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import flows.Flow2;

public interface FusableFlow extends Flow2 {
    // Returns a flow that applies the given context, capacity and overflow strategy.
    Flow2 fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public abstract class FuseDefaults {
        // Each set bit of mask replaces the matching argument with its default.
        public static Flow2 fuse(FusableFlow instance, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object $obj) {
            // Any non-null $obj is rejected, so callers must pass null.
            if ($obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            CoroutineContext context2;
            int capacity2;
            BufferOverflow onBufferOverflow2;
            // Bit 1 picks EmptyCoroutineContext. For example, mask 5 (bits 1 and 4) defaults the
            // context and the overflow strategy but keeps the given capacity.
            if ((mask & 1) != 0) {
                context2 = EmptyCoroutineContext.INSTANCE;
            } else {
                context2 = context;
            }
            if ((mask & 2) != 0) {
                // Bit 2 substitutes a capacity of -3.
                capacity2 = -3;
            } else {
                capacity2 = capacity;
            }
            if ((mask & 4) != 0) {
                // Bit 4 substitutes BufferOverflow.SUSPEND; higher bits are ignored.
                onBufferOverflow2 = BufferOverflow.SUSPEND;
            } else {
                onBufferOverflow2 = onBufferOverflow;
            }
            return instance.fuse(context2, capacity2, onBufferOverflow2);
        }
    }
}
