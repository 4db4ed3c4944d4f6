/*
 * Reads a whole stream into memory once, parses those bytes as DG14, and exposes its security
 * infos with the same bytes as hex.
 */
package eudl

import java.io.InputStream
import org.jmrtd.lds.icao.DG14File

internal class Dg14Wrapper(inputStream: InputStream) {
    private val rawBytes: ByteArray = inputStream.readAllBytes()
    private val rawBytesStream = rawBytes.toByteStream()
    private val dg14File = DG14File(rawBytesStream)

    fun toSecurityInfo() = CardAdditionalSecurityDetails(
        dg14File.securityInfos.toList(),
        rawBytes.bytesToHex()
    )
}
