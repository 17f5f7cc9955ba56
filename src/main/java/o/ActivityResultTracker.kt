package o

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The open pages of the card application full form: each page adds itself on create and takes
 * itself off on destroy, so the end of the application can close the pages still open.
 */
object ActivityResultTracker {

    private val openPages = mutableListOf<WeakReference<Activity>>()

    @JvmStatic
    fun track(activity: Activity, open: Boolean) {
        openPages.removeAll { it.get() == null || it.get() === activity }
        if (open) {
            openPages.add(WeakReference(activity))
        }
    }

    /** Closes every tracked page but the given one. */
    @JvmStatic
    fun finishAll(except: Activity?) {
        openPages.mapNotNull { it.get() }.filter { it !== except }.forEach { it.finish() }
    }
}
