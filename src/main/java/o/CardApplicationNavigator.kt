package o

import app.core.AccountDetailNavigator
import app.core.CardApplicationsFullFormOkControlBinding
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormOkControlOutput
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormOkMobileInput
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference

/**
 * The card application full form's steps after its confirm page: the ok control, the document
 * approval page (when the bank asks for one) and the ok page.
 */
object CardApplicationNavigator {

    private const val OK_URL =
        "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm/ok"
    private const val DOCUMENT_URL = "$OK_URL/document"

    /** Asks the bank whether the application needs a document approved, and hands on its answer. */
    @JvmStatic
    fun checkOkControl(activity: BaseActivity, onChecked: (CardApplicationsFullFormOkControlOutput) -> Unit) {
        ServiceLauncher(WeakReference(activity)).launch(BaseGsonInput(), CardApplicationsFullFormOkControlBinding(),
            { output -> onChecked(output as CardApplicationsFullFormOkControlOutput) },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /** Opens the document approval page; the control answer goes with it as the page's output. */
    @JvmStatic
    fun openDocumentWithOutput(activity: BaseActivity, controlOutput: CardApplicationsFullFormOkControlOutput) {
        AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(DOCUMENT_URL, controlOutput, true)
    }

    /** Completes the application (with the approved document, if any) and closes the form's pages. */
    @JvmStatic
    fun openDocument(activity: BaseActivity, documentApproveId: String?) {
        AccountDetailNavigator(WeakReference(activity))
            .launchServiceAndFinish(OK_URL, CardApplicationsFullFormOkMobileInput(documentApproveId), null)
        ActivityResultTracker.finishAll(activity)
    }
}
