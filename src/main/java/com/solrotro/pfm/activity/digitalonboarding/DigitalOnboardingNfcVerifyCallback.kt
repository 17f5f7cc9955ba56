/*
 * Handles the server reply to verifyDataGroups for DigitalOnboardingNfcReadActivity. When
 * authentication succeeds, the activity finishes with RESULT_OK and a money-transfer redirect
 * flag. When it fails, the server message is shown in a dismissable dialog and also passed to
 * showError. A null reply or a null message reaches showError with fixed text. A transport error
 * shows a popup that closes the page.
 */
package com.solrotro.pfm.activity.digitalonboarding

import android.app.Activity
import android.content.Intent
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput
import o.ServiceResponseCallback
import o.LivenessErrorPopupListener

class DigitalOnboardingNfcVerifyCallback(private val activity: DigitalOnboardingNfcReadActivity) :
    ServiceResponseCallback() {

    override fun `onResponse`(output: Any?) {
        // The cast is nullable, so an empty reply falls through to the final else branch.
        val verificationResponse = output as NFCAuthenticationMobileOutput?
        if (verificationResponse != null) {
            if (verificationResponse.authenticationOk) {
                val result = Intent().apply {
                    // The flag defaults to false and is overwritten with true only when
                    // isMoneyTransferFlow is set, so the extra is always present.
                    putExtra("NFC_REDIRECT_TO_MONEY_TRANSFER_FLOW", false)
                    if (verificationResponse.isMoneyTransferFlow) {
                        putExtra("NFC_REDIRECT_TO_MONEY_TRANSFER_FLOW", true)
                    }
                }
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            } else {
                if (verificationResponse.message != null) {
                    activity.resources.getString(R.string.error_popup_title)
                    val errorMessage = verificationResponse.message
                    val errorOutput = ErrorOutput()
                    errorOutput.exceptionInfo = errorMessage
                    // DISMISS keeps the page open, and the same message then goes to
                    // handleNfcError through showError.
                    activity.showErrorDialog(
                        errorOutput,
                        BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
                        null
                    )
                    DigitalOnboardingNfcReadActivity.showError(activity, verificationResponse.message)
                } else {
                    DigitalOnboardingNfcReadActivity.showError(activity, "verifyDataGroups response message null")
                }
            }
        } else {
            DigitalOnboardingNfcReadActivity.showError(activity, "verifyDataGroups response null")
        }
    }

    /**
     * A service failure, unlike a failed check, closes the page through
     * LivenessErrorPopupListener.
     */
    override fun onError(errorOutput: ErrorOutput) {
        activity.showErrorDialog(
            errorOutput,
            BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
            LivenessErrorPopupListener(activity)
        )
    }
}
