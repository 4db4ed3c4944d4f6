/*
 * Wraps a file id in a FileModel, doing nothing else.
 */
package ajax.file.factory

import javax.inject.Inject
import model.FileModel

class FileModelFactory @Inject constructor() {

    fun createFileModel(fileId: String): FileModel =
        FileModel(fileId)
}
