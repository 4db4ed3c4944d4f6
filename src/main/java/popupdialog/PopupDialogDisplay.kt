/*
 * Holds the texts of a popup dialog (title, message, a positive button and an optional negative
 * button) and gives it value equality, so two displays with the same texts compare equal and hash
 * alike.
 */
package popupdialog

class PopupDialogDisplay(
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupDialogDisplay) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (positiveButton != other.positiveButton) return false
        if (negativeButton != other.negativeButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + positiveButton.hashCode()
        // A null negativeButton hashes as 0, so two displays without one still get equal hash
        // codes, matching equals.
        result = 31 * result + (negativeButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AjaxPopupDialogDisplay(title=$title, message=$message, positiveButton=$positiveButton, " +
                "negativeButton=$negativeButton)"
    }
}
