/*
 * Produces one selectable option for each DocumentType entry, pairing each type with its localized
 * label looked up by a string key.
 */
package app.verification.documents

import app.source.LanguageUseCase
import verification.model.RenbedexOverview
import verification3.DocumentType
import javax.inject.Inject

class DocumentTypeOptions @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The options keep the enum's declaration order, because entries is mapped directly without
     * sorting or filtering.
     */
    fun buildOptions(): List<RenbedexOverview.Option> =
        DocumentType.entries.map { type ->
            RenbedexOverview.Option(
                statement = documentTypeLabel(type),
                documentType = type,
            )
        }

    /**
     * The when has no else branch, so adding a DocumentType constant stops compiling until a label
     * key is mapped here.
     */
    private fun documentTypeLabel(type: DocumentType): String =
        when (type) {
            DocumentType.PASSPORT ->
                getStringForKey.getString("mitek_document_passport")

            DocumentType.DRIVER_LICENSE ->
                getStringForKey.getString("mitek_document_drivers_license")

            DocumentType.ID ->
                getStringForKey.getString("mitek_document_id")
        }
}
