/*
 * Converts between JSON objects with a single "application" key and ApplicationResponse,
 * delegating the nested object to an adapter for ApplicationResponse.Application obtained from the
 * Moshi instance at construction. fromJson reads keys in any order, skips unknown ones, and
 * requires "application" to be present and non-null. toJson writes the same single key.
 */
package re.notifica.internal.network.push

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import com.squareup.moshi.internal.Util

public class ApplicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("application")

  private val applicationAdapter: JsonAdapter<ApplicationResponse.Application> =
      moshi.adapter(ApplicationResponse.Application::class.java, emptySet(), "application")

  public override fun fromJson(reader: JsonReader): ApplicationResponse {
    var application: ApplicationResponse.Application? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          application = applicationAdapter.fromJson(reader)
          if (application == null) {
            throw Util.unexpectedNull("application", "application", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null fails at once inside the loop with unexpectedNull, while an absent key is only
    // caught here after endObject, with missingProperty.
    return ApplicationResponse(
        application = application ?: throw Util.missingProperty("application", "application", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApplicationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application")
    applicationAdapter.toJson(writer, value.application)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApplicationResponse").append(')')
  }
}
