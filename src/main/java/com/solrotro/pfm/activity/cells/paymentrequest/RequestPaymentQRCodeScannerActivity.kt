/*
 * Adapts the shared QR scanner screen for payment requests by giving its own title, info text and
 * page name, HOW_TO_TYPE_NONE as how-to type and false from setAuthOption. When a code is read,
 * the scanned text is sent to QrEntryService. A successful output is copied into a result Intent
 * under fixed string keys, and the screen finishes with RESULT_OK. A failure goes to
 * initializeTestMode with a DISMISS close type.
 */
package com.solrotro.pfm.activity.cells.paymentrequest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.moneytransfer.TRQRCodeScannerActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.moneytransfers.ob.RequestPaymentQrEntryMobileInput
import com.solrotro.pfm.output.moneytransfers.paymentrequest.RequestPaymentQrEntryMobileOutput
import common.HowToOption
import common.QrEntryService
import common.ServiceCallLauncher
import common.ServiceDefinition
import java.lang.ref.WeakReference

class RequestPaymentQRCodeScannerActivity : TRQRCodeScannerActivity() {

    override fun getTrackingTitle(): String = resources.getString(R.string.request_payment_with_qr_activity_title)

    override fun getScannerInfoText(): String = resources.getString(R.string.request_payment_with_qr_scanner_info)

    override fun getPageName(): String = resources.getString(R.string.request_payment_with_qr_page_name)

    override fun getHowToType(): HowToOption = HowToType.HOW_TO_TYPE_NONE

    override fun setAuthOption(): Boolean = false

    // Resolves the scanned QR code and hands the payee details back to the caller
    override fun onQrCodeRead() {
        // The raw scanned text is kept in a local so the success callback can copy it into the
        // result, since the service output is a separate object.
        val qrCodeString = scanResult.qrCodeString
        val inputBean = RequestPaymentQrEntryMobileInput()
        inputBean.qrCodeShort = qrCodeString
        // The activity is held only through a WeakReference while the call runs, and failures
        // reach the error callback under the no-popup-action behaviour.
        ServiceCallLauncher(WeakReference(this)).launch(
            inputBean as BaseInputBean,
            QrEntryService() as ServiceDefinition,
            { output ->
                val qrInquiryMobileOutput = output as RequestPaymentQrEntryMobileOutput
                // The scanned value overwrites the output's qrCodeShort, so the caller gets back
                // exactly the string that was scanned.
                qrInquiryMobileOutput.qrCodeShort = qrCodeString
                val resultIntent = Intent()
                val bundle = Bundle()
                // These keys must match the ones RequestPaymentWebViewActivity reads for request
                // code 2068. A renamed key would arrive there as null, or as false for
                // otherBankOperation.
                bundle.putString("iban", qrInquiryMobileOutput.iban)
                bundle.putString("ibanFormatted", qrInquiryMobileOutput.ibanFormatted)
                bundle.putString("receiverNameSurname", qrInquiryMobileOutput.receiverNameSurname)
                bundle.putString("receiverNameSurnameFormatted", qrInquiryMobileOutput.receiverNameSurnameFormatted)
                bundle.putString("qrReferenceNumber", qrInquiryMobileOutput.qrReferenceNumber)
                bundle.putString("qrCodeShort", qrInquiryMobileOutput.qrCodeShort)
                bundle.putBoolean("otherBankOperation", qrInquiryMobileOutput.otherBankOperation)
                resultIntent.putExtras(bundle)
                // The result is set before finish so the calling activity receives RESULT_OK with
                // these extras in its onActivityResult.
                setResult(Activity.RESULT_OK, resultIntent)
                this@RequestPaymentQRCodeScannerActivity.finish()
            },
            { errorBean ->
                initializeTestMode(errorBean, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
            },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
        )
    }

    companion object
}
