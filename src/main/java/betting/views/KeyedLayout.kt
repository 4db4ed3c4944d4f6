/*
 * Hosts a key-text binding inflated with this view as parent and passes each key to its text
 * view's setKeyAndReload; the layout keeps no key of its own.
 */
package betting.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.KeyTextBinding2

internal class KeyedLayout : ConstraintLayout {

    private val binding = KeyTextBinding2
        .inflate(
            LayoutInflater.from(context), this
        )

    @JvmOverloads
    constructor(context: Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):super(
        context,attrs,defStyleAttr
    )

    fun setKey(key: String) {
        binding.text.setKeyAndReload(key)
    }
}
