/*
 * EditText whose onKeyPreIme skips the superclass version and reports every key as unhandled, so
 * keys reach normal dispatch.
 */
package com.garnoro.close.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextSettings(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {
	interface KeyImeChangeListener

	override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
		return false
	}

	fun setKeyImeChangeListener(listener: KeyImeChangeListener) {
	}
}
