/*
 * requireNonNull returns its argument unchanged, or throws IllegalArgumentException when it is
 * null.
 */
package app.util;

public abstract class Preconditions {
  public static final Object requireNonNull(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("Required value was null.");
    }
    return obj;
  }
}
