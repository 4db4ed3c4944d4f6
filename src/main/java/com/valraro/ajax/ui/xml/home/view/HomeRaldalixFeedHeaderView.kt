/*
 * Binds the title and subtitle of a feed header and forwards taps on its action view to an
 * optional listener.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import d30.HomeVelreTorDisplayMapper
import qv.HomeRaldalixFeedHeaderBinding

class HomeRaldalixFeedHeaderView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

private val binding =
HomeRaldalixFeedHeaderBinding.inflate(LayoutInflater.from(context), this, true)

fun setDisplay(data: HomeVelreTorDisplayMapper.RaldalixFeedHeader) {
    binding.apply {
        headerTitle.text = data.title
        headerSubtitle.text = data.subtitle
    }
}

fun setClickListener(listener: (() -> Unit)?) {
    // A null listener still leaves the action clickable, but a tap has no effect.
    binding.headerAction.setOnClickListener {
        listener?.invoke()
    }
}
}
