/*
 * Confirms a policy withdrawal or cancellation request. onSave first calls a service whose
 * response says whether a request already exists. If one exists, a warning dialog is shown, and
 * its button dismisses the dialog and returns to policy detail. If not, a second call is made, and
 * its result is handed to either the cancellation-ok or the withdrawal-ok flow. The choice of flow
 * depends on the page parameters stored by applySavedData, so that method must run before onSave
 * to pick the cancellation flow.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.ui.withdrawalrequest

import app.core.IntValued
import app.core.AccountDetailNavigator
import android.content.Intent
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.InsurancePolicyWithdrawalOkMobileOutput
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.InsurancePolicyWithdrawalRequestConfirmPageParameters
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.InsurancePolicyWithdrawalRequestMobileOutput
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.WithdrawalOkResponse
import app.core.WithdrawalRequestResponse

import java.lang.ref.WeakReference

class PolicyWithdrawalRequestConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * This stays null until applySavedData receives parameters of this type. While it is null,
     * onSave always picks the withdrawal-ok flow.
     */
    private var withdrawalRequestConfirmParameters: InsurancePolicyWithdrawalRequestConfirmPageParameters? = null

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }

    override fun getRequestUrl(): String {
        return "cs//acandpr/insurance/insurancepolicywithdrawalok"
    }

    override fun getRequestBody(): String {
        return ""
    }

    override fun applySavedData(output: BaseOutputBean?, pageParameters: BaseOutputBean?) {
        super.applySavedData(output, pageParameters)
        // The safe cast leaves the field null, instead of throwing, when the parameters are
        // missing or of another type.
        withdrawalRequestConfirmParameters = pageParameters as? InsurancePolicyWithdrawalRequestConfirmPageParameters
    }

    override fun onSave() {
        ServiceLauncher(WeakReference(this)).launch(
            BaseGsonInput(),
            WithdrawalRequestResponse(),
            {
                val gsonOutputBean = it as InsurancePolicyWithdrawalRequestMobileOutput

                // Comparing with true treats a null flag as false. A response without the flag
                // goes on to the second service call.
                if (gsonOutputBean.hasARequestBeenMadeBefore == true) {
                    // A request already exists: warn instead of sending a new one
                    val dialog: GTDialog = this@PolicyWithdrawalRequestConfirmActivity.showWarnDialogWithListener(
                        gsonOutputBean.popupTitle, gsonOutputBean.popupMessage, null
                    )
                    // The safe call skips this flag when the dialog has no arguments bundle.
                    dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

                    // The listener is set after the dialog is created, replacing the null listener
                    // passed above. Tapping the button is the only way this path reaches the
                    // navigation back.
                    dialog.buttonListener = GTDialog.ButtonListener {
                        onWarningConfirmed(dialog, this@PolicyWithdrawalRequestConfirmActivity)
                    }
                } else {
                    ServiceLauncher(WeakReference(this@PolicyWithdrawalRequestConfirmActivity)).launch(
                        BaseGsonInput(),
                        WithdrawalOkResponse(),
                        {
                            val response = it as InsurancePolicyWithdrawalOkMobileOutput
                            val pageNavigator = AccountDetailNavigator(WeakReference(this@PolicyWithdrawalRequestConfirmActivity))
                            // Example: isWithdrawalRequest == false leads to
                            // insurancepolicycancellationok. A value of true, a null value or null
                            // parameters all lead to insurancepolicywithdrawalok.
                            val nextFlow = if (withdrawalRequestConfirmParameters?.isWithdrawalRequest == false)
                                "cs//acandpr/insurance/insurancepolicycancellationok"
                            else
                                "cs//acandpr/insurance/insurancepolicywithdrawalok"
                            pageNavigator.launchServiceOrNavigate(nextFlow, response, false)
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    companion object {
        /**
         * The dialog is dismissed before navigating, and the activity is passed in explicitly
         * because this function sits in the companion object.
         */
        private fun onWarningConfirmed(dialog: GTDialog, activity: PolicyWithdrawalRequestConfirmActivity) {
            dialog.dismiss()
            // Go back to the existing policy detail screen
            AccountDetailNavigator(WeakReference(activity)).apply {
                // CLEAR_TOP finishes activities above an existing instance of the target.
                // SINGLE_TOP then delivers the intent to that instance instead of creating a new
                // one.
                this.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }.launchServiceOrNavigate(
                "cs//acandpr/insurance/policydetail", null, false
            )

        }
    }
}
