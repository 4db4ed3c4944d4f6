package app.compose;

import java.util.Map;

import mp.a_2;

public interface StateRegistry {
   /**
    * Whether the given value can be saved.
    */
   boolean canBeSaved(Object value);

   /**
    * Values to save, keyed by their registration key.
    */
   Map toMap();

   /**
    * Returns and consumes the first restored value for the key, or {@code null}.
    */
   Object consumeRestored(String key);

   /**
    * Registers a value provider under a non-blank key.
    */
   Registration registerProvider(String key, a_2 valueProvider);

   /**
    * Handle returned by registerProvider; unregister removes only that one provider.
    */
   interface Registration {
      void unregister();
   }
}
