/*
 * Holds a title, a description and two actions: idinButton is always a Button, while mitekField
 * may be a Button or a Link.
 */
package verification.method

data class VerificationMethodDisplay(
  val title: String,
  val description: String,
  val idinButton: Button,
  val mitekField: VerificationAction,
) {
  sealed class VerificationAction
  data class Button(
    val text: String,
    val icon: Int,
  ) : VerificationAction()

  data class Link(
    val text: String,
  ) : VerificationAction()
}
