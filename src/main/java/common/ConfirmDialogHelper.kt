package common

import android.app.Activity
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import com.solrotro.android.dialog.GTDialog

/**
 * A two-button question (title, message, icon, confirm and cancel texts, all resource ids), drawn
 * as the app's confirm dialog (GTDialog, whose confirm type brings its own icon). The confirm
 * button tells the listener; cancel only closes the dialog.
 */
object ConfirmDialogHelper {

    fun interface Listener {
        fun onConfirm()
    }

    @JvmStatic
    fun show(titleResId: Int, messageResId: Int, iconResId: Int, confirmResId: Int, cancelResId: Int,
             activity: Activity, listener: Listener) {
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        val dialog = GTDialog.newInstanceWithButtons(
            activity.getString(titleResId), activity.getString(messageResId),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG,
            activity.getString(confirmResId), activity.getString(cancelResId)
        )
        dialog.buttonListener = GTDialog.ButtonListener { which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onConfirm()
            }
        }
        dialog.show(fragmentManager, "CONFIRM_DIALOG")
    }
}
