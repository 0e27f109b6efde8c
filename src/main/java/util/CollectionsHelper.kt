@file:JvmName("CollectionsHelper")

package util

import android.view.View
import android.widget.Toast

/** View show/hide helpers shared by the screens. */
fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun setVisible(view: View, visible: Boolean) {
    if (visible) show(view) else hide(view)
}

fun hasAny(count: Int): Boolean = count > 0

/** Shows the view's label briefly, as a long-press hint. */
fun showTooltip(view: View, text: String) {
    Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
}
