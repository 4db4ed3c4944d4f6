package app.network.logging

import Lp.b_2
import kotlinx.serialization.json.JsonObject
import lr.a_2

internal class JsonHttpLogger constructor(
    private val json: b_2
) : kq.a_2.c_2 {

    override fun a(message: String) {
        when {
            // Text with neither a brace nor a bracket cannot hold JSON, so parsing is skipped.
            !message.contains("{") && !message.contains("[") -> {
                a_2.a.p(TAG).a(message)
            }
            else -> {
                // Anything that is not a JsonObject, including a top-level array, falls to the
                // catch and is logged raw.
                try {
                    a_2.a.p(TAG).a(
                        json.c(
                            JsonObject.serializer(),
                            b_2.d.g(message) as JsonObject
                        )
                    )
                } catch (e: Exception) {
                    // Not a JSON object: log the message unchanged
                    a_2.a.p(TAG).a(message)
                }
            }
        }
    }

    private companion object {
        private const val TAG = "OkHttp"
    }
}
