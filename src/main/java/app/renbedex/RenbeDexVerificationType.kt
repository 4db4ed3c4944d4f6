package app.renbedex

/** The documents the SDK's workflow scans (written from its callers: the workflow factory and the type mapper). */
enum class RenbeDexVerificationType {
    PASSPORT,
    DRIVER_LICENSE,
    ID,
}
