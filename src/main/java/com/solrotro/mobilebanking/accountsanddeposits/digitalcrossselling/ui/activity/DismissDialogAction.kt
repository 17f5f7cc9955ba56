/*
 * Dismisses the warning dialog held in the ref when invoked, and does nothing while the ref is
 * still empty.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.app.Dialog
import kotlin.jvm.internal.Ref
import o.GtWarningDialog

class DismissDialogAction(private val dialog: Ref.ObjectRef<GtWarningDialog?>) : Function0<Unit> {
    override fun invoke() = dismiss()

    private fun dismiss() {
        (dialog.element as Dialog?)?.dismiss()
    }
}
