package common

/**
 * The value, or an IllegalArgumentException when it is null (the mappers run it inside runCatching).
 */
fun <T : Any> requireValue(value: T?): T = requireNotNull(value)
