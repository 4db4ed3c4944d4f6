package formatter

import app.ticket2.DateTimeValue
import javax.inject.Inject

/**
 * The vote's form: the answer and the publisher, then each required field of the campaign (type in
 * title, field id in value): an e-mail field gets the fan's e-mail, any other the fan's full name.
 */
class LeadFamlyRequiredFormFieldsFormatter @Inject constructor() {

    fun format(
        requiredFormFieldDtos: List<Any>,
        competitionEntry: String,
        publisherName: String,
        userFullName: String,
        userEmail: String,
    ): Map<String, String> {
        val fields = mutableMapOf(ANSWER to competitionEntry, PUBLISHER to publisherName)
        requiredFormFieldDtos.filterIsInstance<DateTimeValue>().forEach { field ->
            fields[field.value] = if (field.title == EMAIL_TYPE) userEmail else userFullName
        }
        return fields
    }

    private companion object {
        const val ANSWER = "answer"
        const val PUBLISHER = "publisher"
        const val EMAIL_TYPE = "email"
    }
}
