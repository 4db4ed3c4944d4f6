package api5

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonConfig {
    /**
     * Each call returns a new Json instance.
     */
    fun build(): Json = Json {
        configure()
    }

    private fun JsonBuilder.configure() {
        g(true)
        e(true)
        d(false)
        c(true)
        f(true)
    }
}
