package common

import android.content.DialogInterface
import com.solrotro.android.dialog.GTDialog
import com.solrotro.mobilebanking.sso.ui.GarantiBBVAMobileBrowserActivity

/**
 * The single-sign-on page's document upload choice: the first button takes a photo, the third picks
 * one from the gallery, cancel tells the page that no file was chosen.
 */
class DialogButtonListener(private val activity: GarantiBBVAMobileBrowserActivity, private val dialog: GTDialog) : GTDialog.ButtonListener {
    override fun onButtonClick(which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> activity.openCamera()
            DialogInterface.BUTTON_NEUTRAL -> GarantiBBVAMobileBrowserActivity.openGallery(activity)
            else -> activity.cancelFileChooser()
        }
        dialog.dismissAllowingStateLoss()
    }
}
