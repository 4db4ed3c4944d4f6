/*
 * Turns campaign form-field entities into DateTimeValue items in two ordered passes. The first
 * pass keeps only fields whose required flag is true. The second maps each kept field's type to
 * title and its id to value.
 */
package app.data.campaign2

import app.ticket2.DateTimeValue
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.kotm.KotmFormFieldEntity
import javax.inject.Inject
import app.util3.checkNotNullWithMessage

class FormFieldsMapper @Inject constructor() {

    fun mapFormFields(entities: List<KotmFormFieldEntity>): List<DateTimeValue> {
        return entities.formFilterRequired()
            .formListMap()
    }

    /**
     * Fields whose checked required flag is false are dropped. The message for
     * checkNotNullWithMessage is passed as a lambda returning requiredFieldKey.
     */
    private fun List<KotmFormFieldEntity>.formFilterRequired(): List<KotmFormFieldEntity> {
        val filteredList = mutableListOf<KotmFormFieldEntity>()
        this.forEach { entity ->
            if (entity.required.checkNotNullWithMessage { requiredFieldKey() }) filteredList.add(entity)
        }
        return filteredList
    }

    /**
     * Input order is kept. For example, a field with type "A" and id "B" becomes
     * DateTimeValue(title = "A", value = "B").
     */
    private fun List<KotmFormFieldEntity>.formListMap(): List<DateTimeValue> {
        val ticketValueList = mutableListOf<DateTimeValue>()
        this.forEach { entity ->
            ticketValueList.add(
                DateTimeValue(
                    title = entity.type.checkNotNull(),
                    value = entity.id.checkNotNull(),
                )
            )
        }
        return ticketValueList
    }

    private fun requiredFieldKey(): String = "entity.data[].required"
}
