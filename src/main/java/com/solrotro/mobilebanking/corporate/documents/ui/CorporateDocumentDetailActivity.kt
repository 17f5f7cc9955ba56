/*
 * Shows one corporate document's details: label rows, an optional message, one tappable row per
 * document and a stack of action buttons. applySavedData must run first, since it stores the
 * output that getContentConfig and createContentView both read. Tapping a document row goes
 * through openDocumentPdf, which keeps the request in pdfInput and hands it to the PDF opener.
 * Tapping an action goes through handleActionClick, which calls the send-email service and shows
 * either the no-email dialog or an info dialog, depending on the response.
 */
package com.solrotro.mobilebanking.corporate.documents.ui

import app.core.EmptyStateModel
import app.core.IntValued
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentDetailMobileOutput
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentListItem
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput
import com.solrotro.pfm.input.documents.DocumentsSendEmailMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput
import java.lang.ref.WeakReference
import androidx.core.content.ContextCompat
import app.core.DocumentsSendEmailBinding
import app.core.NoEmailAddressDialog
import app.core.PdfDocumentOpener

class CorporateDocumentDetailActivity : BaseTransactionActivity() {
    private lateinit var detailsLabelListControl: PrefilledLabelListView
    private lateinit var controlsLayout: LinearLayout
    private lateinit var buttonsLayout: LinearLayout
    private lateinit var content: ViewGroup
    /**
     * Set only in openDocumentPdf, and replaced on each document tap, so it holds the most recent
     * PDF request.
     */
    private lateinit var pdfInput: DocumentsGetPdfMobileInput
    private lateinit var prefilledControl: PrefilledSimpleView
    private lateinit var container: CorporateDocumentDetailMobileOutput

    // Empty state is shown when there are neither documents nor details
    override fun getContentConfig(): EmptyStateModel {
        // A null list counts the same as an empty one.
        val shouldShowEmpty = container.documentList.isNullOrEmpty() &&
                container.details.isNullOrEmpty()
        return EmptyStateModel(
            shouldShowEmpty,
            R.string.no_data_text,
            R.drawable.no_data_accounts,
            false
        )
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CORPORATE_DOCUMENTS
    }

    override fun applySavedData(initialData: BaseOutputBean?, bean: BaseOutputBean?) {
        super.applySavedData(initialData, bean)
        // container is lateinit, so getContentConfig() and createContentView() throw if they run
        // before this assignment.
        container = initialData as CorporateDocumentDetailMobileOutput
    }

    override fun isSubmitButtonHidden(): Boolean = true

