package ajax.file.factory

import model.FileModel

class FileModelFactory {

    /**
     * The id is passed through unchanged, with no checks.
     */
    fun createFileModel(fileId: String): FileModel =
        FileModel(fileId)
}
