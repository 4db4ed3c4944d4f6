package callback

/** A click or refresh handler without arguments. */
typealias Callback = () -> Unit
