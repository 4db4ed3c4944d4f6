/*
 * Maps an all-articles button entity to its page component. The id goes through
 * checkNotNullWithMessage with the label "entity.id", and missing button text becomes an empty
 * string.
 */
package app.home.mapper

import app.page.component.AllArticlesButtonComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.AllArticlesButtonEntity
import javax.inject.Inject

class AllArticlesButtonMapper @Inject constructor() {
    fun map(entity: AllArticlesButtonEntity): AllArticlesButtonComponent =
        AllArticlesButtonComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            buttonText = entity.buttonText.orEmpty(),
        )
}
