package resource

import android.view.View

/**
 * Ids unique within the app process, for models and rows that have no id of their own.
 */
object ResourceProvider {

    fun uniqueId(): Int = View.generateViewId()
}
