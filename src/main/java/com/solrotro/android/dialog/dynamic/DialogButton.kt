/*
 * Dialog item that carries an id, a string resource for its text and a style resource.
 */
package com.solrotro.android.dialog.dynamic

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

open class DialogButton(
    override val id: Int,
    @StringRes open val textResId: Int,
    @StyleRes val style: Int
) : DialogItem(id)
