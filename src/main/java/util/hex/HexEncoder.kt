/*
 * Encodes a byte array as lowercase hex text, two digits per byte with the high nibble first.
 */
package util.hex

object HexEncoder {

    fun toHex(bytes: ByteArray): String = bytes.toHexString()

    /** Maps a value in 0..15 to its lowercase hex digit. */
    fun Int.hexDigit(): Char {
        return let { if (it >= 10) it + 'a'.code - 10 else it + '0'.code }.toChar()
    }

    fun ByteArray.toHexString(): String = buildString(size * 2) {
        for (b in this@toHexString) {
            var int = b.toInt()
            // Masking after the shift drops sign bits: byte 0xFF gives int -1, and (-1 shr 4) and
            // 0xF is 15, so 'f'.
            val head = int.shr(4) and 0xF
            append(head.hexDigit())
            val tail = int and 0xF
            append(tail.hexDigit())
        }
    }
}
