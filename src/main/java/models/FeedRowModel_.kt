package models

import android.text.TextUtils
import android.util.Patterns
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

/**
 * The fan-care feed list's row model, written by hand (no Epoxy processor runs here): a text row with the heading,
 * date, match group and body. A tap hands the first web address of the body to the click listener.
 */
class FeedRowModel_ : EpoxyModel<TextView>() {
    private var heading: CharSequence = ""
    private var body: CharSequence = ""
    private var imageUrl: String? = null
    private var matchGroup: String? = null
    private var formattedDate: String = ""
    private var clickListener: ((String?) -> Unit)? = null

    fun heading(value: CharSequence) = apply { heading = value }
    fun body(value: CharSequence) = apply { body = value }
    fun imageUrl(value: String?) = apply { imageUrl = value }
    fun matchGroup(value: String?) = apply { matchGroup = value }
    fun formattedDate(value: String) = apply { formattedDate = value }
    fun clickListener(value: (String?) -> Unit) = apply { clickListener = value }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context)

    override fun bind(view: TextView) {
        view.text = TextUtils.concat(heading, "\n", formattedDate, matchGroup?.let { "\n$it" }.orEmpty(), "\n", body)
        view.setOnClickListener {
            Patterns.WEB_URL.matcher(body).takeIf { it.find() }?.let { clickListener?.invoke(it.group()) }
        }
    }
}
