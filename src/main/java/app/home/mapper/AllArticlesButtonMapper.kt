package app.home.mapper

import app.page.component.AllArticlesButtonComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.AllArticlesButtonEntity

internal class AllArticlesButtonMapper {
    /**
     * id goes through checkNotNull, while a null buttonText maps to an empty string.
     */
    fun map(entity: AllArticlesButtonEntity): AllArticlesButtonComponent =
        AllArticlesButtonComponent(
            id = entity.id.checkNotNull { "entity.id" },
            buttonText = entity.buttonText.orEmpty(),
        )
}
