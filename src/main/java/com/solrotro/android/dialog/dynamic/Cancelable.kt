/*
 * Serializable dialog setting with a cancel flag, which DynamicDialog reads, and two close-button
 * flags.
 */
package com.solrotro.android.dialog.dynamic

open class Cancelable(
    val enabled: Boolean,
    val innerCloseButtonEnabled: Boolean = false,
    val pageCloseButtonEnabled: Boolean = true
) : DialogDefinition()
