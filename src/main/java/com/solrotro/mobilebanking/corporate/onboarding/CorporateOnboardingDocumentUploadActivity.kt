/*
 * Lets the user pick a document type from a list read from SessionStore, choose a PDF or image
 * through the system chooser, and upload it Base64-encoded together with the firm id. A successful
 * upload returns result code 249 with the new document id and closes the screen. createContentView
 * builds the list and wires the buttons. Row taps reach onDocumentTypeSelected, which records the
 * type and index and opens the chooser. onActivityResult stores the file, ticks the chosen row and
 * shows the buttons. The companion functions take the activity as a parameter and read or reset
 * its private fields: selectedDocumentType, selectedIndex, fileName and fileContent.
 */
package com.solrotro.mobilebanking.corporate.onboarding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.application.LogoutType
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.onboarding.input.CorporateOnboardingASDocumentInput
import com.solrotro.mobilebanking.corporate.onboarding.output.CorporateOnboardingASDocumentTypeListOutput
import com.solrotro.mobilebanking.corporate.onboarding.output.CorporateOnboardingDocumentUploadOutput
import com.solrotro.mobilebanking.corporate.onboarding.output.TuzelOnboardingDocumentTypeOutput
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import java.lang.ref.WeakReference
import common.BackArrowClickListener
import app.core.SessionStore
import common.ConfirmDialogHelper
import app.core.CorporateOnboardingDocumentUploadService
import common.DeleteClickListener
import common.DeleteConfirmListener
import common.DocumentTypeClickListener
import com.solrotro.android.utils.GBLogger
import common.ExitConfirmListener
import app.core.EmptyStateModel
import common.SubmitClickListener

class CorporateOnboardingDocumentUploadActivity: RecyclerViewListActivity() {
    private lateinit var confirmButton: GBButton
    private lateinit var deleteButton: GBButton
    private var fileSelected: Boolean = false
    /**
     * Read once from the session in createContentView; updateDocumentTypes later replaces its
     * inner list with a re-ticked copy.
     */
    private lateinit var documentTypeList: CorporateOnboardingASDocumentTypeListOutput
    private var firmId: String? = null
    /**
     * Index of the row that shows a tick; both null and -1 match no row, so no tick is shown.
     */
    private var selectedIndex: Int? = null
    /**
     * Passed to the chooser in onDocumentTypeSelected and compared in onActivityResult to decide
     * whether to refresh the list and show the buttons.
     */
    private var pickRequestCode = 0

    private var selectedDocumentType: TuzelOnboardingDocumentTypeOutput? = null
    private var fileName: String? = null
    /**
     * Base64 text of the picked file; null or empty means no file is held, which is what the
     * submit and type-selection checks test.
     */
    private var fileContent: String? = null


    fun isDefaultBehaviourEnabled(): Boolean = false

    override fun createContentView(): View {
        val content = LinearLayout(this).apply {
            View.inflate(context, R.layout.activity_corporate_onboarding_document, this)
        }
        rootView = content
       setupTitleBar()

        // The casts are to non-null types, so a missing session value or one of another type
        // throws here and the screen is not built.
        documentTypeList = SessionStore.get("documentTypeList") as CorporateOnboardingASDocumentTypeListOutput
        firmId = SessionStore.get("documentFirmId") as String

        content.findViewById<TextView>(R.id.informationLayout1).text = resources.getString(R.string.Native_Document_Upload_Approvals_and_Additional_Information_Body_Text)
        content.findViewById<TextView>(R.id.informationLayout2).text = resources.getString(R.string.Native_Document_Upload_Approvals_and_Additional_Information_Body_Text2)

        // The session's document type list becomes the adapter's initial items, rendered by
        // DocumentTypeViewFactory.
        val listModel = BaseRecyclerViewAdapter.ListContainerModel(
            false,
            "0",
            documentTypeList.corporateOnboardingDocumentTypeList,
            null
        )

        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(DocumentTypeViewFactory(), listModel)
        initViews(content)
        confirmButton = content.findViewById(R.id.confirm_button)
        deleteButton = content.findViewById(R.id.delete_button)

        // Both buttons stay hidden until a file has been picked; onActivityResult makes them
        // visible again.
        hideButtons()
        confirmButton.setOnClickListener(SubmitClickListener(this))
        deleteButton.setText(getString(R.string.partnership_delete_documents))
        deleteButton.setOnClickListener(DeleteClickListener(this))

        return content
    }

