/*
 * An action that, when invoked, dismisses a warning dialog and sends the save-application request
 * through ServiceLauncher. On success it passes the stepper from the response to the navigation
 * helper, which opens the next step.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingSaveApplicationMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationMobileOutput
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import o.GtWarningDialog
import shared.DigitalCrossSellingNavigationHelper
import shared.DigitalCrossSellingSaveApplicationService

/**
 * The dialog is held in a Ref.ObjectRef so it can be filled in after this action is built. A null
 * element simply skips the dismiss.
 */
class DismissAndSaveAction(
    private val dialog: Ref.ObjectRef<GtWarningDialog?>,
    private val activity: DigitalCrossSellingOfferActivity,
    private val saveApplicationInput: DigitalCrossSellingSaveApplicationMobileInput,
) : () -> Unit {
    override fun invoke() = dismissAndSave()

    // Closes the dialog, saves the application and moves on to the step the service returns
    private fun dismissAndSave() {
        val dialog = dialog.element
        dialog?.dismiss()
        ServiceLauncher(WeakReference(this.activity)).launch(saveApplicationInput, DigitalCrossSellingSaveApplicationService(), { bean1: BaseOutputBean? -> handleOfferResult(activity, (bean1 as DigitalCrossSellingApplicationMobileOutput)) }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    private fun handleOfferResult(
        activity: DigitalCrossSellingOfferActivity,
        bean1: DigitalCrossSellingApplicationMobileOutput?,
    ) {
        // The cast in the success lambda and the !! here both assume a non-null response of the
        // output type, and a null bean throws.
        DigitalCrossSellingNavigationHelper.startStepper(bean1!!.stepper, activity)
    }
}
