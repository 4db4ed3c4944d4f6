/*
 * Helpers that build a descriptor's hash code and a readable string from its name and its
 * elements.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

internal fun SerialDescriptor.descriptorHashCode(typeParams: Array<SerialDescriptor>): Int {
  var result = serialName.hashCode()
  result = 31 * result + typeParams.contentHashCode()
  val elements = elementDescriptors
  // Each child counts only by its serial name and its kind, not by its own elements.
  result = 31 * result + elements.fold(1) { result, it ->
    31 * result + it.serialName.hashCode()
  }
  result = 31 * result + elements.fold(1) { result, it ->
    31 * result + it.kind.hashCode()
  }
  return result
}

internal fun SerialDescriptor.descriptorToString(): String {
  // For example, this gives "User(name: kotlin.String, age: kotlin.Int)"; with no elements it
  // gives "User()".
  return (0 until elementsCount).joinToString(
    prefix = "${serialName}(",
    separator = ", ",
    postfix = ")",
  ) { i -> formatElement(this, i) }
}

private fun formatElement(descriptor: SerialDescriptor, i: Int): String {
  return "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}"
}