    companion object{
        /**
         * Shows the exit dialog only while the activity is not stopped, so no dialog is attached
         * to a stopped screen.
         */
        fun confirmExit(activity: CorporateOnboardingDocumentUploadActivity) {
            if(activity.activityStatus != ActivityStatus.STOPPED) {
                ConfirmDialogHelper.show(
                    R.string.popup_corporate_do_flow_exit, R.string.popup_corporate_do_flow_discrp,
                    R.drawable.dcs_icon_info_orange, R.string.popup_corporate_do_exit, R.string.popup_corporate_do_continue,
                    activity, ExitConfirmListener(activity))
            }
        }

        /**
         * Builds the upload input from the activity's current selection. firmId!! throws if the
         * session gave no firm id. The request is sent only when content, file name and firm id
         * are all non-empty; otherwise nothing happens. For example, after resetDocument the
         * content is "", so a tap does nothing. On success the output's mbsDocumentId is returned
         * under "uploadedDocumentId" with result code 249, and the activity finishes. Errors use
         * the launcher's default handling.
         */
        fun submitDocument(activity: CorporateOnboardingDocumentUploadActivity) {
            val firmId = activity.firmId!!
            val corporatOnboardingASDocumentInput = CorporateOnboardingASDocumentInput().apply {
                // May be null if no type was stored, because the safe call does not block the
                // upload.
                expDocumentCode = activity.selectedDocumentType?.documentCode
                fileContent = activity.fileContent
                clientDocumentName = activity.fileName
                documentName = activity.fileName
                this.firmId = firmId
            }

            if (!activity.fileContent.isNullOrEmpty() && !activity.fileName.isNullOrEmpty() && firmId.isNotEmpty()) {
                ServiceLauncher(WeakReference(activity)).launch(corporatOnboardingASDocumentInput,
                    CorporateOnboardingDocumentUploadService(), { baseOutputBean ->
                        val output = baseOutputBean as CorporateOnboardingDocumentUploadOutput
                        val resultIntent = Intent()
                        resultIntent.putExtra("uploadedDocumentId", output.mbsDocumentId)
                        activity.setResult(249, resultIntent)
                        activity.finish()
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        }

        /**
         * Despite its name, this performs a normal server logout and shows no message.
         */
        fun showErrorMessage(activity: CorporateOnboardingDocumentUploadActivity) {
            activity.logoutFromServer(LogoutType.NORMAL)
        }

        /**
         * Clears the file with empty strings, which the isNullOrEmpty checks treat as no file. It
         * sets the index to -1 so no row keeps a tick, redraws the list and hides the buttons.
         * selectedDocumentType is left unchanged.
         */
        fun resetDocument(activity: CorporateOnboardingDocumentUploadActivity) {
            activity.fileContent = ""
            activity.fileName= ""
            activity.selectedIndex = -1
            activity.updateDocumentTypes()
            activity.hideButtons()
        }

        /**
         * Uses the same dialog and DeleteConfirmListener that onDocumentTypeSelected shows when a
         * file is already held.
         */
        fun confirmDelete(activity: CorporateOnboardingDocumentUploadActivity) {
            ConfirmDialogHelper.show(
                R.string.warning, R.string.partnership_delete_info_message,
                R.drawable.dcs_icon_info_orange, R.string.partnership_delete_documents, R.string.abort,
                activity, DeleteConfirmListener(activity))
        }

        fun onDocumentTypeSelected(activity: CorporateOnboardingDocumentUploadActivity, documentItem: TuzelOnboardingDocumentTypeOutput?, i: Int) {
            // If a file is already picked, choosing a type asks to delete that file instead of
            // opening the picker. The new type and index are stored only when the picker opens.
            if (!activity.fileContent.isNullOrEmpty() && !activity.fileName.isNullOrEmpty()) {
                ConfirmDialogHelper.show(
                    R.string.warning, R.string.partnership_delete_info_message,
                    R.drawable.dcs_icon_info_orange, R.string.partnership_delete_documents, R.string.abort,
                    activity, DeleteConfirmListener(activity))
            } else {
                activity.selectedDocumentType = documentItem
                activity.selectedIndex = i
                // The intent type alone would allow only PDFs; EXTRA_MIME_TYPES widens the choice
                // to PDFs and any image type.
                val mimeTypes = arrayOf("application/pdf", "image/*")

                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }

                // A null chooser title uses the system default; the result arrives in
                // onActivityResult under pickRequestCode.
                activity.startActivityForResult(Intent.createChooser(intent, null), activity.pickRequestCode)
            }
        }

    }


    override fun getContentConfig(): EmptyStateModel {
        return EmptyStateModel(
            false,
            0, 0,
            false
        )
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
    }

    /**
     * Replaces the standard up arrow with a custom header whose back arrow is handled by
     * BackArrowClickListener.
     */
    private fun setupTitleBar() {
        (this as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.corporate_onboarding_header)
            customView?.let {
                val imageViewBackArrow = it.findViewById<ImageView>(R.id.img_rightArrow_for_web_view)
                val titleTextView = it.findViewById<TextView>(R.id.tv_corporate_onboarding_title)
                imageViewBackArrow?.setOnClickListener(BackArrowClickListener(this@CorporateOnboardingDocumentUploadActivity))
                titleTextView?.text = resources.getString(R.string.sso_document_upload_title)
            }
        }

    }

    /**
     * Replaces the adapter's item list in place, then redraws every row. If the adapter is not a
     * BaseRecyclerViewAdapter, nothing changes.
     */
    private fun <T> updateAdapterItems(itemList: List<T>) {
        val adapter = recyclerView.adapter as? BaseRecyclerViewAdapter
        adapter?.items?.let { list ->
            list.clear()
            list.addAll(itemList)
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * Marks only the row at selectedIndex as ticked. For example, with four types and
     * selectedIndex 2, only the third gets the tick; with -1 none do. The ticked items are copied
     * into a new list, stored back and pushed to the adapter. A null type list leaves everything
     * as it is.
     */
    private fun updateDocumentTypes() {
        val updatedList = mutableListOf<TuzelOnboardingDocumentTypeOutput>()
        documentTypeList.corporateOnboardingDocumentTypeList?.let { originalList ->
            for (index in originalList.indices) {
                originalList[index].setImageTickVisible(selectedIndex == index)
                updatedList.add(originalList[index])
            }
            documentTypeList.setCorporateOnboardingDocumentTypeList(updatedList.toList())
            updateAdapterItems(documentTypeList.corporateOnboardingDocumentTypeList!!)
        }
    }

     /**
      * Only RESULT_OK with a data URI stores content and name. The request code check gates only
      * the list refresh and showing the buttons.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK ) {
            fileSelected = true
            // Get the file's content URI from the incoming Intent.
            data?.data?.let { uri ->
                fileContent = encodeFile(uri)
                fileName = getFileName(uri)
                if (requestCode == pickRequestCode) {
                    updateDocumentTypes()
                    confirmButton.visibility = View.VISIBLE
                    deleteButton.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * For content URIs the display name comes from the first row of the provider query. If that
     * yields nothing, or the scheme is not content, the text after the last '/' of the path is
     * used, so "/storage/docs/a.pdf" gives "a.pdf". A URI with no path throws at uri.path!!.
     */
    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                result = if (cursor.moveToFirst()) {
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.getString(displayNameIndex)
                } else {
                    null
                }
            }
        }
        if (result == null) {
            val lastPathSegment = uri.path!!
            result = if (lastPathSegment.lastIndexOf('/') != -1) {
                lastPathSegment.substring(lastPathSegment.lastIndexOf('/') + 1)
            } else {
                lastPathSegment
            }
        }

        return result
    }


