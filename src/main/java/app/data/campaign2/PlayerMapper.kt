/*
 * Maps player answer entities to Player objects, skipping any entity whose id, headline,
 * description or image is null. The headline becomes the name, and the description, rendered from
 * HTML to text, becomes a "#"-prefixed number.
 */
package app.data.campaign2

import androidx.core.text.HtmlCompat
import app.drararex.Player
import com.valraro.ajax.data.home.model.kotm.KotmPlayerEntity
import javax.inject.Inject

class PlayerMapper @Inject constructor() {

    fun mapPlayers(entities: List<KotmPlayerEntity>): List<Player> {
        val players = mutableListOf<Player?>()
        entities.forEach { entity ->
            players.add(
                entity.mapOrNull()
            )
        }
        return players.filterNotNull()
    }

    /**
     * Copies the properties into locals so the null check smart-casts them, since another class's
     * properties can't be smart-cast directly.
     */
    private fun KotmPlayerEntity.mapOrNull(): Player? {
        val id = this.id
        val headline = this.headline
        val description = this.description
        val image = this.image
        return if (id == null || headline == null || description == null || image == null) null
        else Player(
            id = id,
            name = headline,
            number = description.encodePlayer(),
            imageUrl = image,
        )
    }

    // Parses the description as HTML and prefixes it with "#".
    private fun String.encodePlayer(): String {
        // Concatenating with the prefix keeps only the Spanned's text, so markup is dropped:
        // "<b>7</b>" becomes "#7".
        val title = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
        return PLAYER_ID_PREFIX + title
    }

    private companion object {
        private const val PLAYER_ID_PREFIX = "#"
    }
}
