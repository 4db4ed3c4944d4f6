/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by passing each bind call and close
 * to the wrapped program unchanged.
 */
package sqlite

import app.renbedex.support.SqlProgram
import android.database.sqlite.SQLiteProgram

/**
 * This class is open so that SqliteStatementWrapper can extend it and reuse these forwarding
 * methods.
 */
internal open class SqliteProgramWrapper(
    delegate: SQLiteProgram,
) : SqlProgram {

    private val program = delegate

    override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    override fun close() {
        program.close()
    }

    override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }
}
