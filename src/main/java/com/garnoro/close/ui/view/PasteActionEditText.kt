/*
 * EditText that routes the paste menu action to pasteListener instead of pasting: all clipboard
 * items are joined as text, with no separator, and handed over.
 */
package com.garnoro.close.ui.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteActionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    var pasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id == android.R.id.paste) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            val text = clip?.let { clip ->
                buildString {
                    repeat(clip.itemCount) { append(clip.getItemAt(it).coerceToText(context)) }
                }.takeIf { it.isNotEmpty() }
            }
            // No listener returns false without pasting; an empty or absent clip skips the call
            // yet still returns true.
            text?.let(pasteListener ?: return false)
            pasteListener != null
        } else {
            super.onTextContextMenuItem(id)
        }
    }
}
