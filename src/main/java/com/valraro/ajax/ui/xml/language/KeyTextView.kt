/*
 * A text view that shows a translated string for its key, which is read from XML or set later
 * through setKeyAndReload. KeyCheckBox uses it for its label. Each reload asks the injected
 * LanguageUseCase again and renders the result as HTML, or shows the raw key when the result is
 * empty.
 */
package com.valraro.ajax.ui.xml.language

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import app.navigation3.AttrIds
import app.source.LanguageUseCase
import androidx.appcompat.widget.AppCompatTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatTextView::class)
class KeyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_KeyTextView(context, attrs, defStyleAttr) {
    private var key: String? = null
    @Inject
    lateinit var getStringForKey: LanguageUseCase

    init {
        // Don't include font padding in KeyTextView
        includeFontPadding = false
        val a = context.obtainStyledAttributes(attrs, AttrIds.KeyTextView)
        key = a.getString(AttrIds.KeyTextView_key)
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

    override fun onFinishInflate() {
        super.onFinishInflate()
        reload()
    }

    /**
     * Passing null clears the key, but reload then skips the update, so the previous text stays on
     * screen.
     */
    fun setKeyAndReload(key: String?) {
        this.key = key
        reload()
    }

    /**
     * Callers can invoke this again to pick up a new string for the same key.
     */
    fun reload() {
        key?.let { text = textForKey(it) }
    }
}
