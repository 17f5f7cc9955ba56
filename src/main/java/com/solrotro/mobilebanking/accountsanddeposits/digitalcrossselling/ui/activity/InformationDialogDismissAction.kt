package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

/**
 * Dismisses the warning dialog of the information dialog flow.
 *
 * @param activity the activity whose warning dialog is dismissed
 */
class InformationDialogDismissAction(private val activity: DigitalCrossSellingOfferChooserActivity) : Function0<Unit>{
    /**
     * Only dismisses. Unlike the advantage warning actions, it does not call returnResult.
     */
    override fun invoke() = activity.gtWarningDialog.dismiss()
}
