package util

import android.view.View
import android.widget.Toast

/** View show/hide helpers shared by the screens. */
object CollectionsHelper {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (visible) show(view) else hide(view)
    }

    @JvmStatic
    fun hasAny(count: Int): Boolean = count > 0

    /** Shows the view's label briefly, as a long-press hint. */
    @JvmStatic
    fun showTooltip(view: View, text: String) {
        Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
    }
}
