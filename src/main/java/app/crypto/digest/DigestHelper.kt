/*
 * Provides ByteArray extensions that turn digest output into hex text or return the bytes as they
 * are.
 */
package app.crypto.digest

import util.hex.HexEncoder

internal sealed class DigestHelper {
	companion object {
		fun ByteArray.toHex(): String {
			return HexEncoder.toHex(this)
		}

		fun ByteArray.toBytes(): ByteArray {
			return this
		}
	}
}
