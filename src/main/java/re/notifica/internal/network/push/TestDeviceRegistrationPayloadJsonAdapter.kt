/*
 * Converts TestDeviceRegistrationPayload to and from JSON, mapping the property deviceId to the
 * key deviceID. Reading requires that key to be present with a non-null value. Writing emits that
 * single key.
 */
package re.notifica.internal.network.push

import collections.Sets
import com.squareup.moshi.internal.Util
import app.reflect2.h_2
import app.reflect2.k_2
import app.reflect2.p_2
import app.reflect2.s

public class TestDeviceRegistrationPayloadJsonAdapter(
  moshi: s
) : h_2<TestDeviceRegistrationPayload>() {
  private val options: k_2.b_2 = k_2.b_2.a("deviceID")

  private val deviceIdAdapter: h_2<String> = moshi.f(String::class.java, Sets.empty(),
      "deviceId")

  /**
   * 51 is the exact length: 21 for GeneratedJsonAdapter(, 29 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TestDeviceRegistrationPayload").append(')') }

  override fun b(reader: k_2): TestDeviceRegistrationPayload {
    reader.d()
    var deviceId: String? = null
    while (reader.l()) {
      when (reader.H0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.O0()
          reader.h1()
        }
        0 -> {
          // A null value fails here, and an absent key fails at construction below; both errors
          // name deviceId and deviceID.
          deviceId = deviceIdAdapter.b(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceID", reader)
        }
      }
    }
    reader.i()
    return TestDeviceRegistrationPayload(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceID", reader)
    )
  }

  /**
   * A null payload is rejected instead of written.
   */
  public override fun i(writer: p_2, value_: TestDeviceRegistrationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.q("deviceID")
    deviceIdAdapter.i(writer, value_.deviceId)
    writer.l()
  }
}
