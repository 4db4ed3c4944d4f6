package encoding;

import encoder.TypeEncoder;

/**
 * Registry to which a {@link TypeEncoder} can be added per type.
 */
public interface EncoderRegistry {
    /**
     * Registers a {@link TypeEncoder} for the given type with this registry
     */
    EncoderRegistry registerEncoder(Class clazz, TypeEncoder encoder);
}
