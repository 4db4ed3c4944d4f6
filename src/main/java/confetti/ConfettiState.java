/*
 * Single-method handle; rememberConfettiState hands out a MutableConfettiState as this type.
 */
package confetti;

public interface ConfettiState {

    void launch();
}
