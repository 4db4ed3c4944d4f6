/*
 * Maps an autocomplete result entity to city and street models, returning entries only when the
 * entity's status matches the SUCCESS alias.
 */
package app.autocomplete3

import javax.inject.Inject

import app.autocomplete.AutoCompleteModel
import app.autocomplete.status.ResultCode
import com.valraro.ajax.data.autocomplete.model.AutoCompleteResultEntity

class AutoCompleteMapper @Inject constructor() {

    fun toAddresses(entity: AutoCompleteResultEntity): List<AutoCompleteModel> {
        // An unmatched status gives null, which is handled like ERROR.
        val resultCode = ResultCode.values().firstOrNull { it.alias == entity.status }
        return when (resultCode) {
            // A null results list or null items are dropped, and a missing city or street becomes
            // an empty string.
            ResultCode.SUCCESS -> entity.results?.filterNotNull()?.map { item ->
                AutoCompleteModel(
                    city = item.city.orEmpty(),
                    street = item.street.orEmpty()
                )
            }.orEmpty()

            ResultCode.ERROR -> {
                emptyList()
            }
            null -> {
                emptyList()
            }
        }

    }

}
