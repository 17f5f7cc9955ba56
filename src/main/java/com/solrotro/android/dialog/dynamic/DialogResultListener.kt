package com.solrotro.android.dialog.dynamic

/**
 * Receives a DynamicDialog's [DialogResult]s; the default does nothing, so an owner overrides only
 * what it needs.
 */
interface DialogResultListener {
    fun onResult(dialog: DynamicDialog, result: DialogResult) {}
}
