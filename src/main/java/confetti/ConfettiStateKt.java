/*
 * Composable helper that keeps a single MutableConfettiState per call site across recompositions
 * by storing it in the composer's remembered slot.
 */
package confetti;

import compose.Composer;
import compose.ComposerKt;

public abstract class ConfettiStateKt {

    public static final ConfettiState rememberConfettiState(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1257187217, changed, -1, "com.example.app.ui.compose.screens.main.confetti.rememberConfettiState (ConfettiState.kt:14)");
        }

        Object remembered = composer.rememberedValue();
        // Empty marks a slot that was never filled, so the state is created only on first
        // composition, and later recompositions return the same instance.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new MutableConfettiState();
            composer.updateRememberedValue(remembered);
        }
        MutableConfettiState mutableConfettiState = (MutableConfettiState) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return mutableConfettiState;
    }
}
