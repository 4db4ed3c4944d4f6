package app.article.mapper

import com.valraro.ajax.data.article.model.LeadVideoEntity
import javax.inject.Inject

class LeadVideoMapper @Inject constructor() {
    /**
     * A null id gives null; any other id becomes its toString text.
     */
    fun toVideoId(leadVideoEntity: LeadVideoEntity): String? = leadVideoEntity.id?.toString()
}
