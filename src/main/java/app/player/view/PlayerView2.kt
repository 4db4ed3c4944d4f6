/*
 * Custom ConstraintLayout that inflates an image binding into itself and shows a PlayerDisplay's
 * image URL through loadUrl.
 */
package app.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import display.PlayerDisplay
import app.ui.binding.ViewImageBinding
import app.util.loadUrl

class PlayerView2 @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  ) : ConstraintLayout(context, attributeSet) {

  /**
   * attachToParent is true, so the inflated views become children of this layout during
   * construction.
   */
  private val binding = ViewImageBinding.inflate(LayoutInflater.from(context), this, true)

  fun render(display: PlayerDisplay) {
    with(binding) {
      imageView.loadUrl(display.imageUrl)
    }
  }
}
