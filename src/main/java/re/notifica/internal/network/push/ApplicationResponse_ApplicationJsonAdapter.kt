/*
 * Reads and writes the JSON form of ApplicationResponse.Application, mapping the "_id" key to the
 * id property and seven other keys to same-named properties. Sub-adapters for strings, the
 * services map, the two config objects and the two lists are resolved once from the Moshi instance
 * in the constructor and shared by fromJson and toJson. fromJson collects values into local
 * nullables while walking keys in any order, and builds the object only after the whole JSON
 * object is consumed.
 */
package re.notifica.internal.network.push

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util
import re.notifica.internal.network.push.ApplicationResponse.Application.ActionCategory
import re.notifica.models.NotificareApplication.InboxConfig
import re.notifica.models.NotificareApplication.RegionConfig
import re.notifica.models.NotificareApplication.UserDataField

public class ApplicationResponse_ApplicationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationResponse.Application>() {
  /**
   * Key order here fixes the indexes selectName returns in fromJson, 0 for "_id" through 7 for
   * "actionCategories", so reordering these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "category",
      "services", "inboxConfig", "regionConfig", "userDataFields", "actionCategories")

  /**
   * One String adapter serves id, name and category alike, since all three are plain strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean values, because a Java Map cannot hold
   * primitives.
   */
  private val servicesAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "services")

  private val inboxConfigAdapter: JsonAdapter<InboxConfig?> =
      moshi.adapter(InboxConfig::class.java, emptySet(), "inboxConfig")

  private val regionConfigAdapter: JsonAdapter<RegionConfig?> =
      moshi.adapter(RegionConfig::class.java, emptySet(), "regionConfig")

  private val userDataFieldsAdapter: JsonAdapter<List<UserDataField>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserDataField::class.java),
      emptySet(), "userDataFields")

  private val actionCategoriesAdapter: JsonAdapter<List<ActionCategory>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ApplicationResponse.Application.ActionCategory::class.java), emptySet(),
      "actionCategories")

  public override fun fromJson(reader: JsonReader): ApplicationResponse.Application {
    var id: String? = null
    var name: String? = null
    var category: String? = null
    var services: Map<String, Boolean>? = null
    var inboxConfig: InboxConfig? = null
    var regionConfig: RegionConfig? = null
    var userDataFields: List<UserDataField>? = null
    var actionCategories: List<ActionCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields -1 for keys not in options; a key that repeats overwrites the earlier
      // value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "_id", reader)
          }
        }
        1 -> {
          name = idAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          category = idAdapter.fromJson(reader)
          if (category == null) {
            throw Util.unexpectedNull("category", "category", reader)
          }
        }
        3 -> {
          services = servicesAdapter.fromJson(reader)
          if (services == null) {
            throw Util.unexpectedNull("services", "services", reader)
          }
        }
        // inboxConfig and regionConfig have no null check, so an explicit null and an absent key
        // both leave them null in the result.
        4 -> {
          inboxConfig = inboxConfigAdapter.fromJson(reader)
        }
        5 -> {
          regionConfig = regionConfigAdapter.fromJson(reader)
        }
        6 -> {
          userDataFields = userDataFieldsAdapter.fromJson(reader)
          if (userDataFields == null) {
            throw Util.unexpectedNull("userDataFields", "userDataFields", reader)
          }
        }
        7 -> {
          actionCategories = actionCategoriesAdapter.fromJson(reader)
          if (actionCategories == null) {
            throw Util.unexpectedNull("actionCategories", "actionCategories", reader)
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
    // For example, {"_id":"a","name":"n"} with no category key fails here with missingProperty for
    // category, whereas "category":null would already have thrown unexpectedNull inside the loop.
    return ApplicationResponse.Application(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        inboxConfig = inboxConfig,
        regionConfig = regionConfig,
        userDataFields = userDataFields ?: throw Util.missingProperty("userDataFields",
          "userDataFields", reader),
        actionCategories = actionCategories ?: throw Util.missingProperty("actionCategories",
          "actionCategories", reader)
    )
  }

  /**
   * Writes all eight keys in a fixed order, handing the optional configs to their adapters even
   * when they are null.
   */
  public override fun toJson(writer: JsonWriter, value: ApplicationResponse.Application?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("category")
    idAdapter.toJson(writer, value.category)
    writer.name("services")
    servicesAdapter.toJson(writer, value.services)
    writer.name("inboxConfig")
    inboxConfigAdapter.toJson(writer, value.inboxConfig)
    writer.name("regionConfig")
    regionConfigAdapter.toJson(writer, value.regionConfig)
    writer.name("userDataFields")
    userDataFieldsAdapter.toJson(writer, value.userDataFields)
    writer.name("actionCategories")
    actionCategoriesAdapter.toJson(writer, value.actionCategories)
    writer.endObject()
  }

  /**
   * 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApplicationResponse.Application").append(')')
  }
}
