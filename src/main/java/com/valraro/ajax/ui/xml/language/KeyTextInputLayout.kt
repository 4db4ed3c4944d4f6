/*
 * A Material text input layout whose hint comes from the string key in its XML key attribute. Once
 * inflation finishes, it looks the key up through the injected LanguageUseCase. It shows the
 * result as HTML, or shows the key itself when the lookup returns an empty string. The hint is set
 * once and is not refreshed later.
 */
package com.valraro.ajax.ui.xml.language

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import app.navigation3.AttrIds
import app.source.LanguageUseCase
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(TextInputLayout::class)
class KeyTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_KeyTextInputLayout(context, attrs, defStyleAttr) {
    private var key: String? = null
    @Inject
    lateinit var getStringForKey: LanguageUseCase

    init {
        val a = context.obtainStyledAttributes(attrs, AttrIds.KeyTextInputLayout)
        key = a.getString(AttrIds.KeyTextInputLayout_key)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With no key attribute, the hint from XML or the style stays unchanged.
        key?.let {
            val value = getStringForKey.getString(it)
            hint = if (value.isNotEmpty()) HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY) else it
        }
    }
}
