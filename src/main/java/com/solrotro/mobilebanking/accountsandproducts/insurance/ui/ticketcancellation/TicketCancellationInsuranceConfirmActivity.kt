/*
 * Confirms a ticket cancellation insurance operation and, on success, opens a success page. onSave
 * sends an empty BaseGsonInput through ServiceLauncher. The success callback turns the response
 * into a CustomOkPageOutput holding the message, the tracking code, an OK icon and one dashboard
 * button. It then navigates to FLOWID. getRequestUrl returns that same FLOWID constant, so the
 * request URL and the success page always stay together.
 */
package com.solrotro.mobilebanking.accountsandproducts.insurance.ui.ticketcancellation

import app.core.IntValued
import app.core.AccountDetailNavigator
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation.TicketCancellationInsuranceOkMobileOutput
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import app.core.OkPageMapper
import app.core.TicketCancellationOkResponse
import core.NavigationTarget

import java.lang.ref.WeakReference
import java.util.ArrayList

class TicketCancellationInsuranceConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_TICKET_CANCELLATION_INSURANCE
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun onSave() {
        // The WeakReference means the launcher does not keep the activity reachable by itself.
        ServiceLauncher(WeakReference(this@TicketCancellationInsuranceConfirmActivity)).launch(
            BaseGsonInput(),
            TicketCancellationOkResponse(),
            {
                // The cast assumes the decoded response is a
                // TicketCancellationInsuranceOkMobileOutput. Any other type throws
                // ClassCastException inside the callback.
                val response = it as TicketCancellationInsuranceOkMobileOutput

                // The mapper supplies the message. The same response object is read again through
                // the mapper's output for the tracking code.
                val successMapper = OkPageMapper(response)
                val pageNavigator = AccountDetailNavigator(WeakReference(this@TicketCancellationInsuranceConfirmActivity))

                val parameters = CustomOkPageOutput().apply {
                    this.message = successMapper.output.message
                    // This reads the tracking code only if OkPageMapper.output is still the
                    // insurance output type; otherwise this cast also throws.
                    this.trackingCode = (successMapper.output as TicketCancellationInsuranceOkMobileOutput).trackingCode
                    this.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                }

                // Single button leading to the insurance policies dashboard
                val buttonList = ArrayList<CustomOkButton>()
                buttonList.add(CustomOkButton().apply {
                    title = GBApplication.getInstance().resources.getString(R.string.ticket_cancellation_ok_insurance_policies)
                    this.visible = true
                    this.pdfAction = CustomOkButton.PdfAction().apply {
                        // This route is carried in the button's pdfAction, and
                        // CustomOkButtonTypeGoActivity below makes the button open it.
                        this.url = "cs//dashboard/insurancepolicies"
                    }
                    this.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity
                })

                // The list is attached only after it is filled, so the success page receives
                // exactly the one button.
                parameters.customOkButtonList = buttonList
                // Uses the same FLOWID that getRequestUrl returns, so both paths reach the same
                // success page.
                pageNavigator.navigateToPage(FLOWID, null, parameters, NavigationTarget.findRequestCode(FLOWID))
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Both the request URL and the success navigation read FLOWID.
     */
    override fun getRequestUrl(): String {
        return FLOWID
    }

    companion object {
        /**
         * Shared by getRequestUrl and the navigation in onSave; changing it moves both.
         */
        private const val FLOWID =
            "cs//appl/insurance/ticketcancellationinsurance/ok"
    }
}
