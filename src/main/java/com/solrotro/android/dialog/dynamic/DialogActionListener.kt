package com.solrotro.android.dialog.dynamic

import android.view.View
import android.widget.Button

/**
 * The clicks the dialog's views hand to DynamicDialog.
 */
interface DialogActionListener {
    fun onButtonCloseClicked(view: View)

    fun onButtonClicked(button: Button, dialogButton: DialogButton)
}
