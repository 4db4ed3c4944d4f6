/*
 * Describes an enum-kind serial type whose entries carry no data, giving each entry its own
 * object-kind descriptor named after the enum and the entry. Equality and hashing use the serial
 * name and element names. As a result, any ENUM-kind descriptor with the same name, type
 * parameters and entries compares equal, whatever its class.
 */
package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class GeneratedSerialDescriptor(
  name: String,
  elementCount: Int,
) : PluginGeneratedSerialDescriptor(name, elementsCount = elementCount) {

  override val kind: SerialKind = SerialKind.ENUM

  /**
   * Built on first access rather than in the constructor, so getElementName is read only at that
   * point.
   */
  private val childDescriptors: Array<SerialDescriptor> by lazy {
    Array(elementCount) { elementIndex ->
      buildSerialDescriptor(
        serialName = "${name}.${getElementName(elementIndex)}",
        kind = StructureKind.OBJECT,
      )
    }
  }

  override fun getElementDescriptor(index: Int): SerialDescriptor {
    return childDescriptors[index]
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is SerialDescriptor) return false
    // The check uses identity because SerialKind.ENUM is a single object.
    if (other.kind !== SerialKind.ENUM) return false
    if (this.serialName != other.serialName) return false
    if (this.typeParametersDescriptors != other.typeParametersDescriptors) return false
    if (this.elementNames.toList() != other.elementNames.toList()) return false
    return true
  }

  override fun hashCode(): Int {
    var result = serialName.hashCode()
    // Uses only the name and element names, a subset of what equals compares, so equal descriptors
    // still hash alike.
    result = 31 * result + elementNames.fold(1) { result, name -> 31 * result + name.hashCode() }
    return result
  }

  override fun toString(): String {
    // For example, this gives "Color(RED, GREEN)".
    return elementNames.joinToString(prefix = "$serialName(", separator = ", ", postfix = ")")
  }
}
