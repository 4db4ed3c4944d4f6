/*
 * Contract for writing a structured value element by element: each typed method takes the
 * structure's SerialDescriptor, an element index and the value to write, and endStructure closes
 * the structure. Element indexes refer to positions within that descriptor.
 */
package encoding2;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface CompositeEncoder {
    void C(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);

    void encodeShortElement(SerialDescriptor descriptor, int index, short value);

    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    /**
     * Closes the structure described by the same descriptor the elements were written against.
     */
    void endStructure(SerialDescriptor descriptor);

    /**
     * Returns an Encoder for a single element instead of writing a value itself.
     */
    Encoder encodeInlineElement(SerialDescriptor descriptor, int index);

    void i(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);

    void encodeCharElement(SerialDescriptor descriptor, int index, char value);

    void encodeByteElement(SerialDescriptor descriptor, int index, byte value);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeIntElement(SerialDescriptor descriptor, int index, int value);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    /**
     * A boolean query per element index, asked of the encoder, that writes nothing.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index);
}
