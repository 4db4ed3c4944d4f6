/*
 * Holds the twelve fields of a remote message and exposes messageId, sentTime, collapseKey and ttl
 * through its MsalApi overrides. toNotification passes all twelve into a
 * NotificareUnknownNotification. equals, hashCode and toString are written out by hand over the
 * same twelve fields.
 */
package re.notifica.push.models

import messaging.MsalApi

internal class UnknownRemoteMessage(
  override val messageId: String?,
  override val sentTime: Long,
  override val collapseKey: String?,
  override val ttl: Long,
  private val messageType: String?,
  private val senderId: String?,
  private val from: String?,
  private val to: String?,
  private val priority: Int,
  private val originalPriority: Int,
  private val notification: NotificareUnknownNotification.Notification?,
  data: Map<String, String>,
) : MsalApi {
  /**
   * Set only in init from the non-null data parameter.
   */
  private val data: Map<String, String>

  init {
    this.data = data
  }

  /**
   * Arguments are positional, so they must follow the constructor's parameter order; the JSON
   * adapter's named call lists the same twelve in this order.
   */
  fun toNotification(): NotificareUnknownNotification = 
      NotificareUnknownNotification(messageId, messageType, senderId, collapseKey, from,
      to, sentTime, ttl, priority, originalPriority, notification, data)

  /**
   * Compares all twelve fields; hashCode combines the same twelve, so the two must change
   * together.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnknownRemoteMessage) return false
    if (messageId != other.messageId) return false
    if (sentTime != other.sentTime) return false
    if (collapseKey != other.collapseKey) return false
    if (ttl != other.ttl) return false
    if (messageType != other.messageType) return false
    if (senderId != other.senderId) return false
    if (from != other.from) return false
    if (to != other.to) return false
    if (priority != other.priority) return false
    if (originalPriority != other.originalPriority) return false
    if (notification != other.notification) return false
    if (data != other.data) return false
    return true
  }

  /**
   * Each null field contributes 0 and Int fields are added directly. For example, with messageId
   * null the fold starts at 0 and the next step is 0 * 31 + sentTime.hashCode().
   */
  override fun hashCode(): Int {
    var result = messageId?.hashCode() ?: 0
    result = result * 31 + sentTime.hashCode()
    result = result * 31 + (collapseKey?.hashCode() ?: 0)
    result = result * 31 + ttl.hashCode()
    result = result * 31 + (messageType?.hashCode() ?: 0)
    result = result * 31 + (senderId?.hashCode() ?: 0)
    result = result * 31 + (from?.hashCode() ?: 0)
    result = result * 31 + (to?.hashCode() ?: 0)
    result = result * 31 + priority
    result = result * 31 + originalPriority
    result = result * 31 + (notification?.hashCode() ?: 0)
    result = result * 31 + data.hashCode()
    return result
  }

  /**
   * Prints every field, including the whole data map, under the NotificareUnknownRemoteMessage
   * label.
   */
  override fun toString(): String =
      "NotificareUnknownRemoteMessage(messageId=" + messageId + ", sentTime=" + sentTime + ", collapseKey=" +
      collapseKey + ", ttl=" + ttl + ", messageType=" + messageType + ", senderId=" + senderId + ", from=" + from +
      ", to=" + to + ", priority=" + priority + ", originalPriority=" + originalPriority + ", notification=" +
      notification + ", data=" + data + ")"
}
