/*
 * Passes sql to f1 and runs d1 inside use so the result is closed; b always throws SQLException
 * from code plus optional message.
 */
@file:JvmName("a_2")

package D4

import android.database.SQLException

public inline fun b_2.a(sql: String) {
    f1(sql).use { it.d1() }
}

public fun b(code: Int, message: String?): Nothing {
    var errorMessage = "Error code: $code"
    if (message != null) {
        errorMessage += ", message: $message"
    }
    throw SQLException(errorMessage)
}
