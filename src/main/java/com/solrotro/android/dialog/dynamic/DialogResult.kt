package com.solrotro.android.dialog.dynamic

import android.widget.Button

/**
 * What a DynamicDialog reports to its [DialogResultListener]: the close button, or one of the
 * model's buttons (its definition and the Button view it was drawn as).
 */
sealed class DialogResult

object CloseResult : DialogResult()

data class ButtonResult(val dialogButton: DialogButton, val button: Button) : DialogResult()
