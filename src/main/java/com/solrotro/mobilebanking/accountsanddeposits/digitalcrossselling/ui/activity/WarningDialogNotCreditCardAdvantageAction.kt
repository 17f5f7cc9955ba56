package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

/**
 * Dismisses the "not credit card advantage" warning dialog and then continues the flow of the activity.
 *
 * @param activity the activity whose warning dialog is dismissed
 */
class WarningDialogNotCreditCardAdvantageAction(private val activity: DigitalCrossSellingOfferChooserActivity) : Function0<Unit> {
    override fun invoke() {
        // This uses the same order as the not-advantage action: dismiss, then
        // returnResult, so continuing starts with the dialog closed.
        activity.gtWarningDialog.dismiss()
        activity.returnResult()
    }
}
