/*
 * Tracks which elements of a descriptor have been seen during decoding, then hands out the indices
 * still missing, one at a time. The first 64 elements live in one Long and the rest in an array
 * with one Long per further block of 64. A set bit means the element was present or was already
 * handed out. Callers mark indices with markPresent while reading, then call readNextIndex until
 * it returns -1; each unseen index is offered to readIfAbsent, and only the ones it accepts are
 * returned.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ElementBitSet(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    private var mask: Long
    private val extraMasks: LongArray

    init {
        val size = descriptor.elementsCount
        if (size <= 64) {
            // For fewer than 64 elements, bits at and above the count start set, so only real
            // elements show as zero; with 3 elements the mask ends in binary 000 and every higher
            // bit is 1.
            mask = when (size) {
                64 -> 0L // shl only uses the low six bits of the count, so -1L shl 64 would stay -1L
                else -> -1L shl size
            }
            extraMasks = EMPTY_MASKS
        } else {
            // With more than 64 elements, all 64 low bits are real elements, so they all start
            // clear.
            mask = 0L
            extraMasks = allocateExtraMasks(size)
        }
    }

    private fun setExtraBit(i: Int) {
        // Indices 64 to 127 map to slot 0; for example, i = 130 gives (130 ushr 6) - 1 = 1 and bit
        // 130 and 63 = 2.
        val maskIndex = (i ushr 6) - 1
        extraMasks[maskIndex] = extraMasks[maskIndex] or (1L shl (i and 0x3f))
    }

    private fun findNextInExtra(): Int {
        for (maskIndex in extraMasks.indices) {
            val offset = (maskIndex + 1) * 64
            var mask = extraMasks[maskIndex]
            if (mask == -1L) continue

            while (true) {
                val notSet = mask.inv()
                val bitInd = notSet.countTrailingZeroBits() // bit index of first trailing zero bit
                // The bit is set before readIfAbsent is asked, so a rejected index is never
                // offered again.
                mask = mask or 1L.shl(bitInd)

                val elementInd = offset + bitInd
                if (readIfAbsent(descriptor, elementInd)) {
                    extraMasks[maskIndex] = mask
                    return elementInd
                }
                if (mask == -1L) break
            }
            // Saves the block once every bit in it is set, so a later call skips it at once.
            extraMasks[maskIndex] = mask
        }
        return -1
    }

    // masks for the elements past the first 64; bits beyond elementsCount are already set
    private fun allocateExtraMasks(i: Int): LongArray {
        // This gives the number of extra blocks: 65 or 128 elements give 1 block, and 129 elements
        // give 2.
        val masks = LongArray((i - 1) ushr 6)
        if (i and 0x3f != 0) {
            // shl uses only i mod 64, so with 70 elements bits 6 to 63 of the last block start
            // set.
            masks[masks.lastIndex] = -1L shl i
        }
        return masks
    }

    fun markPresent(i: Int) {
        if (i < 64) {
            mask = mask or (1L shl i)
        } else {
            setExtraBit(i)
        }
    }

    fun readNextIndex(): Int {
        val elementsCount = descriptor.elementsCount
        while (mask != -1L) {
            val index = mask.inv().countTrailingZeroBits() // index of first zero bit
            mask = mask or (1L shl index)
            if (readIfAbsent(descriptor, index)) {
                return index
            }
        }
        // The extra blocks are searched only after the first 64 indices are used up.
        return if (elementsCount > 64) findNextInExtra() else -1
    }

    private companion object {
        private val EMPTY_MASKS = LongArray(0)
    }
}
