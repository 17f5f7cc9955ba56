package com.solrotro.android.dialog.dynamic

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * The dialog's main action. The app's resources hold no dedicated button styles, so the buttons
 * are drawn with the dialog theme's default button style (style 0).
 */
class PrimaryButton(@IdRes id: Int, @StringRes textResId: Int) : DialogButton(id, textResId, 0)

/** A further action beside the primary one. */
class SecondaryButton(@IdRes id: Int, @StringRes textId: Int) : DialogButton(id, textId, 0)

/** The dismissing action; its id is -1 unless one is given. */
class NegativeButton(@StringRes textResId: Int, @IdRes id: Int = -1) : DialogButton(id, textResId, 0)
