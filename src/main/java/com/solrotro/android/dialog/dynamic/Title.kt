package com.solrotro.android.dialog.dynamic

import android.content.Context
import androidx.annotation.StringRes

/**
 * The dialog's title. Like [Message], a string resource is resolved once and kept as plain text,
 * so the model can be serialized.
 */
data class Title(val text: String) : DialogDefinition() {
    constructor(context: Context, @StringRes stringResId: Int) :
            this(context.getText(stringResId).toString())
}
