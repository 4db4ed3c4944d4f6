package app.profile.mapper2

import com.valraro.ajax.data.profile.model.PlayerOptionEntity
import javax.inject.Inject
import profile.PlayerOption

class PlayerOptionListMapper @Inject constructor() {

    /** Players without an id or a name are left out; a missing order counts as 0. */
    fun mapPlayerOptions(entities: List<PlayerOptionEntity>): List<PlayerOption> =
        entities.mapNotNull { entity ->
            val id = entity.id ?: return@mapNotNull null
            val name = entity.ajax_name ?: return@mapNotNull null
            PlayerOption(id, name, entity.ajax_order ?: 0)
        }
}
