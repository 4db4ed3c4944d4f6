/*
 * Contract for reading a structured value element by element: each typed method takes the
 * structure's SerialDescriptor and an element index and returns that element's value. endStructure
 * closes the structure, and getSerializersModule exposes the module tied to this decoder.
 */
package encoding2;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import modules.SerializersModule;

public interface CompositeDecoder {
    /**
     * Constant handle to the member-less Companion singleton, whose private constructor allows
     * INSTANCE to be the only one.
     */
    Companion COMPANION = Companion.INSTANCE;

    char decodeCharElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    SerializersModule getSerializersModule();

    void endStructure(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    int k(SerialDescriptor descriptor);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    Object n(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

    int o(SerialDescriptor descriptor);

    boolean decodeSequentially();

    /**
     * Unlike the typed reads, this returns a Decoder for one element rather than a decoded value.
     */
    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    Object y(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
