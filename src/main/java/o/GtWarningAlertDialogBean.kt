package o

import android.graphics.drawable.Drawable

/**
 * What a GtWarningDialog shows: an optional icon on top, a title, a text, an optional label and
 * value under it, a close image, and two buttons with what each does; dismissListener runs when
 * the close image is tapped.
 */
class GtWarningAlertDialogBean(
    var showIcon: Boolean = false,
    var showTitle: Boolean = false,
    var showCloseImage: Boolean = false,
    var drawableTop: Drawable? = null,
    var closeImageDrawable: Drawable? = null,
    var title: String? = null,
    var descriptionText: String? = null,
    var positiveButtonText: String? = null,
    var negativeButtonText: String? = null,
    var valueLabelTitle: String? = null,
    var valueLabelText: String? = null,
    var showValueLabel: Boolean = false,
    var positiveButtonClick: () -> Unit = {},
    var negativeButtonClick: () -> Unit = {}
) {
    var dismissListener: (() -> Unit)? = null
}
