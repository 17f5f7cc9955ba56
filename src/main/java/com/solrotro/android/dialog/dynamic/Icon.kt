/*
 * Dialog setting that holds a drawable resource id for the dialog's icon.
 */
package com.solrotro.android.dialog.dynamic

import androidx.annotation.DrawableRes

open class Icon(@DrawableRes val drawableResId: Int) : DialogDefinition()
