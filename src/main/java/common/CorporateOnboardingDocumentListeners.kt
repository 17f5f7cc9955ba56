package common

import android.app.Activity
import android.view.View
import com.solrotro.mobilebanking.corporate.onboarding.CorporateOnboardingDocumentUploadActivity
import com.solrotro.mobilebanking.corporate.onboarding.output.TuzelOnboardingDocumentTypeOutput

/** The document upload page's header back arrow: asks before leaving the flow. */
class BackArrowClickListener(private val activity: CorporateOnboardingDocumentUploadActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        CorporateOnboardingDocumentUploadActivity.confirmExit(activity)
    }
}

/** The document upload page's confirm button: sends the picked file. */
class SubmitClickListener(private val activity: CorporateOnboardingDocumentUploadActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        CorporateOnboardingDocumentUploadActivity.submitDocument(activity)
    }
}

/** The document upload page's delete button: asks before dropping the picked file. */
class DeleteClickListener(private val activity: CorporateOnboardingDocumentUploadActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        CorporateOnboardingDocumentUploadActivity.confirmDelete(activity)
    }
}

/** A document type row: chooses the type (only on the document upload page). */
class DocumentTypeClickListener(
    private val activity: Activity?,
    private val documentType: TuzelOnboardingDocumentTypeOutput?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity is CorporateOnboardingDocumentUploadActivity) {
            CorporateOnboardingDocumentUploadActivity.onDocumentTypeSelected(activity, documentType, position)
        }
    }
}

/** Leaving the document upload page confirmed: the page closes without a document. */
class ExitConfirmListener(private val activity: CorporateOnboardingDocumentUploadActivity) : ConfirmDialogHelper.Listener {
    override fun onConfirm() {
        activity.finish()
    }
}

/** Dropping the picked file confirmed: the page forgets it and clears the ticks. */
class DeleteConfirmListener(private val activity: CorporateOnboardingDocumentUploadActivity) : ConfirmDialogHelper.Listener {
    override fun onConfirm() {
        CorporateOnboardingDocumentUploadActivity.resetDocument(activity)
    }
}
