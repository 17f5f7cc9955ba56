/*
 * Confirm page of the full card application form. It requests the fixed confirm/ok URL with no
 * body, keeps the output passed to applySavedData, and uses that output for the subtitle and the
 * analytics events. Saving runs an ok-control check and opens the document step, passing the
 * approval id only when the check returns one. Registration with ActivityResultTracker is switched
 * on in onCreate and off in onDestroy.
 */
package com.solrotro.cepsubesi.activity.cards.cardapplication.fullform

import android.os.Bundle

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormOkControlOutput
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.applications.card.CardApplicationsFullFormConfirmMobileOutput

import o.ActivityResultTracker
import app.core.AnalyticsTracker
import o.CardApplicationNavigator
import app.core.IntValued

class CardApplicationsFullFormConfirmActivity : AbstractTransactionConfirmActivity() {

    private var output: CardApplicationsFullFormConfirmMobileOutput? = null

    override fun getInitialStatus(): String {
        return "garanti.ccapplyok"
    }

    override fun getRequestUrl(): String {
        return "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm/ok"
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityResultTracker.track(this, true)
    }

    override fun applySavedData(input: BaseOutputBean?, requestInput: BaseOutputBean?) {
        super.applySavedData(input, requestInput)
        // Throws if input is null or of another type. getSubtitle dereferences output with !!, so
        // output must be set here before getSubtitle runs.
        this.output = input as CardApplicationsFullFormConfirmMobileOutput
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // analytics failures must not affect the page
        try {
            // A null output or field throws inside the try and the exception is dropped, so the
            // open event is simply skipped.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Başvuru Form", output!!.nextPageOutput.basvurulanKartNo, null, false)
        } catch (e: Exception) { }
    }

    override fun onSave() {
        // The callback chooses the next page. A non-null documentApproveId passes the whole
        // control output on; otherwise the document page opens with a null id.
        CardApplicationNavigator.checkOkControl(this) { controlOutput: CardApplicationsFullFormOkControlOutput ->
            if (controlOutput.documentApproveId != null) {
                CardApplicationNavigator.openDocumentWithOutput(this, controlOutput)
            } else {
                CardApplicationNavigator.openDocument(this, null)
            }
        }
    }

    override fun getSubtitle(): IntValued {
        return HowToType.fromValue(output!!.nextPageOutput.fullFormHowToType)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy runs. The close event is sent afterwards, and any
        // failure, including a null output, is swallowed.
        ActivityResultTracker.track(this, false)
        super.onDestroy()
        // analytics failures must not affect the page
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", "Kart Başvuru Form", output!!.nextPageOutput.basvurulanKartNo, null, false)
        } catch (e: Exception) { }
    }
}
