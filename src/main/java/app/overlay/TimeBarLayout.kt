/*
 * Stacks its children vertically against the bottom edge and starts with one TimeBarPreview, which
 * is exposed so callers can reach it directly.
 */
package app.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class TimeBarLayout : LinearLayout {
    val timeBarPreview: TimeBarPreview

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL;
        setPadding(16, 16, 16, 16);
        verticalGravity = Gravity.BOTTOM;
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE;
        // The preview gets the same attributes as this layout, and its 204-pixel bottom margin
        // lifts it above the bottom edge.
        timeBarPreview = TimeBarPreview(context, attrs)
        timeBarPreview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply{bottomMargin=204};
        this.addView(timeBarPreview)
    }
}
