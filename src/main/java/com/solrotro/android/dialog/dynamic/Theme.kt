package com.solrotro.android.dialog.dynamic

import androidx.annotation.StyleRes

/**
 * The style DynamicDialog is shown with (DialogModel's DefaultTheme: DialogTheme.Dynamic).
 */
open class Theme(@StyleRes val styleResId: Int) : DialogDefinition()
