/*
 * Passes the spinner's selected item and its position to a lambda on every selection; losing the
 * selection calls nothing.
 */
package app.util

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

fun AppCompatSpinner.setOnItemSelectedCallback(callback: (item: Any, position: Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            callback(selectedItem, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
