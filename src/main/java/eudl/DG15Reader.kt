/*
 * Reads the input once, parses it as DG15 and returns its public key with the raw bytes in hex.
 */
package eudl

import java.io.InputStream
import org.jmrtd.lds.icao.DG15File

class DG15Reader(inputStream: InputStream) {
    private val rawBytes = inputStream.readAllBytes()
    private val rawStream = rawBytes.toByteStream()
    private val dg15File = DG15File(rawStream)

    fun readActiveAuthDetails(): CardActiveAuthenticationDetails =
        CardActiveAuthenticationDetails(dg15File.publicKey, rawBytes.toHexString())
}
