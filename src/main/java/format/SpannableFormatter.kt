/*
 * Renders team names as spannable text, styling any name that contains Riverton,
 * case-insensitively. formatEvent joins the home and away names with " - " and shows a matching
 * name in upper case with a custom typeface span. formatTeamName bolds and upper-cases a matching
 * name on its own. Both go through private builder extensions that append the text and span only
 * the appended range.
 */
package format

import app.navigation3.FontResources
import app.util.CustomTypefaceSpan
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import events.Event
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SpannableFormatter @Inject constructor(@ApplicationContext appContext: Context) {

  /**
   * Loaded once per instance from the application context; getFont may return null, and the value
   * is passed to every span as it is.
   */
  private val typeface: Typeface? =
    ResourcesCompat.getFont(appContext, FontResources.FONT)

  companion object

  fun formatEvent(event: Event): CharSequence {
    return when {
      // The home team is checked first, so when both names match, only the home name gets the
      // typeface span.
      event.homeTeam.teamName.lowercase().contains("Riverton".lowercase()) -> {
        SpannableStringBuilder()
          .setSpan(
            CustomTypefaceSpan(typeface),
            event.homeTeam.teamName.uppercase()
          )
          .append(" - ")
          .append(event.awayTeam.teamName)
      }
      event.awayTeam.teamName.lowercase().contains("Riverton".lowercase()) -> {
        SpannableStringBuilder()
          .append(event.homeTeam.teamName)
          .append(" - ")
          .setSpan(
            CustomTypefaceSpan(typeface),
            event.awayTeam.teamName.uppercase()
          )
      }
      else -> {
        SpannableStringBuilder()
          .append(event.homeTeam.teamName)
          .append(" - ")
          .append(event.awayTeam.teamName)
      }
    }
  }

  private fun SpannableStringBuilder.setSpan(typefaceSpan: CustomTypefaceSpan, string: String): SpannableStringBuilder {
    // The start is recorded before appending so that the span covers exactly the new text; for
    // example, after "Home - " (7 chars), appending "RIVERTON" spans 7 to 15.
    val start = length
    append(string)
    setSpan(typefaceSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
  }

  private fun SpannableStringBuilder.setSpan(boldSpan: StyleSpan, string: String): SpannableStringBuilder {
    val start = length
    append(string)
    setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
  }

  fun formatTeamName(teamName: String): CharSequence {
    return when {
      teamName.lowercase().contains("Riverton".lowercase()) -> {
        SpannableStringBuilder().setSpan(
          StyleSpan(Typeface.BOLD),
          teamName.uppercase()
        )
      }
      else -> SpannableStringBuilder().append(teamName)
    }


  }
}
