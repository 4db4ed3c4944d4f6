/*
 * A button that shows a translated label for the string key given in its XML key attribute. After
 * inflation it asks the injected LanguageUseCase for that key and renders the result as HTML, or
 * shows the raw key when the lookup comes back empty. Calling onStringChanged runs the same lookup
 * again.
 */
package com.valraro.ajax.ui.xml.language

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import app.navigation3.AttrIds
import app.source.LanguageUseCase
import androidx.appcompat.widget.AppCompatButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatButton::class)
class KeyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_KeyButton(context, attrs, defStyleAttr) {
    private var key: String? = null
    @Inject
    lateinit var getStringForKey: LanguageUseCase
    init {
        // The TypedArray must be recycled once read; when the attribute is absent, key stays null
        // and the label is never set from here.
        val a = context.obtainStyledAttributes(attrs, AttrIds.KeyButton)
        key = a.getString(AttrIds.KeyButton_key)
        a.recycle()
    }

    // Falls back to the key itself when no string is found for it
    private fun textForKey(key: String): CharSequence {
        val value = getStringForKey.getString(key)
        if (value.isEmpty()) {
            return key
        }
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The lookup waits until inflation has finished rather than running in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        onStringChanged()
    }

     /**
      * With a null key the current text is left as it is.
      */
     fun onStringChanged() {
         key?.let { text = textForKey(it) }
    }
}
