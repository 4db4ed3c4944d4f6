/*
 * Adapts SQLiteStatement to SqlStatement. Bind and close come from SqliteProgramWrapper, and
 * execute calls go straight to the statement.
 */
package sqlite

import app.renbedex.support.SqlStatement
import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper(
    delegate: SQLiteStatement,
) : SqliteProgramWrapper(delegate), SqlStatement {

    /**
     * Keeps the delegate typed as SQLiteStatement, because the parent's copy is private and typed
     * as SQLiteProgram.
     */
    private val statement = delegate

    override fun execute() {
        statement.execute()
    }

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
