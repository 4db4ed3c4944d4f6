package verification3

/** The identity documents the document scan takes. */
enum class DocumentType {
    PASSPORT,
    DRIVER_LICENSE,
    ID,
}
