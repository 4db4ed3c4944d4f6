package encoding

/**
 * A value the app keeps encoded in its code (the API subscription key). The build holds no decoder for it: the
 * value stays hidden, and [toString] gives its encoded form, as hex.
 */
class EncodedString(private val encoded: LongArray) {
    override fun toString(): String = encoded.joinToString("") { "%016x".format(it) }
}
