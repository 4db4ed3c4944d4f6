/*
 * Converts values both ways: wrap takes a SaverScope, unwrap needs only the value.
 */
package app.compose;

public interface ValueSaver {
    Object wrap(SaverScope objectSaver, Object value);

    Object unwrap(Object value);
}
