/*
 * Builds a KotmCampaign from the campaign response. Player answers go to PlayerMapper and form
 * fields go to FormFieldsMapper, and a missing active flag becomes false.
 */
package app.data.campaign2

import app.drararex.KotmCampaign
import com.valraro.ajax.data.home.model.kotm.KotmCampaignResponseEntity
import javax.inject.Inject

class CampaignResponseMapper @Inject constructor(
    private val playerMapper: PlayerMapper,
    private val formFieldsMapper: FormFieldsMapper
) {

    fun map(entity: KotmCampaignResponseEntity): KotmCampaign {
        // Null lists and null elements are both dropped first, so each sub-mapper receives a
        // non-null list of non-null entities.
        return KotmCampaign(
            active = entity.active ?: false,
            players = playerMapper.mapPlayers(
                entities = entity.game?.answers?.filterNotNull().orEmpty(),
            ),
            formFields = formFieldsMapper.mapFormFields(
                entities = entity.formFields?.filterNotNull().orEmpty(),
            ),
        )
    }
}
