/*
 * Sealed serializable base for dialog items, each one identified by an id resource.
 */
package com.solrotro.android.dialog.dynamic

import androidx.annotation.IdRes
import java.io.Serializable

sealed class DialogItem(@IdRes open val id: Int) : Serializable
