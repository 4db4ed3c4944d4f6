/*
 * Shows quote text parsed from HTML. Its colour is one of two color resources, chosen by whether
 * the display marks the quote as highlighted.
 */
package com.valraro.ajax.ui.xml.articledetail.blocks

import a20.QuoteBlockDisplay
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import np.QuoteColors
import qv.QuoteBlockBinding
import xz.HtmlTextParser

class QuoteBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = QuoteBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolves a color resource id without a theme. An id that is not a known resource throws
     * Resources.NotFoundException.
     */
    private fun resolveColor(colorId: Int): Int =
        context.resources.getColor(colorId, null)

    fun bindQuote(
        quoteBlockDisplay: QuoteBlockDisplay
    ) {
        binding.quote.setTextColor(
            resolveColor(
                if (quoteBlockDisplay.highlighted())
                    QuoteColors.HIGHLIGHTED else
                        QuoteColors.REGULAR
            )
        )

        // Both colour and text are set on every bind, so a reused view keeps neither from an
        // earlier quote.
        binding.quote.text = HtmlTextParser.parse(quoteBlockDisplay.text())
    }
}
