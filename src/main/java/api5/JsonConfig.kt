/*
 * Provides one kotlinx Json instance for the whole app through Hilt, set up to tolerate imperfect
 * server payloads.
 */
package api5

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Module
@InstallIn(SingletonComponent::class)
object JsonConfig {
    /**
     * Each call returns a new Json instance; the graph keeps one.
     */
    @Provides
    @Singleton
    fun build(): Json = Json {
        configure()
    }

    /**
     * Unknown keys are skipped, and malformed literals are accepted leniently. Null properties are
     * left out when encoding, and invalid or null input falls back to property defaults. Defaults
     * are still written on encode.
     */
    private fun JsonBuilder.configure() {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }
}
