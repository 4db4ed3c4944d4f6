package model

/**
 * A season-ticket file the fan holds in reservation, by the file's id.
 */
data class FileModel(val id: String)
