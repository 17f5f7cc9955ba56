package common

import android.app.Activity
import com.solrotro.android.dialog.dynamic.ButtonResult
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogItem
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.NegativeButton
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.Title

/**
 * A two-button question (title, message, icon, confirm and cancel texts, all resource ids). The
 * confirm button tells the listener; cancel only closes the dialog.
 */
object ConfirmDialogHelper {

    fun interface Listener {
        fun onConfirm()
    }

    @JvmStatic
    fun show(titleResId: Int, messageResId: Int, iconResId: Int, confirmResId: Int, cancelResId: Int,
             activity: Activity, listener: Listener) {
        // The dialogs are androidx fragments: only an androidx host has a manager for them.
        val fragmentManager = (activity as Any as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            ?: return
        val builder = DialogModel.Builder()
        builder.title = Title(activity.getString(titleResId))
        builder.message = Message(activity.getString(messageResId))
        builder.icon = Icon(iconResId)
        builder.cancelable = Cancelable(true, true, false)
        builder.dialogItems = listOf<DialogItem>(
            PrimaryButton(0, confirmResId),
            NegativeButton(cancelResId)
        )
        val dialog = DynamicDialog.newInstance(builder.build())
        dialog.listener = object : DialogResultListener {
            override fun onResult(dynamicDialog: DynamicDialog, event: DialogResult) {
                dialog.dismiss()
                if (event is ButtonResult && event.dialogButton.id == 0) {
                    listener.onConfirm()
                }
            }
        }
        dialog.showDialog(fragmentManager)
    }
}
