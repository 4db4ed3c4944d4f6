/*
 * Implements StoryDao by running SQL on a RoomDatabase, with stories in `stories` and their posts
 * in `obvivex` linked by `storyId`. Every method runs its work inside performSuspending, which
 * opens a transaction; the read methods also ask for a read-only connection. Both read methods
 * share one pattern. First they step through the stories to collect ids as keys of an ArrayMap,
 * then loadPostsInto fills each key's list with a second query, and finally they rewind the
 * stories statement and pair each row with its list.
 */
package app.db.evbevel

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valraro.ajax.data.stories.room.model.DBStoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryPostEntity
import app.stories4.DBStoryWithWatchedPosts
import kotlin.reflect.KClass
import stories.StoryDao

class StoryDaoImpl(
    private val __db: RoomDatabase,
) : StoryDao {
    /**
     * Insert adapters are built once and reused by each insert call; their SQL ignores rows whose
     * key already exists.
     */
    private val __insertAdapterOfDBStoryEntity = StoryInsertAdapter()

    private val __insertAdapterOfDBStoryPostEntity = StoryPostInsertAdapter()

    // Adds the posts of every story whose id is a key of the map to that key's list.
    private fun loadPostsInto(_connection: SQLiteConnection, map: ArrayMap<String, ArrayList<DBStoryPostEntity>>) {
        // The ArrayMap keys are the story ids, so they also become the bound arguments of the IN
        // list.
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // SQLite's default limit on bound parameters is 999, so a larger map is split into
        // sub-maps and each one goes back through this method.
        if (map.size > 999) {
            // Too many keys for one query: load them in smaller chunks.
            recursiveFetchArrayMap(map, true) { _tmpMap ->
                loadPostsInto(_connection, _tmpMap)
                Unit
            }
            return
        }

        val _stmtBuilder = StringBuilder()
        _stmtBuilder.append("SELECT `id`,`storyId`,`isWatched` FROM `obvivex` WHERE `storyId` IN (")
        appendPlaceholders(_stmtBuilder, keySet.size)
        _stmtBuilder.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(_stmtBuilder.toString())
        // SQLite numbers bind positions from 1.
        var _argIndex = 1
        for (e in keySet) {
            _stmt.bindText(_argIndex, e)
            _argIndex++
        }
        try {
            val _columnIndexOfStoryId = getColumnIndex(_stmt, "storyId")
            // If the column is missing, the method returns and every list stays empty.
            if (_columnIndexOfStoryId == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_columnIndexOfStoryId)
                // Rows whose storyId is not a key in the map are skipped.
                val _tmpRelation = map[_tmpKey]
                if (_tmpRelation != null) {
                    // The columns come in SELECT order (id, storyId, isWatched), and any nonzero
                    // isWatched becomes true.
                    _tmpRelation.add(DBStoryPostEntity(_stmt.getText(0), _stmt.getText(1), _stmt.getLong(2).toInt() != 0))
                }
            }
        } finally {
            // The statement is closed even when reading throws.
            _stmt.close()
        }
    }

    override suspend fun insertStories(stories: List<DBStoryEntity>) {
        // The whole list is written in one transaction, so a failure part way leaves none of the
        // rows.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDBStoryEntity.insert(_connection, stories)
        }
    }

    override suspend fun insertPosts(posts: List<DBStoryPostEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDBStoryPostEntity.insert(_connection, posts)
        }
    }

    /**
     * With an empty list, SQLite accepts `NOT IN ()` and treats it as true for each row, so every
     * story is deleted; rows in obvivex are not touched by this statement.
     */
    override suspend fun deleteStoriesNotIn(ids: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM stories WHERE id NOT IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        // The SQL is built before the transaction because its shape depends only on the number of
        // ids; for example, three ids give `NOT IN (?,?,?)`.
        val _sql = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step runs the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    override suspend fun getStoryWithPosts(id: String): DBStoryWithWatchedPosts {
        val _sql = "SELECT * FROM stories WHERE id = ?"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                val _collectionPosts = ArrayMap<String, ArrayList<DBStoryPostEntity>>()
                // The first pass only records the story id; duplicates are kept to one key.
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionPosts.containsKey(_tmpKey)) {
                        _collectionPosts[_tmpKey] = ArrayList()
                    }
                }
                // reset rewinds the statement but keeps the bound id, so the later step reruns the
                // same query.
                _stmt.reset()
                // Posts must be loaded before the second pass, because building each result reads
                // the finished list.
                loadPostsInto(_connection, _collectionPosts)
                // A missing id throws instead of returning null, since the return type is
                // non-null.
                if (!_stmt.step()) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.valraro.ajax.`data`.stories.room.model.DBStoryWithWatchedPosts>.")
                }
                val _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpHash = _stmt.getText(_columnIndexOfHash)
                val _tmpStory = DBStoryEntity(_tmpId, _tmpHash)
                // getValue cannot fail here, because the first pass added every id that this pass
                // reads.
                val _tmpPosts = _collectionPosts.getValue(_stmt.getText(_columnIndexOfId))
                DBStoryWithWatchedPosts(_tmpStory, _tmpPosts)
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateWatched(
        postId: String,
        watched: Boolean,
    ) {
        val _sql = "UPDATE obvivex SET isWatched = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            val _tmp = if (watched) 1L else 0L
            try {
                _stmt.bindLong(1, _tmp)
                _stmt.bindText(2, postId)
                // If no post has this id, the UPDATE changes nothing and no error is raised.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    /**
     * With an empty table, loadPostsInto returns at once and the result is an empty list.
     */
    override suspend fun getAllStoriesWithPosts(): List<DBStoryWithWatchedPosts> {
        val _sql = "SELECT * FROM stories"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                val _collectionPosts = ArrayMap<String, ArrayList<DBStoryPostEntity>>()
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionPosts.containsKey(_tmpKey)) {
                        _collectionPosts[_tmpKey] = ArrayList()
                    }
                }
                _stmt.reset()
                loadPostsInto(_connection, _collectionPosts)
                val _result = ArrayList<DBStoryWithWatchedPosts>()
                // Results follow the row order of the second pass over `SELECT * FROM stories`.
                while (_stmt.step()) {
                    val _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpHash = _stmt.getText(_columnIndexOfHash)
                    val _tmpStory = DBStoryEntity(_tmpId, _tmpHash)
                    val _tmpPosts = _collectionPosts.getValue(_stmt.getText(_columnIndexOfId))
                    _result.add(DBStoryWithWatchedPosts(_tmpStory, _tmpPosts))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    private class StoryInsertAdapter : EntityInsertAdapter<DBStoryEntity>() {
        /**
         * OR IGNORE keeps an existing row with the same key, so its hash is left unchanged.
         */
        override fun createQuery(): String = "INSERT OR IGNORE INTO `stories` (`id`,`hash`) VALUES (?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: DBStoryEntity,
        ) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.hash)
        }
    }

    private class StoryPostInsertAdapter : EntityInsertAdapter<DBStoryPostEntity>() {
        /**
         * Because of OR IGNORE, inserting a post again does not overwrite the isWatched value it
         * already has.
         */
        override fun createQuery(): String = "INSERT OR IGNORE INTO `obvivex` (`id`,`storyId`,`isWatched`) VALUES (?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: DBStoryPostEntity,
        ) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.storyId)
            val _tmp = if (entity.isWatched) 1L else 0L
            statement.bindLong(3, _tmp)
        }
    }
    companion object {
        /**
         * No type converters are needed, since every column is bound as text or a long.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
