package common

import android.view.View

/** Told when a consent list scrolls (the view, its new scroll position and the old vertical one). */
interface ScrollListener {
    fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollY: Int)
}
