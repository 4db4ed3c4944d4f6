/*
 * Caches the first result of a wrapped provider for the life of this object. The result is
 * computed at most once under a lock, using double-checked reads of a volatile field, and the
 * wrapped provider is then dropped. lazy and scoped return their argument unchanged when it
 * already has the wanted type, so providers are not wrapped twice.
 */
package scoping;

import injection.Provider;

import lazy.Lazy;

public final class ScopedProvider implements Provider, Lazy {
  private volatile Object instance = UNINITIALIZED;
  private volatile Provider delegate;

  private static final Object UNINITIALIZED = new Object();

  public static Lazy lazy(final Provider delegate) {
    if (delegate instanceof Lazy) {
      return (Lazy) delegate;
    }
    return new ScopedProvider((Provider) Checks.checkNotNull(delegate));
  }

  public static Provider scoped(final Provider delegate) {
    Checks.checkNotNull(delegate);
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new ScopedProvider(delegate);
  }

  private ScopedProvider(final Provider delegate) {
      this.delegate = delegate;
  }

  /**
   * Java monitors are reentrant, so delegate.get may call back into this provider on the same
   * thread and store a value first. A second result that is the same object is accepted, and a
   * different one is treated as a circular dependency.
   */
  private static Object resolveScoped(final Object currentInstance, final Object newInstance) {
    if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
      return newInstance;
    }

    throw new IllegalStateException(
        "Scoped provider was invoked recursively returning "
            + "different results: "
            + currentInstance
            + " & "
            + newInstance
            + ". This is likely due to a circular dependency.");
  }

  @Override
  public Object get() {
    Object currentInstance = instance;
    if (currentInstance == UNINITIALIZED) {
      synchronized (this) {
        currentInstance = instance;
        if (currentInstance == UNINITIALIZED) {
          final Object newInstance = delegate.get();
          // Reads the field again rather than using currentInstance because a recursive call
          // inside delegate.get may already have set it.
          instance = resolveScoped(instance, newInstance);
          currentInstance = newInstance;
          // Released once the instance is stored so the wrapped provider is never called again.
          delegate = null;
        }
      }
    }
    return currentInstance;
  }
}
