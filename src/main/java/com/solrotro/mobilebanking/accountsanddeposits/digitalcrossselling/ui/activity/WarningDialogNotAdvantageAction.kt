package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

/**
 * Dismisses the "not advantage" warning dialog and then continues the flow of the activity.
 *
 * @param activity the activity whose warning dialog is dismissed
 */
class WarningDialogNotAdvantageAction(private val activity: DigitalCrossSellingOfferChooserActivity) : Function0<Unit> {
    override fun invoke() {
        // Dismissal runs before returnResult, so the flow continues with the dialog
        // already closed.
        activity.gtWarningDialog.dismiss()
        activity.returnResult()
    }

}
