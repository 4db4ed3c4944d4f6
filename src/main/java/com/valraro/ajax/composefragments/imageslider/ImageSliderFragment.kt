/*
 * Shows a full-screen Compose image slider inside a fragment, built from the start position and
 * the images in its navigation arguments. Nothing is injected here. Besides drawing, its only
 * outward effect is popping the back stack.
 */
package com.valraro.ajax.composefragments.imageslider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import imageslidernav.ImageSliderViewModel
import sliderscreen.ImageSliderPreview
import ui.theme.AppTheme as CustomTheme
import ui.theme.AppTheme as ThemeDefaults

@AndroidEntryPoint
class ImageSliderFragment : Fragment() {

  /**
   * Parsed lazily from the fragment's arguments the first time composition reads it. If the
   * arguments are absent, that read throws.
   */
  private val viewModel: ImageSliderViewModel by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        CustomTheme {
          // Uses the theme's slider background colour rather than its general background colour.
          Surface(
            modifier = Modifier.fillMaxSize(),
            color = ThemeDefaults.colors.sliderBackground,
          ) {
            // The arguments are positional: position first, then the images converted to a List,
            // then the close callback.
            ImageSliderPreview(
              viewModel.position,
              viewModel.images.toList(),
              // Closing the slider returns to the previous destination
              { this@ImageSliderFragment.findNavController().popBackStack() },
            )
          }
        }
      }
    }
  }
}
