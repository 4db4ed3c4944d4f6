/*
 * A Provider that returns a fixed instance given at creation. of passes the value through
 * Checks.checkNotNull before wrapping it and returns it typed as ScopeMarker.
 */
package scoping;

import lazy.Lazy;

public final class InstanceFactory implements ScopeMarker, Lazy {
  private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

  private final Object instance;

  public static ScopeMarker of(Object instance) {
    return new InstanceFactory(Checks.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public Object get() {
    return instance;
  }

  private InstanceFactory(Object instance) {
    this.instance = instance;
  }
}
