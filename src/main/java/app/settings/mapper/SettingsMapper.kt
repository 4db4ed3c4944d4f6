/*
 * Converts settings between SettingsEntity and DBSettingsEntity, one field at a time, in both
 * directions. The two methods mirror each other. Most fields keep their names, but
 * matchdayRadiostream maps to matchdayRadioStreamUrl and matchdayRadiostreamType maps to
 * matchdayRadioType.
 */
package app.settings.mapper

import com.valraro.ajax.data.settings.model.DBSettingsEntity
import com.valraro.ajax.data.settings.model.SettingsEntity
import javax.inject.Inject

/**
 * Has no state or dependencies, so the injector can create it with the empty constructor.
 */
class SettingsMapper @Inject constructor() {

    /**
     * A field added to either entity must be mapped here and in toSettingsEntity, or a round trip
     * drops it.
     */
    fun toDbEntity(entity: SettingsEntity): DBSettingsEntity = DBSettingsEntity(
        matchdayHome = entity.matchdayHome,
        matchdayAway = entity.matchdayAway,
        matchdayTicket = entity.matchdayTicket,
        matchdayRadio = entity.matchdayRadio,
        matchdayKotm = entity.matchdayKotm,
        matchdayStartActivationTime = entity.matchdayStartActivationTime,
        matchdayEndActivationTime = entity.matchdayEndActivationTime,
        matchdayRadioStreamUrl = entity.matchdayRadiostream,
        matchdayRadioType = entity.matchdayRadiostreamType,
        raldalixFeedEnabled = entity.raldalixFeedEnabled,
        raldalixFeedPosition = entity.raldalixFeedPosition,
        raldalixFeedApiUrl = entity.raldalixFeedApiUrl,
        raldalixFeedAmount = entity.raldalixFeedAmount
    )

    /**
     * Reverses toDbEntity, turning the two radio stream field names back to their SettingsEntity
     * spellings.
     */
    fun toSettingsEntity(dbEntity: DBSettingsEntity): SettingsEntity = SettingsEntity(
        matchdayHome = dbEntity.matchdayHome,
        matchdayAway = dbEntity.matchdayAway,
        matchdayTicket = dbEntity.matchdayTicket,
        matchdayRadio = dbEntity.matchdayRadio,
        matchdayKotm = dbEntity.matchdayKotm,
        matchdayStartActivationTime = dbEntity.matchdayStartActivationTime,
        matchdayEndActivationTime = dbEntity.matchdayEndActivationTime,
        matchdayRadiostream = dbEntity.matchdayRadioStreamUrl,
        matchdayRadiostreamType = dbEntity.matchdayRadioType,
        raldalixFeedEnabled = dbEntity.raldalixFeedEnabled,
        raldalixFeedPosition = dbEntity.raldalixFeedPosition,
        raldalixFeedApiUrl = dbEntity.raldalixFeedApiUrl,
        raldalixFeedAmount = dbEntity.raldalixFeedAmount
    )

}
