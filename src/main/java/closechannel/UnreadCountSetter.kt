package closechannel

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the fan's number of unread Close chat messages on the device (shared preferences `close_chat`).
 */
class UnreadCountSetter @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun setCount(count: Int) = withContext(Dispatchers.IO) {
        context.getSharedPreferences("close_chat", Context.MODE_PRIVATE).edit().putInt("unread_messages", count).commit()
    }
}