    override fun createContentView(): View? {
        val inflater = LayoutInflater.from(this@CorporateDocumentDetailActivity)
        // Inflated without a parent and returned unattached at the end of this method; the views
        // below are looked up in this tree.
        content = inflater.inflate(R.layout.activity_content_corporate_document_detail, null, false) as ViewGroup
        detailsLabelListControl = content.findViewById(R.id.details_label_list_view)
        prefilledControl = content.findViewById(R.id.prefilled_control)
        controlsLayout = content.findViewById(R.id.controls_layout)
        buttonsLayout = content.findViewById(R.id.buttons_layout)

        val details = container.details
        if (details != null && !details.isEmpty()) {
            detailsLabelListControl.addItems(details as ArrayList<ComboItem?>, false, null)
            detailsLabelListControl.visibility = View.VISIBLE
        } else {
            detailsLabelListControl.visibility = View.GONE
        }

        val message = container.message
        val nonEmptyList = container.documentList
        // The message shows only when it is non-blank after trimming characters at or below space,
        // and at least one document exists. A message of "  ", or any message with no documents,
        // leaves the view hidden.
        if (message != null && message.trim { it <= ' ' } != "" && !nonEmptyList.isNullOrEmpty()) {
            prefilledControl.setValueText(container.message)
            prefilledControl.visibility = View.VISIBLE
        } else {
            prefilledControl.visibility = View.GONE
        }

        // A null document list adds no rows. Each row pairs the approval date label with the
        // item's approvalInstId.
        for (item in nonEmptyList.orEmpty()) {
            val pageOpenerView = PageOpenerView(this@CorporateDocumentDetailActivity)
            pageOpenerView.setValueText(item.docTypeName)
            pageOpenerView.setLeftRightLabels(
                this@CorporateDocumentDetailActivity.resources.getString(R.string.documents_detail_approval_date),
                item.approvalInstId
            )
            pageOpenerView.setValueTextColor(
                ContextCompat.getColor(
                    this@CorporateDocumentDetailActivity,
                    R.color.submit_button_blue
                )
            )
            // The lambda captures this loop's item, so each row opens its own document.
            pageOpenerView.setOnPageOpenerClicked { openDocumentPdf(this, item) }
            controlsLayout.addView(pageOpenerView)
        }

        val actionList = container.actionList
        if (actionList == null || actionList.isEmpty()) {
            buttonsLayout.visibility = View.GONE
        } else {
            // Counts the position so only the first action uses the primary submit_button layout;
            // with three actions, one is primary and two are secondary.
            var i = 0
            for (item in actionList) {
                val resId = if (i == 0) R.layout.submit_button else R.layout.secondary_submit_button
                val submitButton = View.inflate(this@CorporateDocumentDetailActivity, resId, null) as GBButton
                submitButton.setText(item.displayName)
                submitButton.setOnClickListener { handleActionClick(this, item) }
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                val params = LinearLayout.LayoutParams(-1, -2)
                // Converts dp to px with +0.5 rounding. At density 2.0, 16dp gives 32.5, stored as
                // 32 px; at 1.5 it gives 24 px. There is no bottom margin.
                params.setMargins(
                    (16.0f * this@CorporateDocumentDetailActivity.resources.displayMetrics.density + 0.5f).toInt(),
                    (5.0f * this@CorporateDocumentDetailActivity.resources.displayMetrics.density + 0.5f).toInt(),
                    (16.0f * this@CorporateDocumentDetailActivity.resources.displayMetrics.density + 0.5f).toInt(),
                    0
                )
                // Adds 14dp of vertical padding on each side; at density 3.0 this is 42.5, stored
                // as 42 px.
                submitButton.setPadding(
                    0,
                    (14.0f * this@CorporateDocumentDetailActivity.resources.displayMetrics.density + 0.5f).toInt(),
                    0,
                    (14.0f * this@CorporateDocumentDetailActivity.resources.displayMetrics.density + 0.5f).toInt()
                )
                buttonsLayout.addView(submitButton, params)
                i++
            }
            buttonsLayout.visibility = View.VISIBLE
        }
        return content
    }

    companion object {
        @JvmStatic
        fun handleActionClick(
            activity: CorporateDocumentDetailActivity,
            actionItem: ComboOutputData
        ) {
            val command = actionItem.displayValue
            // Only the SEND_EMAIL command, matched case-insensitively, does anything; other
            // actions, or any action when isClickAllowed() is false, are ignored.
            if (activity.isClickAllowed() && command.equals(
                    "SEND_EMAIL",
                    ignoreCase = true
                )
            ) {
                // The flag asks the service to report a missing mail address so the confirm popup
                // can be shown instead of a plain error.
                val request = DocumentsSendEmailMobileInput()
                request.openConfirmPopupIfMailNotExist = true
                ServiceLauncher(WeakReference(activity)).launch(
                    request,
                    DocumentsSendEmailBinding(),
                    { output ->
                        if (output is DocumentsSendEmailMobileOutput) {
                            // The no-email dialog appears only when both the error and the echoed
                            // flag are set. Any other result, including an error without the flag,
                            // shows the info dialog, which falls back to the server error text
                            // when message is null.
                            if (output.hasError && output.openConfirmPopupIfMailNotExist) {
                                NoEmailAddressDialog.show(WeakReference(activity))
                            } else {
                                val title = activity.resources.getString(R.string.information_text)
                                val message = output.message
                                activity.showInfoDialog(
                                    title,
                                    message ?: activity.resources.getString(R.string.server_err)
                                )
                            }
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }
        }

        @JvmStatic
        fun openDocumentPdf(
            activity: CorporateDocumentDetailActivity,
            item: CorporateDocumentListItem
        ) {
            // Stored on the activity before the request, so the activity keeps the input for the
            // latest tap.
            activity.pdfInput = DocumentsGetPdfMobileInput().also {
                it.documentItemValue = item.itemValue
            }
            PdfDocumentOpener.getInstance().requestPdf(activity, activity.pdfInput, "DOCUMENTS_PDF")
        }
    }
}
