/*
 * Converts NotificationResponse.Notification.Action to and from JSON. Only type is required; every
 * other key is optional and may be null. Matched keys fill locals by their index in options.
 * Because nothing has a default, the Action constructor is called directly with no mask or
 * reflection. Writing emits all seven keys in options order.
 */
package re.notifica.internal.network.push

import collections.Sets
import com.squareup.moshi.internal.Util
import app.reflect2.h_2
import app.reflect2.k_2
import app.reflect2.p_2
import app.reflect2.s
import re.notifica.internal.network.push.NotificationResponse.Notification.Action
import re.notifica.models.NotificareNotification.Action.Icon

public class NotificationResponse_Notification_ActionJsonAdapter(
  moshi: s
) : h_2<Action>() {
  /**
   * Indexes 0 to 6 here drive the when branches in b, so the order must stay in step with them.
   */
  private val options: k_2.b_2 = k_2.b_2.a("type", "label", "target",
      "camera", "keyboard", "destructive", "icon")

  private val typeAdapter: h_2<String> = moshi.f(String::class.java, Sets.empty(),
      "type")

  /**
   * Also serves target, since both are nullable strings.
   */
  private val labelAdapter: h_2<String?> = moshi.f(String::class.java, Sets.empty(),
      "label")

  /**
   * The object Boolean type keeps null distinct from false; camera, keyboard and destructive all
   * share this adapter.
   */
  private val cameraAdapter: h_2<Boolean?> = moshi.f(Boolean::class.javaObjectType,
      Sets.empty(), "camera")

  private val iconAdapter: h_2<Icon?> = moshi.f(Icon::class.java,
      Sets.empty(), "icon")

  /**
   * 62 is the exact length: 21 for GeneratedJsonAdapter(, 40 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.Notification.Action")
      append(')') }

  override fun b(reader: k_2): Action {
    reader.d()
    var type: String? = null
    var label: String? = null
    var target: String? = null
    var camera: Boolean? = null
    var keyboard: Boolean? = null
    var destructive: Boolean? = null
    var icon: Icon? = null
    while (reader.l()) {
      when (reader.H0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.O0()
          reader.h1()
        }

        0 -> {
          // Only type rejects a null value; an absent type is reported after the loop, when Action
          // is built.
          type = typeAdapter.b(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          label = labelAdapter.b(reader)
        }
        2 -> {
          target = labelAdapter.b(reader)
        }
        3 -> {
          camera = cameraAdapter.b(reader)
        }
        4 -> {
          keyboard = cameraAdapter.b(reader)
        }
        5 -> {
          destructive = cameraAdapter.b(reader)
        }
        6 -> {
          icon = iconAdapter.b(reader)
        }
      }
    }
    reader.i()
    return Action(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label,
        target = target,
        camera = camera,
        keyboard = keyboard,
        destructive = destructive,
        icon = icon
    )
  }

  /**
   * A null Action is rejected; otherwise all seven keys are written, even those whose values are
   * null.
   */
  public override fun i(writer: p_2, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.q("type")
    typeAdapter.i(writer, value_.type)
    writer.q("label")
    labelAdapter.i(writer, value_.label)
    writer.q("target")
    labelAdapter.i(writer, value_.target)
    writer.q("camera")
    cameraAdapter.i(writer, value_.camera)
    writer.q("keyboard")
    cameraAdapter.i(writer, value_.keyboard)
    writer.q("destructive")
    cameraAdapter.i(writer, value_.destructive)
    writer.q("icon")
    iconAdapter.i(writer, value_.icon)
    writer.l()
  }
}
