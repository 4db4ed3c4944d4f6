/*
 * Holds the display strings for one voucher: logo and link URLs, availability, title, the code and
 * description header/value pairs, the button label and the copy toast text.
 */
package voucher4

data class VoucherDisplay(val logoUrl: String,
                          val availableUntil:String,
                          val title : String,
                          val codeHeader: String,
                          val codeValue: String,
                          val descriptionHeader: String,
                          val descriptionValue: String,
                          val url: String,
                          val buttonText: String,
                          val copyCodeToastText: String)
