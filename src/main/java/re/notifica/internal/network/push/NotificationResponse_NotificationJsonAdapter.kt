/*
 * Converts NotificationResponse.Notification to and from JSON. Reading matches each key against
 * options, stores the value in a typed local, and then builds the object. Along the way, mask
 * records which of the five defaulted parameters (partial, content, actions, attachments and
 * extra) arrived. If all five did, the primary constructor is called; otherwise a cached
 * reflective defaults constructor receives the mask. Writing emits all eleven keys in a fixed
 * order through the same shared field adapters, so idAdapter and titleAdapter each serve more than
 * one property.
 */
package re.notifica.internal.network.push

import collections.Sets
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import app.reflect2.h_2
import app.reflect2.k_2
import app.reflect2.p_2
import app.reflect2.s
import app.reflect2.w_2
import re.notifica.internal.network.push.NotificationResponse.Notification
import re.notifica.models.NotificareNotification

public class NotificationResponse_NotificationJsonAdapter(
  moshi: s
) : h_2<Notification>() {
  /**
   * The position of each name here is the index the read loop switches on, so 0 is _id and 10 is
   * extra; reordering or inserting a name must be mirrored in every branch of b.
   */
  private val options: k_2.b_2 = k_2.b_2.a("_id", "partial", "type",
      "time", "title", "subtitle", "message", "content", "actions", "attachments", "extra")

  /**
   * Shared by _id, type and message, the three non-null strings; each of their read branches
   * rejects a null value.
   */
  private val idAdapter: h_2<String> = moshi.f(String::class.java, Sets.empty(),
      "id")

  private val partialAdapter: h_2<Boolean> = moshi.f(Boolean::class.java,
      Sets.empty(), "partial")

  private val timeAdapter: h_2<Date> = moshi.f(Date::class.java, Sets.empty(),
      "time")

  /**
   * Typed as nullable, so title and subtitle both go through it and neither read branch rejects
   * null.
   */
  private val titleAdapter: h_2<String?> = moshi.f(String::class.java, Sets.empty(),
      "title")

  private val contentAdapter: h_2<List<NotificareNotification.Content>> =
      moshi.f(w_2.j(List::class.java,
      NotificareNotification.Content::class.java), Sets.empty(), "content")

  private val actionsAdapter: h_2<List<Notification.Action>> = moshi.f(
      w_2.j(List::class.java, Notification.Action::class.java), Sets.empty(),
      "actions")

  private val attachmentsAdapter:
      h_2<List<NotificareNotification.Attachment>> = moshi.f(w_2.j(List::class.java,
      NotificareNotification.Attachment::class.java), Sets.empty(), "attachments")

  private val extraAdapter: h_2<Map<String, Any>> = moshi.f(w_2.j(Map::class.java,
      String::class.java, Any::class.java), Sets.empty(), "extra")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  /**
   * The capacity 55 is the exact length: 21 characters for GeneratedJsonAdapter(, 33 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.Notification").append(')') }

  override fun b(reader: k_2): Notification {
    // Starts as false only so the local is non-null; if the key never appears, its mask bit stays
    // set and the defaults constructor uses the declared default instead of this value.
    var partial = false
    var id: String? = null
    var type: String? = null
    var time: Date? = null
    var title: String? = null
    var subtitle: String? = null
    var message: String? = null
    var content: List<NotificareNotification.Content>? = null
    var actions: List<Notification.Action>? = null
    var attachments: List<NotificareNotification.Attachment>? = null
    var extra: Map<String, Any>? = null
    // Each bit stands for a constructor parameter by position; all start set, and a branch clears
    // its bit once that defaulted property is read. For example, reading only partial and content
    // clears bits 1 and 7, giving 0xffffff7d.
    var mask = -1
    reader.d()
    while (reader.l()) {
      when (reader.H0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.O0()
          reader.h1()
        }

        0 -> {
          // A present _id with a null value fails here at once, while an absent _id fails only
          // after the loop, when the object is built.
          id = idAdapter.b(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
          partial = partialAdapter.b(reader) ?: throw Util.unexpectedNull("partial", "partial", reader)
          // Clears bit 1, because partial is the second constructor parameter.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          type = idAdapter.b(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
          time = timeAdapter.b(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }
        4 -> {
          title = titleAdapter.b(reader)
        }
        5 -> {
          subtitle = titleAdapter.b(reader)
        }
        6 -> {
          message = idAdapter.b(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        7 -> {
          content = contentAdapter.b(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          // Bits 7 to 10 cleared in this and the next three branches match content, actions,
          // attachments and extra, the eighth to eleventh parameters.
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          actions = actionsAdapter.b(reader) ?: throw Util.unexpectedNull("actions",
              "actions", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          attachments = attachmentsAdapter.b(reader) ?: throw Util.unexpectedNull("attachments",
              "attachments", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          extra = extraAdapter.b(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.i()
    // 0xfffff87d is -1 with bits 1, 7, 8, 9 and 10 (together 0x782) cleared, so it matches only
    // when all five defaulted keys were read; bits of required parameters are never cleared and
    // cannot spoil the test.
    if (mask == 0xfffff87d.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Notification(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          partial = partial,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          title = title,
          subtitle = subtitle,
          message = message ?: throw Util.missingProperty("message", "message", reader),
          content = content as List<NotificareNotification.Content>,
          actions = actions as List<Notification.Action>,
          attachments = attachments as List<NotificareNotification.Attachment>,
          extra = extra as Map<String, Any>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Notification> = this.constructorRef ?:
          Notification::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Date::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, Map::class.java,
          Int::class.javaPrimitiveType,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are still checked before the call, so a missing _id, type, time or message
      // is reported by name; mask tells the constructor which trailing arguments to replace with
      // defaults, and the final null fills the marker parameter.
      return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "_id", reader),
          partial, type ?: throw Util.missingProperty("type", "type", reader),
          time ?: throw Util.missingProperty("time", "time", reader), title, subtitle,
          message ?: throw Util.missingProperty("message", "message", reader), content,
          actions, attachments, extra, mask, null
      )
    }
  }

  /**
   * Writes every property, nullable ones included, in the same order as options; a null
   * Notification is rejected instead of written.
   */
  public override fun i(writer: p_2, value_: Notification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.q("_id")
    idAdapter.i(writer, value_.id)
    writer.q("partial")
    partialAdapter.i(writer, value_.partial)
    writer.q("type")
    idAdapter.i(writer, value_.type)
    writer.q("time")
    timeAdapter.i(writer, value_.time)
    writer.q("title")
    titleAdapter.i(writer, value_.title)
    writer.q("subtitle")
    titleAdapter.i(writer, value_.subtitle)
    writer.q("message")
    idAdapter.i(writer, value_.message)
    writer.q("content")
    contentAdapter.i(writer, value_.content)
    writer.q("actions")
    actionsAdapter.i(writer, value_.actions)
    writer.q("attachments")
    attachmentsAdapter.i(writer, value_.attachments)
    writer.q("extra")
    extraAdapter.i(writer, value_.extra)
    writer.l()
  }
}
