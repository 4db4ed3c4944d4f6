/*
 * Converts between JSON and ApplicationResponse.Application.ActionCategory, whose "actions" list
 * reuses the Action type of NotificationResponse.Notification through an adapter looked up from
 * the Moshi instance. fromJson accepts keys in any order and skips unknown ones. It requires type,
 * name and actions while leaving description optional, and toJson writes the four keys back in a
 * fixed order.
 */
package re.notifica.internal.network.push

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util
import re.notifica.internal.network.push.NotificationResponse.Notification.Action

public class ApplicationResponse_Application_ActionCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationResponse.Application.ActionCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "description",
      "actions")

  /**
   * Used for both type and name, as both are required strings.
   */
  private val typeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Kept apart from typeAdapter because description, unlike type and name, is not null-checked
   * after reading.
   */
  private val descriptionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val actionsAdapter: JsonAdapter<List<Action>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Action::class.java), emptySet(), "actions")

  public override fun fromJson(reader: JsonReader): ApplicationResponse.Application.ActionCategory {
    var type: String? = null
    var name: String? = null
    var description: String? = null
    var actions: List<Action>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          name = typeAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        // A null or missing description is accepted and passed through as null.
        2 -> {
          description = descriptionAdapter.fromJson(reader)
        }
        3 -> {
          actions = actionsAdapter.fromJson(reader)
          if (actions == null) {
            throw Util.unexpectedNull("actions", "actions", reader)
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
    // Required fields are checked only now, after endObject, so an absent "actions" key fails with
    // missingProperty while "actions":null already failed inside the loop with unexpectedNull.
    return ApplicationResponse.Application.ActionCategory(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null, so callers that may pass null need a
   * null-safe wrapper.
   */
  public override fun toJson(writer: JsonWriter,
      value: ApplicationResponse.Application.ActionCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("name")
    typeAdapter.toJson(writer, value.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.endObject()
  }

  /**
   * 68 is the exact length: 21 for the prefix, 46 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ApplicationResponse.Application.ActionCategory").append(')')
  }
}
