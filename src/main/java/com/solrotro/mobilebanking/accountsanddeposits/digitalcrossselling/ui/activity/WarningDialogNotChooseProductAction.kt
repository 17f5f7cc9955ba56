package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

/**
 * Dismisses the "no product chosen" warning dialog.
 *
 * @param activity the activity whose warning dialog is dismissed
 */
class WarningDialogNotChooseProductAction(private val activity: DigitalCrossSellingOfferChooserActivity) : Function0<Unit> {
    /**
     * Only dismisses. returnResult is not called, so the flow does not proceed from this
     * dialog.
     */
    override fun invoke() = activity.gtWarningDialog.dismiss()
}
