/*
 * Implements FcmTopicSubscriptionDao over Room's connection API for the fcm_topic_subscription
 * table, which stores a topic with a subscription flag. One insert adapter, built in init, writes
 * rows. Each read prepares a statement on a connection from performSuspending, maps rows to
 * DBFcmTopicSubscriptionEntity and closes the statement in finally. All calls share the single
 * RoomDatabase passed at construction.
 */
package ajax.fcm

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity
import fcm.FcmTopicSubscriptionDao
import kotlin.reflect.KClass

internal class FcmTopicSubscriptionDao_Impl(__db: RoomDatabase) : FcmTopicSubscriptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDBFcmTopicSubscriptionEntity: EntityInsertAdapter<DBFcmTopicSubscriptionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDBFcmTopicSubscriptionEntity = object :
        EntityInsertAdapter<DBFcmTopicSubscriptionEntity>() {
      // When a row clashes with a unique constraint, INSERT OR REPLACE replaces it instead of
      // failing, so insertTopic works as an upsert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fcm_topic_subscription` (`topic`,`isSubscribed`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DBFcmTopicSubscriptionEntity) {
        statement.bindText(1, entity.topic)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn it back with != 0.
        val _tmp: Int = if (entity.isSubscribed) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction. The two queries pass the
   * reverse.
   */
  public override suspend fun insertTopic(topic: DBFcmTopicSubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDBFcmTopicSubscriptionEntity.insert(_connection, topic)
  }

  public override suspend fun getAllTopics(): List<DBFcmTopicSubscriptionEntity> {
    val _sql: String = "SELECT * FROM fcm_topic_subscription"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column index is looked up by name once, before stepping. The lookup throws if the
        // result lacks that column.
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfIsSubscribed: Int = getColumnIndexOrThrow(_stmt, "isSubscribed")
        val _result: MutableList<DBFcmTopicSubscriptionEntity> = mutableListOf()
        // Each step() advances one row. An empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: DBFcmTopicSubscriptionEntity
          val _tmpTopic: String
          _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          val _tmpIsSubscribed: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsSubscribed).toInt()
          _tmpIsSubscribed = _tmp != 0
          _item = DBFcmTopicSubscriptionEntity(topic = _tmpTopic, isSubscribed = _tmpIsSubscribed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findTopic(topic: String): DBFcmTopicSubscriptionEntity? {
    val _sql: String = "SELECT * FROM fcm_topic_subscription WHERE topic = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, topic)
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfIsSubscribed: Int = getColumnIndexOrThrow(_stmt, "isSubscribed")
        val _result: DBFcmTopicSubscriptionEntity?
        if (_stmt.step()) {
          val _tmpTopic: String
          _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          val _tmpIsSubscribed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSubscribed).toInt()
          _tmpIsSubscribed = _tmp != 0
          _result = DBFcmTopicSubscriptionEntity(topic = _tmpTopic, isSubscribed = _tmpIsSubscribed)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list, since both columns map directly to String and Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
