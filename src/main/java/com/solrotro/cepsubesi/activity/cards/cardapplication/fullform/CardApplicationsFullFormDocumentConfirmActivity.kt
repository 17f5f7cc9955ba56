/*
 * Document confirm step of the full card application. It takes the approval id from the control
 * output passed as requestInput. On approval, it opens the document with that id through
 * CardApplicationNavigator. Tracker registration works as on the confirm page: on in onCreate, off
 * in onDestroy.
 */
package com.solrotro.cepsubesi.activity.cards.cardapplication.fullform

import android.os.Bundle

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormOkControlOutput
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity

import o.ActivityResultTracker
import o.CardApplicationNavigator

class CardApplicationsFullFormDocumentConfirmActivity : DocumentConfirmActivity() {

    private lateinit var documentId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityResultTracker.track(this, true)
    }

    override fun applySavedData(input: BaseOutputBean?, requestInput: BaseOutputBean?) {
        super.applySavedData(input, requestInput)
        // Throws if requestInput is not a CardApplicationsFullFormOkControlOutput or has no
        // documentApproveId. Until this runs, approveDocuments fails on the uninitialized
        // lateinit.
        this.documentId = (requestInput as CardApplicationsFullFormOkControlOutput).documentApproveId!!
    }

    /**
     * Passes the id saved by applySavedData to the navigator, so applySavedData must have run
     * first.
     */
    override fun approveDocuments() {
        CardApplicationNavigator.openDocument(this, documentId)
    }

    override fun onDestroy() {
        ActivityResultTracker.track(this, false)
        super.onDestroy()
    }

}
