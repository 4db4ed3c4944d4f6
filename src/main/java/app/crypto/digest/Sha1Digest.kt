/*
 * Computes SHA-1 over 64-byte blocks with a 20-byte result. processBlock expands each block into
 * 80 words and mixes them into the five-word state, writeDigest writes that state out big-endian,
 * and reset reloads the initial words; init calls reset so the state is ready before the first
 * block.
 */
package app.crypto.digest

import binary.Bits

internal class Sha1Digest : BlockDigest(64, 20) {

    // Message schedule: 80 words per block.
    private val schedule = IntArray(80)

    private val state = IntArray(5)

    init {
        reset()
    }

    override fun writeDigest(out: ByteArray) {
        for (i in out.indices) {
            // Big-endian: byte 5 takes word 1 shifted right by 16, keeping its second-highest
            // byte.
            out[i] = (state[i / 4] ushr (24 - (i % 4) * 8)).toByte()
        }
    }

    override fun reset() {
        Bits.copy(INITIAL_HASH, 0, state, 0, 5)
    }

    override fun processBlock(input: ByteArray) = with(state) {
        for (t in 0 until 16) schedule[t] = Bits.readIntBigEndian(input, t * 4)
        for (t in 16 until 80) {
            // Each later word is the XOR of four earlier ones rotated left by 1, so word 16 uses
            // words 0, 2, 8 and 13.
            schedule[t] = Bits.rotateLeft(schedule[t - 16] xor schedule[t - 14] xor schedule[t - 8] xor schedule[t - 3], 1)
        }

        var a = this[0]
        var b = this[1]
        var c = this[2]
        var d = this[3]
        var e = this[4]
        for (t in 0 until 80) {
            val line = Bits.rotateLeft(a, 5) + schedule[t] + e
            // t / 20 picks the round function: steps 0–19 choose, 20–39 and 60–79 use parity,
            // 40–59 use majority.
            val word = when (t / 20) {
                0 -> ((b and c) or (b.inv() and d)) + 0x5a827999.toInt()
                1 -> (b xor c xor d) + 0x6ed9eba1.toInt()
                2 -> ((b and c) xor (b and d) xor (c and d)) + (0x8f1bbcdc.toInt())
                else -> (b xor c xor d) + 0xca62c1d6.toInt()
            }
            e = d
            d = c
            c = Bits.rotateLeft(b, 30)
            b = a
            a = line + word
        }

        // Adding the results back into the state chains blocks, so the next block starts from this
        // block's output.
        this[0] += a       // 0x67452301
        this[1] += b       // 0xefcdab89
        this[2] += c       // 0x98badcfe
        this[3] += d       // 0x10325476
        this[4] += e       // 0xc3d2e1f0
    }

    /**
     * The companion also acts as the factory that makes new instances.
     */
    companion object : BlockDigestFactory({ Sha1Digest() }) {
        private val INITIAL_HASH = intArrayOf(0x67452301, 0xefcdab89.toInt(), 0x98badcfe.toInt(), 0x10325476, 0xc3d2e1f0.toInt())
    }
}
