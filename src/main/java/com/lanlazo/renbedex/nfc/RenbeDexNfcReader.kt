package com.lanlazo.renbedex.nfc

import kotlinx.serialization.Serializable

class RenbeDexNfcReader {

    @Serializable
    sealed class ChipData

    // Formats a byte as two lowercase hex digits.
    object HexByteFormatter : Function1<Byte, CharSequence> {
        override fun invoke(p1: Byte): CharSequence {
            // A negative byte prints unsigned, so (-1).toByte() gives "ff".
            return "%02x".format(p1)
        }
    }

}
