/*
 * Dialog message text. The secondary constructor resolves a string resource once, and toString
 * drops any styling.
 */
package com.solrotro.android.dialog.dynamic

import android.content.Context
import androidx.annotation.StringRes

data class Message(val text: String) : DialogDefinition() {
    constructor(context: Context, @StringRes stringResId: Int) :
            this(context.getText(stringResId).toString())
}