    /**
     * Reads the whole file into memory and Base64-encodes it. DEFAULT flags insert line breaks
     * into the text. Any failure, including a null stream reaching the encoder, is logged and
     * yields null.
     */
    private fun encodeFile(uri: Uri): String? {
        return try {
            val fileInputStream = contentResolver.openInputStream(uri)
            val bytes = fileInputStream?.use { it.readBytes() }
            Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            GBLogger.error("CorporateOnboardingDocumentUploadActivity", e.toString())
            null
        }
    }


    /**
     * Supplies one row layout for every view type and creates DocumentTypeViewHolder for each row.
     */
    inner class DocumentTypeViewFactory : BaseRecyclerViewAdapter.AdapterDelegate() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.row_type_kmh_document_list_nw_list
        }

        override fun createHolder(
            view: View?,
            cls: BaseRecyclerViewAdapter.AdapterDelegate?,
            viewLoadHandler: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
        ): BaseRecyclerViewAdapter.ViewHolder {
            return DocumentTypeViewHolder(view, cls, viewLoadHandler)
        }

        inner class DocumentTypeViewHolder(
            itemView: View?,
            cls: BaseRecyclerViewAdapter.AdapterDelegate?,
            viewLoadHandler: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
        ) : BaseRecyclerViewAdapter.ViewHolder(itemView, cls, viewLoadHandler) {

            private val documentName: GBTextView? =
                itemView?.findViewById(R.id.standby_credits_nw_application_text)
            private val container: LinearLayout? =
                itemView?.findViewById(R.id.standby_credits_nw_application_layout)
            private val tickImage: ImageView? =
                itemView?.findViewById(R.id.standby_credits_nw_application_tick_image)

            override fun bindData(
                context: Context,
                model: Any?,
                position: Int,
                isShown: Boolean,
                viewHolder: BaseRecyclerViewAdapter.ViewHolder
            ) {

                // The row's context may be a wrapper around the activity, so base contexts are
                // unwrapped until an Activity is found; if none is found, the click listener
                // receives null.
                val containerContext = container?.context
                val activity: Activity? = when (containerContext) {
                    is Activity -> containerContext
                    is ContextWrapper -> {
                        var context = containerContext.baseContext
                        // Unwrap the context(s) until we find an Activity
                        while (context is ContextWrapper) {
                            if (context is Activity) break
                            context = (context).baseContext
                        }
                        context as? Activity
                    }
                    else -> null
                }

                // Rows whose model is not a document type are left unbound. A null tick flag
                // leaves the tick at whatever visibility the reused view already had.
                if (model is TuzelOnboardingDocumentTypeOutput) {
                    documentName?.text = model.documentName
                    container?.setOnClickListener(
                        DocumentTypeClickListener(
                            activity, model, position
                        )
                    )
                    model.isImageTickVisible?.let { visible ->
                        tickImage?.visibility = if (visible) View.VISIBLE else View.GONE
                    }
                }
            }

            /**
             * Forwards a row click to onDocumentTypeSelected only when the activity is this
             * screen; any other or null activity makes the click a no-op.
             */
            fun handleClick(activity: Activity?, documentType: Any?, position: Int) {
                if (activity is CorporateOnboardingDocumentUploadActivity) {
                    CorporateOnboardingDocumentUploadActivity.onDocumentTypeSelected(activity, documentType as TuzelOnboardingDocumentTypeOutput?, position )
                }
            }
        }
    }

    /**
     * GONE also frees the layout space the buttons used, unlike INVISIBLE.
     */
    private fun hideButtons() {
        confirmButton.visibility = View.GONE
        deleteButton.visibility = View.GONE
    }
}
