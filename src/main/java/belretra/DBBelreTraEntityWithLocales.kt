package belretra

import com.valraro.ajax.data.belretra.model.db.DBAjaxLocaleEntity
import com.valraro.ajax.data.belretra.model.db.DBBelreTraEntity

/**
 * A config entity together with its locales.
 *
 * @property configEntity the config entity.
 * @property locales the locales belonging to the config.
 */
data class DBBelreTraEntityWithLocales(
    val configEntity: DBBelreTraEntity,
    val locales: List<DBAjaxLocaleEntity>
)
