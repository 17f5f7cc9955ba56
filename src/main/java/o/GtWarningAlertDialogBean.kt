package o

import android.graphics.drawable.Drawable

/**
 * What a GtWarningDialog shows: an optional icon on top, a title, a text, an optional label and
 * value under it, a close image, and two buttons with what each does; dismissListener runs when
 * the close image is tapped.
 */
class GtWarningAlertDialogBean(
    val showIcon: Boolean = false,
    val showTitle: Boolean = false,
    val showCloseImage: Boolean = false,
    val drawableTop: Drawable? = null,
    val closeImageDrawable: Drawable? = null,
    val title: String? = null,
    val descriptionText: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val valueLabelTitle: String? = null,
    val valueLabelText: String? = null,
    val showValueLabel: Boolean = false,
    val positiveButtonClick: () -> Unit = {},
    val negativeButtonClick: () -> Unit = {}
) {
    var dismissListener: (() -> Unit)? = null
}
